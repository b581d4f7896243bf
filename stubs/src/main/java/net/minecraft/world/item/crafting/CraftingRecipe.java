// Stand-in for Minecraft's CraftingRecipe (1.21.1): a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
