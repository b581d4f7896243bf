/*
 * Lets a filter holding a strain item decide whether a fluid passes, before Create's own fluid
 * check in FilterItemStack.test runs. StrainFluidFilters.testStrainItem gets the filter's item and
 * the fluid, and answers true, false or null.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.logistics.filter.FilterItemStack;

import net.mivivan.createsmokeleaf.filter.StrainFluidFilters;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FilterItemStack.class, remap = false)
public abstract class FilterItemStackMixin {

    @Shadow public abstract ItemStack item();

    /**
     * A strain item used as a filter judges a fluid by its strain. A null answer leaves Create's
     * own fluid test to run.
     */
    @Inject(method = "test(Lnet/minecraft/world/level/Level;Lnet/neoforged/neoforge/fluids/FluidStack;Z)Z",
            at = @At("HEAD"), cancellable = true)
    private void create_smokeleaf$strainItemFilter(Level level, FluidStack stack, boolean matchNBT,
                                                   CallbackInfoReturnable<Boolean> cir) {
        // A null Boolean means StrainFluidFilters does not judge this item. Only a non-null answer
        // cancels the original test and returns that answer.
        Boolean result = StrainFluidFilters.testStrainItem(item(), stack);
        if (result != null) {
            cir.setReturnValue(result);
        }
    }
}
