// Stand-in for Create's KineticBlock (6.0): a block with a kinetic block entity.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.block.IBE;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Create's takes only properties; this stub also takes the block entity type.
 */
public class KineticBlock extends Block implements IBE<KineticBlockEntity> {
    private final Supplier<? extends BlockEntityType<? extends KineticBlockEntity>> type;

    public KineticBlock(Properties properties, Supplier<? extends BlockEntityType<? extends KineticBlockEntity>> type) {
        super(properties);
        this.type = type;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        return type.get();
    }
}
