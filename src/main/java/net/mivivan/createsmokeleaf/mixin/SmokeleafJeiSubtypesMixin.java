/*
 * Swaps the subtype interpreter for every item the targeted JEI plugin registers, keeping the
 * plugin's own list of items. @Pseudo lets the mixin load when that plugin class is absent.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.mivivan.createsmokeleaf.compat.jei.StrainSubtypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Replaces the JEI subtype interpreters Smokeleaf Industries registers with
 * {@link StrainSubtypes#ITEMS}.
 */
@Pseudo
@Mixin(targets = "net.mivivan.smokeleaf.compat.JEISmokeleafInudstriesPlugin", remap = false)
public abstract class SmokeleafJeiSubtypesMixin {

    /**
     * Wraps each registerSubtypeInterpreter call inside registerItemSubtypes. With require = 0,
     * finding no such call is not an error and nothing changes.
     */
    @WrapOperation(
            method = "registerItemSubtypes",
            at = @At(value = "INVOKE",
                    target = "Lmezz/jei/api/registration/ISubtypeRegistration;registerSubtypeInterpreter(Lnet/minecraft/world/item/Item;Lmezz/jei/api/ingredients/subtypes/ISubtypeInterpreter;)V"),
            require = 0)
    private void create_smokeleaf$strainAwareSubtypes(ISubtypeRegistration registration, Item item,
                                                      ISubtypeInterpreter<ItemStack> interpreter,
                                                      Operation<Void> original) {
        // Passes the original registration and item through but discards the plugin's interpreter,
        // so JEI splits subtypes by StrainSubtypes.ITEMS instead.
        original.call(registration, item, StrainSubtypes.ITEMS);
    }
}
