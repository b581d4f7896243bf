// Stand-in for Create's CasingConnectivity (6.0): which casing blocks join up, face by face.
package com.simibubi.create.content.decoration.encasing;

import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;

import java.util.*;
import java.util.function.BiPredicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CasingConnectivity {
    private final Map<Block, Entry> entries = new IdentityHashMap<>();

    public Entry get(BlockState blockState) {
        return entries.get(blockState.getBlock());
    }

    public void makeCasing(Block block, CTSpriteShiftEntry casing) {
        make(block, casing, (s, f) -> true);
    }

    public void make(Block block, CTSpriteShiftEntry casing, BiPredicate<BlockState, Direction> predicate) {
        entries.put(block, new Entry(block, casing, predicate));
    }

    public record Entry(Block block, CTSpriteShiftEntry casing, BiPredicate<BlockState, Direction> predicate) {
        public boolean isSideValid(BlockState state, Direction face) {
            return predicate.test(state, face);
        }
    }
}
