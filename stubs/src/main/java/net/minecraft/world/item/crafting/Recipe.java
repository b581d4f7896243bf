// Stand-in for Minecraft's Recipe (1.21.1): plain, called members only.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Vanilla 1.21.1 recipes also declare assemble and canCraftInDimensions; implementers of this stub
 * need neither.
 */
public interface Recipe<T extends RecipeInput> {
    Codec<Recipe<?>> CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.RECIPE_SERIALIZER.byNameCodec()
            .dispatch("type", Recipe::getSerializer, RecipeSerializer::codec));

    boolean matches(T input, Level level);

    ItemStack getResultItem(HolderLookup.Provider registries);

    default NonNullList<Ingredient> getIngredients() {
        return NonNullList.create();
    }

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
