/*
 * Harvests fully grown two-block smokeleaf crops on the server for Create machines. The
 * contraption overload reads the Harvester replant setting and sends each drop to
 * collectOrDropItem, then defers to the general overload. That overload finds the bottom half,
 * checks max age and rolls loot, optionally keeps back one seed, then resets or clears both
 * halves.
 */
package net.mivivan.createsmokeleaf.harvest;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mivivan.smokeleaf.block.custom.BaseWeedCropBlock;
import net.mivivan.smokeleaf.block.custom.UnidentifiedWeedCropBlock;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared harvest logic for Create machines: a fully grown crop drops its
 * products and, when replanting, gives back one seed less and reverts to age 0.
 *
 * Handles both {@link BaseWeedCropBlock} and {@link UnidentifiedWeedCropBlock}.
 */
public final class SmokeleafHarvesting {

    private SmokeleafHarvesting() {
    }

    public static boolean handles(BlockState state) {
        return state.getBlock() instanceof BaseWeedCropBlock
                || state.getBlock() instanceof UnidentifiedWeedCropBlock;
    }

    /** Harvest with a kinetic operator, honouring the Harvester's replant setting. */
    public static void harvest(MovementBehaviour harvester, MovementContext context, BlockPos pos) {
        // Read from Create's server config on each call.
        harvest(context.world, pos, AllConfigs.server().kinetics.harvesterReplants.get(),
                stack -> harvester.collectOrDropItem(context, stack));
    }

    /**
     * @param collector receives the harvested drops
     */
    public static void harvest(Level level, BlockPos pos, boolean replant, Consumer<ItemStack> collector) {
        // Client levels return at once; loot and block changes happen only on the server.
        if (!(level instanceof ServerLevel serverLevel))
            return;

        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        CropBlock crop = (CropBlock) block; // both smokeleaf crop blocks extend CropBlock

        // Normalise to the bottom half.
        BlockPos bottom = state.getValue(BaseWeedCropBlock.TOP) ? pos.below() : pos;
        // A top-half pos is moved one block down; nothing happens unless that block is the same
        // crop, is the bottom half and has reached max age.
        BlockState bottomState = level.getBlockState(bottom);
        if (!bottomState.is(block) || bottomState.getValue(BaseWeedCropBlock.TOP) || !crop.isMaxAge(bottomState))
            return;

        BlockEntity blockEntity = level.getBlockEntity(bottom);
        List<ItemStack> drops = new ArrayList<>(Block.getDrops(bottomState, serverLevel, bottom, blockEntity, null,
                ItemStack.EMPTY));
        // One seed stands for the replant: 2 seeds plus other drops become 1 seed plus the same
        // others. With no seed drop, the crop is still reset.
        if (replant)
            takeOneSeed(drops, seedOf(block));
        drops.forEach(drop -> {
            // A seed stack shrunk from 1 to 0 is skipped here.
            if (!drop.isEmpty())
                collector.accept(drop);
        });

        // Fired before setBlock so it carries the grown state's id.
        level.levelEvent(2001, bottom, Block.getId(bottomState));
        level.setBlock(bottom, replant ? crop.getStateForAge(0) : Blocks.AIR.defaultBlockState(),
                Block.UPDATE_ALL);

        // Remove the top half as well.
        BlockPos top = bottom.above();
        // Cleared only if it is still the same crop block, whether the bottom was replanted or
        // removed.
        if (level.getBlockState(top).is(block))
            level.setBlock(top, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Unidentified crops fall back to the generic seeds.
     */
    private static Item seedOf(Block block) {
        if (block instanceof BaseWeedCropBlock weedCrop)
            return weedCrop.getBaseSeedId().asItem();
        return ModItems.GENERIC_SEEDS.get();
    }

    /**
     * Only the first non-empty matching stack loses one.
     */
    private static void takeOneSeed(List<ItemStack> drops, Item seed) {
        for (ItemStack drop : drops) {
            if (drop.is(seed) && !drop.isEmpty()) {
                drop.shrink(1);
                return;
            }
        }
    }
}
