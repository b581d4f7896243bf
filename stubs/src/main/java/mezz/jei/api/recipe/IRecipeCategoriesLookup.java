// Stand-in for JEI's IRecipeCategoriesLookup: plain, called members only.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;

import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoriesLookup {
    IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> focuses);

    IRecipeCategoriesLookup includeHidden();

    Stream<IRecipeCategory<?>> get();
}
