// Stand-in for Create's ScrollValueBehaviour (6.0): a setting of a block entity within bounds.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;

public class ScrollValueBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<ScrollValueBehaviour> TYPE = new BehaviourType<>();

    private final int min;
    private final int max;
    private int value;

    public ScrollValueBehaviour(SmartBlockEntity be, int min, int max, int value) {
        super(be);
        this.min = min;
        this.max = max;
        this.value = value;
    }

    /**
     * The stub runs no callback here; Create's setValue also passes the new value to the
     * behaviour's callback.
     */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        blockEntity.notifyUpdate();
    }

    public int getValue() {
        return value;
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }
}
