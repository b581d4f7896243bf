/*
 * Wraps Create's generic item filling so that the filled item receives the fluid's strain through
 * StrainContainers.toItem.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.simibubi.create.content.fluids.transfer.GenericItemFilling;

import net.mivivan.createsmokeleaf.strain.StrainContainers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = GenericItemFilling.class, remap = false)
public abstract class GenericItemFillingMixin {

    @WrapMethod(method = "fillItem")
    private static ItemStack create_smokeleaf$keepStrain(Level level, int amount, ItemStack stack, FluidStack fluid,
                                                         Operation<ItemStack> original) {
        FluidStack before = fluid.copy();
        ItemStack filled = original.call(level, amount, stack, fluid);
        // Unlike the spout wrapper, no carrier or existing-strain check is made here. Every result
        // is passed to toItem along with the fluid copy taken before the call.
        StrainContainers.toItem(before, filled);
        return filled;
    }
}
