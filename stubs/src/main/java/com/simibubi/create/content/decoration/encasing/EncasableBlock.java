// Stand-in for Create's EncasableBlock (6.0): a block that turns into its encased variant when clicked with that casing.
package com.simibubi.create.content.decoration.encasing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface EncasableBlock {
    default ItemInteractionResult tryEncase(BlockState state, Level level, BlockPos pos, ItemStack heldItem, Player player,
                                            InteractionHand hand, BlockHitResult ray) {
        for (Block variant : EncasingRegistry.getVariants(state.getBlock())) {
            if (!(variant instanceof EncasedBlock encased) || encased.getCasing().asItem() != heldItem.getItem())
                continue;
            // This stub plays no sound, while Create also plays an encasing sound after
            // handleEncasing.
            if (!level.isClientSide) encased.handleEncasing(state, level, pos, heldItem, player, hand, ray);
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
}
