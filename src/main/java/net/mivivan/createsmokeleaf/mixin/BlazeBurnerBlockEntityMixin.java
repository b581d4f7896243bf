/*
 * When a blaze burner accepts a fuel item for real, passes the burner and that item to
 * BlazeSnack.puff.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;

import net.mivivan.createsmokeleaf.burner.BlazeSnack;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BlazeBurnerBlockEntity.class, remap = false)
public abstract class BlazeBurnerBlockEntityMixin {

    @Inject(method = "tryUpdateFuel", at = @At("RETURN"))
    private void create_smokeleaf$strainPuff(ItemStack stack, boolean forceOverflow, boolean simulate,
            CallbackInfoReturnable<Boolean> cir) {
        // Simulated refuels and rejected items return early, so the puff runs only after a
        // successful, non-simulated fuel update.
        if (simulate || !cir.getReturnValueZ()) {
            return;
        }
        BlazeSnack.puff((BlazeBurnerBlockEntity) (Object) this, stack);
    }
}
