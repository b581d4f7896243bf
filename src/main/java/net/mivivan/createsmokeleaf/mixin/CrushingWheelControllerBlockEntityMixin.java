/*
 * Carries strain data from a crushing wheel's input item onto the items its recipe produces. At
 * the head of applyRecipe, a one-item copy of input slot 0 is stored. When the recipe's results
 * are rolled, StrainTransfer.applyToOutputs receives that copy, the rolled list and the level. The
 * head capture must run before the wrapped call so that outputs are tagged from the stack
 * processed in this same call.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.crusher.CrushingWheelControllerBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingInventory;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import java.util.List;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CrushingWheelControllerBlockEntity.class, remap = false)
public abstract class CrushingWheelControllerBlockEntityMixin {

    @Shadow public ProcessingInventory inventory;

    /**
     * Holds the input captured for the current applyRecipe call. It starts empty and each call
     * overwrites it.
     */
    @Unique private ItemStack create_smokeleaf$input = ItemStack.EMPTY;

    @Inject(method = "applyRecipe", at = @At("HEAD"))
    private void create_smokeleaf$captureInput(CallbackInfo ci) {
        // copyWithCount(1) detaches the stored stack from the inventory, so later changes to slot
        // 0 do not alter what is passed on. For example, a slot holding 16 items yields a one-item
        // copy with the same components.
        create_smokeleaf$input = inventory.getStackInSlot(0).copyWithCount(1);
    }

    @WrapOperation(method = "applyRecipe", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/processing/recipe/StandardProcessingRecipe;rollResults(Lnet/minecraft/util/RandomSource;)Ljava/util/List;"))
    private List<ItemStack> create_smokeleaf$applyStrain(StandardProcessingRecipe<?> recipe, RandomSource random,
                                                         Operation<List<ItemStack>> original) {
        List<ItemStack> results = original.call(recipe, random);
        // The same list object is returned, so any strain tagging by applyToOutputs has to happen
        // on that list or its stacks in place.
        StrainTransfer.applyToOutputs(create_smokeleaf$input, results, true,
                ((BlockEntity) (Object) this).getLevel());
        return results;
    }
}
