// Stand-in for NeoForge's DataPackRegistryEvent: mods name their data-pack registries and the codec of their entries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    public static final class NewRegistry extends DataPackRegistryEvent {
        private final Map<ResourceKey<? extends Registry<?>>, Codec<?>> registries = new LinkedHashMap<>();

        /**
         * Only the one-codec form exists here; NeoForge also takes a second codec for syncing the
         * registry to clients.
         */
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec) {
            registries.put(registryKey, codec);
        }

        public Map<ResourceKey<? extends Registry<?>>, Codec<?>> getRegistries() {
            return Collections.unmodifiableMap(registries);
        }
    }
}
