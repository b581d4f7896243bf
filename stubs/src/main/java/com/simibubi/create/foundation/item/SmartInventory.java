// Stand-in for Create's SmartInventory (6.0): an item handler that marks its block entity changed.
package com.simibubi.create.foundation.item;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class SmartInventory extends ItemStackHandler {
    private final SmartBlockEntity blockEntity;

    public SmartInventory(int slots, SmartBlockEntity be) {
        super(slots);
        this.blockEntity = be;
    }

    public void clearContent() {
        for (int i = 0; i < getSlots(); i++) setStackInSlot(i, ItemStack.EMPTY);
    }

    @Override
    protected void onContentsChanged(int slot) {
        blockEntity.notifyUpdate();
    }
}
