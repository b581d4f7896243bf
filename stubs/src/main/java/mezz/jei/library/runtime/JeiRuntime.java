// Stand-in for JEI's runtime: loads the @JeiPlugin classes, keeps what they register and answers lookups by
// focus through the categories' own layouts; plain, no GUI.
package mezz.jei.library.runtime;

import java.util.*;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

import mezz.jei.api.*;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.advanced.IRecipeManagerPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.fluids.FluidStack;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class JeiRuntime implements IJeiRuntime, IJeiHelpers, IFocusFactory, IRecipeManager, ISubtypeRegistration,
        IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IAdvancedRegistration {
    /** An info page; the empty one is their category, laying the ingredient out as input and output. */
    public record IngredientInfo(IIngredientType type, Object ingredient, List<Component> description)
            implements IRecipeCategory<IngredientInfo> {
        public RecipeType<IngredientInfo> getRecipeType() {
            return INFORMATION;
        }

        public void setRecipe(IRecipeLayoutBuilder builder, IngredientInfo info, IFocusGroup focuses) {
            builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredient(info.type, info.ingredient);
            builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0).addIngredient(info.type, info.ingredient);
        }
    }

    public static final RecipeType<IngredientInfo> INFORMATION = RecipeType.create("jei", "information", IngredientInfo.class);
    private static JeiRuntime instance;
    private final Map<Object, ISubtypeInterpreter> interpreters = new IdentityHashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();
    private final Set<RecipeType<?>> hidden = new HashSet<>();
    private final List<IRecipeManagerPlugin> plugins = new ArrayList<>();
    /** Each recipe's layout without a focus. */
    private final Map<Object, Layout> layouts = new IdentityHashMap<>();

    public static JeiRuntime get() {
        return instance;
    }

    /** Runs the plugins' registrations in JEI's order, then hands them the runtime. */
    public static void start() {
        // Only these hooks are called, and no GUI or ingredient registration is offered; JEI also
        // calls others, such as registerIngredients, registerGuiHandlers and
        // registerRecipeTransferHandlers.
        List<IModPlugin> modPlugins = StandInLauncher.instancesAnnotatedWith(JeiPlugin.class);
        JeiRuntime jei = instance = new JeiRuntime();
        jei.addRecipeCategories(new IngredientInfo(null, null, null));
        modPlugins.forEach(p -> p.registerItemSubtypes(jei));
        modPlugins.forEach(p -> p.registerFluidSubtypes(jei, new IPlatformFluidHelper<FluidStack>() {}));
        modPlugins.forEach(p -> p.registerCategories(jei));
        modPlugins.forEach(p -> p.registerRecipes(jei));
        modPlugins.forEach(p -> p.registerRecipeCatalysts(jei));
        modPlugins.forEach(p -> p.registerAdvanced(jei));
        modPlugins.forEach(p -> p.onRuntimeAvailable(jei));
    }

    /** An ingredient's identity: its item or fluid, with the data of the subtype interpreter registered for it. */
    public String uid(Object ingredient) {
        Object base = ingredient instanceof ItemStack s ? s.getItem() : ingredient instanceof FluidStack f ? f.getFluid() : ingredient;
        ISubtypeInterpreter interpreter = interpreters.get(base);
        Object data = interpreter == null ? null : interpreter.getSubtypeData(ingredient, UidContext.Recipe);
        return base + (data == null ? "" : "#" + data);
    }

    public <B, I> void registerSubtypeInterpreter(IIngredientTypeWithSubtypes<B, I> type, B base, ISubtypeInterpreter<I> interpreter) {
        interpreters.put(base, interpreter);
    }

    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        interpreters.put(item, interpreter);
    }

    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType(), category);
    }

    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... description) {
        addRecipes(INFORMATION, List.of(new IngredientInfo(type, ingredient, List.of(description))));
    }

    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
    }

    public void addRecipeManagerPlugin(IRecipeManagerPlugin plugin) {
        plugins.add(plugin);
    }

    public IRecipeManager getRecipeManager() {
        return this;
    }

    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    public IFocusFactory getFocusFactory() {
        return this;
    }

    // The type argument is ignored and the focus's typed value carries only the ingredient; JEI
    // keeps the ingredient type with it.
    public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) {
        return new Focus<>(role, ingredient);
    }

    public IFocusGroup createFocusGroup(Collection<? extends IFocus<?>> focuses) {
        List<IFocus<?>> all = List.copyOf(focuses);
        return () -> all;
    }

    public void hideRecipeCategory(RecipeType<?> type) {
        hidden.add(type);
    }

    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> type) {
        return new RecipeLookup<>(type, List.of());
    }

    public IRecipeCategoriesLookup createRecipeCategoryLookup() {
        return new CategoryLookup(List.of(), false);
    }

    public <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> category, T recipe, IFocusGroup focuses) {
        Layout layout = new Layout(focuses.getAllFocuses(), new ArrayList<>());
        category.setRecipe(layout, recipe, focuses);
        return Optional.of(layout);
    }

    /** The registered recipes showing a focus in its role; all of them when it is a catalyst of the category. */
    private Stream<Object> matching(IRecipeCategory category, List<IFocus<?>> focuses) {
        List<String> catalyst = catalysts.getOrDefault(category.getRecipeType(), List.of()).stream().map(this::uid).toList();
        return recipes.getOrDefault(category.getRecipeType(), List.of()).stream().filter(r -> focuses.stream().anyMatch(f ->
                f.getRole() != RecipeIngredientRole.OUTPUT && catalyst.contains(uid(f.getTypedValue().getIngredient()))
                        || layouts.computeIfAbsent(r, k -> (Layout) createRecipeLayoutDrawable(category, r, createFocusGroup(List.of()))
                        .orElseThrow()).slots.stream().anyMatch(s -> s.index(f) >= 0)));
    }

    /** With focuses: the matching recipes and the plugins' recipes for them; without: all recipes and the plugins'. */
    private record RecipeLookup<R>(RecipeType<R> type, List<IFocus<?>> focuses) implements IRecipeLookup<R> {
        public IRecipeLookup<R> limitFocus(Collection<? extends IFocus<?>> limit) {
            return new RecipeLookup<>(type, List.copyOf(limit));
        }

        public Stream<R> get() {
            IRecipeCategory category = instance.categories.get(type);
            if (category == null) return Stream.empty();
            if (focuses.isEmpty()) return Stream.concat(instance.recipes.getOrDefault(type, List.of()).stream(),
                    instance.plugins.stream().flatMap(p -> p.getRecipes(category).stream())).distinct().map(r -> (R) r);
            return Stream.concat(instance.matching(category, focuses), focuses.stream().flatMap(f -> instance.plugins.stream()
                    .flatMap(p -> p.getRecipes(category, f).stream()))).distinct().map(r -> (R) r);
        }
    }

    /** The shown categories with a recipe for a focus, or named for it by a plugin. */
    private record CategoryLookup(List<IFocus<?>> focuses, boolean withHidden) implements IRecipeCategoriesLookup {
        public IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> limit) {
            return new CategoryLookup(List.copyOf(limit), withHidden);
        }

        public IRecipeCategoriesLookup includeHidden() {
            return new CategoryLookup(focuses, true);
        }

        public Stream<IRecipeCategory<?>> get() {
            Set<RecipeType<?>> named = new HashSet<>();
            focuses.forEach(f -> instance.plugins.forEach(p -> named.addAll(p.getRecipeTypes(f))));
            return instance.categories.values().stream().filter(c -> (withHidden || !instance.hidden.contains(c.getRecipeType()))
                    && (focuses.isEmpty() || named.contains(c.getRecipeType()) || instance.matching(c, focuses).findAny().isPresent()))
                    .map(c -> (IRecipeCategory<?>) c);
        }
    }

    private record Focus<V>(RecipeIngredientRole getRole, V getIngredient) implements IFocus<V>, ITypedIngredient<V> {
        public ITypedIngredient<V> getTypedValue() {
            return this;
        }
    }

    private record Layout(List<IFocus<?>> focuses, List<Slot> slots) implements IRecipeLayoutBuilder, IRecipeLayoutDrawable, IRecipeSlotsView {
        /**
         * The x and y are ignored, so slots have no position; JEI places each slot at them.
         */
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            slots.add(new Slot(focuses, role, new ArrayList<>(), new ArrayList<>()));
            return slots.getLast();
        }

        /** Linked slots show the same index. */
        public void createFocusLink(IIngredientAcceptor<?>... linked) {
            for (IIngredientAcceptor<?> slot : linked)
                for (IIngredientAcceptor<?> other : linked) ((Slot) slot).link.add(((Slot) other)::index);
        }

        public IRecipeSlotsView getRecipeSlotsView() {
            return this;
        }

        public List<IRecipeSlotView> getSlotViews() {
            return List.copyOf(slots);
        }
    }

    private record Slot(List<IFocus<?>> focuses, RecipeIngredientRole getRole, List<Object> contents, List<ToIntFunction<IFocus<?>>> link)
            implements IRecipeSlotBuilder, IRecipeSlotView {
        /** Where this slot shows the focused ingredient, in the focus's role; else -1. */
        int index(IFocus<?> focus) {
            String uid = instance.uid(focus.getTypedValue().getIngredient());
            return focus.getRole() != getRole ? -1 : contents.stream().map(instance::uid).toList().indexOf(uid);
        }

        public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) {
            contents.addAll(ingredients);
            return this;
        }

        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
            contents.add(ingredient);
            return this;
        }

        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            return addItemStacks(List.of(ingredient.getItems()));
        }

        public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
            contents.addAll(stacks);
            return this;
        }

        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            contents.add(stack);
            return this;
        }

        /** What a focus picks in this slot or in one linked to it, else the first content. */
        public Optional<ITypedIngredient<?>> getDisplayedIngredient() {
            // No cycling here: the shown index stays fixed, while JEI rotates an unfocused slot
            // through its ingredients over time.
            int shown = focuses.stream().flatMap(f -> Stream.concat(Stream.of(index(f)), link.stream().map(l -> l.applyAsInt(f))))
                    .filter(i -> i >= 0).findFirst().orElse(0);
            return contents.size() > shown ? Optional.of(new Focus<>(getRole, contents.get(shown))) : Optional.empty();
        }
    }
}
