/*
 * Game tests that run the mod's strain-carrying recipes through Create's recipe applier, basins,
 * blaze burners and Mechanical Mixer, and check that strain ids, stats and colours reach each
 * product. Most tests look up a recipe by id, build a basin with the private helpers, load its
 * input slots and tanks, call BasinRecipe.apply once, then read the output tanks and slots. The
 * mixer tests instead build a powered mixer and poll with succeedWhen until the result appears or
 * the timeout ends the test. Each basin call rebuilds the basin at its position, so a second call
 * in one test replaces the first basin.
 */
package net.mivivan.createsmokeleaf.gametest;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.ArrayList;
import java.util.List;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.recipe.DnaStrandIngredient;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainRegistrySavedData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.neoforged.neoforge.items.IItemHandler;

@GameTestHolder("create_smokeleaf")
@PrefixGameTestTemplate(false)
public class StrainProcessingTests {

    /**
     * Structure template loaded by every test here; the helpers place all blocks a test uses.
     */
    private static final String EMPTY = "empty";
    /**
     * Position relative to the test structure; the basin helpers put the basin directly above, at
     * (2, 2, 2).
     */
    private static final BlockPos BURNER = new BlockPos(2, 1, 2);
    private static final BlockPos BASIN = BURNER.above();

    // These tests run the mod's recipes through Create's RecipeApplier, basin
    // logic and Mechanical Mixer.

    // Smokeleaf's own machine recipes are disabled and the Create replacements
    // are present.
    @GameTest(template = EMPTY)
    public static void replacedMachineRecipesAreDisabled(GameTestHelper helper) {
        // Each id in the smokeleafindustries namespace must be missing from the recipe manager,
        // which recipe() reports as null.
        for (String machine : List.of("grinder", "generator", "mixer", "item_pipe", "pipe_wrench")) {
            helper.assertTrue(recipe(helper, ResourceLocation.fromNamespaceAndPath("smokeleafindustries", machine)) == null,
                    "Smokeleaf recipe " + machine + " should be disabled");
        }
        // Each replacement must be loaded under this mod's namespace through CreateSmokeleaf.id.
        for (String recipe : List.of(
                "milling/bud_to_weed",
                "pressing/weed_to_extract",
                "mixing/strain_mixture",
                "sequenced_assembly/hemp_core",
                "sequenced_assembly/dna/og_kush",
                "deploying/sequencing/og_kush")) {
            helper.assertTrue(recipe(helper, CreateSmokeleaf.id(recipe)) != null, "Missing recipe " + recipe);
        }
        // Reached only when no assertion threw, since a failed assertTrue ends the test at once.
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void pressingKeepsStrain(GameTestHelper helper) {
        // Applies the pressing recipe to a single og_kush weed stack and collects the resulting
        // stacks.
        List<ItemStack> out = RecipeApplier.applyRecipeOn(helper.getLevel(),
                StrainItemFactory.weed("og_kush"), recipe(helper, CreateSmokeleaf.id("pressing/weed_to_extract")), false);
        // The size check comes first, so the && stops before getFirst can run on an empty list.
        helper.assertTrue(out.size() == 1 && out.getFirst().is(ModItems.GENERIC_EXTRACT.get()), "Expected one extract");
        assertStrain(helper, out.getFirst(), "og_kush");
        helper.succeed();
    }

    // A dry bud gives one extra weed when ground; a fresh bud does not.
    @GameTest(template = EMPTY)
    public static void grindingDryBudGivesBonus(GameTestHelper helper) {
        ItemStack bud = StrainItemFactory.bud("og_kush");
        // The DRY component set to true is what marks this bud as dried.
        bud.set(ModDataComponentTypes.DRY, true);
        // Two weed stand for the recipe's base output; the list is a mutable ArrayList rather than
        // List.of so applyToOutputs can work on it in place. With the dry bud the count is
        // expected to go from 2 to 3.
        List<ItemStack> out = new ArrayList<>(List.of(new ItemStack(ModItems.GENERIC_WEED.get(), 2)));
        StrainTransfer.applyToOutputs(bud, out, true);
        helper.assertTrue(out.getFirst().getCount() == 3, "Dry bud should give 3 weed, got " + out.getFirst().getCount());
        assertStrain(helper, out.getFirst(), "og_kush");

        List<ItemStack> fresh = new ArrayList<>(List.of(new ItemStack(ModItems.GENERIC_WEED.get(), 2)));
        // A freshly made bud has no DRY component, so the same two weed must stay at 2.
        StrainTransfer.applyToOutputs(StrainItemFactory.bud("og_kush"), fresh, true);
        helper.assertTrue(fresh.getFirst().getCount() == 2, "Fresh bud should give 2 weed");
        helper.succeed();
    }

    // A filled DNA strand matches its reagents in any order, and the deploying
    // recipe turns it into the preset extract.
    @GameTest(template = EMPTY)
    public static void sequencingGivesPresetExtract(GameTestHelper helper) {
        ItemStack filled = new ItemStack(ModItems.DNA_STRAND.get());
        // Reagents are stored in the order spider eye, brown mushroom, fermented spider eye.
        DNAStrandItem.setContents(filled, new DNAContents(
                new ItemStack(Items.SPIDER_EYE), new ItemStack(Items.BROWN_MUSHROOM), new ItemStack(Items.FERMENTED_SPIDER_EYE)));

        // The matcher lists brown mushroom first, unlike the strand's contents, so a match here
        // shows the order does not matter; toVanilla turns it into a plain Ingredient so test()
        // can be called.
        Ingredient ogKush = new DnaStrandIngredient(List.of(
                Ingredient.of(Items.BROWN_MUSHROOM),
                Ingredient.of(Items.SPIDER_EYE),
                Ingredient.of(Items.FERMENTED_SPIDER_EYE))).toVanilla();
        helper.assertTrue(ogKush.test(filled), "Reagents in any order should match");
        // A new strand with no contents must fail the filled matcher, and the lines after check
        // the reverse for the empty matcher.
        helper.assertFalse(ogKush.test(new ItemStack(ModItems.DNA_STRAND.get())), "Empty strand must not match");
        helper.assertTrue(DnaStrandIngredient.empty().test(new ItemStack(ModItems.DNA_STRAND.get())), "Empty matcher");
        helper.assertFalse(DnaStrandIngredient.empty().test(filled), "Filled strand is not empty");

        // Applies the deploying recipe to the filled strand alone; the extract must carry the
        // og_kush strain id and data.
        List<ItemStack> out = RecipeApplier.applyRecipeOn(helper.getLevel(), filled,
                recipe(helper, CreateSmokeleaf.id("deploying/sequencing/og_kush")), false);
        helper.assertTrue(out.getFirst().is(ModItems.GENERIC_EXTRACT.get()), "Expected an extract");
        assertStrain(helper, out.getFirst(), "og_kush");
        helper.succeed();
    }

    // Liquifying extract into mixture needs heat and keeps the strain.
    @GameTest(template = EMPTY)
    public static void liquifyNeedsHeatAndKeepsStrain(GameTestHelper helper) {
        // A null heat puts stone under the basin, so the recipe sees no heat at all.
        BasinBlockEntity basin = basin(helper, null);
        basin.getInputInventory().insertItem(0, StrainItemFactory.extract("og_kush"), false);
        Recipe<?> liquify = recipe(helper, CreateSmokeleaf.id("compacting/extract_to_mixture"));
        // apply returns false when the recipe's conditions are not met, here the missing heat.
        helper.assertFalse(BasinRecipe.apply(basin, liquify), "Liquifying must need heat");

        // This replaces the unheated basin at the same position with an empty one over a kindled
        // burner, so the extract has to be inserted again.
        basin = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        basin.getInputInventory().insertItem(0, StrainItemFactory.extract("og_kush"), false);
        helper.assertTrue(BasinRecipe.apply(basin, liquify), "Liquifying failed");
        FluidStack out = outputFluid(basin, 0);
        // One extract is expected to yield exactly 250 mB of the unidentified mixture fluid.
        helper.assertTrue(out.is(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get()) && out.getAmount() == 250,
                "Expected 250mB mixture, got " + out.getAmount());
        // The strain id travels as a component on the fluid stack, just as on items.
        helper.assertTrue("og_kush".equals(out.get(ModDataComponentTypes.STRAIN_ID.get())), "Strain id lost");
        helper.assertTrue(StrainUtil.getStrain(out).thc() > 0, "Strain stats lost");
        // An empty slot 0 shows the recipe used up the extract rather than copying it.
        helper.assertTrue(basin.getInputInventory().getStackInSlot(0).isEmpty(), "Extract not consumed");
        helper.succeed();
    }

    // Two different strain oils blend into a new strain; a single strain does
    // not mix.
    @GameTest(template = EMPTY)
    public static void strainMixingBlendsTwoTanks(GameTestHelper helper) {
        Recipe<?> mix = recipe(helper, CreateSmokeleaf.id("mixing/strain_mixture"));

        // Both basins in this test occupy the same spot; the second basin() call replaces this
        // one.
        BasinBlockEntity single = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        // 500 mB of one strain is more than the two-strain case below uses, so the refusal comes
        // from having one strain, not from too little oil.
        fill(single, mixture(helper, "og_kush", 500));
        helper.assertFalse(BasinRecipe.apply(single, mix), "One strain alone must not mix");

        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        // Two 250 mB fills of different strains; the output below must hold 250 + 250 = 500 mB.
        fill(basin, mixture(helper, "og_kush", 250));
        fill(basin, mixture(helper, "white_widow", 250));
        helper.assertTrue(BasinRecipe.apply(basin, mix), "Mixing failed");
        FluidStack out = outputFluid(basin, 0);
        helper.assertTrue(out.getAmount() == 500, "Expected 500mB, got " + out.getAmount());
        String id = out.get(ModDataComponentTypes.STRAIN_ID.get());
        // The hybrid must have an id, and it must differ from both parent ids.
        helper.assertTrue(id != null && !id.equals("og_kush") && !id.equals("white_widow"), "Expected a new strain, got " + id);
        // The MIX_KEY component marks the output as a blended hybrid.
        helper.assertTrue(out.has(ModDataComponentTypes.MIX_KEY.get()), "Missing mix key");
        helper.succeed();
    }

    // Mutation needs superheat and gives seeds of the oil's strain.
    @GameTest(template = EMPTY)
    public static void mutationNeedsSuperheatAndGivesStrainSeeds(GameTestHelper helper) {
        Recipe<?> mutate = recipe(helper, CreateSmokeleaf.id("mixing/mutated_seeds"));
        // This one stack feeds both basins; the first basin gets a copy so the two never hold the
        // same FluidStack instance.
        FluidStack mixture = mixture(helper, "og_kush", 250);

        BasinBlockEntity heated = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        // Slot 0 holds the hemp seeds and slot 1 the base extract, in the same layout as the later
        // tests.
        heated.getInputInventory().insertItem(0, new ItemStack(ModItems.HEMP_SEEDS.get()), false);
        heated.getInputInventory().insertItem(1, new ItemStack(ModItems.BASE_EXTRACT.get()), false);
        fill(heated, mixture.copy());
        // KINDLED heat is one step short, so the mutation must be refused.
        helper.assertFalse(BasinRecipe.apply(heated, mutate), "Mutation must need superheat");

        // SEETHING is the superheated level the mutation needs.
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.SEETHING);
        basin.getInputInventory().insertItem(0, new ItemStack(ModItems.HEMP_SEEDS.get()), false);
        basin.getInputInventory().insertItem(1, new ItemStack(ModItems.BASE_EXTRACT.get()), false);
        fill(basin, mixture);
        helper.assertTrue(BasinRecipe.apply(basin, mutate), "Mutation failed");
        // outputItem searches the output slots for the generic seeds item; its strain must come
        // from the og_kush oil.
        ItemStack seeds = outputItem(basin, ModItems.GENERIC_SEEDS.get().getDefaultInstance());
        helper.assertTrue(!seeds.isEmpty(), "No seeds produced");
        assertStrain(helper, seeds, "og_kush");
        helper.succeed();
    }

    // The gummy takes its strain from the oil in the tank, and the mold stays
    // in the basin.
    @GameTest(template = EMPTY)
    public static void gummyKeepsMoldAndTakesOilStrain(GameTestHelper helper) {
        // No burner: the gummy recipe is expected to run unheated.
        BasinBlockEntity basin = basin(helper, null);
        basin.getInputInventory().insertItem(0, new ItemStack(ModItems.GUMMY_MOLD.get()), false);
        basin.getInputInventory().insertItem(1, new ItemStack(Items.SUGAR), false);
        fill(basin, mixture(helper, "og_kush", 250));
        helper.assertTrue(BasinRecipe.apply(basin, recipe(helper, CreateSmokeleaf.id("compacting/gummy"))), "Gummy failed");
        ItemStack gummy = outputItem(basin, ModItems.GENERIC_GUMMY.get().getDefaultInstance());
        helper.assertTrue(!gummy.isEmpty(), "No gummy produced");
        assertStrain(helper, gummy, "og_kush");
        // After apply, slot 0 must still hold the mold, so the recipe uses it without consuming
        // it.
        helper.assertTrue(basin.getInputInventory().getStackInSlot(0).is(ModItems.GUMMY_MOLD.get()), "Mold was consumed");
        helper.succeed();
    }

    // Oil already sitting in the basin's output tanks is used for mixing.
    @GameTest(template = EMPTY)
    public static void strainMixingUsesLiquifiedOilFromOutputTanks(GameTestHelper helper) {
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        // acceptOutputs with no items, two fluids and simulate false writes both oils straight
        // into the output tanks and leaves the input tanks empty.
        basin.acceptOutputs(List.of(), List.of(mixture(helper, "og_kush", 250), mixture(helper, "white_widow", 250)), false);

        // Since the input tanks are empty, success can only mean the recipe read the output tanks.
        helper.assertTrue(BasinRecipe.apply(basin, recipe(helper, CreateSmokeleaf.id("mixing/strain_mixture"))),
                "Oil in the output tanks was not mixed");
        FluidStack out = outputFluid(basin, 0);
        helper.assertTrue(out.getAmount() == 500 && out.has(ModDataComponentTypes.MIX_KEY.get()),
                "Expected 500mB hybrid, got " + out);
        helper.succeed();
    }

    // A fresh hybrid must not blend again with one of its parent oils.
    @GameTest(template = EMPTY)
    public static void strainMixingNeverReblendsAHybrid(GameTestHelper helper) {
        Recipe<?> mix = recipe(helper, CreateSmokeleaf.id("mixing/strain_mixture"));
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED);
        fill(basin, mixture(helper, "og_kush", 250));
        fill(basin, mixture(helper, "white_widow", 250));
        // After this first blend the hybrid sits in output tank 0.
        helper.assertTrue(BasinRecipe.apply(basin, mix), "Mixing failed");

        // A fresh og_kush oil, a parent of the hybrid, goes into the input tank; apply must now
        // return false instead of blending it with the hybrid.
        fill(basin, mixture(helper, "og_kush", 250));
        helper.assertFalse(BasinRecipe.apply(basin, mix), "A parent oil must not blend with the fresh hybrid");
        helper.succeed();
    }

    // Mutation also uses oil from the output tank.
    @GameTest(template = EMPTY)
    public static void mutationUsesHybridFromOutputTank(GameTestHelper helper) {
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.SEETHING);
        // og_kush goes straight into the output tank and white_widow into the input tank; the
        // assertion below expects the output-tank oil to set the seeds' strain.
        basin.acceptOutputs(List.of(), List.of(mixture(helper, "og_kush", 250)), false);
        fill(basin, mixture(helper, "white_widow", 250));
        basin.getInputInventory().insertItem(0, new ItemStack(ModItems.HEMP_SEEDS.get()), false);
        basin.getInputInventory().insertItem(1, new ItemStack(ModItems.BASE_EXTRACT.get()), false);

        helper.assertTrue(BasinRecipe.apply(basin, recipe(helper, CreateSmokeleaf.id("mixing/mutated_seeds"))), "Mutation failed");
        assertStrain(helper, outputItem(basin, ModItems.GENERIC_SEEDS.get().getDefaultInstance()), "og_kush");
        helper.succeed();
    }

    // A registered name and colours for a hybrid reach the mutated seeds and
    // the oil left in the tank.
    @GameTest(template = EMPTY, timeoutTicks = 100)
    public static void namedHybridGivesSeedsAndOilItsColors(GameTestHelper helper) {
        // One og_kush fill and two white_widow fills at superheat, so both the mixing and the
        // later mutation can run in this one basin.
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.SEETHING);
        fill(basin, mixture(helper, "og_kush", 250));
        fill(basin, mixture(helper, "white_widow", 250));
        fill(basin, mixture(helper, "white_widow", 250));
        helper.assertTrue(BasinRecipe.apply(basin, recipe(helper, CreateSmokeleaf.id("mixing/strain_mixture"))), "Mixing failed");

        // Register a name and colours for the new hybrid.
        FluidStack oil = outputFluid(basin, 0);
        // Id of the hybrid that the mixing just produced.
        String id = oil.get(ModDataComponentTypes.STRAIN_ID.get());
        // Both colours are full-alpha ARGB values, compared exactly against the seeds and the oil
        // later.
        int color = 0xFF6A5ACD;
        int leaf = 0xFF1B3A3A;
        // Registers the hybrid's id with a display name and both colours; the other arguments are
        // passed exactly as shown.
        StrainRegistrySavedData.get(helper.getLevel().getServer())
                .register(id, "Test Hybrid", "", color, leaf, 21, 3, 13, 7, 19, "", "");

        // Mutate hemp seeds with the hybrid oil.
        basin.getInputInventory().insertItem(0, new ItemStack(ModItems.HEMP_SEEDS.get()), false);
        // The basin is reused, so the mutation has to draw on the hybrid sitting in output tank 0.
        basin.getInputInventory().insertItem(1, new ItemStack(ModItems.BASE_EXTRACT.get()), false);
        helper.assertTrue(BasinRecipe.apply(basin, recipe(helper, CreateSmokeleaf.id("mixing/mutated_seeds"))), "Mutation failed");

        // The seeds carry the registered name and colours.
        StrainData seedStrain = StrainUtil.getStrain(
                outputItem(basin, ModItems.GENERIC_SEEDS.get().getDefaultInstance()));
        // The name and colours are read from the seeds' strain data, not the fluid's.
        helper.assertTrue("Test Hybrid".equals(seedStrain.displayName()), "Seeds not named: " + seedStrain.displayName());
        helper.assertTrue(seedStrain.colorArgb() == color && seedStrain.leafColor() == leaf, "Seeds lack the registered colours");

        // The oil left in the tank is renamed over the following ticks.
        helper.succeedWhen(() -> {
            // succeedWhen re-runs this check every tick until it passes or the 100-tick timeout
            // fails the test.
            StrainData left = StrainUtil.getStrain(outputFluid(basin, 0));
            helper.assertTrue("Test Hybrid".equals(left.displayName()) && left.colorArgb() == color,
                    "Basin oil not renamed: " + left.displayName());
        });
    }

    // An identified item whose colours differ from the registry gets the
    // registered colours while keeping its stats.
    @GameTest(template = EMPTY)
    public static void namedItemsGetRegisteredColors(GameTestHelper helper) {
        // Seeds of og_kush are used as a base whose stats are kept below.
        ItemStack seeds = StrainItemFactory.seeds("og_kush");
        StrainData s = StrainUtil.getStrain(seeds);
        // Builds strain data with every stat copied from s but with both colours swapped for other
        // values and the name "Color Test", so the colours on the item now differ from those
        // registered next.
        StrainUtil.setStrain(seeds, new StrainData(
                0xFFAAAA00, 0xFF888800,
                s.thc(), s.cbd(), s.nitrogen(), s.phosphorus(), s.potassium(),
                s.effects(), s.amplifier(), s.durationTicks(), true, "Color Test", s.typeColors(), "", ""));
        // Gives the item the id that the registry entry below uses.
        seeds.set(ModDataComponentTypes.STRAIN_ID.get(), "color_test");

        // Register the strain with other colours than the item carries.
        StrainRegistrySavedData.get(helper.getLevel().getServer()).register(
                "color_test", "Color Test", "", 0xFF6A5ACD, 0xFF1B3A3A, null, null, null, null, null, "", "");

        // syncWithRegistry is expected to replace the item's colours with the registered ones.
        StrainTransfer.syncWithRegistry(seeds, helper.getLevel());
        StrainData fixed = StrainUtil.getStrain(seeds);
        helper.assertTrue(fixed.colorArgb() == 0xFF6A5ACD && fixed.leafColor() == 0xFF1B3A3A, "Colours not fixed");
        // THC stands in for the stats: it must equal the value held before the sync.
        helper.assertTrue(fixed.thc() == s.thc(), "Stats of an identified item must not change");
        helper.succeed();
    }

    /**
     * The basin sits one block lower here so the mixer, cogwheel and motor fit above it.
     */
    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void mixerBlendsTwoStrainOils(GameTestHelper helper) {
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.KINDLED, MIXER_BURNER);
        // 1000 mB of each strain; success needs at least 500 mB of output in tank 0, matching the
        // 500 mB a single blend gave in the direct tests.
        fill(basin, mixture(helper, "og_kush", 1000));
        fill(basin, mixture(helper, "white_widow", 1000));
        mixer(helper);

        // Polled every tick until 500 mB appears or the 200-tick timeout fails the test.
        helper.succeedWhen(() -> helper.assertTrue(
                outputFluid(basin, 0).getAmount() >= 500,
                "No hybrid oil yet"));
    }

    // A running mixer blends two oils, then mutates hemp seeds added later
    // into seeds of the hybrid.
    @GameTest(template = EMPTY, timeoutTicks = 300)
    public static void mixerBreedsThenMutatesInOneBasin(GameTestHelper helper) {
        // Superheated from the start so the mutation can run later; the test expects the blend to
        // still happen at this level.
        BasinBlockEntity basin = basin(helper, BlazeBurnerBlock.HeatLevel.SEETHING, MIXER_BURNER);
        fill(basin, mixture(helper, "og_kush", 250));
        fill(basin, mixture(helper, "white_widow", 250));
        mixer(helper);

        // Seeds and base extract arrive only after 60 ticks, giving the mixer time to blend the
        // oils into a hybrid first.
        helper.runAfterDelay(60L, () -> {
            basin.getInputInventory().insertItem(0, new ItemStack(ModItems.HEMP_SEEDS.get()), false);
            basin.getInputInventory().insertItem(1, new ItemStack(ModItems.BASE_EXTRACT.get()), false);
        });

        helper.succeedWhen(() -> {
            ItemStack seeds = outputItem(basin, ModItems.GENERIC_SEEDS.get().getDefaultInstance());
            helper.assertTrue(!seeds.isEmpty(), "No mutated seeds yet");
            String id = seeds.get(ModDataComponentTypes.STRAIN_ID.get());
            // The seeds must carry the hybrid's id, not either parent's, showing the mutation used
            // the blended oil.
            helper.assertTrue(id != null && !id.equals("og_kush") && !id.equals("white_widow"),
                    "Expected hybrid seeds, got " + id);
        });
    }

    /**
     * byKey gives an Optional holder; an unknown id yields null, which the disabled-recipe test
     * checks for.
     */
    private static Recipe<?> recipe(GameTestHelper helper, ResourceLocation id) {
        return helper.getLevel().getRecipeManager().byKey(id).map(RecipeHolder::value).orElse(null);
    }

    /** A basin on a burner. A null heat places stone instead of a burner. */
    private static BasinBlockEntity basin(GameTestHelper helper, BlazeBurnerBlock.HeatLevel heat) {
        // Uses the default burner position, so the basin ends up at (2, 2, 2).
        return basin(helper, heat, BURNER);
    }

    /**
     * The block above is set to air first; in vanilla, setting a block to the state it already has
     * does nothing, so without this an existing basin and its contents would survive instead of
     * being replaced.
     */
    private static BasinBlockEntity basin(GameTestHelper helper, BlazeBurnerBlock.HeatLevel heat, BlockPos burner) {
        helper.setBlock(burner.above(), Blocks.AIR);
        if (heat == null) {
            helper.setBlock(burner, Blocks.STONE);
        } else {
            // The heat level is set directly through the HEAT_LEVEL block state property.
            helper.setBlock(burner, AllBlocks.BLAZE_BURNER.getDefaultState()
                    .setValue(BlazeBurnerBlock.HEAT_LEVEL, heat));
        }
        // A creative burner keeps its heat level without fuel.
        if (helper.getLevel().getBlockEntity(helper.absolutePos(burner)) instanceof BlazeBurnerBlockEntity blaze) {
            blaze.isCreative = true;
        }
        // The basin goes on only after the burner or stone below it is finished.
        helper.setBlock(burner.above(), AllBlocks.BASIN.getDefaultState());
        // getBlockEntity takes the relative position, and its generic return type gives the basin
        // block entity.
        return helper.getBlockEntity(burner.above());
    }

    /**
     * Burner at y = 0 puts the basin at y = 1, the mixer at y = 3, its cogwheel beside it at y = 3
     * and the motor at y = 4.
     */
    private static final BlockPos MIXER_BURNER = new BlockPos(2, 0, 2);

    /**
     * A mechanical mixer above the basin, driven through a cogwheel by a
     * creative motor at 128 RPM.
     */
    private static void mixer(GameTestHelper helper) {
        // The mixer sits two blocks above the basin, leaving y = 2 empty between them.
        helper.setBlock(MIXER_BURNER.above(3), AllBlocks.MECHANICAL_MIXER.getDefaultState());
        // A vertical-axis cogwheel one block east of the mixer carries the drive; the motor above
        // it faces down into it.
        helper.setBlock(MIXER_BURNER.above(3).east(),
                AllBlocks.COGWHEEL.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y));
        helper.setBlock(MIXER_BURNER.above(4).east(),
                AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(BlockStateProperties.FACING, Direction.DOWN));
        // The speed is set on the block entity, which only exists once the motor block has been
        // placed.
        if (helper.getBlockEntity(MIXER_BURNER.above(4).east()) instanceof CreativeMotorBlockEntity motor) {
            motor.generatedSpeed.setValue(128);
        }
    }

    /**
     * Runs a real extract through StrainTransfer.liquify, so the test oil carries the same strain
     * components that liquifying writes.
     */
    private static FluidStack mixture(GameTestHelper helper, String strain, int amount) {
        return StrainTransfer.liquify(StrainItemFactory.extract(strain),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), amount), helper.getLevel());
    }

    private static void fill(BasinBlockEntity basin, FluidStack stack) {
        // The first tank group is the basin's input tanks; EXECUTE commits the fill rather than
        // simulating it.
        basin.getTanks().getFirst().getCapability().fill(stack, IFluidHandler.FluidAction.EXECUTE);
    }

    private static FluidStack outputFluid(BasinBlockEntity basin, int tank) {
        // The second tank group holds the outputs; tank 0 is where the tests expect results to
        // appear.
        return basin.getTanks().getSecond().getCapability().getFluidInTank(tank);
    }

    /**
     * Only the item type of like is compared, not its components; returns the first matching stack
     * in the output slots, or EMPTY when none matches.
     */
    private static ItemStack outputItem(BasinBlockEntity basin, ItemStack like) {
        IItemHandler out = basin.getInvs().getSecond();
        for (int slot = 0; slot < out.getSlots(); slot++) {
            if (out.getStackInSlot(slot).is(like.getItem())) {
                return out.getStackInSlot(slot);
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Passes only when the stack has exactly the given strain id and also carries strain data.
     */
    private static void assertStrain(GameTestHelper helper, ItemStack stack, String strainId) {
        helper.assertTrue(strainId.equals(stack.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected strain " + strainId + " on " + stack + ", got " + stack.get(ModDataComponentTypes.STRAIN_ID.get()));
        helper.assertTrue(stack.has(ModDataComponentTypes.STRAIN_DATA.get()), "Missing strain data on " + stack);
    }
}
