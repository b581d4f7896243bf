// Stand-in for Create's MovementContext (6.0): where a moving block is and in which level.
package com.simibubi.create.content.contraptions.behaviour;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MovementContext {
    public Level world;
    public Vec3 position;

    public MovementContext(Level world, BlockState state, Vec3 position) {
        this.world = world;
        this.position = position;
    }
}
