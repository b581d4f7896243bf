// Stand-in for NeoForge's DataMapType: a data-pack map from a registry's entries to values.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record DataMapType<R, T>(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
    public static <R, T> Builder<R, T> builder(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
        return new Builder<>(new DataMapType<>(id, registryKey, codec));
    }

    /**
     * The builder sets nothing; NeoForge's builder can also mark the map as synced.
     */
    public record Builder<R, T>(DataMapType<R, T> type) {
        public DataMapType<R, T> build() {
            return type;
        }
    }
}
