/*
 * Wraps the spout's item-filling step so that a filled strain container gets the strain of the
 * fluid it was filled from.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.simibubi.create.content.fluids.spout.FillingBySpout;

import net.mivivan.createsmokeleaf.strain.StrainContainers;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = FillingBySpout.class, remap = false)
public abstract class FillingBySpoutMixin {

    @WrapMethod(method = "fillItem")
    private static ItemStack create_smokeleaf$keepStrain(Level level, int amount, ItemStack stack, FluidStack fluid,
                                                         Operation<ItemStack> original) {
        // The fluid is copied before the call because fillItem may change the passed stack, and
        // the strain must be read from the fluid as it was.
        FluidStack before = fluid.copy();
        ItemStack filled = original.call(level, amount, stack, fluid);

        // tag a strain-carrying result with the fluid's strain when it came out without one
        if (StrainTransfer.isStrainCarrier(filled) && !StrainUtil.hasStrain(filled)) {
            StrainContainers.toItem(before, filled);
        }
        return filled;
    }
}
