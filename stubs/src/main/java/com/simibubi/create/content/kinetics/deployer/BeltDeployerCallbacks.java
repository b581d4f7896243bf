// Stand-in for Create's BeltDeployerCallbacks (6.0): a deployer applying its held item to the item on the belt below.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.content.kinetics.belt.transport.*;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public class BeltDeployerCallbacks {
    /** One item of the belt stack is processed; the results replace it, and the held item is used up unless the recipe keeps it. */
    public static void activate(TransportedItemStack transported, TransportedItemStackHandlerBehaviour handler,
                                DeployerBlockEntity blockEntity, Recipe<?> recipe) {
        List<ItemStack> results = RecipeApplier.applyRecipeOn(blockEntity.getLevel(), transported.stack.copyWithCount(1), recipe, true);
        ItemStack rest = transported.stack.copyWithCount(transported.stack.getCount() - 1);
        List<TransportedItemStack> outputs = new ArrayList<>(results.stream().map(TransportedItemStack::new).toList());
        if (!rest.isEmpty()) outputs.add(new TransportedItemStack(rest));
        handler.handleProcessingOnItem(transported, outputs);
        boolean keep = recipe instanceof ItemApplicationRecipe application && application.shouldKeepHeldItem();
        if (!keep) blockEntity.getPlayer().getMainHandItem().shrink(1);
        blockEntity.setChanged();
    }
}
