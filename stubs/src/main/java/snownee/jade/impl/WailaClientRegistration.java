// Stand-in for Jade's client registration: loads the @WailaPlugin classes and builds a looked-at block's tooltip
// through the block component providers registered for its class; no overlay.
package snownee.jade.impl;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.loading.StandInLauncher;
import snownee.jade.api.*;
import snownee.jade.api.config.IPluginConfig;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    private final Map<IBlockComponentProvider, Class<? extends Block>> providers = new LinkedHashMap<>();

    public static void start() {
        StandInLauncher.<IWailaPlugin>instancesAnnotatedWith(WailaPlugin.class).forEach(p -> p.registerClient(INSTANCE));
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        providers.put(provider, blockClass);
    }

    /** The lines the providers add for the block at pos. */
    public List<Component> tooltip(Level level, BlockPos pos) {
        List<Component> lines = new ArrayList<>();
        Accessor accessor = new Accessor(level, pos, level.getBlockEntity(pos));
        providers.forEach((provider, type) -> {
            if (type.isInstance(level.getBlockState(pos).getBlock())) provider.appendTooltip(lines::add, accessor, new IPluginConfig() {});
        });
        return lines;
    }

    private record Accessor(Level getLevel, BlockPos getPosition, BlockEntity getBlockEntity) implements BlockAccessor {}
}
