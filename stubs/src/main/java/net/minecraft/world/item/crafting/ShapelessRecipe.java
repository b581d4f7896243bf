// Stand-in for Minecraft's ShapelessRecipe (1.21.1): ingredients in any grid slots, JSON "ingredients" and "result".
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    /**
     * The real codec also reads optional "group" and "category" fields; this one ignores them.
     */
    private static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC_NONEMPTY.listOf(1, 9).fieldOf("ingredients").forGetter(r -> r.ingredients),
            ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result)
    ).apply(i, ShapelessRecipe::new));
    static final RecipeSerializer<ShapelessRecipe> SERIALIZER = new RecipeSerializer<>() {
        @Override
        public MapCodec<ShapelessRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() {
            return StreamCodec.composite(Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), r -> r.ingredients,
                    ItemStack.STREAM_CODEC, r -> r.result, ShapelessRecipe::new);
        }
    };

    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) {
        this.ingredients = NonNullList.of(Ingredient.EMPTY, ingredients.toArray(Ingredient[]::new));
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) if (!input.getItem(i).isEmpty()) stacks.add(input.getItem(i));
        return stacks.size() == ingredients.size() && assign(0, stacks, new boolean[stacks.size()]);
    }

    /**
     * The real class matches with StackedContents, or in NeoForge with a matcher for non-simple
     * ingredients, but this stub backtracks over the possible assignments of stacks to
     * ingredients.
     */
    private boolean assign(int ingredientIndex, List<ItemStack> stacks, boolean[] used) {
        if (ingredientIndex == ingredients.size()) return true;
        for (int s = 0; s < stacks.size(); s++) {
            if (used[s] || !ingredients.get(ingredientIndex).test(stacks.get(s))) continue;
            used[s] = true;
            if (assign(ingredientIndex + 1, stacks, used)) return true;
            used[s] = false;
        }
        return false;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }
}
