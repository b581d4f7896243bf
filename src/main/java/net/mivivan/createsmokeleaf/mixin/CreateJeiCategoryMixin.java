/*
 * Hooks setRecipe in several Create JEI recipe categories so strain information can appear in
 * their layouts. At entry, the layout builder argument is replaced by what StrainDisplay.wrap
 * returns for it and the focus group. At return, StrainDisplay.finish gets the builder read from
 * that same parameter slot, which is the wrapped one, because the head injection stores it back.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import net.mivivan.createsmokeleaf.compat.jei.StrainDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets = {
                "com.simibubi.create.compat.jei.category.BasinCategory",
                "com.simibubi.create.compat.jei.category.PackingCategory",
                "com.simibubi.create.compat.jei.category.CrushingCategory",
                "com.simibubi.create.compat.jei.category.MillingCategory",
                "com.simibubi.create.compat.jei.category.PressingCategory",
                "com.simibubi.create.compat.jei.category.DeployingCategory",
                "com.simibubi.create.compat.jei.category.SequencedAssemblyCategory",
                "com.simibubi.create.compat.jei.category.MechanicalCraftingCategory",
                "com.simibubi.create.compat.jei.category.ProcessingViaFanCategory",
                "com.simibubi.create.compat.jei.category.ProcessingViaFanCategory$MultiOutput"
        },
        remap = false
)
public abstract class CreateJeiCategoryMixin {

    @ModifyVariable(method = "setRecipe", at = @At("HEAD"), argsOnly = true, require = 0)
    private IRecipeLayoutBuilder create_smokeleaf$showStrains(IRecipeLayoutBuilder builder,
                                                              @Local(argsOnly = true) IFocusGroup focuses) {
        return StrainDisplay.wrap(builder, focuses);
    }

    @Inject(method = "setRecipe", at = @At("RETURN"), require = 0)
    private void create_smokeleaf$linkStrains(CallbackInfo ci, @Local(argsOnly = true) IRecipeLayoutBuilder builder) {
        StrainDisplay.finish(builder);
    }
}
