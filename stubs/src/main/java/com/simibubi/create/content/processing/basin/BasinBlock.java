// Stand-in for Create's BasinBlock (6.0): the basin block.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BasinBlock extends Block implements IBE<BasinBlockEntity>, IWrenchable {
    public BasinBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends BasinBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.BASIN.get();
    }
}
