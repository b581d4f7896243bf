// Stand-in for JEI's IRecipeSlotView: plain, called members only.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    Optional<ITypedIngredient<?>> getDisplayedIngredient();
}
