// Stand-in for JEI's IAdvancedRegistration: plain, called members only.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.advanced.IRecipeManagerPlugin;

public interface IAdvancedRegistration {
    void addRecipeManagerPlugin(IRecipeManagerPlugin recipeManagerPlugin);
}
