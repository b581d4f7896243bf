// Stand-in for JEI's IRecipeManagerPlugin: extra recipe lookups.
package mezz.jei.api.recipe.advanced;

import java.util.List;

import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeManagerPlugin {
    <V> List<RecipeType<?>> getRecipeTypes(IFocus<V> focus);

    <T, V> List<T> getRecipes(IRecipeCategory<T> recipeCategory, IFocus<V> focus);

    <T> List<T> getRecipes(IRecipeCategory<T> recipeCategory);
}
