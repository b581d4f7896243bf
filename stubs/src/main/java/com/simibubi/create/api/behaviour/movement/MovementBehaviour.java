// Stand-in for Create's MovementBehaviour (6.0): what a block does while carried by a contraption.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public interface MovementBehaviour {
    default void visitNewPosition(MovementContext context, BlockPos pos) {
    }

    /** Without contraption storage the item is dropped where the block is. */
    default void collectOrDropItem(MovementContext context, ItemStack stack) {
        if (context.world.isClientSide || stack.isEmpty()) return;
        context.world.addFreshEntity(new ItemEntity(context.world, context.position.x, context.position.y, context.position.z, stack));
    }
}
