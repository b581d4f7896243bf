// Stand-in for Create's EncasedBlock (6.0): a block made by encasing another with a casing.
package com.simibubi.create.content.decoration.encasing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface EncasedBlock {
    Block getCasing();

    /** Replaces the encasable block at pos with this block. */
    void handleEncasing(BlockState state, Level level, BlockPos pos, ItemStack heldItem, Player player,
                        InteractionHand hand, BlockHitResult ray);
}
