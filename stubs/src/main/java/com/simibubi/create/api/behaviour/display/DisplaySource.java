// Stand-in for Create's DisplaySource (6.0): text a display link reads from a block, attached by block or block entity type.
package com.simibubi.create.api.behaviour.display;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;

public abstract class DisplaySource {
    public static final SimpleRegistry.Multi<Block, DisplaySource> BY_BLOCK = SimpleRegistry.Multi.create();
    public static final SimpleRegistry.Multi<BlockEntityType<?>, DisplaySource> BY_BLOCK_ENTITY = SimpleRegistry.Multi.create();

    public static final MutableComponent EMPTY_LINE = Component.empty();
    public static final List<MutableComponent> EMPTY = List.of(EMPTY_LINE);

    /** The sources a display link reads at a position: by block, then by block entity. */
    public static List<DisplaySource> getAll(Level level, BlockPos pos) {
        List<DisplaySource> all = new ArrayList<>(BY_BLOCK.get(level.getBlockState(pos).getBlock()));
        BlockEntity be = level.getBlockEntity(pos);
        if (be != null) all.addAll(BY_BLOCK_ENTITY.get(be.getType()));
        return all;
    }

    public abstract List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats);
}
