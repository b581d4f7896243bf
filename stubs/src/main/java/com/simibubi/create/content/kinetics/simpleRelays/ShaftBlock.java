// Stand-in for Create's ShaftBlock (6.0): a shaft that casings can encase.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.decoration.encasing.EncasableBlock;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;

public class ShaftBlock extends RotatedPillarKineticBlock implements EncasableBlock {
    public ShaftBlock(Properties properties) {
        super(properties, AllBlockEntityTypes.BRACKETED_KINETIC::get);
    }
}
