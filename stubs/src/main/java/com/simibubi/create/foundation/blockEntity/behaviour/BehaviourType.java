// Stand-in for Create's BehaviourType (6.0): the key of a block entity behaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
    private final String name;

    public BehaviourType(String name) {
        this.name = name;
    }

    public BehaviourType() {
        this("");
    }

    @Override
    public String toString() {
        return name;
    }
}
