/*
 * Exposes a grow pot to the Mechanical Arm. Slot 0 accepts whatever the pot's current stage needs:
 * soil, then seeds, then fertilizer or bone meal. That item is applied by calling the block's own
 * use logic with a fake player. A ripe crop is harvested into a list kept as a data attachment on
 * the pot, and the arm extracts from that list. Each new handler harvests once when it is built.
 */
package net.mivivan.createsmokeleaf.arm;

import net.mivivan.createsmokeleaf.mixin.GrowPotAccessor;
import net.mivivan.createsmokeleaf.registry.ModAttachments;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** Mechanical Arm access to a grow pot: slot 0 feeds soil, seeds,
 * fertilizer or bone meal through the pot's own use logic; a ripe crop is
 * harvested into a buffer that the arm extracts from. */
public class GrowPotArmHandler implements IItemHandler {
    private final GrowPotBlockEntity pot;

    public GrowPotArmHandler(GrowPotBlockEntity pot) {
        this.pot = pot;
        // SmokeleafArmPoints creates a new handler on every getHandler call, so each arm access
        // also checks whether the crop can be harvested.
        harvestIntoBuffer();
    }

    /**
     * The buffer lives in an attachment on the pot, not in the handler, so it carries over between
     * handler instances.
     */
    private java.util.List<ItemStack> buffer() {
        return pot.getData(ModAttachments.GROW_POT_HARVEST);
    }

    /**
     * Empty stacks are dropped, so the list size is exactly the number of non-empty stacks, and
     * getSlots depends on that. setChanged marks the pot for saving.
     */
    private void setBuffer(java.util.List<ItemStack> stacks) {
        var kept = new java.util.ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) kept.add(stack);
        }
        pot.setData(ModAttachments.GROW_POT_HARVEST, kept);
        pot.setChanged();
    }

    /** Moves a ripe crop's drops into the empty buffer and resets the crop. */
    private void harvestIntoBuffer() {
        if (!(pot.getLevel() instanceof ServerLevel level)) return;
        // This runs only when the buffer is empty and the crop is ripe, so an earlier harvest is
        // never overwritten.
        if (!buffer().isEmpty() || !pot.canHarvest()) return;

        var accessor = (GrowPotAccessor) pot;
        var drops = accessor.create_smokeleaf$getHarvestDrops(level);
        // Age and growth progress are reset to 0, taking the crop back to its first stage.
        accessor.create_smokeleaf$setCropAge(0);
        accessor.create_smokeleaf$setGrowthProgressTicks(0);
        // Copies are stored, so the buffer does not share stack instances with the drops list.
        setBuffer(drops.stream().map(ItemStack::copy).toList());
        pot.setChangedAndSync();
    }

    /** Pops whatever is left in the buffer into the world and clears it. */
    public static void dropBuffer(GrowPotBlockEntity pot) {
        // Without a level, or when the pot has no harvest attachment, nothing is dropped.
        if (pot.getLevel() == null || !pot.hasData(ModAttachments.GROW_POT_HARVEST)) return;
        for (ItemStack stack : pot.getData(ModAttachments.GROW_POT_HARVEST)) {
            net.minecraft.world.level.block.Block.popResource(pot.getLevel(),
                    pot.getBlockPos(), stack.copy());
        }
        // The buffer is cleared after dropping, so the same items cannot be popped twice.
        pot.setData(ModAttachments.GROW_POT_HARVEST, java.util.List.of());
    }

    private boolean accepts(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // The stages are checked in order: no soil accepts only blocks tagged as pot soils, no
        // crop accepts seeds, and a ripe crop accepts nothing.
        if (!pot.hasSoil()) {
            return stack.getItem() instanceof net.minecraft.world.item.BlockItem blockItem
                    && blockItem.getBlock().builtInRegistryHolder().is(net.mivivan.smokeleaf.utils.ModTags.POT_SOILS);
        }
        if (!pot.hasCrop()) {
            // Generic seeds are always accepted; other tagged weed seeds are accepted only if
            // resolveCropBySeed finds a crop for them.
            return stack.is(net.mivivan.smokeleaf.item.ModItems.GENERIC_SEEDS.get())
                    || (stack.is(net.mivivan.smokeleaf.utils.ModTags.WEED_SEEDS)
                        && net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity.resolveCropBySeed(stack.getItem()) != null);
        }
        if (pot.canHarvest()) return false;
        return stack.getItem() instanceof net.mivivan.smokeleaf.item.custom.FertilizerItem
                || stack.is(net.minecraft.world.item.Items.BONE_MEAL);
    }

    /**
     * There is at least one slot, so slot 0 exists for input even when the buffer is empty; a
     * buffer of 3 stacks gives 3 slots.
     */
    @Override public int getSlots() { return Math.max(1, buffer().size()); }

    @Override
    public ItemStack getStackInSlot(int slot) {
        java.util.List<ItemStack> buffer = buffer();
        return slot < buffer.size() ? buffer.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (slot != 0 || !accepts(stack) || !(pot.getLevel() instanceof ServerLevel level)) {
            return stack;
        }
        // Simulation assumes one item is used, without running the pot's logic.
        if (simulate) return stack.copyWithCount(stack.getCount() - 1);

        ItemStack used = stack.copyWithCount(1);
        // use the single item on the pot as a fake player
        var player = net.neoforged.neoforge.common.util.FakePlayerFactory.getMinecraft(level);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, used);
        var state = level.getBlockState(pot.getBlockPos());
        var hit = new net.minecraft.world.phys.BlockHitResult(
                net.minecraft.world.phys.Vec3.atCenterOf(pot.getBlockPos()),
                net.minecraft.core.Direction.UP, pot.getBlockPos(), false);
        state.useItemOn(used, level, player, net.minecraft.world.InteractionHand.MAIN_HAND, hit);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        // if the item survived the use, nothing was taken
        return used.isEmpty() ? stack.copyWithCount(stack.getCount() - 1) : stack;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        java.util.List<ItemStack> buffer = buffer();
        if (amount <= 0 || slot >= buffer.size()) return ItemStack.EMPTY;
        ItemStack inSlot = buffer.get(slot);
        // For example, with 10 in the slot and amount 64, 10 are taken. The slot drops to 0,
        // setBuffer removes it, and later slots move down by one.
        ItemStack taken = inSlot.copyWithCount(Math.min(amount, inSlot.getCount()));
        if (!simulate) {
            // The change is made on a fresh list, then stored through setBuffer, which filters out
            // empty stacks and marks the pot changed.
            var updated = new java.util.ArrayList<>(buffer);
            updated.set(slot, inSlot.copyWithCount(inSlot.getCount() - taken.getCount()));
            setBuffer(updated);
        }
        return taken;
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return slot == 0 && accepts(stack);
    }
}
