// Stand-in for Create's CrushingWheelControllerBlock (6.0): the space between crushing wheels, holding what they crush.
package com.simibubi.create.content.kinetics.crusher;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Unlike Create's, it has no state properties and captures no entities.
 */
public class CrushingWheelControllerBlock extends Block implements IBE<CrushingWheelControllerBlockEntity> {
    public CrushingWheelControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends CrushingWheelControllerBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.CRUSHING_WHEEL_CONTROLLER.get();
    }
}
