// Stand-in for JEI's IRecipeLayoutBuilder: plain, called members only.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);

    void createFocusLink(IIngredientAcceptor<?>... slots);
}
