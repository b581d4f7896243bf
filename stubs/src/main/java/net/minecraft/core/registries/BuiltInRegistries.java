// Stand-in for Minecraft's BuiltInRegistries (1.21.1): the registries, held in the root registry by key.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME));

    public static final DefaultedRegistry<Item> ITEM = add(new DefaultedRegistry<>(Registries.ITEM, ResourceLocation.withDefaultNamespace("air")));
    public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedRegistry<>(Registries.BLOCK, ResourceLocation.withDefaultNamespace("air")));
    public static final DefaultedRegistry<Fluid> FLUID = add(new DefaultedRegistry<>(Registries.FLUID, ResourceLocation.withDefaultNamespace("empty")));
    public static final Registry<MobEffect> MOB_EFFECT = add(new Registry<>(Registries.MOB_EFFECT));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new Registry<>(Registries.RECIPE_SERIALIZER));
    public static final Registry<RecipeType<?>> RECIPE_TYPE = add(new Registry<>(Registries.RECIPE_TYPE));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new Registry<>(Registries.DATA_COMPONENT_TYPE));

    private BuiltInRegistries() {}

    public static <R extends Registry<?>> R add(R registry) {
        REGISTRY.register(registry.key().location(), registry);
        return registry;
    }
}
