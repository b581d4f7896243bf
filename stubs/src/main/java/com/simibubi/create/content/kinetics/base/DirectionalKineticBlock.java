// Stand-in for Create's DirectionalKineticBlock (6.0): a kinetic block facing any direction.
package com.simibubi.create.content.kinetics.base;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike Create's, it sets no facing on placement and ignores rotation and mirroring.
 */
public class DirectionalKineticBlock extends KineticBlock {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public DirectionalKineticBlock(Properties properties, Supplier<? extends BlockEntityType<? extends KineticBlockEntity>> type) {
        super(properties, type);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }
}
