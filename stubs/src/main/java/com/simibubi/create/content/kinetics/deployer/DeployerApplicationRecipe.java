// Stand-in for Create's DeployerApplicationRecipe (6.0): the deploying recipe.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.AllRecipeTypes;

public class DeployerApplicationRecipe extends ItemApplicationRecipe {
    public DeployerApplicationRecipe(ItemApplicationRecipeParams params) {
        super(AllRecipeTypes.DEPLOYING, params);
    }
}
