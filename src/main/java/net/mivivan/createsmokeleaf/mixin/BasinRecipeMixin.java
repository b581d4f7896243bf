package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinRecipe;

import net.mivivan.createsmokeleaf.recipe.StrainBasinLogic;
import net.mivivan.createsmokeleaf.recipe.StrainBasinRecipe;
import net.minecraft.world.item.crafting.Recipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BasinRecipe.class, remap = false)
public abstract class BasinRecipeMixin {

    /**
     * Both match (test set) and apply end here. Strain recipes go to StrainBasinLogic, so their
     * processor picks the tanks and carries the strain; every other recipe keeps Create's logic.
     */
    @Inject(method = "apply(Lcom/simibubi/create/content/processing/basin/BasinBlockEntity;Lnet/minecraft/world/item/crafting/Recipe;Z)Z",
            at = @At("HEAD"), cancellable = true)
    private static void create_smokeleaf$strainRecipes(BasinBlockEntity basin, Recipe<?> recipe, boolean test,
                                                       CallbackInfoReturnable<Boolean> cir) {
        if (recipe instanceof StrainBasinRecipe strainRecipe) {
            cir.setReturnValue(StrainBasinLogic.apply(basin, strainRecipe, test));
        }
    }
}
