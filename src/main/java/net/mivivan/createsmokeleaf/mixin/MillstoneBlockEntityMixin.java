/*
 * Copies strain data from a millstone's input onto the items its milling recipe yields. At the
 * head of process, a one-item copy of input slot 0 is stored. The wrapped rollResults call then
 * hands that copy, the rolled results and the level to StrainTransfer.applyToOutputs and returns
 * the same list.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.millstone.MillingRecipe;
import com.simibubi.create.content.kinetics.millstone.MillstoneBlockEntity;

import java.util.List;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MillstoneBlockEntity.class, remap = false)
public abstract class MillstoneBlockEntityMixin {

    @Shadow public ItemStackHandler inputInv;

    /**
     * Holds the input captured for the current process call. It starts empty and each call
     * overwrites it.
     */
    @Unique private ItemStack create_smokeleaf$input = ItemStack.EMPTY;

    @Inject(method = "process", at = @At("HEAD"))
    private void create_smokeleaf$captureInput(CallbackInfo ci) {
        // Only slot 0 is read and the count is set to one, so the copy stands for a single input
        // item whatever the stack size. For example, a slot of 32 items gives a copy of 1 with the
        // same components.
        create_smokeleaf$input = inputInv.getStackInSlot(0).copyWithCount(1);
    }

    @WrapOperation(method = "process", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/kinetics/millstone/MillingRecipe;rollResults(Lnet/minecraft/util/RandomSource;)Ljava/util/List;"))
    private List<ItemStack> create_smokeleaf$applyStrain(MillingRecipe recipe, RandomSource random,
                                                         Operation<List<ItemStack>> original) {
        List<ItemStack> results = original.call(recipe, random);
        // The list is returned as the same object, so strain has to be applied to its stacks in
        // place. The level is taken from the block entity itself.
        StrainTransfer.applyToOutputs(create_smokeleaf$input, results, true,
                ((BlockEntity) (Object) this).getLevel());
        return results;
    }
}
