// Stand-in for Create's ManualApplicationRecipe (6.0): the manual item application recipe.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.AllRecipeTypes;

public class ManualApplicationRecipe extends ItemApplicationRecipe {
    public ManualApplicationRecipe(ItemApplicationRecipeParams params) {
        super(AllRecipeTypes.ITEM_APPLICATION, params);
    }
}
