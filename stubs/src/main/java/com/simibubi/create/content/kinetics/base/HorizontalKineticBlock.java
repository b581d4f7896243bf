// Stand-in for Create's HorizontalKineticBlock (6.0): a kinetic block facing a horizontal direction.
package com.simibubi.create.content.kinetics.base;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike Create's, it picks no facing on placement and ignores rotation and mirroring.
 */
public class HorizontalKineticBlock extends KineticBlock {
    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.HORIZONTAL_FACING;

    public HorizontalKineticBlock(Properties properties, Supplier<? extends BlockEntityType<? extends KineticBlockEntity>> type) {
        super(properties, type);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(HORIZONTAL_FACING);
    }
}
