// Stand-in for Create's CogWheelBlock (6.0): a small or large cogwheel that casings can encase.
package com.simibubi.create.content.kinetics.simpleRelays;

public class CogWheelBlock extends ShaftBlock {
    public CogWheelBlock(boolean large, Properties properties) {
        super(properties);
    }
}
