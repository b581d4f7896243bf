// Stand-in for the strain mod's JEI liquifier category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class LiquifierRecipeCategory {
    public static final RecipeType<Object> LIQUIFIER_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "liquifier", Object.class);
}
