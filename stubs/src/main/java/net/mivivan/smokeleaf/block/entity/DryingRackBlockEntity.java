// Stand-in for the strain mod's DryingRackBlockEntity: twelve drying spots, each with its progress.
package net.mivivan.smokeleaf.block.entity;

import java.util.Arrays;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.recipe.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DryingRackBlockEntity extends BlockEntity {
    public static final int SLOTS = 12;

    private final ItemStack[] items = new ItemStack[SLOTS];
    private final int[] progress = new int[SLOTS];

    public DryingRackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DRYING_RACK.get(), pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DryingRackBlockEntity rack) {
        boolean changed = false;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = rack.items[i];
            if (stack.isEmpty()) continue;
            DryingRecipeInput input = new DryingRecipeInput(stack);
            DryingRecipe recipe = level.getRecipeManager().getRecipeFor(ModRecipes.DRYING_TYPE.get(), input, level)
                    .map(RecipeHolder::value).orElse(null);
            if (recipe == null || (recipe.result().isEmpty()
                    && (!recipe.dryBud() || Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY.get()))))) continue;
            if (++rack.progress[i] >= recipe.dryingTicks()) {
                rack.items[i] = recipe.assemble(input, level.registryAccess());
                rack.progress[i] = 0;
                changed = true;
            }
        }
        if (changed) rack.setChangedAndSync();
    }

    public void drops() {
        for (int i = 0; i < SLOTS; i++) {
            if (level != null) Block.popResource(level, worldPosition, items[i]);
            items[i] = ItemStack.EMPTY;
            progress[i] = 0;
        }
    }

    private void setChangedAndSync() {
        setChanged();
    }
}
