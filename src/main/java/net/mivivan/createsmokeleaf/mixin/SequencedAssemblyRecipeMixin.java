package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import net.mivivan.createsmokeleaf.rolling.RollingLogic;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Also lets a sequenced-assembly recipe apply to an input that {@link RollingLogic} allows to
 * switch over to its line.
 */
@Mixin(value = SequencedAssemblyRecipe.class, remap = false)
public abstract class SequencedAssemblyRecipeMixin {

    @ModifyReturnValue(method = "appliesTo", at = @At("RETURN"))
    private boolean create_smokeleaf$sharedRollingStart(boolean applies, ResourceLocation id, ItemStack input) {
        // || short-circuits, so RollingLogic is asked only when the recipe's own check said no; a
        // recipe that already applies always stays applicable.
        return applies || RollingLogic.canSwitchLine(id, input);
    }
}
