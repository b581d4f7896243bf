// Stand-in for Create's ProcessingInventory (6.0): a machine's item buffer with its recipe timer.
package com.simibubi.create.content.processing.recipe;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ProcessingInventory extends ItemStackHandler {
    public boolean appliedRecipe;
    private final Consumer<ItemStack> callback;

    public ProcessingInventory(Consumer<ItemStack> callback) {
        super(16);
        this.callback = callback;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Only an empty buffer takes a new stack, into its first slot.
        if (slot != 0 || !isEmpty()) return stack;
        ItemStack rest = super.insertItem(slot, stack, simulate);
        if (!simulate && rest.getCount() != stack.getCount()) callback.accept(getStackInSlot(0));
        return rest;
    }

    public boolean isEmpty() {
        for (int i = 0; i < getSlots(); i++)
            if (!getStackInSlot(i).isEmpty()) return false;
        return true;
    }
}
