package net.mivivan.createsmokeleaf.compat.jei;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.mivivan.createsmokeleaf.strain.StrainContainers;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.BluntItem;
import net.mivivan.smokeleaf.item.custom.JointItem;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Makes strain-carrying ingredients show per-strain variants in JEI recipe displays.
 *
 * A {@link LayoutHandler} proxy wraps a recipe's layout builder and rewrites the contents of
 * blank strain carriers and mixture oils into one variant per strain, while every other layout
 * call passes through untouched.
 *
 * Call {@link #wrap} before adding slots, then {@link #finish} on the same builder afterwards.
 */
public final class StrainDisplay {

    private StrainDisplay() {
    }

    /** Wraps a layout builder for the current recipe, without focus information. */
    public static IRecipeLayoutBuilder wrap(IRecipeLayoutBuilder builder) {
        return wrap(builder, null);
    }

    /**
     * Wraps a layout builder for a recipe. If the focus group holds a custom strain, only that
     * strain is shown; otherwise every registered preset strain is.
     */
    public static IRecipeLayoutBuilder wrap(IRecipeLayoutBuilder builder, @Nullable IFocusGroup focuses) {
        // An already wrapped builder is returned as is.
        if (handlerOf(builder) != null) {
            // A second wrap keeps the first handler and its strain sources, so any new focuses are
            // ignored. Nesting proxies would transform contents twice.
            return builder;
        }
        // The proxy exposes only IRecipeLayoutBuilder. All transformation state lives in the
        // LayoutHandler, which finish later retrieves through handlerOf.
        return (IRecipeLayoutBuilder) Proxy.newProxyInstance(StrainDisplay.class.getClassLoader(),
                new Class<?>[]{IRecipeLayoutBuilder.class},
                new LayoutHandler(builder, sourcesFor(focuses)));
    }

    /**
     * A strain to expand recipe displays to — either one of the default presets, or a concrete
     * custom strain. Each can render itself as a carrier item or as oil.
     */
    private interface Strain {
        ItemStack item(Item kind, int count);

        FluidStack oil(int amount);
    }

    /** A preset strain from the registry. */
    private record Preset(String id) implements Strain {
        @Override
        public ItemStack item(Item kind, int count) {
            return StrainItemFactory.create(kind, id).copyWithCount(count);
        }

        @Override
        public FluidStack oil(int amount) {
            return StrainTransfer.liquify(StrainItemFactory.extract(id),
                    new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), amount), null);
        }
    }

    /** A custom strain carried as an item; rendered items copy it, rendered oil converts it. */
    private record CustomItem(ItemStack template) implements Strain {
        @Override
        public ItemStack item(Item kind, int count) {
            ItemStack carrier = new ItemStack(kind, count);
            StrainTransfer.copyStrain(template, carrier);
            return carrier;
        }

        @Override
        public FluidStack oil(int amount) {
            FluidStack fluid = new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), amount);
            StrainContainers.toFluid(template, fluid);
            return fluid;
        }
    }

    /** A custom strain carried as oil; rendered items convert it, rendered oil copies it. */
    private record CustomOil(FluidStack template) implements Strain {
        @Override
        public ItemStack item(Item kind, int count) {
            ItemStack carrier = new ItemStack(kind, count);
            StrainContainers.toItem(template, carrier);
            return carrier;
        }

        @Override
        public FluidStack oil(int amount) {
            return template.copyWithAmount(amount);
        }
    }

    /** The first focused custom strain, or all registered presets. */
    private static List<Strain> sourcesFor(@Nullable IFocusGroup focusGroup) {
        if (focusGroup != null) {
            for (IFocus<?> focus : focusGroup.getAllFocuses()) {
                Object value = focus.getTypedValue().getIngredient();
                // Only a custom strain narrows the display. Focuses on anything else are skipped,
                // and if none match, all presets are used.
                if (CustomStrainRecipes.customStrain(value) == null) {
                    continue;
                }
                if (value instanceof ItemStack item) {
                    // The count is reset to 1 because item() always takes the count from the
                    // recipe's own stack.
                    return List.of(new CustomItem(item.copyWithCount(1)));
                }
                if (value instanceof FluidStack fluid) {
                    return List.of(new CustomOil(fluid.copy()));
                }
            }
        }
        // With no registered ids the list is empty. Every variant list is then empty, and
        // oilVariants never reaches its modulo.
        return StrainRegistry.ids().stream().<Strain>map(Preset::new).toList();
    }

    /**
     * Completes a recipe's layout after every slot call: commits the deferred output contents
     * and focus-links the variant slots. A no-op on anything that isn't a wrapped builder, or
     * one that was already finished.
     */
    public static void finish(IRecipeLayoutBuilder builder) {
        LayoutHandler handler = handlerOf(builder);
        if (handler == null || handler.finished) {
            return;
        }
        // This is set before the outputs run, so a repeated finish cannot queue or add contents
        // twice.
        handler.finished = true;
        for (Runnable output : handler.pendingOutputs) {
            output.run();
        }
        // Every variant list has exactly one entry per source, so linked slots cycle in step,
        // index by index. A single slot has nothing to link with.
        if (handler.variantSlots.size() >= 2) {
            handler.delegate.createFocusLink(handler.variantSlots.toArray(IIngredientAcceptor<?>[]::new));
        }
    }

    /** The handler behind the given builder, or null if it isn't wrapped. */
    private static LayoutHandler handlerOf(IRecipeLayoutBuilder layout) {
        // The proxy-class check must come first, because Proxy.getInvocationHandler throws on
        // anything that is not a proxy.
        return Proxy.isProxyClass(layout.getClass())
                && Proxy.getInvocationHandler(layout) instanceof LayoutHandler handler ? handler : null;
    }

    /** A strain carrier that currently holds no strain. */
    private static boolean isBlankCarrier(ItemStack carrier) {
        return StrainTransfer.isStrainCarrier(carrier) && !StrainTransfer.hasStrainPayload(carrier);
    }

    /** One carrier of the template's item and count per strain source. */
    private static List<ItemStack> presetVariants(List<Strain> sources, ItemStack template) {
        List<ItemStack> variants = new ArrayList<>();
        for (Strain source : sources) {
            variants.add(source.item(template.getItem(), template.getCount()));
        }
        return variants;
    }

    /**
     * One rolled joint or blunt per strain source, filled with generic weed of that strain
     * (three for blunts, two for joints).
     */
    private static List<ItemStack> rolledVariants(List<Strain> sources, ItemStack template) {
        // Blunts take three weeds, and joints or any other rolled item take two.
        int rollingCost = template.getItem() instanceof BluntItem ? 3 : 2;
        List<ItemStack> variants = new ArrayList<>();
        for (Strain source : sources) {
            // The copy keeps the template's count and other data. Only the stored weeds differ per
            // strain.
            ItemStack variant = template.copy();
            List<ItemStack> weeds = new ArrayList<>();
            for (int i = 0; i < rollingCost; i++) {
                weeds.add(source.item(ModItems.GENERIC_WEED.get(), 1));
            }
            if (template.getItem() instanceof BluntItem) {
                BluntItem.storeWeeds(variant, weeds);
            } else {
                JointItem.storeWeeds(variant, weeds);
            }
            variants.add(variant);
        }
        return variants;
    }

    /** One oil per strain source; `offset` rotates the sequence so separate slots start on different strains. */
    private static List<FluidStack> oilVariants(List<Strain> sources, int amount, int offset) {
        List<FluidStack> variants = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            variants.add(sources.get((i + offset) % sources.size()).oil(amount));
        }
        return variants;
    }

    /** A copy of the stack with preset strain data filled in. */
    private static ItemStack withPresetData(ItemStack source) {
        ItemStack stack = source.copy();
        StrainTransfer.fillPreset(stack);
        return stack;
    }

    private static boolean isMixture(FluidStack fluid) {
        return fluid.getFluid() == ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get();
    }

    /**
     * Drop-in replacement for a recipe layout builder: wraps it, and returns {@link SlotHandler}
     * proxies for every added slot so the content calls they receive can be transformed.
     * Everything else passes through untouched.
     *
     * Output contents are deferred to {@link #finish} so they can see which inputs the recipe used,
     * regardless of the order the slots were added in.
     */
    private static final class LayoutHandler implements InvocationHandler {
        private final IRecipeLayoutBuilder delegate;
        private final List<Strain> sources;
        private final List<IRecipeSlotBuilder> variantSlots = new ArrayList<>();
        private final List<List<FluidStack>> oilInputs = new ArrayList<>(); // per oil input slot, by source
        private boolean strainInput;
        private final List<Runnable> pendingOutputs = new ArrayList<>();
        private boolean finished;

        private LayoutHandler(IRecipeLayoutBuilder delegate, List<Strain> sources) {
            this.delegate = delegate;
            this.sources = sources;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every call reaches the real builder first, including slot creation. The slot proxy
            // then wraps the real slot that comes back.
            Object result = call(delegate, method, args);
            // Matches every add...Slot method. Results that are not slot builders pass through
            // unwrapped.
            if (method.getName().startsWith("add") && method.getName().endsWith("Slot")
                    && result instanceof IRecipeSlotBuilder slot) {
                RecipeIngredientRole role = roleOf(method, args);
                return Proxy.newProxyInstance(StrainDisplay.class.getClassLoader(),
                        new Class<?>[]{IRecipeSlotBuilder.class}, new SlotHandler(this, slot, role));
            }
            // Methods that return the builder for chaining return the proxy instead.
            return result == delegate ? proxy : result;
        }

        private static RecipeIngredientRole roleOf(Method method, Object[] args) {
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof RecipeIngredientRole role) {
                        return role;
                    }
                }
            }
            // A role argument wins. Otherwise only names starting with "addOutput" count as
            // outputs, so a plain addSlot without a role is treated as an input.
            return method.getName().startsWith("addOutput") ? RecipeIngredientRole.OUTPUT : RecipeIngredientRole.INPUT;
        }
    }

    /** Per-slot proxy; see {@link LayoutHandler}. */
    private static final class SlotHandler implements InvocationHandler {
        private final LayoutHandler layout;
        private final IRecipeSlotBuilder delegate;
        private final RecipeIngredientRole role;

        private SlotHandler(LayoutHandler layout, IRecipeSlotBuilder delegate, RecipeIngredientRole role) {
            this.layout = layout;
            this.delegate = delegate;
            this.role = role;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            boolean output = role == RecipeIngredientRole.OUTPUT;
            List<ItemStack> items = itemsOf(method, args);
            if (items != null) {
                if (output) {
                    // Output contents are only queued here and reach the real slot when finish
                    // runs. A builder that is never finished shows empty output slots.
                    layout.pendingOutputs.add(() -> delegate.addItemStacks(transformOutputItems(items)));
                } else {
                    delegate.addItemStacks(transformInputItems(items));
                }
                // The original call is not forwarded. The transformed contents replace it, and the
                // proxy is returned so chained calls stay wrapped.
                return proxy;
            }
            List<FluidStack> fluids = fluidsOf(method, args);
            // Fluid lists without any mixture fall through to the real slot unchanged.
            if (fluids != null && fluids.stream().anyMatch(StrainDisplay::isMixture)) {
                if (output) {
                    layout.pendingOutputs.add(() -> delegate.addIngredients(
                            NeoForgeTypes.FLUID_STACK, transformOutputFluids(fluids)));
                } else {
                    delegate.addIngredients(NeoForgeTypes.FLUID_STACK, transformInputFluids(fluids));
                }
                return proxy;
            }
            Object result = call(delegate, method, args);
            return result == delegate ? proxy : result;
        }

        /** The item content of the supported single-argument item calls, or null. */
        private static List<ItemStack> itemsOf(Method method, Object[] args) {
            // Only the one-argument forms are intercepted. A list holding anything other than
            // ItemStacks falls through untouched.
            if (args == null || args.length != 1) {
                return null;
            }
            return switch (method.getName()) {
                case "addItemStack" -> args[0] instanceof ItemStack item ? List.of(item) : null;
                case "addItemStacks" -> args[0] instanceof List<?> items
                        && items.stream().allMatch(ItemStack.class::isInstance)
                        ? (List<ItemStack>) items : null;
                // An Ingredient is flattened to its item stacks, so the real slot receives
                // addItemStacks instead of addIngredients.
                case "addIngredients" -> args[0] instanceof Ingredient ingredient
                        ? Arrays.asList(ingredient.getItems()) : null;
                default -> null;
            };
        }

        /** The fluid content of the supported typed ingredient calls, or null. */
        private static List<FluidStack> fluidsOf(Method method, Object[] args) {
            if (args == null || args.length != 2 || !(args[0] instanceof IIngredientType<?>)) {
                return null;
            }
            if (method.getName().equals("addIngredient") && args[1] instanceof FluidStack fluid) {
                return List.of(fluid);
            }
            if (method.getName().equals("addIngredients") && args[1] instanceof List<?> fluids
                    && !fluids.isEmpty() && fluids.stream().allMatch(FluidStack.class::isInstance)) {
                return (List<FluidStack>) fluids;
            }
            return null;
        }

        /** Marks this slot for focus linking and returns its variants. */
        private List<ItemStack> expanded(List<ItemStack> variants) {
            layout.variantSlots.add(delegate);
            return variants;
        }

        // Inputs: record whether the recipe takes a strain.

        private List<ItemStack> transformInputItems(List<ItemStack> items) {
            // Only a slot holding exactly one blank carrier expands. Lists of alternatives are
            // kept as given.
            if (items.size() == 1 && isBlankCarrier(items.getFirst())) {
                layout.strainInput = true;
                return expanded(presetVariants(layout.sources, items.getFirst()));
            }
            return items;
        }

        // Outputs: decide what to show.

        private List<ItemStack> transformOutputItems(List<ItemStack> items) {
            if (items.size() != 1) {
                return items;
            }
            ItemStack output = items.getFirst();
            // Joints and blunts always expand, whatever the inputs were.
            if (output.getItem() instanceof JointItem || output.getItem() instanceof BluntItem) {
                return expanded(rolledVariants(layout.sources, output));
            }
            // A blank carrier output expands only when some input took a strain. Otherwise it is
            // shown once with preset data.
            if (layout.strainInput && isBlankCarrier(output)) {
                return expanded(presetVariants(layout.sources, output));
            }
            return List.of(withPresetData(output));
        }

        /** The amount of the first mixture fluid in the list. */
        private static int mixtureAmount(List<FluidStack> fluids) {
            // This cannot throw, because fluids only reach this point after anyMatch found a
            // mixture.
            return fluids.stream().filter(StrainDisplay::isMixture).findFirst().orElseThrow().getAmount();
        }

        private List<FluidStack> transformInputFluids(List<FluidStack> fluids) {
            // The offset is the number of oil input slots added so far. With three sources, the
            // first slot shows s0,s1,s2 and the second shows s1,s2,s0, so each index pairs two
            // different strains.
            List<FluidStack> oils = oilVariants(layout.sources, mixtureAmount(fluids), layout.oilInputs.size());
            layout.oilInputs.add(oils);
            layout.strainInput = true;
            // The whole slot content becomes the oil variants, so any non-mixture fluids in the
            // original list are dropped.
            layout.variantSlots.add(delegate);
            return oils;
        }

        private List<FluidStack> transformOutputFluids(List<FluidStack> fluids) {
            int amount = mixtureAmount(fluids);
            // Two oil inputs: mix the first two position by position.
            if (layout.oilInputs.size() >= 2) {
                List<FluidStack> aOils = layout.oilInputs.get(0);
                List<FluidStack> bOils = layout.oilInputs.get(1);
                List<FluidStack> result = new ArrayList<>();
                for (int i = 0; i < aOils.size(); i++) {
                    result.add(StrainTransfer.mix(aOils.get(i), bOils.get(i), amount, null));
                }
                layout.variantSlots.add(delegate);
                return result;
            }
            // Any other strain input: one oil per strain source at the output amount.
            if (layout.strainInput) {
                List<FluidStack> oils = oilVariants(layout.sources, amount, 0);
                layout.variantSlots.add(delegate);
                return oils;
            }
            // No strain input means the recipe's own output fluids are shown unchanged.
            return fluids;
        }

    }

    /** {@link Method#invoke} that rethrows the invoked method's own exception. */
    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the same exception a direct call would
            // throw.
            throw e.getCause();
        }
    }
}
