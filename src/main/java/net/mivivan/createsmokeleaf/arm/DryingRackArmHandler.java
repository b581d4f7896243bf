/*
 * Exposes a drying rack's twelve slots to Create's Mechanical Arm. It reads and writes the rack's
 * own item and progress arrays through an accessor. needsDrying decides both directions: an item
 * that still needs drying may only go in, and only an item that no longer needs drying may come
 * out. Each slot holds one item.
 */
package net.mivivan.createsmokeleaf.arm;

import net.mivivan.createsmokeleaf.mixin.DryingRackAccessor;
import net.mivivan.smokeleaf.block.entity.DryingRackBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.recipe.DryingRecipeInput;
import net.mivivan.smokeleaf.recipe.ModRecipes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;

/** Mechanical Arm access to the drying rack's twelve slots: only items
 * that still need drying go in, and only finished ones come out. */
public class DryingRackArmHandler implements IItemHandler {
    private final DryingRackBlockEntity rack;

    public DryingRackArmHandler(DryingRackBlockEntity rack) {
        this.rack = rack;
    }

    /**
     * The accessor returns the rack's live array, so writing to it changes the rack itself.
     */
    private ItemStack[] items() {
        return ((DryingRackAccessor) rack).create_smokeleaf$getItems();
    }

    /**
     * Returns true when a drying recipe matches and either produces a non-empty result or dries
     * buds in place on a stack not yet marked DRY. For example, a bud under a dryBud recipe
     * becomes false once DRY is true. An empty stack, a null level or no matching recipe gives
     * false.
     */
    public static boolean needsDrying(ItemStack stack, Level level) {
        if (stack.isEmpty() || level == null) return false;

        var recipe = level.getRecipeManager()
                .getRecipeFor(ModRecipes.DRYING_TYPE.get(), new DryingRecipeInput(stack), level)
                .map(RecipeHolder::value);
        if (recipe.isEmpty()) return false;

        return !recipe.get().result().isEmpty()
                || (recipe.get().dryBud() && !Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY)));
    }

    @Override public int getSlots() { return 12; }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return items()[slot];
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // An occupied slot refuses input, which keeps the one-item-per-slot limit.
        if (stack.isEmpty() || !items()[slot].isEmpty()
                || !needsDrying(stack, rack.getLevel())) {
            return stack;
        }
        if (!simulate) {
            // Only one item is placed. That slot's progress is reset to 0 so drying starts fresh,
            // and the rack is marked changed and synced.
            items()[slot] = stack.copyWithCount(1);
            ((DryingRackAccessor) rack).create_smokeleaf$getProgress()[slot] = 0;
            ((DryingRackAccessor) rack).create_smokeleaf$setChangedAndSync();
        }
        // The remainder goes back to the arm; for example, a stack of 5 returns 4, in simulation
        // too.
        return stack.copyWithCount(stack.getCount() - 1);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = items()[slot];
        // An item that still needs drying is held back, so the arm can only take finished items.
        if (amount <= 0 || stack.isEmpty() || needsDrying(stack, rack.getLevel())) {
            return ItemStack.EMPTY;
        }
        if (!simulate) {
            items()[slot] = ItemStack.EMPTY;
            ((DryingRackAccessor) rack).create_smokeleaf$getProgress()[slot] = 0;
            ((DryingRackAccessor) rack).create_smokeleaf$setChangedAndSync();
        }
        // The whole single item is returned regardless of amount, since each slot holds at most
        // one.
        return stack.copy();
    }

    @Override public int getSlotLimit(int slot) { return 1; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return needsDrying(stack, rack.getLevel());
    }
}
