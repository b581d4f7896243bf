package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.kinetics.deployer.BeltDeployerCallbacks;
import com.simibubi.create.content.kinetics.deployer.DeployerBlockEntity;

import java.util.List;

import net.mivivan.createsmokeleaf.advancement.Achievements;
import net.mivivan.createsmokeleaf.rolling.RollingLogic;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = BeltDeployerCallbacks.class, remap = false)
public abstract class BeltDeployerCallbacksMixin {

    // Records weed deployed onto belt items and awards the related achievements
    @WrapOperation(method = "activate", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/foundation/recipe/RecipeApplier;applyRecipeOn(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/crafting/Recipe;Z)Ljava/util/List;"))
    private static List<ItemStack> create_smokeleaf$recordDeployedWeed(Level level, ItemStack stack, Recipe<?> recipe,
                                                                       boolean remainder, Operation<List<ItemStack>> original,
                                                                       @Local(argsOnly = true) DeployerBlockEntity deployer) {
        // The deployer's held item is read from the main hand of its player. A weed deployed onto a
        // roll is recorded on it before the recipe runs, so the carry-over moves it into the next
        // roll or the finished item; one deployed onto the paper is recorded on what it produced.
        ItemStack held = deployer.getPlayer().getMainHandItem();
        boolean onRoll = RollingLogic.isRollingItem(stack);
        if (onRoll) RollingLogic.addDeployedWeed(held, List.of(stack));
        List<ItemStack> results = original.call(level, stack, recipe, remainder);
        if (!onRoll) RollingLogic.addDeployedWeed(held, results);
        if (results.stream().anyMatch(RollingLogic::isRollingItem)) {
            // Any rolling item among the outputs counts, whatever the input was.
            Achievements.awardNear(level, deployer.getBlockPos(), Achievements.ROLLED_BY_MACHINE);
        }
        // Lab grown needs both a DNA strand as the belt item and a generic extract among the
        // results.
        if (stack.is(ModItems.DNA_STRAND.get()) && results.stream().anyMatch(r -> r.is(ModItems.GENERIC_EXTRACT.get()))) {
            Achievements.awardNear(level, deployer.getBlockPos(), Achievements.LAB_GROWN);
        }
        return results;
    }
}
