// Stand-in for the strain mod's JEI gummy_machine category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class GummyMachineRecipeCategory {
    public static final RecipeType<Object> GUMMY_MACHINE_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "gummy_machine", Object.class);
}
