// Stand-in for Minecraft's RecipeSerializer (1.21.1).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    /**
     * Only smoking, shaped, shapeless and stonecutting serializers are registered here; vanilla
     * registers every recipe serializer, such as smelting.
     */
    RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            ResourceLocation.withDefaultNamespace("smoking"), SmokingRecipe.SERIALIZER);
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            ResourceLocation.withDefaultNamespace("crafting_shaped"), ShapedRecipe.SERIALIZER);
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            ResourceLocation.withDefaultNamespace("crafting_shapeless"), ShapelessRecipe.SERIALIZER);
    RecipeSerializer<StonecutterRecipe> STONECUTTER = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            ResourceLocation.withDefaultNamespace("stonecutting"), StonecutterRecipe.SERIALIZER);

    MapCodec<T> codec();

    StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}
