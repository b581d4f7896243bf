// Stand-in for NeoForge's BlockCapability: a capability looked up on a block in a level.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    /**
     * Name and type are ignored and each call makes a new capability; NeoForge returns one shared
     * capability per name.
     */
    public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return new BlockCapability<>();
    }

    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void register(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    public @Nullable T getCapability(Level level, BlockPos pos, @Nullable BlockState state,
            @Nullable BlockEntity blockEntity, C context) {
        BlockEntity be = blockEntity != null ? blockEntity : level.getBlockEntity(pos);
        if (be == null) return null;
        ICapabilityProvider<BlockEntity, C, T> provider = providers.get(be.getType());
        return provider == null ? null : provider.getCapability(be, context);
    }
}
