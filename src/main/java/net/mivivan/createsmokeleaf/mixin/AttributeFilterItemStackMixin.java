/*
 * Lets strain-based attribute checks decide a Create attribute filter's fluid test before the
 * filter's own logic runs. At the head of the fluid test, the filter's shadowed attribute tests
 * and whitelist mode are handed, together with the fluid stack, to
 * StrainFluidFilters.testAttributes.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute;

import java.util.List;

import net.createmod.catnip.data.Pair;
import net.mivivan.createsmokeleaf.filter.StrainFluidFilters;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.simibubi.create.content.logistics.filter.FilterItemStack$AttributeFilterItemStack", remap = false)
public abstract class AttributeFilterItemStackMixin {

    @Shadow public AttributeFilterWhitelistMode whitelistMode;
    @Shadow public List<Pair<ItemAttribute, Boolean>> attributeTests;

    @Inject(method = "test(Lnet/minecraft/world/level/Level;Lnet/neoforged/neoforge/fluids/FluidStack;Z)Z",
            at = @At("HEAD"), cancellable = true)
    private void create_smokeleaf$strainAttributes(Level level, FluidStack stack, boolean matchNBT,
                                                   CallbackInfoReturnable<Boolean> cir) {
        Boolean result = StrainFluidFilters.testAttributes(attributeTests, whitelistMode, stack);
        // A null result means the strain check has no verdict, so the original test runs
        // unchanged. Any non-null value cancels the original and becomes the filter's answer.
        if (result != null) {
            cir.setReturnValue(result);
        }
    }
}
