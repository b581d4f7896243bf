/*
 * A basin recipe that also carries a StrainProcessor and a set of kept ingredient indices, which
 * StrainBasinLogic reads.
 */
package net.mivivan.createsmokeleaf.recipe;

import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

public class StrainBasinRecipe extends BasinRecipe {

    private final StrainRecipeParams strainParams;

    public StrainBasinRecipe(IRecipeTypeInfo typeInfo, StrainRecipeParams params) {
        super(typeInfo, params);
        this.strainParams = params;
    }

    public StrainProcessor getProcessor() {
        return strainParams.processor();
    }

    /**
     * An index in keepItems means that ingredient is matched but never extracted.
     */
    public boolean keepsItem(int ingredientIndex) {
        return strainParams.keepItems().contains(ingredientIndex);
    }
}
