// Stand-in for JEI's IJeiRuntime: plain, called members only.
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();

    IJeiHelpers getJeiHelpers();
}
