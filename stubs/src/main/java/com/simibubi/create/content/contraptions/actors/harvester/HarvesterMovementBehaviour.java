// Stand-in for Create's HarvesterMovementBehaviour (6.0): a moving harvester reaps grown crops it passes and may replant them.
package com.simibubi.create.content.contraptions.actors.harvester;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public class HarvesterMovementBehaviour implements MovementBehaviour {
    @Override
    public void visitNewPosition(MovementContext context, BlockPos pos) {
        if (!(context.world instanceof ServerLevel level)) return;
        BlockState state = level.getBlockState(pos);
        // This stub reaps only full-grown CropBlock crops, while Create's harvester also cuts
        // other plants such as sugar cane and sweet berry bushes.
        if (!(state.getBlock() instanceof CropBlock crop) || !crop.isMaxAge(state)) return;
        boolean replant = AllConfigs.server().kinetics.harvesterReplants.get();
        List<ItemStack> drops = Block.getDrops(state, level, pos, level.getBlockEntity(pos), null, ItemStack.EMPTY);
        boolean seedTaken = !replant;
        for (ItemStack drop : drops) {
            // The replanted crop takes back one of the items that plants it.
            if (!seedTaken && drop.is(crop.getStateForAge(0).getBlock().asItem())) {
                drop.shrink(1);
                seedTaken = true;
            }
            collectOrDropItem(context, drop);
        }
        level.setBlock(pos, replant ? crop.getStateForAge(0) : Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }
}
