/*
 * Builds small scenes in an empty structure and drives the Create integration code directly, then
 * checks the items, blocks, fluids or registry entries that come out. Each test runs in this
 * order: set up blocks, block entities or stacks, call the code under test, assert on the result,
 * then call succeed. A failed assertion, or an exception, fails the test before it reaches
 * succeed. The tests share no state. Positions given to the helper are relative to the test
 * structure and go through absolutePos wherever code takes world positions. Recipes are looked up
 * by this mod's own ids through the recipe helper, which returns null for a missing recipe.
 */
package net.mivivan.createsmokeleaf.gametest;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.encasing.EncasableBlock;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.ArrayList;
import java.util.List;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.arm.DryingRackArmHandler;
import net.mivivan.createsmokeleaf.arm.GrowPotArmHandler;
import net.mivivan.createsmokeleaf.harvest.SmokeleafHarvesting;
import net.mivivan.createsmokeleaf.item.SeedPacketItem;
import net.mivivan.createsmokeleaf.mixin.GrowPotAccessor;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.custom.BaseWeedCropBlock;
import net.mivivan.smokeleaf.block.custom.UnidentifiedWeedCropBlock;
import net.mivivan.smokeleaf.block.entity.DryingRackBlockEntity;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.mivivan.smokeleaf.block.entity.UnidentifiedWeedCropBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Game tests for the Create integration: harvesting, filtering, fluid
 * handling and the player-facing information layers.
 */
@GameTestHolder("create_smokeleaf")
@PrefixGameTestTemplate(false)
public class IntegrationTests {

    /**
     * Structure name used by every test. Because of PrefixGameTestTemplate(false), the name is not
     * prefixed with the class name, so every test loads the same empty structure under the
     * holder's namespace.
     */
    private static final String EMPTY = "empty";

    /**
     * Resolves CreateSmokeleaf.id(path) in the level's recipe manager and unwraps the holder. An
     * unknown key gives null rather than an exception. Tests use that null both to report a
     * missing recipe and to show that a recipe has been removed, as with the seed haunting check.
     */
    private static Recipe<?> recipe(GameTestHelper helper, String path) {
        return helper.getLevel()
                .getRecipeManager()
                .byKey(CreateSmokeleaf.id(path))
                .map(RecipeHolder::value)
                .orElse(null);
    }

    /**
     * Every mixin target class must load.
     */
    @GameTest(template = EMPTY)
    public static void allMixinTargetsApply(GameTestHelper helper) throws ClassNotFoundException {
        // The target classes are named as strings, so a class that is missing at run time shows up
        // as a ClassNotFoundException inside this test rather than as a build error.
        var mixinTargets = java.util.List.of(
                "com.simibubi.create.content.kinetics.fan.AirCurrent",
                "com.simibubi.create.content.processing.basin.BasinRecipe",
                "com.simibubi.create.content.processing.basin.BasinBlockEntity",
                "com.simibubi.create.content.kinetics.deployer.BeltDeployerCallbacks",
                "com.simibubi.create.content.kinetics.crusher.CrushingWheelControllerBlockEntity",
                "com.simibubi.create.content.kinetics.millstone.MillstoneBlockEntity",
                "com.simibubi.create.content.contraptions.actors.harvester.HarvesterMovementBehaviour",
                "com.simibubi.create.content.logistics.filter.FilterItemStack",
                "com.simibubi.create.content.logistics.filter.FilterItemStack$AttributeFilterItemStack",
                "com.simibubi.create.foundation.recipe.RecipeApplier",
                "net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity",
                "net.mivivan.smokeleaf.block.entity.BaseWeedCropBlockEntity",
                "net.mivivan.smokeleaf.block.entity.DryingRackBlockEntity",
                "com.simibubi.create.content.fluids.transfer.GenericItemFilling",
                "com.simibubi.create.content.fluids.transfer.GenericItemEmptying",
                "com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity",
                "com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe",
                "net.mivivan.smokeleaf.block.custom.DryingRackBlock",
                "net.mivivan.smokeleaf.block.custom.GrowPotBlock"
        );
        // Loading with initialize set to true forces each class to be loaded and statically
        // initialised now. Mixin transforms classes as they load, so a transformation that fails
        // throws here and fails the test. Any exception propagates and ends the test before
        // succeed.
        for (String target : mixinTargets) {
            // The test class's own loader is used so that classes from both the mod and its
            // dependencies resolve the same way they do during play.
            Class.forName(target, true, IntegrationTests.class.getClassLoader());
        }
        helper.succeed();
    }

    /**
     * A harvested mature bud keeps its strain, and the crop replants itself
     * at age 0 with the same strain.
     */
    @GameTest(template = EMPTY)
    public static void harvestingKeepsStrainAndReplants(GameTestHelper helper) {
        // The crop's lower half sits at y 2 and the farmland goes directly under it at y 1. The
        // upper half goes at y 3.
        BlockPos bottom = new BlockPos(2, 2, 2);
        // The crop needs farmland under its lower half, so the soil is placed before the crop.
        helper.setBlock(bottom.below(), Blocks.FARMLAND);
        // The cast assumes the registered block is an UnidentifiedWeedCropBlock; any other block
        // fails here with a ClassCastException.
        UnidentifiedWeedCropBlock crop = (UnidentifiedWeedCropBlock) ModBlocks.UNIDENTIFIED_WEED_CROP.get();
        // Both halves are set to the maximum age so the crop counts as mature. Only the upper one
        // carries TOP set to true.
        helper.setBlock(bottom, crop.getStateForAge(crop.getMaxAge()));
        helper.setBlock(bottom.above(), crop.getStateForAge(crop.getMaxAge())
                .setValue(BaseWeedCropBlock.TOP, true));

        ItemStack seed = StrainItemFactory.seeds("og_kush");
        // Both the strain data and the strain id are written onto the lower half's block entity.
        // The later checks compare the id "og_kush" against the bud and against the replanted
        // crop.
        UnidentifiedWeedCropBlockEntity be = helper.getBlockEntity(bottom);
        be.setStrain(StrainUtil.getStrain(seed));
        be.setStrainId("og_kush");

        List<ItemStack> collected = new ArrayList<>();
        // The harvest is started at the absolute position of the upper half. Each dropped stack is
        // appended to the collected list instead of being spawned in the world, so the assertions
        // can inspect every drop.
        SmokeleafHarvesting.harvest(helper.getLevel(), helper.absolutePos(bottom.above()), true, collected::add);

        // The top half drops the bud with the crop's strain, not the seeds the
        // replanting took back from it.
        ItemStack bud = collected.stream().filter(s -> s.is(ModItems.GENERIC_BUD.get())).findFirst().orElse(ItemStack.EMPTY);
        // On failure the message includes the whole drop list, which helps spot what was dropped
        // instead of the bud.
        helper.assertFalse(bud.isEmpty(), "No bud harvested: " + collected);
        helper.assertTrue("og_kush".equals(bud.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Bud lost its strain");
        // The yield is fruit only - the replant seed belongs to the crop.
        helper.assertTrue(collected.stream().noneMatch(s -> s.is(ModItems.GENERIC_SEEDS.get()) && !s.isEmpty()),
                "The replant seed should be kept back: " + collected);

        // Replanted at age 0, top half gone.
        BlockState replanted = helper.getBlockState(bottom);
        // The lower position must still hold the same crop block, now at age 0.
        helper.assertTrue(replanted.is(crop) && crop.getAge(replanted) == 0, "Crop not replanted at age 0");
        helper.assertTrue(helper.getBlockState(bottom.above()).isAir(), "Top half not removed");
        // The block entity is read again after the harvest, so the check applies to whatever
        // entity occupies the position now and not to the earlier reference.
        UnidentifiedWeedCropBlockEntity after = helper.getBlockEntity(bottom);
        helper.assertTrue("og_kush".equals(after.getStrainId()), "Replanted crop lost its strain");

        helper.succeed();
    }

    /**
     * The arm handler puts wet buds on the drying rack, one per slot, and
     * only takes dry buds out.
     */
    @GameTest(template = EMPTY)
    public static void armHandlesDryingRack(GameTestHelper helper) {
        // The rack is placed at y 1 of the empty structure.
        BlockPos pos = new BlockPos(2, 1, 2);
        helper.setBlock(pos, ModBlocks.DRYING_RACK.get());
        DryingRackBlockEntity rack = helper.getBlockEntity(pos);
        // The handler wraps the rack's block entity directly, with no capability lookup in
        // between.
        IItemHandler handler = new DryingRackArmHandler(rack);

        // Three wet buds go into slot 0 for real. A remainder of 2 means exactly one was accepted,
        // so a slot takes one bud.
        ItemStack buds = StrainItemFactory.bud("og_kush").copyWithCount(3);
        helper.assertTrue(handler.insertItem(0, buds, false).getCount() == 2,
                "Rack should take one wet bud per slot");

        // The same strain bud is marked DRY by setting the component. It is offered to the free
        // slot 1 in simulate mode, so the rack is not changed by this check.
        ItemStack dry = StrainItemFactory.bud("og_kush");
        dry.set(ModDataComponentTypes.DRY, true);
        // A remainder of 1 out of 1 means the dry bud was refused completely.
        helper.assertTrue(handler.insertItem(1, dry, true).getCount() == 1,
                "Rack should refuse dry buds");
        // Only dry buds come out.
        helper.assertTrue(handler.extractItem(0, 1, false).isEmpty(), "Wet bud must not be taken out");
        // The bud in slot 0 is marked dry through the stack the handler returns. The extraction
        // below is expected to succeed, so the test relies on this change reaching the rack's
        // stored stack.
        handler.getStackInSlot(0).set(ModDataComponentTypes.DRY, true);
        // Now that the bud in slot 0 is dry, extracting one should give a single dry bud.
        ItemStack taken = handler.extractItem(0, 1, false);
        helper.assertTrue(taken.getCount() == 1 && Boolean.TRUE.equals(taken.get(ModDataComponentTypes.DRY)),
                "Dry bud not taken out");
        // The slot is checked through the rack itself rather than through the handler, so this
        // confirms that the extraction emptied the block entity's real inventory.
        helper.assertTrue(rack.getItem(0).isEmpty(), "Slot not emptied");
        helper.succeed();
    }

    /**
     * The arm handler fills the grow pot with soil and strain seeds and
     * harvests the mature crop.
     */
    @GameTest(template = EMPTY)
    public static void armFeedsAndHarvestsGrowPot(GameTestHelper helper) {
        // The pot is placed at y 1 of the empty structure, and the handler wraps its block entity
        // directly.
        BlockPos pos = new BlockPos(2, 1, 2);
        helper.setBlock(pos, ModBlocks.GROW_POT.get());
        GrowPotBlockEntity pot = helper.getBlockEntity(pos);
        IItemHandler handler = new GrowPotArmHandler(pot);

        // Simulated seed insert into an empty pot. The whole stack of 1 is returned, so seeds are
        // refused while there is no soil.
        helper.assertTrue(handler.insertItem(0, StrainItemFactory.seeds("og_kush"), true).getCount() == 1,
                "Seeds need soil first");
        // Four dirt are inserted for real. A remainder of 3 means one dirt was used to fill the
        // pot.
        helper.assertTrue(handler.insertItem(0, new ItemStack(Items.DIRT, 4), false).getCount() == 3,
                "Soil not accepted");
        helper.assertTrue(pot.hasSoil(), "Pot has no soil");

        // A fresh handler after each change to the pot.
        handler = new GrowPotArmHandler(pot);
        // The insert goes through a new handler built after the soil change. An empty remainder
        // means the single strain seed was planted.
        helper.assertTrue(handler.insertItem(0, StrainItemFactory.seeds("og_kush"), false).isEmpty(),
                "Seeds not planted");
        // Strain seeds must produce both a crop and a custom strain flag on the pot.
        helper.assertTrue(pot.hasCrop() && pot.hasCustomStrain(), "Strain seeds not planted as a custom strain");

        // "Mature" the crop, then harvest through the arm.
        ((GrowPotAccessor) pot).create_smokeleaf$setCropAge(pot.getCropMaxAge());
        // The handler is built after the crop age has been forced to its maximum through the
        // accessor.
        handler = new GrowPotArmHandler(pot);

        // This check runs before any extraction. It expects age 0, so building the handler over a
        // mature pot is expected to harvest the crop at once, and the extraction below reads what
        // that harvest produced.
        helper.assertTrue(pot.getCropAge() == 0, "Harvest did not reset the crop");
        // The request for 64 items from slot 0 asks for the whole first stack of harvested output.
        // The test expects it to be the bud carrying the planted strain.
        ItemStack first = handler.extractItem(0, 64, false);
        helper.assertTrue(first.is(ModItems.GENERIC_BUD.get())
                        && "og_kush".equals(first.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected the harvested strain bud, got " + first);
        helper.succeed();
    }

    /**
     * Washing an extract strips the strain and gives Base Extract back.
     */
    @GameTest(template = EMPTY)
    public static void washingExtractGivesBaseExtract(GameTestHelper helper) {
        // The splashing recipe is applied to an OG Kush extract, and only the first output stack
        // is checked.
        ItemStack washed = RecipeApplier.applyRecipeOn(helper.getLevel(),
                StrainItemFactory.extract("og_kush"), recipe(helper, "splashing/wash_extract"), false).getFirst();
        helper.assertTrue(washed.is(ModItems.BASE_EXTRACT.get()),
                "Expected a Base Extract, got " + washed);
        // The output must be Base Extract with no strain id component left on it.
        helper.assertFalse(washed.has(ModDataComponentTypes.STRAIN_ID.get()), "Base Extract should carry no strain");
        // The helper returns null for a missing id, so this checks that the seed haunting recipe
        // is no longer registered.
        helper.assertTrue(recipe(helper, "haunting/mutate_seeds") == null, "Seed haunting should be gone");
        helper.succeed();
    }

    /**
     * Only strain weed deployed onto an incomplete roll is collected, carried
     * through the steps and into the finished joint.
     */
    @GameTest(template = EMPTY)
    public static void rollingFillsJointWithDeployedWeed(GameTestHelper helper) {
        // One OG Kush weed stack is deployed twice, with tobacco deployed in between. All three
        // calls target the single incomplete roll in the list.
        ItemStack weed = StrainItemFactory.weed("og_kush");
        List<ItemStack> step = new ArrayList<>(List.of(
                new ItemStack(net.mivivan.createsmokeleaf.registry.ModItems.INCOMPLETE_ROLL.get())));
        net.mivivan.createsmokeleaf.rolling.RollingLogic.addDeployedWeed(weed, step);
        // Tobacco is offered as well. The count of 2 asserted below shows that it is not recorded
        // as rolled weed.
        net.mivivan.createsmokeleaf.rolling.RollingLogic.addDeployedWeed(new ItemStack(ModItems.TOBACCO.get()), step);
        net.mivivan.createsmokeleaf.rolling.RollingLogic.addDeployedWeed(weed, step);
        // Two weed deployments plus one tobacco deployment must leave exactly two rolled weeds on
        // the roll.
        helper.assertTrue(net.mivivan.createsmokeleaf.rolling.RollingLogic.rolledWeeds(step.getFirst()).size() == 2,
                "Expected two collected weeds");

        // The collected weeds carry over to the next step.
        List<ItemStack> next = new ArrayList<>(List.of(
                new ItemStack(net.mivivan.createsmokeleaf.registry.ModItems.INCOMPLETE_ROLL.get())));
        // The rolled weeds are copied from the first roll onto a new incomplete roll, which stands
        // for the next step of the sequence.
        net.mivivan.createsmokeleaf.rolling.RollingLogic.carryOver(step.getFirst(), next);
        // The count must still be 2 on the new roll, so nothing is lost or doubled between steps.
        helper.assertTrue(net.mivivan.createsmokeleaf.rolling.RollingLogic.rolledWeeds(next.getFirst()).size() == 2,
                "Weeds not carried to the next step");

        // And into the finished joint, which gets its effects and its name.
        List<ItemStack> done = new ArrayList<>(List.of(new ItemStack(ModItems.JOINT.get())));
        // The final carry over targets a finished joint instead of an incomplete roll. The joint
        // is expected to get effects and a custom name, and to drop the rolled weeds data.
        net.mivivan.createsmokeleaf.rolling.RollingLogic.carryOver(next.getFirst(), done);
        ItemStack joint = done.getFirst();
        helper.assertTrue(joint.has(ModDataComponentTypes.ACTIVE_INGREDIENTS.get()), "Joint has no effects");
        helper.assertTrue(joint.has(net.minecraft.core.component.DataComponents.CUSTOM_NAME),
                "Joint not named after its strain");
        // The ROLLED_WEEDS component is work-in-progress data and must not remain on the finished
        // item.
        helper.assertFalse(joint.has(net.mivivan.createsmokeleaf.registry.ModDataComponents.ROLLED_WEEDS.get()),
                "Finished joint kept the work-in-progress data");
        // Both the joint and the blunt sequences must be registered for the rolling lines to exist
        // at all.
        helper.assertTrue(recipe(helper, "sequenced_assembly/joint") != null
                && recipe(helper, "sequenced_assembly/blunt") != null, "Rolling recipes missing");
        helper.succeed();
    }

    /**
     * Eight strain weed and nothing else, or no bag at all: one bag must not
     * mix strains.
     */
    @GameTest(template = EMPTY)
    public static void baggingOnlyUsesOneStrain(GameTestHelper helper) {
        // The basin goes at y 2 with stone underneath. Nothing here heats it.
        BlockPos basinPos = new BlockPos(2, 2, 2);
        helper.setBlock(basinPos.below(), Blocks.STONE);
        helper.setBlock(basinPos, AllBlocks.BASIN.getDefaultState());
        BasinBlockEntity basin = helper.getBlockEntity(basinPos);
        // Items go straight into the basin's input inventory. No funnel or player is involved.
        IItemHandler in = basin.getInputInventory();
        // The empty bag goes into slot 0, then four White Widow into slot 1 and four OG Kush into
        // slot 2. That makes eight weed in total, split evenly between two strains.
        in.insertItem(0, new ItemStack(ModItems.EMPTY_BAG.get()), false);
        in.insertItem(1, StrainItemFactory.weed("white_widow").copyWithCount(4), false);
        in.insertItem(2, StrainItemFactory.weed("og_kush").copyWithCount(4), false);

        // The compacting bag recipe is resolved once and reused for both attempts.
        Recipe<?> bag = recipe(helper, "compacting/bag");
        // Eight weed in total, but only four of each strain, must not satisfy the recipe.
        helper.assertFalse(com.simibubi.create.content.processing.basin.BasinRecipe.apply(basin, bag),
                "Four of each strain must not make a bag");

        // Four more OG Kush are inserted into slot 2, on top of the four already there, so slot 2
        // should hold eight of one strain. This relies on the handler merging matching stacks.
        in.insertItem(2, StrainItemFactory.weed("og_kush").copyWithCount(4), false);
        // With eight OG Kush present, applying the recipe must now succeed.
        helper.assertTrue(com.simibubi.create.content.processing.basin.BasinRecipe.apply(basin, bag),
                "Eight OG Kush should make a bag");

        // The second inventory of the pair is the basin's output side, and that is where the
        // crafted bag is read from.
        IItemHandler out = basin.getInvs().getSecond();
        ItemStack result = out.getStackInSlot(0);
        // The bag must carry the strain of the weed that made it.
        helper.assertTrue(result.is(ModItems.GENERIC_BAG.get())
                        && "og_kush".equals(result.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected an OG Kush bag, got " + result);
        // The other strain is untouched.
        helper.assertTrue(in.getStackInSlot(1).getCount() == 4, "White Widow should be untouched");

        // And the bag unbags to eight strain weed.
        List<ItemStack> unbagged = new ArrayList<>(List.of(new ItemStack(ModItems.GENERIC_WEED.get(), 8)));
        // The bag is unpacked through the strain transfer, which copies the bag's strain onto the
        // listed output of eight plain weed.
        net.mivivan.createsmokeleaf.strain.StrainTransfer.applyToOutputs(result, unbagged, true);
        // The first output stack must now carry the OG Kush id.
        helper.assertTrue("og_kush".equals(
                unbagged.getFirst().get(ModDataComponentTypes.STRAIN_ID.get())), "Unbagged weed lost its strain");
        helper.succeed();
    }

    /**
     * Strain attributes filter items and fluids.
     */
    @GameTest(template = EMPTY)
    public static void strainFiltersWorkForItemsAndFluids(GameTestHelper helper) {
        // Two weeds of different strains serve as the matching and the non-matching case for each
        // filter.
        net.minecraft.world.item.ItemStack ogKush = StrainItemFactory.weed("og_kush");
        net.minecraft.world.item.ItemStack whiteWidow = StrainItemFactory.weed("white_widow");

        // The attribute is built from a strain id and a display name. Matching is expected to
        // follow the strain: it must accept the OG Kush weed and reject White Widow.
        com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute isOgKush =
                new net.mivivan.createsmokeleaf.filter.StrainAttributes.Strain("og_kush", "OG Kush");
        helper.assertTrue(isOgKush.appliesTo(ogKush, helper.getLevel())
                        && !isOgKush.appliesTo(whiteWidow, helper.getLevel()),
                "Strain attribute");

        // The strain's own THC value is used as the threshold, so the check does not depend on a
        // fixed number.
        int thc = StrainUtil.getStrain(ogKush).thc();
        // With the false flag, a threshold equal to the weed's THC passes and a threshold one
        // higher fails, so the comparison includes the boundary. For example, with a THC of 20, a
        // threshold of 20 passes and 21 fails.
        helper.assertTrue(new net.mivivan.createsmokeleaf.filter.StrainAttributes.Potency(false, thc)
                        .appliesTo(ogKush, helper.getLevel())
                        && !new net.mivivan.createsmokeleaf.filter.StrainAttributes.Potency(false, thc + 1)
                        .appliesTo(ogKush, helper.getLevel()),
                "THC threshold");

        // An extract turned into oil: the same strain matches, another
        // strain does not.
        net.neoforged.neoforge.fluids.FluidStack ogOil =
                net.mivivan.createsmokeleaf.strain.StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                        new net.neoforged.neoforge.fluids.FluidStack(net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250),
                        helper.getLevel());
        // A second oil made the same way from White Widow extract, used as the non-matching fluid.
        net.neoforged.neoforge.fluids.FluidStack wwOil =
                net.mivivan.createsmokeleaf.strain.StrainTransfer.liquify(StrainItemFactory.extract("white_widow"),
                        new net.neoforged.neoforge.fluids.FluidStack(net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250),
                        helper.getLevel());
        // testStrainItem returns a Boolean that can be null. TRUE means the filter item's strain
        // matches the fluid's strain, and FALSE means it does not.
        helper.assertTrue(Boolean.TRUE.equals(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testStrainItem(
                        StrainItemFactory.extract("og_kush"), ogOil))
                && Boolean.FALSE.equals(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testStrainItem(
                        StrainItemFactory.extract("og_kush"), wwOil)),
                "Strain item as fluid filter");
        // A plain bucket is not a strain item, so the result must be null. A null result leaves
        // the decision to Create's normal filtering.
        helper.assertTrue(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testStrainItem(
                new ItemStack(Items.BUCKET), ogOil) == null, "Plain filters must be left to Create");

        // Attribute filters work on fluids through the same interface.
        List<net.createmod.catnip.data.Pair<com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute, Boolean>> tests =
                List.of(net.createmod.catnip.data.Pair.of(isOgKush, false));
        // The test list holds one pair: the OG Kush attribute with false as its second value.
        helper.assertTrue(Boolean.TRUE.equals(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testAttributes(
                        tests, com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode.WHITELIST_DISJ,
                        ogOil))
                && Boolean.FALSE.equals(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testAttributes(
                        tests, com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode.WHITELIST_DISJ,
                        wwOil))
                && Boolean.TRUE.equals(net.mivivan.createsmokeleaf.filter.StrainFluidFilters.testAttributes(
                        tests, com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode.BLACKLIST,
                        wwOil)),
                "Attribute filter on fluids");
        // Reached only when all three filter checks above have held.
        helper.succeed();
    }

    /**
     * Basin, depot and grow pot show the strain they carry.
     */
    @GameTest(template = EMPTY)
    public static void displayAndGoggleInfo(GameTestHelper helper) {
        // A mixture in the basin reads back as its strain.
        BlockPos basinPos = new BlockPos(2, 2, 2);
        // The basin is set up as in the bagging test: stone below, basin at y 2.
        helper.setBlock(basinPos.below(), Blocks.STONE);
        helper.setBlock(basinPos, AllBlocks.BASIN.getDefaultState());
        BasinBlockEntity basin = helper.getBlockEntity(basinPos);
        // 250 mB of OG Kush oil is pushed into the basin's first tank with EXECUTE, so the fluid
        // is really stored and not just simulated.
        basin.getTanks().getFirst().getCapability().fill(
                net.mivivan.createsmokeleaf.strain.StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                        new net.neoforged.neoforge.fluids.FluidStack(net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250),
                        helper.getLevel()),
                net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE);
        // One tank holding one strain must produce exactly one strain line.
        helper.assertTrue(net.mivivan.createsmokeleaf.info.StrainInfo.basin(basin).size() == 1,
                "Basin strain line missing");
        // For a single item such as a bud on a depot, a non-null line is all that is required.
        helper.assertTrue(net.mivivan.createsmokeleaf.info.StrainInfo.item(StrainItemFactory.bud("og_kush")) != null,
                "Depot strain line missing");

        // The grow pot answers via goggles.
        BlockPos potPos = new BlockPos(1, 1, 1);
        // The grow pot is placed at a separate position so it does not disturb the basin and its
        // stone.
        helper.setBlock(potPos, ModBlocks.GROW_POT.get());
        GrowPotBlockEntity pot = helper.getBlockEntity(potPos);
        // The goggle interface is checked on the block entity itself, so Create's goggle overlay
        // can query it.
        helper.assertTrue(pot instanceof com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation,
                "Grow pot has no goggle information");
        // An empty, freshly placed pot must still yield a display line rather than null.
        helper.assertTrue(net.mivivan.createsmokeleaf.info.StrainInfo.potLine(pot) != null, "Grow pot display line");
        helper.succeed();
    }

    /**
     * Spout and drain keep the strain, in both directions.
     */
    @GameTest(template = EMPTY)
    public static void spoutAndDrainKeepStrain(GameTestHelper helper) {
        // The level is read once and shared by the filling and emptying calls.
        var level = helper.getLevel();
        // 1000 mB of oil is made from an OG Kush extract, which is exactly one bucket's worth.
        net.neoforged.neoforge.fluids.FluidStack oil =
                net.mivivan.createsmokeleaf.strain.StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                new net.neoforged.neoforge.fluids.FluidStack(
                        net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 1000),
                        level);

        // In: one bucket, strain in, strain out.
        ItemStack bucket = com.simibubi.create.content.fluids.transfer.GenericItemFilling.fillItem(
                level, 1000, new ItemStack(Items.BUCKET), oil.copy());
        // The result must be the mixture bucket item, and the next check requires it to carry the
        // strain id.
        helper.assertTrue(bucket.is(net.mivivan.smokeleaf.fluid.ModFluids.UNIDENTIFIED_MIXTURE_BUCKET.get()),
                "Expected a mixture bucket, got " + bucket);
        helper.assertTrue("og_kush".equals(bucket.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Filled bucket lost the strain");

        // The bucket is emptied from a copy. The first element of the result pair is the drained
        // fluid stack that the next checks read.
        var out = com.simibubi.create.content.fluids.transfer.GenericItemEmptying.emptyItem(level, bucket.copy(), false);
        // The drained fluid must carry the strain id.
        helper.assertTrue("og_kush".equals(out.getFirst().get(ModDataComponentTypes.STRAIN_ID.get())),
                "Drained oil lost the strain");
        // It must also carry the full strain data, which hasStrain checks separately from the id.
        helper.assertTrue(net.mivivan.smokeleaf.strain.StrainUtil.hasStrain(out.getFirst()),
                "Drained oil has no strain data");
        helper.succeed();
    }

    /**
     * Buds and hemp coal are regular blaze burner fuel.
     */
    @GameTest(template = EMPTY)
    public static void budsAndHempCoalAreBurnerFuel(GameTestHelper helper) {
        // Create's data map for regular blaze burner fuels, looked up through each item's built-in
        // registry holder.
        var fuels = com.simibubi.create.api.registry.CreateDataMaps.REGULAR_BLAZE_BURNER_FUELS;
        var budFuel = net.mivivan.smokeleaf.item.ModItems.GENERIC_BUD.get()
                .builtInRegistryHolder().getData(fuels);
        // getData gives null for an item with no entry, which is why each check below tests for
        // null before reading the burn time.
        var coalFuel = net.mivivan.smokeleaf.item.ModItems.HEMP_COAL.get()
                .builtInRegistryHolder().getData(fuels);
        // The bud must be listed with a burn time of 400 ticks and hemp coal with 4800.
        helper.assertTrue(budFuel != null && budFuel.burnTime() == 400, "Bud is not a 400 tick burner fuel");
        helper.assertTrue(coalFuel != null && coalFuel.burnTime() == 4800, "Hemp coal is not a 4800 tick burner fuel");
        helper.succeed();
    }

    /**
     * A seed packet holds one strain: it is set when paper meets seeds in
     * the basin and passed on when the packet is unpacked.
     */
    @GameTest(template = EMPTY)
    public static void seedPacketsHoldOneStrain(GameTestHelper helper) {
        // A basin on stone, as in the bagging test.
        BlockPos basinPos = new BlockPos(2, 2, 2);
        helper.setBlock(basinPos.below(), Blocks.STONE);
        helper.setBlock(basinPos, AllBlocks.BASIN.getDefaultState());
        BasinBlockEntity basin = helper.getBlockEntity(basinPos);
        IItemHandler in = basin.getInputInventory();
        // One paper goes into slot 0 and SeedPacketItem.SEEDS strain seeds into slot 1, the count
        // a packet holds.
        in.insertItem(0, new ItemStack(Items.PAPER), false);
        in.insertItem(1, StrainItemFactory.seeds("og_kush").copyWithCount(SeedPacketItem.SEEDS), false);

        // The compacting seed packet recipe must succeed with exactly these inputs.
        helper.assertTrue(com.simibubi.create.content.processing.basin.BasinRecipe.apply(
                basin, recipe(helper, "compacting/seed_packet")), "No seed packet made");
        // The packet is read from the output side of the basin's inventory pair.
        ItemStack packet = basin.getInvs().getSecond().getStackInSlot(0);
        helper.assertTrue(packet.is(net.mivivan.createsmokeleaf.registry.ModItems.SEED_PACKET.get())
                        && "og_kush".equals(packet.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected an OG Kush packet, got " + packet);

        // A plain seed stack of the packet's size stands for the unpacking output. applyToOutputs
        // is expected to copy the packet's strain onto it.
        List<ItemStack> seeds = new ArrayList<>(List.of(new ItemStack(ModItems.GENERIC_SEEDS.get(), SeedPacketItem.SEEDS)));
        net.mivivan.createsmokeleaf.strain.StrainTransfer.applyToOutputs(packet, seeds, true);
        helper.assertTrue("og_kush".equals(seeds.getFirst().get(ModDataComponentTypes.STRAIN_ID.get())),
                "Unpacked seeds lost their strain");
        helper.succeed();
    }

    /**
     * Rack and pot can be wrenched like any other Create machine.
     */
    @GameTest(template = EMPTY)
    public static void wrenchRotatesRackAndPot(GameTestHelper helper) {
        // Both blocks go through the same check.
        for (var block : java.util.List.of(ModBlocks.DRYING_RACK.get(), ModBlocks.GROW_POT.get())) {
            // Each block is first checked for IWrenchable, because the cast on the next line would
            // otherwise throw.
            helper.assertTrue(block instanceof com.simibubi.create.content.equipment.wrench.IWrenchable,
                    block + " is not wrenchable");
            var wrenchable = (com.simibubi.create.content.equipment.wrench.IWrenchable) block;
            var state = block.defaultBlockState();
            // A wrench click on the top face, Direction.UP, must turn HORIZONTAL_FACING one step
            // clockwise. From the default state, for example, north becomes east.
            var rotated = wrenchable.getRotatedBlockState(state, Direction.UP);
            // Both default states must have HORIZONTAL_FACING, or getValue throws.
            var facing = net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING;
            helper.assertTrue(rotated.getValue(facing) == state.getValue(facing).getClockWise(),
                    block + " did not rotate");
        }
        helper.succeed();
    }

    /**
     * Machine advancements can be awarded, and all of them exist.
     */
    @GameTest(template = EMPTY)
    public static void machinesGrantAdvancements(GameTestHelper helper) {
        // A server player is built directly with a random UUID and default client settings, so the
        // advancement can be awarded to a real player object.
        net.minecraft.server.level.ServerPlayer player = new net.minecraft.server.level.ServerPlayer(
                helper.getLevel().getServer(), helper.getLevel(),
                new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "smokeleaf_test"),
                net.minecraft.server.level.ClientInformation.createDefault());

        // Only blow_dried is awarded. The loop below checks that the others exist, without
        // awarding them.
        net.mivivan.createsmokeleaf.advancement.Achievements.award(player, "blow_dried");
        net.minecraft.advancements.AdvancementHolder holder = helper.getLevel().getServer()
                .getAdvancements().get(net.mivivan.createsmokeleaf.CreateSmokeleaf.id("blow_dried"));
        // The advancement is looked up under the mod's own namespace on the server. Null means it
        // is not loaded.
        helper.assertTrue(holder != null, "Advancement missing");
        // getOrStartProgress returns the player's progress record for that advancement, and isDone
        // confirms the award went through.
        helper.assertTrue(player.getAdvancements().getOrStartProgress(holder).isDone(),
                "Advancement not granted");
        // A second list is only checked for presence. The first missing id fails the test, with
        // that id in the message.
        for (String id : java.util.List.of("root", "green_building", "two_tanks_one_strain",
                "lab_grown", "rolled_by_machine", "bagged_and_tagged")) {
            helper.assertTrue(helper.getLevel().getServer().getAdvancements()
                            .get(net.mivivan.createsmokeleaf.CreateSmokeleaf.id(id)) != null,
                    "Missing " + id);
        }
        helper.succeed();
    }

    /**
     * The added recipes load.
     */
    @GameTest(template = EMPTY)
    public static void newRecipesLoad(GameTestHelper helper) {
        // Each id is looked up under the mod's namespace. The loop stops at the first missing
        // recipe, and the failure message names it.
        for (String id : java.util.List.of(
                "crushing/wood_ash_from_charcoal",
                "crushing/dolomite_lime_from_calcite",
                "crushing/kelp_meal_from_dried_kelp_block",
                "mixing/nutrients/compost",
                "mixing/nutrients/worm_castings",
                "mixing/nutrients/fish_emulsion",
                "mixing/nutrients/mycorrhizae",
                "mixing/nutrients/bat_guano",
                "hempcrete_pillar",
                "hemp_plastic_glass",
                "hemp_plastic_glass_pane",
                "stonecutting/hempcrete_pillar",
                "milling/seed_packet_to_seeds",
                "cutting/empty_bag"
        )) {
            helper.assertTrue(recipe(helper, id) != null, "Missing recipe " + id);
        }
        helper.succeed();
    }

    /**
     * Paper starts both rolling lines, the first step continues both, and
     * after the second step only one line remains.
     */
    @GameTest(template = EMPTY)
    public static void rollingLinesShareTheirStart(GameTestHelper helper) {
        // The recipe type and class are passed together so the lookup returns only deployer
        // application recipes.
        RecipeType<com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe> type =
                com.simibubi.create.AllRecipeTypes.DEPLOYING.getType();
        var recipeClass =
                com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe.class;

        // Plain paper stands for an item before any step has been applied.
        ItemStack paper = new ItemStack(Items.PAPER);
        List<RecipeHolder<com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe>> fromPaper =
                com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.getRecipes(
                        helper.getLevel(), paper, type, recipeClass, alwaysTrue -> true);
        // Two results means paper starts both the joint line and the blunt line.
        helper.assertTrue(fromPaper.size() == 2, "Paper should start both lines, got " + fromPaper.size());

        // After the first step both lines continue.
        ItemStack started = new ItemStack(net.mivivan.createsmokeleaf.registry.ModItems.INCOMPLETE_ROLL.get());
        // The incomplete roll is marked as being at step 1 of the joint sequence, with progress
        // 0.25. This imitates the state after the first deploy.
        started.set(com.simibubi.create.AllDataComponents.SEQUENCED_ASSEMBLY,
                new com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.SequencedAssembly(
                        net.mivivan.createsmokeleaf.CreateSmokeleaf.id("sequenced_assembly/joint"), 1, 0.25f));
        List<RecipeHolder<com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe>> afterWeed =
                com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.getRecipes(
                        helper.getLevel(), started, type, recipeClass, alwaysTrue -> true);
        // Although the item names the joint sequence, both lines must still match at step 1,
        // because their first steps are shared.
        helper.assertTrue(afterWeed.size() == 2,
                "After one weed both lines should continue, got " + afterWeed.size());

        // After the second step only one line remains.
        ItemStack later = started.copy();
        // Step 2 with progress 0.5 on a copy of the same item. The first stack is left unchanged.
        later.set(com.simibubi.create.AllDataComponents.SEQUENCED_ASSEMBLY,
                new com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.SequencedAssembly(
                        net.mivivan.createsmokeleaf.CreateSmokeleaf.id("sequenced_assembly/joint"), 2, 0.5f));
        List<RecipeHolder<com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe>> afterTobacco =
                com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.getRecipes(
                        helper.getLevel(), later, type, recipeClass, alwaysTrue -> true);
        // Exactly one match at step 2 shows that the two lines part after their shared start.
        helper.assertTrue(afterTobacco.size() == 1,
                "After the second step the line is fixed, got " + afterTobacco.size());
        helper.succeed();
    }

    /**
     * Compacting bio composite with hash oil gives four hemp plastic,
     * pressing it gives one.
     */
    @GameTest(template = EMPTY)
    public static void hashOilRecipesUseFluid(GameTestHelper helper) {
        // The pattern variable binds the recipe only when it is a BasinRecipe. It must then have a
        // first fluid ingredient of 250 mB and a first result of four items.
        helper.assertTrue(recipe(helper, "compacting/hemp_plastic") instanceof com.simibubi.create.content.processing.basin.BasinRecipe basin
                        && basin.getFluidIngredients().getFirst().amount() == 250
                        && basin.getRollableResults().getFirst().getStack().getCount() == 4,
                "Compacting: bio composite + 250 mB hash oil -> 4 hemp plastic");

        // Pressing a bio composite directly gives a single plastic.
        ItemStack pressed = RecipeApplier.applyRecipeOn(helper.getLevel(),
                new ItemStack(ModItems.BIO_COMPOSITE.get()), recipe(helper, "pressing/hemp_plastic"), false).getFirst();
        helper.assertTrue(pressed.is(ModItems.HEMP_PLASTIC.get()) && pressed.getCount() == 1,
                "Pressing bio composite should give 1 hemp plastic");

        // Hand crafting: Smokeleaf's bucket recipe is replaced by one that
        // Create's mixer does not grab with its buckets.
        helper.assertTrue(recipe(helper, "hemp_plastic_manual_only") != null, "Hand crafting of hemp plastic missing");
        // The original smokeleafindustries:hemp_plastic id must be absent from the recipe manager.
        // The failure message says Create's mixer would otherwise use that recipe.
        helper.assertTrue(helper.getLevel().getRecipeManager()
                        .byKey(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("smokeleafindustries", "hemp_plastic"))
                        .isEmpty(),
                "Smokeleaf's bucket recipe should be replaced (Create's mixer would use it)");

        // Filling and crushing recipes for hemp stone and planks.
        for (String id : java.util.List.of("filling/hemp_stone", "filling/hemp_planks", "crushing/hemp_seeds_from_hemp_stone")) {
            helper.assertTrue(recipe(helper, id) != null, "Missing recipe " + id);
        }
        helper.succeed();
    }

    /**
     * A hash brownie takes one strain only, and the strain is carried onto
     * the result.
     */
    @GameTest(template = EMPTY)
    public static void brownieBakesWithOneStrain(GameTestHelper helper) {
        // The basin sits on a blaze burner.
        BlockPos basinPos = new BlockPos(2, 2, 2);
        // The burner is set to KINDLED so the basin is heated for the mixing recipe.
        helper.setBlock(basinPos.below(), AllBlocks.BLAZE_BURNER.getDefaultState()
                .setValue(com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HEAT_LEVEL,
                        com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel.KINDLED));
        helper.setBlock(basinPos, AllBlocks.BASIN.getDefaultState());
        BasinBlockEntity basin = helper.getBlockEntity(basinPos);

        IItemHandler in = basin.getInputInventory();
        // Slots 0 to 3 get two infused butter, two cocoa beans, two OG Kush and two White Widow.
        // That is four weed in total, but only two of each strain.
        in.insertItem(0, new ItemStack(ModItems.INFUSED_BUTTER.get(), 2), false);
        in.insertItem(1, new ItemStack(Items.COCOA_BEANS, 2), false);
        in.insertItem(2, StrainItemFactory.weed("og_kush").copyWithCount(2), false);
        in.insertItem(3, StrainItemFactory.weed("white_widow").copyWithCount(2), false);
        // 1000 mB of hash oil is stored for real with EXECUTE, so the recipe's fluid input is
        // present.
        basin.getTanks().getFirst().getCapability().fill(
                new net.neoforged.neoforge.fluids.FluidStack(net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_HASH_OIL_FLUID.get(), 1000),
                net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE);

        Recipe<?> brownie = recipe(helper, "mixing/hash_brownie");
        // With only two of each strain, the weed is split across two strains, and the recipe must
        // refuse to bake.
        helper.assertFalse(com.simibubi.create.content.processing.basin.BasinRecipe.apply(basin, brownie),
                "Two strains must not bake one brownie");

        // Two more OG Kush go into slot 2, giving four of one strain. Slot 3 still holds the two
        // White Widow.
        in.insertItem(2, StrainItemFactory.weed("og_kush").copyWithCount(2), false);
        // The recipe must succeed even with the White Widow still in the basin, so a second strain
        // does not block a brownie once one strain is complete.
        helper.assertTrue(com.simibubi.create.content.processing.basin.BasinRecipe.apply(basin, brownie),
                "Four OG Kush should bake a brownie");

        // The brownie is read from the output side of the basin's inventory pair.
        ItemStack baked = basin.getInvs().getSecond().getStackInSlot(0);
        helper.assertTrue(baked.is(ModItems.HASH_BROWNIE.get())
                        && "og_kush".equals(baked.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected an OG Kush brownie, got " + baked);
        helper.succeed();
    }

    /**
     * Stacks made before their strain was named pick up its name and stats
     * when they are processed or synced with the registry.
     */
    @GameTest(template = EMPTY)
    public static void unnamedCopiesPickUpTheName(GameTestHelper helper) {
        var level = helper.getLevel();
        // A random id keeps this probe strain from colliding with any strain already saved in the
        // server's registry.
        String id = "probe_" + java.util.UUID.randomUUID();

        // Stats as only a calculation would give them: THC 20, nothing else
        // distinctive, no name.
        var unnamed = new net.mivivan.smokeleaf.strain.StrainData(
                0xFF55AA55, 0xFF4A7A2E, 20, 8, 6, 6, 6, java.util.List.of(),
                0, 0, false, "", net.mivivan.smokeleaf.strain.StrainData.TypeColors.NONE, "A", "B");

        // The weed gets the unnamed strain data plus the probe id. It stands for a stack made
        // before its strain was identified.
        ItemStack oldWeed = new ItemStack(ModItems.GENERIC_WEED.get());
        net.mivivan.smokeleaf.strain.StrainUtil.setStrain(oldWeed, unnamed);
        oldWeed.set(ModDataComponentTypes.STRAIN_ID.get(), id);

        // THC 25 with a name this time - as if the strain had been
        // identified since the weed was picked.
        net.mivivan.smokeleaf.strain.StrainRegistrySavedData.get(level.getServer()).propagateUpdate(
                level.getServer(), id, "Probe Kush", "Tester",
                0xFF55AA55, 0xFF4A7A2E, 25, 8, 6, 6, 6, "A", "B");

        // Pressing turns the weed into extract.
        ItemStack extract = RecipeApplier.applyRecipeOn(level, oldWeed,
                recipe(helper, "pressing/weed_to_extract"), false).getFirst();
        // Pressing is expected to look the id up in the registry. The extract must come out
        // identified, with the name and with THC 25 rather than the stack's own 20.
        var pressed = net.mivivan.smokeleaf.strain.StrainUtil.getStrain(extract);
        // All three parts are checked together, and the message prints the name and THC that were
        // actually found.
        helper.assertTrue(pressed.identified() && "Probe Kush".equals(pressed.displayName())
                        && pressed.thc() == 25,
                "Extract from old weed should carry the new name and stats, got "
                        + pressed.displayName() + " / " + pressed.thc());

        // Syncing with the registry renames a stale stack.
        ItemStack stale = oldWeed.copy();
        // A copy of the old weed is used, so the sync result does not depend on the pressing
        // above.
        net.mivivan.createsmokeleaf.strain.StrainTransfer.syncWithRegistry(stale, level);
        helper.assertTrue("Probe Kush".equals(
                net.mivivan.smokeleaf.strain.StrainUtil.getStrain(stale).displayName()),
                "Stale weed not renamed");

        // An identified stack keeps its stats.
        ItemStack bud = new ItemStack(ModItems.GENERIC_BUD.get());
        // The bud is already identified and carries THC 31, while the registry holds 25 for the
        // same id.
        net.mivivan.smokeleaf.strain.StrainUtil.setStrain(bud,
                new net.mivivan.smokeleaf.strain.StrainData(0xFF55AA55, 0xFF4A7A2E, 31, 8, 6, 6, 6,
                        java.util.List.of(), 0, 0, true, "Probe Kush",
                        net.mivivan.smokeleaf.strain.StrainData.TypeColors.NONE, "A", "B"));
        bud.set(ModDataComponentTypes.STRAIN_ID.get(), id);
        // Syncing must leave an identified stack's THC at 31.
        net.mivivan.createsmokeleaf.strain.StrainTransfer.syncWithRegistry(bud, level);
        helper.assertTrue(net.mivivan.smokeleaf.strain.StrainUtil.getStrain(bud).thc() == 31,
                "Identified bud THC must not be reset");
        helper.succeed();
    }

    /**
     * Hemp materials work as standard Create materials: seats, belt
     * connectors, building blocks, fuel.
     */
    @GameTest(template = EMPTY)
    public static void hempMaterialsWorkInCreate(GameTestHelper helper) {
        // The level is used below for the smoking recipe lookup.
        var level = helper.getLevel();

        // Hemp wool is wool.
        ItemStack redWool = new ItemStack(BuiltInRegistries.ITEM.get(
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("smokeleafindustries", "red_hemp_wool")));
        // The red hemp wool item is looked up by id in the item registry and must be in the
        // minecraft:wool tag.
        helper.assertTrue(redWool.is(net.minecraft.tags.ItemTags.WOOL), "Hemp wool should be wool (sails, filters)");

        // Dried fibers make pulp and paper.
        helper.assertTrue(new ItemStack(net.mivivan.smokeleaf.item.ModItems.HEMP_FIBERS.get())
                        .is(net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM,
                                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("create", "pulpifiable"))),
                "Hemp fibers should make pulp");
        // Each listed recipe id must resolve. The first missing one fails the test and is named in
        // the message.
        for (String id : java.util.List.of(
                "seats/red_seat_from_hemp_wool",
                "belt_connector_from_hemp_fabric",
                "milling/pulp_from_hemp_fibers",
                "mixing/paper_from_pulp",
                "item_application/hemp_casing_from_log",
                "pressing/hemp_plastic",
                "compacting/hemp_plastic",
                "filling/infused_tea"
        )) {
            helper.assertTrue(recipe(helper, id) != null, "Missing recipe " + id);
        }

        // Smoking bio composite gives hemp coal.
        var smoking = level.getRecipeManager().getRecipeFor(net.minecraft.world.item.crafting.RecipeType.SMOKING,
                new net.minecraft.world.item.crafting.SingleRecipeInput(
                        new ItemStack(net.mivivan.smokeleaf.item.ModItems.BIO_COMPOSITE.get())), level);
        // The recipe manager must find a smoking recipe for one bio composite, and its result item
        // must be hemp coal.
        helper.assertTrue(smoking.isPresent() && smoking.get().value()
                        .getResultItem(level.registryAccess()).is(net.mivivan.smokeleaf.item.ModItems.HEMP_COAL.get()),
                "Smoking bio composite should give hemp coal");
        helper.succeed();
    }

    /**
     * Spouting strain oil into builder's tea gives infused tea that carries
     * the strain and its effects.
     */
    @GameTest(template = EMPTY)
    public static void infusedTeaCarriesTheStrain(GameTestHelper helper) {
        // The oil below is a full 1000 mB of OG Kush oil.
        var level = helper.getLevel();
        net.neoforged.neoforge.fluids.FluidStack oil =
                net.mivivan.createsmokeleaf.strain.StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                        new net.neoforged.neoforge.fluids.FluidStack(net.mivivan.smokeleaf.fluid.ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 1000),
                        level);

        // 250 mB of the oil is spouted onto Create's builder's tea. The result must be infused tea
        // carrying the OG Kush id.
        ItemStack tea = com.simibubi.create.content.fluids.spout.FillingBySpout.fillItem(
                level, 250, com.simibubi.create.AllItems.BUILDERS_TEA.asStack(), oil);
        helper.assertTrue(tea.is(net.mivivan.createsmokeleaf.registry.ModItems.INFUSED_TEA.get())
                        && "og_kush".equals(tea.get(ModDataComponentTypes.STRAIN_ID.get())),
                "Expected OG Kush infused tea, got " + tea);

        // Drinking gives Haste and the strain's effects.
        var pig = helper.spawn(
                net.minecraft.world.entity.EntityType.PIG, new BlockPos(2, 1, 2));
        // Using the tea is simulated by calling finishUsingItem with a spawned pig as the
        // consumer, so no player is needed.
        tea.getItem().finishUsingItem(tea, level, pig);
        // Haste is checked by its registry constant, DIG_SPEED.
        helper.assertTrue(pig.hasEffect(net.minecraft.world.effect.MobEffects.DIG_SPEED), "Infused tea should give Haste");
        // At least two active effects are required: Haste plus at least one effect from the
        // strain.
        helper.assertTrue(pig.getActiveEffects().size() >= 2, "Infused tea should also give the strain's effects");
        helper.succeed();
    }

    /**
     * Buds are potato cannon ammo that apply the strain's effects on hit.
     */
    @GameTest(template = EMPTY)
    public static void budsAreStrainAmmo(GameTestHelper helper) {
        // The projectile type must be registered under this mod's bud id in Create's potato
        // projectile registry.
        var registry = helper.getLevel().registryAccess().registryOrThrow(
                com.simibubi.create.api.registry.CreateRegistries.POTATO_PROJECTILE_TYPE);
        helper.assertTrue(registry.containsKey(net.mivivan.createsmokeleaf.CreateSmokeleaf.id("bud")),
                "Bud projectile type missing");

        var pig = helper.spawn(
                net.minecraft.world.entity.EntityType.PIG, new BlockPos(2, 1, 2));
        // The hit action is called directly with an entity hit on the pig. ON_HIT is passed as the
        // hit type.
        net.mivivan.createsmokeleaf.cannon.StrainHitAction.INSTANCE.execute(StrainItemFactory.bud("og_kush"),
                new net.minecraft.world.phys.EntityHitResult(pig),
                com.simibubi.create.api.equipment.potatoCannon.PotatoProjectileEntityHitAction.Type.ON_HIT);
        // Any active effect on the pig is enough to pass.
        helper.assertFalse(pig.getActiveEffects().isEmpty(), "A bud hit should apply the strain's effects");
        helper.succeed();
    }

    /**
     * The hemp casing behaves like Create's own casings: it is wrenchable,
     * axe or pickaxe mines it, and it sits in create:casing.
     */
    @GameTest(template = EMPTY)
    public static void hempCasingIsACreateCasing(GameTestHelper helper) {
        // The casing block is checked for the wrench interface, the Create casing tags and the
        // mining tags.
        var casing = net.mivivan.createsmokeleaf.registry.ModBlocks.HEMP_CASING.get();
        helper.assertTrue(casing instanceof com.simibubi.create.content.equipment.wrench.IWrenchable,
                "Hemp casing should be wrenchable");
        // Both the block and its item must be in the create:casing tag.
        helper.assertTrue(casing.defaultBlockState().is(com.simibubi.create.AllTags.AllBlockTags.CASING.tag)
                        && new ItemStack(casing).is(com.simibubi.create.AllTags.AllItemTags.CASING.tag),
                "Hemp casing should be in create:casing");
        // Both mining tags are required, so either tool counts as the right one.
        helper.assertTrue(casing.defaultBlockState().is(net.minecraft.tags.BlockTags.MINEABLE_WITH_AXE)
                        && casing.defaultBlockState().is(net.minecraft.tags.BlockTags.MINEABLE_WITH_PICKAXE),
                "Axe or pickaxe, like Create casings");
        helper.succeed();
    }

    /**
     * Shafts and cogwheels take the hemp casing through Create's normal
     * encasing action.
     */
    @GameTest(template = EMPTY)
    public static void hempCasingEncasesShaftsAndCogs(GameTestHelper helper) {
        // The player exists only to hold the casing in its main hand for each tryEncase call.
        var player = new net.minecraft.server.level.ServerPlayer(helper.getLevel().getServer(), helper.getLevel(),
                new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "encaser"),
                net.minecraft.server.level.ClientInformation.createDefault());

        // Map.of gives no fixed iteration order, so each block lands in a different spot from run
        // to run. Every check below uses the entry's own key and value, so the result does not
        // depend on the order.
        var cases = java.util.Map.of(
                com.simibubi.create.AllBlocks.SHAFT.get(),
                        net.mivivan.createsmokeleaf.registry.ModBlocks.HEMP_ENCASED_SHAFT.get(),
                com.simibubi.create.AllBlocks.COGWHEEL.get(),
                        net.mivivan.createsmokeleaf.registry.ModBlocks.HEMP_ENCASED_COGWHEEL.get(),
                com.simibubi.create.AllBlocks.LARGE_COGWHEEL.get(),
                        net.mivivan.createsmokeleaf.registry.ModBlocks.HEMP_ENCASED_LARGE_COGWHEEL.get());

        // x moves by 2 on each pass, giving positions 0, 2 and 4 along y 2. This leaves an empty
        // block between the three blocks.
        int x = 0;
        for (var entry : cases.entrySet()) {
            BlockPos rel = new BlockPos(x, 2, 1);
            x += 2;
            helper.setBlock(rel, entry.getKey());
            // tryEncase works on the world, so it gets the absolute position. The assertions below
            // use the relative one.
            BlockPos abs = helper.absolutePos(rel);
            // A new casing stack is made for each block and put in the player's main hand before
            // the encasing call.
            ItemStack casing = new ItemStack(
                    net.mivivan.createsmokeleaf.registry.ModBlocks.HEMP_CASING.get());
            player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, casing);
            // The hit is aimed at the block's centre on the top face, standing in for a player
            // click on that face.
            var hit = new net.minecraft.world.phys.BlockHitResult(
                    abs.getCenter(), net.minecraft.core.Direction.UP, abs, false);
            ((EncasableBlock) entry.getKey()).tryEncase(helper.getLevel().getBlockState(abs), helper.getLevel(), abs, casing,
                    player, net.minecraft.world.InteractionHand.MAIN_HAND, hit);

            // The position must now hold the hemp-encased block paired with the placed block.
            helper.assertBlockPresent(entry.getValue(), rel);
            // The encased block must keep a kinetic block entity, so it can still carry rotation.
            helper.assertTrue(helper.getBlockEntity(rel) instanceof com.simibubi.create.content.kinetics.base.KineticBlockEntity,
                    "Encased block should keep Create's kinetic block entity");
        }
        helper.succeed();
    }

    /**
     * Hemp planks and hemp stone are standard materials: copycat-able and
     * usable in Create's filling recipes.
     */
    @GameTest(template = EMPTY)
    public static void hempBlocksAreStandardMaterials(GameTestHelper helper) {
        // Hemp planks and hemp stone are checked against vanilla and NeoForge tags, the copycat
        // panel and the hemp planks filling recipe.
        var level = helper.getLevel();
        ItemStack planks = new ItemStack(net.mivivan.smokeleaf.block.ModBlocks.HEMP_PLANKS.get());
        ItemStack stone = new ItemStack(net.mivivan.smokeleaf.block.ModBlocks.HEMP_STONE.get());

        // Hemp planks must be in minecraft:planks.
        helper.assertTrue(planks.is(net.minecraft.tags.ItemTags.PLANKS), "Hemp planks should be #minecraft:planks");
        // Hemp stone must be in both the stone tool materials tag and NeoForge's stones tag.
        helper.assertTrue(stone.is(net.minecraft.tags.ItemTags.STONE_TOOL_MATERIALS)
                        && stone.is(net.neoforged.neoforge.common.Tags.Items.STONES),
                "Hemp stone should be stone");

        // Each material is offered to the copycat panel at an absolute position facing up. A
        // non-null state means the panel accepts it.
        var copycat = com.simibubi.create.AllBlocks.COPYCAT_PANEL.get();
        for (ItemStack material : java.util.List.of(planks, stone)) {
            helper.assertTrue(copycat.getAcceptedBlockState(level,
                            helper.absolutePos(new BlockPos(1, 2, 1)), material, Direction.UP) != null,
                    material + " should work in a copycat");
        }
        // Filling planks must not convert hemp planks into themselves.
        var filling = recipe(helper, "filling/hemp_planks");
        // The filling recipe's first ingredient must accept oak planks and refuse hemp planks. If
        // it accepted hemp planks, a hemp plank could be turned into itself.
        helper.assertTrue(filling instanceof com.simibubi.create.content.processing.recipe.ProcessingRecipe<?, ?> pr
                        && pr.getIngredients().getFirst().test(new ItemStack(net.minecraft.world.item.Items.OAK_PLANKS))
                        && !pr.getIngredients().getFirst().test(planks),
                "Hemp planks filling should take other planks only");
        // Herb cake is a superheated blaze burner fuel.
        var fuel = BuiltInRegistries.ITEM.wrapAsHolder(net.mivivan.smokeleaf.item.ModItems.HERB_CAKE.get())
                .getData(com.simibubi.create.api.registry.CreateDataMaps.SUPERHEATED_BLAZE_BURNER_FUELS);
        // A null value means no entry in Create's superheated fuel data map. Otherwise the burn
        // time must be exactly 3200 ticks.
        helper.assertTrue(fuel != null && fuel.burnTime() == 3200, "Herb cake should be a superheated fuel");
        // A toolbox can be crafted from hemp fabric.
        helper.assertTrue(recipe(helper, "brown_toolbox_from_hemp_fabric") != null,
                "Hemp fabric toolbox recipe missing");
        // Reached only when every check above has passed.
        helper.succeed();
    }
}
