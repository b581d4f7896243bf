// Stand-in for Minecraft's DataComponents (1.21.1): the vanilla component types the sources use.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;

public final class DataComponents {
    /**
     * This uses ComponentSerialization.CODEC, while the real type uses FLAT_CODEC plus a network
     * codec.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            DataComponentType.<Component>builder().persistent(ComponentSerialization.CODEC));

    private DataComponents() {}

    private static <T> DataComponentType<T> register(String name, DataComponentType.Builder<T> builder) {
        DataComponentType<T> type = builder.build();
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}
