/*
 * Checks and runs a strain-aware basin recipe in one pass. apply checks heat, picks item slots and
 * fluid tanks, and builds the outputs, then lets processOutputs rewrite them for the recipe's
 * StrainProcessor. It then dry-runs output placement before anything is consumed. With test set it
 * stops after the checks; otherwise it extracts items, shrinks the matched tank stacks, places the
 * outputs and runs per-processor follow-up. The list built by fluidSources is shared by matching,
 * the drain probe and consumption, so its order decides which tank each fluid ingredient draws
 * from.
 */
package net.mivivan.createsmokeleaf.recipe;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mivivan.createsmokeleaf.advancement.Achievements;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Applies a {@link StrainBasinRecipe} to a basin, letting the configured {@link StrainProcessor}
 * choose the tank search order and carry the strain over to the outputs.
 */
public final class StrainBasinLogic {

    private StrainBasinLogic() {}

    /**
     * Returns true only when every check passes. When test is true, nothing is extracted, drained
     * or placed.
     */
    public static boolean apply(BasinBlockEntity basin, StrainBasinRecipe recipe, boolean test) {
        Level level = basin.getLevel();
        // Without a level, heat, randomness and strain registry lookups are unavailable, so the
        // recipe cannot apply.
        if (level == null) return false;

        IItemHandler items = basin.getInputInventory();
        // Fluid search order depends on the processor.
        List<FluidStack> tanks = fluidSources(basin, recipe.getProcessor());

        // Reads the blaze burner heat from the block directly below the basin.
        if (!recipe.getRequiredHeat().testBlazeBurner(
                BasinBlockEntity.getHeatLevelOf(level.getBlockState(basin.getBlockPos().below()))))
            return false;

        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        NonNullList<SizedFluidIngredient> fluidIngredients = recipe.getFluidIngredients();
        // For BAG and SAME_STRAIN, all strain-carrying inputs must share one strain.
        boolean sameStrain = recipe.getProcessor() == StrainProcessor.BAG
                || recipe.getProcessor() == StrainProcessor.SAME_STRAIN;
        // Holds one slot index per ingredient, in ingredient order. A slot may appear more than
        // once if it holds enough items.
        int[] itemSlot = matchItems(items, ingredients, sameStrain);
        if (itemSlot == null) return false;

        List<ItemStack> consumedItems = new ArrayList<>();
        // Copies one item per ingredient, so consumedItems index i matches ingredient i, which
        // keepsItem(i) relies on.
        for (int slot : itemSlot) consumedItems.add(items.getStackInSlot(slot).copyWithCount(1));

        // Match each fluid ingredient to the first matching tank, never the same tank twice.
        int[] fluidTank = new int[fluidIngredients.size()];
        // Tanks are claimed greedily in list order. A broad ingredient can therefore take a tank
        // that a later, narrower ingredient needed, and the match then fails.
        boolean[] tankUsed = new boolean[tanks.size()];
        List<FluidStack> consumedFluids = new ArrayList<>();
        for (int i = 0; i < fluidIngredients.size(); i++) {
            SizedFluidIngredient ingredient = fluidIngredients.get(i);
            int tank = -1;
            for (int t = 0; t < tanks.size(); t++) {
                FluidStack inTank = tanks.get(t);
                if (!tankUsed[t] && inTank.getAmount() >= ingredient.amount()
                        && ingredient.ingredient().test(inTank)) {
                    tank = t;
                    break;
                }
            }
            if (tank < 0) return false;
            tankUsed[tank] = true;
            fluidTank[i] = tank;
            // Records exactly the required amount, not the whole tank, so processors see the
            // consumed quantity.
            consumedFluids.add(tanks.get(tank).copyWithAmount(ingredient.amount()));
        }

        // Strain processing runs before any consumption, so a mismatched fluid pair fails
        // without using anything up.
        List<ItemStack> outputItems = new ArrayList<>(recipe.rollResults(level.random));
        // Empty recipe fluid results are dropped here, so STRAIN_MIX fails when none remain.
        List<FluidStack> outputFluids = new ArrayList<>();
        for (FluidStack fluid : recipe.getFluidResults())
            if (!fluid.isEmpty()) outputFluids.add(fluid.copy());
        // A false result from a processor, such as an unmixable fluid pair, stops the recipe
        // before anything is consumed.
        if (!processOutputs(recipe.getProcessor(), level, consumedItems, consumedFluids,
                outputItems, outputFluids)) {
            return false;
        }
        // Strain data on every output, fluids included, is synced against the level's registry
        // before placement is checked.
        outputItems.forEach(stack -> StrainTransfer.syncWithRegistry(stack, level));
        outputFluids.forEach(stack -> StrainTransfer.syncWithRegistry(stack, level));

        // Items the recipe keeps stay in the basin and yield no remainder. Only consumed items add
        // their crafting remainder to the outputs.
        for (int i = 0; i < consumedItems.size(); i++)
            if (!recipe.keepsItem(i) && consumedItems.get(i).hasCraftingRemainingItem())
                outputItems.add(consumedItems.get(i).getCraftingRemainingItem());

        // Probe the outputs against the post-consumption fluid state before anything is consumed.
        if (!acceptsOutputsAfterDraining(basin, tanks, fluidTank, fluidIngredients, outputItems, outputFluids))
            return false;
        if (test) return true;

        // Items are extracted by the slot indices chosen above. A slot picked twice loses two
        // items.
        for (int i = 0; i < ingredients.size(); i++)
            if (!recipe.keepsItem(i))
                items.extractItem(itemSlot[i], 1, false);
        if (!fluidIngredients.isEmpty()) {
            for (int i = 0; i < fluidIngredients.size(); i++)
                tanks.get(fluidTank[i]).shrink(fluidIngredients.get(i).amount());
            // Both tank behaviours are notified after the stacks shrink, since the change happened
            // outside the fluid handler.
            basin.getBehaviour(SmartFluidTankBehaviour.INPUT).forEach(SmartFluidTankBehaviour.TankSegment::onFluidStackChanged);
            basin.getBehaviour(SmartFluidTankBehaviour.OUTPUT).forEach(SmartFluidTankBehaviour.TankSegment::onFluidStackChanged);
        }
        if (!basin.acceptOutputs(outputItems, outputFluids, false)) return false;

        // Runs only after outputs are placed. MUTATE registers each output item's mutation, and
        // STRAIN_MIX and BAG award advancements near the basin.
        switch (recipe.getProcessor()) {
            case MUTATE -> outputItems.forEach(stack -> StrainTransfer.registerMutation(stack, level));
            case STRAIN_MIX -> Achievements.awardNear(level, basin.getBlockPos(), Achievements.TWO_TANKS);
            case BAG -> Achievements.awardNear(level, basin.getBlockPos(), Achievements.BAGGED);
            default -> {}
        }
        return true;
    }

    /** Processor-dependent tank search order. */
    private static List<FluidStack> fluidSources(BasinBlockEntity basin, StrainProcessor processor) {
        // getFirst is the input tank behaviour and getSecond is the output one.
        IFluidHandler input = basin.getTanks().getFirst().getCapability();
        IFluidHandler output = basin.getTanks().getSecond().getCapability();
        List<FluidStack> tanks = new ArrayList<>();
        // For mixing, output tanks already holding a fluid with MIX_KEY are left out, so a
        // finished mix is not drawn back in as an ingredient.
        if (processor == StrainProcessor.STRAIN_MIX) {
            addTanks(tanks, input);
            for (int t = 0; t < output.getTanks(); t++)
                if (!output.getFluidInTank(t).has(ModDataComponentTypes.MIX_KEY.get()))
                    tanks.add(output.getFluidInTank(t));
        } else {
            // Other processors search output tanks before input tanks.
            addTanks(tanks, output);
            addTanks(tanks, input);
        }
        return tanks;
    }

    private static void addTanks(List<FluidStack> tanks, IFluidHandler handler) {
        for (int t = 0; t < handler.getTanks(); t++) tanks.add(handler.getFluidInTank(t));
    }

    /**
     * Dry-runs {@code basin.acceptOutputs} with the post-consumption fluid state in place, then
     * restores the tanks.
     */
    private static boolean acceptsOutputsAfterDraining(BasinBlockEntity basin, List<FluidStack> tanks,
            int[] fluidTank, List<SizedFluidIngredient> fluidIngredients,
            List<ItemStack> outputItems, List<FluidStack> outputFluids) {
        // Temporarily drains the matched stacks, so the simulated placement sees the space
        // consumption will free.
        for (int i = 0; i < fluidIngredients.size(); i++)
            tanks.get(fluidTank[i]).shrink(fluidIngredients.get(i).amount());
        // The finally block restores the amounts even if acceptOutputs throws, leaving the tanks
        // as they were.
        try {
            return basin.acceptOutputs(outputItems, outputFluids, true);
        } finally {
            for (int i = 0; i < fluidIngredients.size(); i++)
                tanks.get(fluidTank[i]).grow(fluidIngredients.get(i).amount());
        }
    }

    /**
     * Without a strain rule, any items may combine. Otherwise each distinct strain in the basin is
     * tried in slot order until one satisfies all ingredients.
     */
    private static int[] matchItems(IItemHandler items, List<Ingredient> ingredients, boolean sameStrain) {
        if (!sameStrain) return matchItems(items, ingredients, null);
        // One strain at a time, each strain tried only once.
        Set<Object> tried = new HashSet<>();
        for (int slot = 0; slot < items.getSlots(); slot++) {
            ItemStack stack = items.getStackInSlot(slot);
            // Skips items that carry no strain, and strains already tried.
            if (!StrainTransfer.isStrainCarrier(stack) || !tried.add(strainKey(stack))) continue;
            int[] match = matchItems(items, ingredients, strainKey(stack));
            if (match != null) return match;
        }
        return null;
    }

    /**
     * A null strain puts no strain limit on slot choice.
     */
    private static int[] matchItems(IItemHandler items, List<Ingredient> ingredients, Object strain) {
        int[] itemSlot = new int[ingredients.size()];
        // Counts items already claimed per slot. For example, a slot holding 2 buds can serve two
        // bud ingredients: the first claims it (count 1), and the second finds 2 > 1 and claims it
        // again. A slot holding only 1 item is skipped on the second pass.
        int[] takenFromSlot = new int[items.getSlots()];
        for (int i = 0; i < ingredients.size(); i++) {
            int slot = findSlot(items, ingredients.get(i), takenFromSlot, strain);
            if (slot < 0) return null;
            takenFromSlot[slot]++;
            itemSlot[i] = slot;
        }
        return itemSlot;
    }

    private static int findSlot(IItemHandler items, Ingredient ingredient, int[] takenFromSlot, Object strain) {
        for (int slot = 0; slot < items.getSlots(); slot++) {
            ItemStack stack = items.getStackInSlot(slot);
            // Skips empty slots and slots whose items are all claimed.
            if (stack.getCount() <= takenFromSlot[slot]) continue;
            // Items carrying a different strain are skipped, while items with no strain stay
            // usable for any strain.
            if (strain != null && StrainTransfer.isStrainCarrier(stack) && !strain.equals(strainKey(stack))) continue;
            if (ingredient.test(stack)) return slot;
        }
        return -1;
    }

    private static Object strainKey(ItemStack stack) {
        String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
        // A non-blank STRAIN_ID string is the key. Otherwise the whole component patch is used, so
        // only items with identical component changes group together.
        return id != null && !id.isBlank() ? id : stack.getComponentsPatch();
    }

    private static boolean processOutputs(StrainProcessor processor, Level level,
            List<ItemStack> consumedItems, List<FluidStack> consumedFluids,
            List<ItemStack> outputItems, List<FluidStack> outputFluids) {
        switch (processor) {
            case MUTATE -> {
                // Mutation needs a consumed fluid, and the first one mutates every output item.
                if (consumedFluids.isEmpty()) return false;
                FluidStack mix = consumedFluids.getFirst();
                outputItems.replaceAll(stack -> StrainTransfer.mutateSeeds(mix, stack, level));
            }
            case STRAIN_MIX -> {
                // Mixing needs two consumed fluids and a recipe output fluid. The first output
                // fluid is replaced by the mix, with the amount taken from that output.
                if (consumedFluids.size() < 2 || outputFluids.isEmpty()) return false;
                FluidStack a = consumedFluids.get(0);
                FluidStack b = consumedFluids.get(1);
                if (!StrainTransfer.canMix(a, b)) return false;
                int amount = outputFluids.getFirst().getAmount();
                outputFluids.set(0, StrainTransfer.mix(a, b, amount, level.getServer()));
            }
            case BAG -> {
                // Uses the first strain-carrying consumed item in ingredient order. Outputs stay
                // unchanged when there is none.
                ItemStack strainSource = consumedItems.stream()
                        .filter(StrainTransfer::isStrainCarrier)
                        .findFirst().orElse(ItemStack.EMPTY);
                outputItems.forEach(stack -> {
                    // Only outputs that already carry a strain, or are the generic bag, receive
                    // the copied strain.
                    if (!strainSource.isEmpty()
                            && (StrainTransfer.isStrainCarrier(stack) || stack.is(ModItems.GENERIC_BAG.get())))
                        StrainTransfer.copyStrain(strainSource, stack);
                });
            }
            case LIQUIFY -> {
                if (consumedItems.isEmpty()) return false;
                // The first consumed item, whatever it is, gives its strain to every output fluid.
                outputFluids.replaceAll(fluid -> StrainTransfer.liquify(consumedItems.getFirst(), fluid, level));
            }
            case SAME_STRAIN -> {
                ItemStack strainSource = consumedItems.stream()
                        .filter(StrainTransfer::isStrainCarrier)
                        .findFirst().orElse(ItemStack.EMPTY);
                // Unlike BAG, copies the strain onto every output item.
                if (!strainSource.isEmpty())
                    outputItems.forEach(stack -> StrainTransfer.copyStrain(strainSource, stack));
            }
            case GUMMY -> {
                if (consumedFluids.isEmpty()) return false;
                FluidStack oil = consumedFluids.getFirst();
                // The first consumed fluid's oil turns strain-carrying outputs into gummies, and
                // other outputs pass through unchanged.
                outputItems.replaceAll(stack -> StrainTransfer.isStrainCarrier(stack)
                        ? StrainTransfer.gummyFromOil(oil, stack) : stack);
            }
            default -> {}
        }
        return true;
    }
}
