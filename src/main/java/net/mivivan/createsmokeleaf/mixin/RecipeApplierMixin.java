package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;

import net.mivivan.createsmokeleaf.rolling.RollingLogic;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = RecipeApplier.class, remap = false)
public abstract class RecipeApplierMixin {

    /**
     * Single-item recipes (pressing, deploying, washing, ...) hand the input's strain to their
     * outputs, synced with the registry, with no dry-bud bonus; a roll's weeds go on to what it
     * becomes.
     */
    @ModifyReturnValue(method = "applyRecipeOn(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/crafting/Recipe;Z)Ljava/util/List;",
            at = @At("RETURN"))
    private static List<ItemStack> create_smokeleaf$carryStrain(List<ItemStack> outputs,
                                                              @Local(argsOnly = true) Level level,
                                                              @Local(argsOnly = true) ItemStack input) {
        StrainTransfer.applyToOutputs(input, outputs, false, level);
        RollingLogic.carryOver(input, outputs);
        return outputs;
    }
}
