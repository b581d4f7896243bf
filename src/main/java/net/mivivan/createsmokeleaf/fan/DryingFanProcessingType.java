package net.mivivan.createsmokeleaf.fan;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.recipe.DryingRecipe;
import net.mivivan.smokeleaf.recipe.DryingRecipeInput;
import net.mivivan.smokeleaf.recipe.ModRecipes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * A fan processing type that dries items through the drying recipes.
 *
 * <p>It is never valid at any block position by itself ({@link #isValidAt} returns false).
 */
public class DryingFanProcessingType implements FanProcessingType {

    /** A leaf-colored dust and a pale warm-air dust. */
    private static final DustParticleOptions DRY_LEAF_DUST = new DustParticleOptions(new Vector3f(0.78f, 0.66f, 0.38f), 0.6f);
    private static final DustParticleOptions WARM_AIR_DUST = new DustParticleOptions(new Vector3f(0.93f, 0.86f, 0.66f), 0.5f);

    @Override
    public boolean isValidAt(Level level, BlockPos pos) {
        // Never applied natively.
        return false;
    }

    @Override
    public int getPriority() {
        return 150;
    }

    @Override
    public boolean canProcess(ItemStack stack, Level level) {
        return findRecipe(stack, level).isPresent();
    }

    @Override
    @Nullable
    public List<ItemStack> process(ItemStack stack, Level level) {
        Optional<DryingRecipe> recipe = findRecipe(stack, level);
        // A null return means "not handled" and matches the @Nullable contract. canProcess uses
        // the same lookup, so the two never disagree.
        if (recipe.isEmpty()) {
            return null;
        }
        DryingRecipe r = recipe.get();
        // Output is result count * stack size, split into max-size stacks.
        List<ItemStack> out = new ArrayList<>();
        if (!r.result().isEmpty()) {
            // For example, 32 items with a result count of 3 and a max stack size of 64 give 96,
            // returned as stacks of 64 and 32.
            int remaining = stack.getCount() * Math.max(1, r.result().getCount());
            while (remaining > 0) {
                int count = Math.min(remaining, r.result().getMaxStackSize());
                out.add(r.result().copyWithCount(count));
                remaining -= count;
            }
        } else {
            // Keep the stack's components, mark it dry and sync its strain with the registry.
            ItemStack dried = stack.copy();
            // The copy keeps the count and every other component, so only the dry flag and the
            // strain sync change.
            dried.set(ModDataComponentTypes.DRY, true);
            StrainTransfer.syncWithRegistry(dried, level);
            out.add(dried);
        }
        return out;
    }

    private static Optional<DryingRecipe> findRecipe(ItemStack stack, Level level) {
        // An empty stack never matches a recipe.
        if (stack.isEmpty()) {
            return Optional.empty();
        }
        // Only recipes allowed for automation are used. The filter below keeps canProcess false
        // for already-dry buds, so they pass through the fan untouched.
        return level.getRecipeManager()
                .getRecipeFor(ModRecipes.DRYING_TYPE.get(), new DryingRecipeInput(stack), level)
                .filter(AllRecipeTypes.CAN_BE_AUTOMATED)
                .map(RecipeHolder::value)
                // Skip no-op self-returns: a non-dryable item, or a bud that is already dry.
                .filter(r -> !r.result().isEmpty()
                        || (r.dryBud() && !Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY))));
    }

    /**
     * Left empty because the drying check needs the stack, which this signature does not provide.
     */
    @Override
    public void spawnProcessingParticles(Level level, Vec3 pos) {
        // Particles are drawn through spawnDryingParticles instead.
    }

    public void spawnDryingParticles(Level level, Vec3 pos, ItemStack stack) {
        // Stacks the fan would not change, such as already-dry buds, emit no particles.
        if (!canProcess(stack, level)) {
            return;
        }
        RandomSource random = level.random;
        // On about one call in three, a dust puff spawns within ±0.2 horizontally and 0.15–0.35
        // above pos, drifting up at 0.04.
        if (random.nextInt(3) == 0) {
            DustParticleOptions dust = random.nextBoolean() ? DRY_LEAF_DUST : WARM_AIR_DUST;
            level.addParticle(dust,
                    pos.x + (random.nextFloat() - 0.5f) * 0.4f,
                    pos.y + 0.15f + random.nextFloat() * 0.2f,
                    pos.z + (random.nextFloat() - 0.5f) * 0.4f,
                    0, 0.04f, 0);
        }
        // On about one call in ten, white ash spawns 0.3 above pos.
        if (random.nextInt(10) == 0) {
            level.addParticle(ParticleTypes.WHITE_ASH, pos.x, pos.y + 0.3f, pos.z, 0, 0.05f, 0);
        }
    }

    @Override
    public void morphAirFlow(FanProcessingType.AirFlowParticleAccess particleAccess, RandomSource random) {
        // Warm, dry air: pale and faint.
        particleAccess.setColor(0xEEEEEE);
        particleAccess.setAlpha(0.25f);
    }

    @Override
    public void affectEntity(Entity entity, Level level) {
        // No effect on entities.
    }
}
