// Stand-in for Create's DisplaySource (6.0): text a display link reads from a block, attached by block or block entity type.
package com.simibubi.create.api.behaviour.display;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import java.util.List;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public abstract class DisplaySource {
    public static final SimpleRegistry.Multi<Block, DisplaySource> BY_BLOCK = SimpleRegistry.Multi.create();
    public static final SimpleRegistry.Multi<BlockEntityType<?>, DisplaySource> BY_BLOCK_ENTITY = SimpleRegistry.Multi.create();

    public static final MutableComponent EMPTY_LINE = Component.empty();
    public static final List<MutableComponent> EMPTY = List.of(EMPTY_LINE);

    public abstract List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats);
}
