/*
 * Tests StrainDisplay by wrapping a proxy IRecipeLayoutBuilder that records each slot's role and
 * contents. Each test adds slots the way a recipe category would, calls StrainDisplay.finish, and
 * then inspects the recorded slots by the order they were added. The checks cover expansion to one
 * variant per registered strain, the size of the last focus link, and strain data on the outputs.
 * The subtype test calls the StrainSubtypes interpreters directly. When JEI is not loaded, each
 * test succeeds at once and checks nothing.
 */
package net.mivivan.createsmokeleaf.gametest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.mivivan.createsmokeleaf.compat.jei.StrainDisplay;
import net.mivivan.createsmokeleaf.compat.jei.StrainSubtypes;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Gametests that drive {@link StrainDisplay} against a recording proxy of JEI's {@code
 * IRecipeLayoutBuilder}. Each test guards on JEI being loaded and otherwise trivially passes.
 */
@GameTestHolder("create_smokeleaf")
@PrefixGameTestTemplate(false)
public class JeiStrainDisplayTests {

    /** One recorded slot: its role and the concrete items/fluids the wrapper put in it. */
    private record Slot(RecipeIngredientRole role, List<ItemStack> items, List<FluidStack> fluids) {
    }

    /**
     * Builds a recording {@link IRecipeLayoutBuilder}. Every {@code addSlot} appends a {@link
     * Slot}; {@code addItemStacks} and two-argument {@code addIngredients} calls copy the items or
     * fluids they were given. The recorded slots live in {@code slots}; the first element of
     * {@code linked} is set to the size of each {@code createFocusLink} call.
     */
    private static IRecipeLayoutBuilder recorder(List<Slot> slots, int[] linked) {
        // A JDK dynamic proxy implements the interface by sending every method call to this
        // handler. Methods the handler does not recognise return null.
        return (IRecipeLayoutBuilder) Proxy.newProxyInstance(
                JeiStrainDisplayTests.class.getClassLoader(),
                new Class<?>[]{IRecipeLayoutBuilder.class},
                (layout, method, args) -> {
                    // createFocusLink takes varargs slots, so args[0] is the array and its length
                    // is the number of linked slots. A later call overwrites the count, so tests
                    // see only the last link.
                    if (method.getName().equals("createFocusLink")) {
                        linked[0] = ((Object[]) args[0]).length;
                        return null;
                    }
                    // Every layout-builder method except addSlot and createFocusLink is ignored
                    // and returns null.
                    if (!method.getName().equals("addSlot")) return null;
                    // Slots are appended in the order addSlot is called, which is why tests index
                    // slots.get(n) by the order they added them.
                    Slot slot = new Slot((RecipeIngredientRole) args[0], new ArrayList<>(), new ArrayList<>());
                    slots.add(slot);
                    return Proxy.newProxyInstance(
                            JeiStrainDisplayTests.class.getClassLoader(),
                            new Class<?>[]{IRecipeSlotBuilder.class},
                            (builder, m, a) -> {
                                // Only the list form addItemStacks is recorded. The assertions
                                // therefore see item stacks only when they arrive through this
                                // call, whatever the test itself called on the wrapper.
                                if (m.getName().equals("addItemStacks")) {
                                    for (Object stack : (List<?>) a[0]) slot.items().add((ItemStack) stack);
                                }
                                // Only the two-argument addIngredients(type, list) overload is
                                // recorded, with a[1] as the list, cast to FluidStack. The
                                // one-argument Ingredient overload records nothing here.
                                if (m.getName().equals("addIngredients") && a.length == 2) {
                                    for (Object fluid : (List<?>) a[1]) slot.fluids().add((FluidStack) fluid);
                                }
                                // Returning the proxy itself lets chained slot-builder calls keep
                                // recording into the same Slot.
                                return builder;
                            });
                });
    }

    /**
     * This overload supplies a throwaway link counter for tests that do not check focus links.
     */
    private static IRecipeLayoutBuilder recorder(List<Slot> slots) {
        return recorder(slots, new int[1]);
    }

    /**
     * Returns null when the stack carries no STRAIN_ID component.
     */
    private static String strainOf(ItemStack stack) {
        return stack.get(ModDataComponentTypes.STRAIN_ID.get());
    }

    private static String strainOf(FluidStack stack) {
        return stack.get(ModDataComponentTypes.STRAIN_ID.get());
    }

    // === test 1: gummy recipe shows one strain oil per gummy, hash oil hidden, slots linked ===
    @GameTest(template = "empty")
    public static void gummyShowsMatchingOil(GameTestHelper helper) {
        // Without JEI the test succeeds immediately, with no assertions.
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        List<Slot> slots = new ArrayList<>();
        int[] linked = new int[1];
        // The test talks only to the wrapper, and whatever the wrapper forwards lands in slots and
        // linked.
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots, linked));
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0)
                .addItemStack(new ItemStack(ModItems.GUMMY_WORM_MOLD.get()));
        // The input slot offers both hash oil and unidentified mixture, each at 250 mB.
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0)
                .addIngredients(NeoForgeTypes.FLUID_STACK, List.of(
                        new FluidStack(ModFluids.SOURCE_HASH_OIL_FLUID.get(), 250),
                        new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250)));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0)
                .addItemStack(new ItemStack(ModItems.GENERIC_GUMMY_WORM.get()));
        // Expanded slot contents are only checked after finish, so every slot must be added before
        // it is called.
        StrainDisplay.finish(builder);

        // The indices follow the order of addSlot: 0 is the mold, 1 is the oil, 2 is the gummy.
        List<FluidStack> oils = slots.get(1).fluids();
        List<ItemStack> gummies = slots.get(2).items();

        // The expected size is the number of registered strain ids, with no entry for hash oil.
        helper.assertTrue(oils.size() == StrainRegistry.ids().size(),
                "Expected one oil per strain, got " + oils.size());
        helper.assertTrue(oils.stream().allMatch(f -> f.is(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get())),
                "Hash oil should not be shown");
        // Position i in the oil list must pair with position i in the gummy list. The loop also
        // reads gummies.get(i), so it relies on the gummy list being at least as long as the oil
        // list.
        for (int i = 0; i < oils.size(); i++) {
            helper.assertTrue(strainOf(oils.get(i)) != null
                            && strainOf(oils.get(i)).equals(strainOf(gummies.get(i))),
                    "Oil and gummy strains differ at " + i);
        }
        // A count of 2 means the last link joined the oil and gummy slots and left out the mold
        // slot.
        helper.assertTrue(linked[0] == 2,
                "Oil and gummy slots should be focus-linked, linked " + linked[0]);
        helper.succeed();
    }

    // === test 2: strain mixing shows two different input strains, output is the blend ===
    @GameTest(template = "empty")
    public static void strainMixingShowsBlend(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots));
        // Both inputs accept the same oil list
        List<FluidStack> oilTag = List.of(
                new FluidStack(ModFluids.SOURCE_HASH_OIL_FLUID.get(), 250),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250));
        // Both input slots receive the same list instance, so any difference in their recorded
        // strains comes from the wrapper.
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(NeoForgeTypes.FLUID_STACK, oilTag);
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(NeoForgeTypes.FLUID_STACK, oilTag);
        // One blended output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0)
                .addIngredient(NeoForgeTypes.FLUID_STACK,
                        new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 500));
        StrainDisplay.finish(builder);

        // getFirst throws if a slot recorded no fluid, which fails the test with an exception
        // instead of an assert message.
        FluidStack a = slots.get(0).fluids().getFirst();
        FluidStack b = slots.get(1).fluids().getFirst();
        FluidStack out = slots.get(2).fluids().getFirst();

        helper.assertFalse(strainOf(a).equals(strainOf(b)),
                "The two inputs should show different strains");
        // The blend must keep the 500 mB amount and carry a MIX_KEY component.
        helper.assertTrue(out.getAmount() == 500 && out.has(ModDataComponentTypes.MIX_KEY.get()),
                "Output should be their blend");
        helper.succeed();
    }

    // === test 3: joint output is expanded per strain and linked to the weed slots ===
    @GameTest(template = "empty")
    public static void jointShowsStrains(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        List<Slot> slots = new ArrayList<>();
        int[] linked = new int[1];
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots, linked));
        // The output slot is added first, so the joint list is index 0 and the weed slots are 1
        // and 2.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0)
                .addItemStack(new ItemStack(ModItems.JOINT.get()));
        // Both weed slots are identical in the recipe
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0)
                .addIngredients(Ingredient.of(ModItems.GENERIC_WEED.get()));
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0)
                .addIngredients(Ingredient.of(ModItems.GENERIC_WEED.get()));
        // The weed slots were filled through the Ingredient overload, which the recorder ignores.
        // Any items recorded for them come from the wrapper.
        StrainDisplay.finish(builder);

        List<ItemStack> joints = slots.get(0).items();
        helper.assertTrue(joints.size() == StrainRegistry.ids().size(), "Expected one joint per strain");
        // Only the first joint variant is checked for a custom name.
        helper.assertTrue(joints.getFirst().has(DataComponents.CUSTOM_NAME),
                "Joint not named after its strain");
        helper.assertTrue(slots.get(1).items().size() == joints.size(), "Weed slot not expanded");
        // A count of 3 means the last link covered the joint slot and both weed slots.
        helper.assertTrue(linked[0] == 3,
                "Joint and weed slots should be focus-linked, linked " + linked[0]);
        helper.succeed();
    }

    // === test 4: strain processing keeps input and output variants in sync ===
    @GameTest(template = "empty")
    public static void strainInputAndOutputCycleInSync(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots));
        // One bud in, two weed out
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0)
                .addIngredients(Ingredient.of(ModItems.GENERIC_BUD.get()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0)
                .addItemStack(new ItemStack(ModItems.GENERIC_WEED.get(), 2));
        StrainDisplay.finish(builder);

        // presets is the expected variant count for both slots, one per registered strain id.
        int presets = StrainRegistry.ids().size();
        List<ItemStack> in = slots.get(0).items();
        List<ItemStack> out = slots.get(1).items();
        helper.assertTrue(in.size() == presets && out.size() == presets,
                "Expected " + presets + " variants, got " + in.size() + " / " + out.size());
        // Matching ids at the same index is what keeps the input and output cycling together in
        // sync.
        for (int i = 0; i < presets; i++) {
            String id = in.get(i).get(ModDataComponentTypes.STRAIN_ID.get());
            helper.assertTrue(id != null && id.equals(out.get(i).get(ModDataComponentTypes.STRAIN_ID.get())),
                    "Input and output strains out of sync at " + i);
            // Each output variant must keep the original count of 2 and also gain STRAIN_DATA.
            helper.assertTrue(out.get(i).getCount() == 2
                            && out.get(i).has(ModDataComponentTypes.STRAIN_DATA.get()),
                    "Output variant lost count or strain data");
        }
        helper.succeed();
    }

    // === test 5: unidentified outputs stay unidentified, while an output already stamped
    //     with a strain gets its strain data ===
    @GameTest(template = "empty")
    public static void unidentifiedOutputsStayUnidentified(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        // Mutation: the seed output keeps no strain
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots));
        // Hemp seeds go in and generic seeds come out. The output must stay a single stack with no
        // STRAIN_ID.
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(Ingredient.of(ModItems.HEMP_SEEDS.get()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0).addItemStack(new ItemStack(ModItems.GENERIC_SEEDS.get()));
        StrainDisplay.finish(builder);
        helper.assertTrue(slots.get(1).items().size() == 1
                && !slots.get(1).items().getFirst().has(ModDataComponentTypes.STRAIN_ID.get()),
                "Mutation output changed");

        // Sequencing: an extract stamped with a strain gets that strain's data
        slots.clear();
        // The slots list was cleared, so index 0 below is this new output slot. A fresh wrapper is
        // built because the first one was already finished.
        ItemStack extract = new ItemStack(ModItems.GENERIC_EXTRACT.get());
        // This extract is given its strain directly, with no input slot for it to follow.
        extract.set(ModDataComponentTypes.STRAIN_ID.get(), "og_kush");
        builder = StrainDisplay.wrap(recorder(slots));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0).addItemStack(extract);
        StrainDisplay.finish(builder);
        helper.assertTrue(slots.getFirst().items().getFirst().has(ModDataComponentTypes.STRAIN_DATA.get()),
                "Sequenced extract has no strain data");
        helper.succeed();
    }

    // === test 6: JEI subtypes separate items and oils by strain, and DNA strands by their
    //     reagents regardless of order ===
    @GameTest(template = "empty")
    public static void subtypesSeparateStrains(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        // The same UidContext is used for every lookup in this test.
        UidContext recipe = UidContext.Recipe;

        // An extract's subtype is its strain
        helper.assertTrue("ghost_train".equals(StrainSubtypes.ITEMS.getSubtypeData(
                        StrainItemFactory.extract("ghost_train"), recipe)),
                "Extract subtype should be its strain");

        // Dry buds get a subtype of their own
        ItemStack dry = StrainItemFactory.bud("ghost_train");
        // The dry flag changes the expected key from "ghost_train" to "ghost_train:dry".
        dry.set(ModDataComponentTypes.DRY, true);
        helper.assertTrue("ghost_train:dry".equals(StrainSubtypes.ITEMS.getSubtypeData(dry, recipe)),
                "Dry buds stay apart");

        // Plain weed has nothing to show itself apart by
        helper.assertTrue(StrainSubtypes.ITEMS.getSubtypeData(
                new ItemStack(ModItems.GENERIC_WEED.get()), recipe) == null,
                "Plain weed has no subtype");

        // Oil liquified from an extract separates by strain too
        FluidStack oil = StrainTransfer.liquify(
                StrainItemFactory.extract("ghost_train"),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250),
                helper.getLevel());
        // liquify is expected to carry the extract's strain onto the 250 mB fluid, so the oil
        // interpreter returns "ghost_train".
        helper.assertTrue("ghost_train".equals(StrainSubtypes.OILS.getSubtypeData(oil, recipe)),
                "Oil subtype should be its strain");

        // One strand per unique reagent combination, in any combining order
        ItemStack a = new ItemStack(ModItems.DNA_STRAND.get());
        // Strand a holds sugar, nether wart and phantom membrane. Strand b holds the same three
        // reagents rotated one place.
        DNAStrandItem.setContents(a, new DNAContents(
                new ItemStack(Items.SUGAR), new ItemStack(Items.NETHER_WART), new ItemStack(Items.PHANTOM_MEMBRANE)));
        ItemStack b = new ItemStack(ModItems.DNA_STRAND.get());
        DNAStrandItem.setContents(b, new DNAContents(
                new ItemStack(Items.PHANTOM_MEMBRANE), new ItemStack(Items.SUGAR), new ItemStack(Items.NETHER_WART)));
        Object keyA = StrainSubtypes.DNA.getSubtypeData(a, recipe);
        Object keyB = StrainSubtypes.DNA.getSubtypeData(b, recipe);
        // Equal non-null keys show that the DNA subtype ignores reagent order.
        helper.assertTrue(keyA != null && keyA.equals(keyB),
                "Same reagents in another order are the same strand");
        // A strand with no contents set has no subtype.
        helper.assertTrue(StrainSubtypes.DNA.getSubtypeData(new ItemStack(ModItems.DNA_STRAND.get()), recipe) == null,
                "Empty strand has no subtype");
        helper.succeed();
    }

    // === test 7: outputs added before their inputs still follow the inputs' strains ===
    @GameTest(template = "empty")
    public static void outputsFollowInputsAddedLater(GameTestHelper helper) {
        if (!ModList.get().isLoaded("jei")) {
            helper.succeed();
            return;
        }
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = StrainDisplay.wrap(recorder(slots));
        // The output slot is added before the input slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0).addItemStack(new ItemStack(ModItems.GENERIC_BAG.get()));
        // Here the input slot comes after the output slot, so index 0 holds the bags and index 1
        // holds the weed.
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(Ingredient.of(ModItems.GENERIC_WEED.get()));
        StrainDisplay.finish(builder);

        List<ItemStack> bags = slots.get(0).items();
        List<ItemStack> weed = slots.get(1).items();
        helper.assertTrue(bags.size() == weed.size() && bags.size() == StrainRegistry.ids().size(),
                "Bag output not expanded");
        // Index 3 assumes at least four registered strains. With fewer, get throws and the test
        // fails with an exception instead of this assert's message.
        helper.assertTrue(strainOf(bags.get(3)).equals(strainOf(weed.get(3))),
                "Bag and weed strains out of sync");
        helper.succeed();
    }
}
