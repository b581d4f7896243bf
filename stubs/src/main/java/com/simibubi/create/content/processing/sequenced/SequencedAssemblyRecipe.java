// Stand-in for Create's SequencedAssemblyRecipe (6.0): a chain of processing steps on a transitional item, repeated for some loops.
package com.simibubi.create.content.processing.sequenced;

import com.google.gson.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.*;
import com.simibubi.create.content.processing.recipe.*;

import java.util.*;
import java.util.function.Predicate;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

public class SequencedAssemblyRecipe implements Recipe<SingleRecipeInput> {
    protected final Ingredient ingredient;
    protected final List<ProcessingRecipe<?, ?>> sequence;
    protected final int loops;
    protected final ProcessingOutput transitionalItem;
    public final List<ProcessingOutput> resultPool;

    public SequencedAssemblyRecipe(Ingredient ingredient, List<ProcessingRecipe<?, ?>> sequence, int loops,
                                   ProcessingOutput transitionalItem, List<ProcessingOutput> resultPool) {
        this.ingredient = ingredient;
        this.sequence = sequence;
        this.loops = Math.max(1, loops);
        this.transitionalItem = transitionalItem;
        this.resultPool = resultPool;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    /** The next step recipes, of the given type and class, of every assembly the item is on or may start. */
    public static <R extends ProcessingRecipe<?, ?>> List<RecipeHolder<R>> getRecipes(Level world, ItemStack item,
            RecipeType<R> type, Class<R> recipeClass, Predicate<? super R> recipeFilter) {
        RecipeType<SequencedAssemblyRecipe> assemblyType = AllRecipeTypes.SEQUENCED_ASSEMBLY.getType();
        List<RecipeHolder<R>> found = new ArrayList<>();
        for (RecipeHolder<SequencedAssemblyRecipe> holder : world.getRecipeManager().getAllRecipesFor(assemblyType)) {
            SequencedAssemblyRecipe assembly = holder.value();
            if (!assembly.appliesTo(holder.id(), item)) continue;
            ProcessingRecipe<?, ?> step = assembly.getNextRecipe(item);
            if (step.getType() != type || !recipeClass.isInstance(step) || !recipeFilter.test(recipeClass.cast(step)))
                continue;
            step.enforceNextResult(() -> assembly.advance(holder.id(), item, world.random));
            found.add(new RecipeHolder<>(holder.id(), recipeClass.cast(step)));
        }
        return found;
    }

    /** An item on this assembly continues it; any other item must be the starting ingredient. */
    private boolean appliesTo(ResourceLocation id, ItemStack input) {
        SequencedAssembly progress = input.get(AllDataComponents.SEQUENCED_ASSEMBLY);
        if (progress == null) return ingredient.test(input);
        return input.is(getTransitionalItem().getItem()) && progress.id().equals(id);
    }

    private ProcessingRecipe<?, ?> getNextRecipe(ItemStack input) {
        return sequence.get(getStep(input) % sequence.size());
    }

    private int getStep(ItemStack input) {
        SequencedAssembly progress = input.get(AllDataComponents.SEQUENCED_ASSEMBLY);
        return progress == null ? 0 : progress.step();
    }

    /** The transitional item one step further on, or a rolled result after the last step of the last loop. */
    private ItemStack advance(ResourceLocation id, ItemStack input, RandomSource random) {
        int step = getStep(input) + 1;
        int total = sequence.size() * loops;
        if (step >= total) return rollResult(random);
        ItemStack advanced = getTransitionalItem().copyWithCount(1);
        advanced.set(AllDataComponents.SEQUENCED_ASSEMBLY, new SequencedAssembly(id, step, step / (float) total));
        return advanced;
    }

    /** One result, picked with weights given by the chances. */
    private ItemStack rollResult(RandomSource random) {
        float total = 0;
        for (ProcessingOutput output : resultPool) total += output.getChance();
        float pick = random.nextFloat() * total;
        for (ProcessingOutput output : resultPool) {
            pick -= output.getChance();
            if (pick < 0) return output.getStack().copy();
        }
        return ItemStack.EMPTY;
    }

    public ItemStack getTransitionalItem() {
        return transitionalItem.getStack();
    }

    /**
     * In Create, matches also returns false; the stub keeps that, so assembly recipes are found
     * only through getRecipes.
     */
    public boolean matches(SingleRecipeInput input, Level level) {
        return false;
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return resultPool.isEmpty() ? ItemStack.EMPTY : resultPool.get(0).getStack().copy();
    }

    public RecipeSerializer<?> getSerializer() {
        return AllRecipeTypes.SEQUENCED_ASSEMBLY.getSerializer();
    }

    public RecipeType<?> getType() {
        return AllRecipeTypes.SEQUENCED_ASSEMBLY.getType();
    }

    /** The progress an item carries: the assembly's id, the steps done and the fraction done. */
    public record SequencedAssembly(ResourceLocation id, int step, float progress) {
        public static final Codec<SequencedAssembly> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(SequencedAssembly::id),
                Codec.INT.fieldOf("step").forGetter(SequencedAssembly::step),
                Codec.FLOAT.fieldOf("progress").forGetter(SequencedAssembly::progress)
        ).apply(i, SequencedAssembly::new));
        public static final StreamCodec<ByteBuf, SequencedAssembly> STREAM_CODEC = StreamCodec.composite(
                ResourceLocation.STREAM_CODEC, SequencedAssembly::id,
                ByteBufCodecs.VAR_INT, SequencedAssembly::step,
                ByteBufCodecs.FLOAT, SequencedAssembly::progress,
                SequencedAssembly::new);
    }

    /** JSON: "ingredient", "transitional_item", "sequence" (processing recipes with their "type"), "results", "loops". */
    public static class Serializer implements RecipeSerializer<SequencedAssemblyRecipe> {
        private final MapCodec<SequencedAssemblyRecipe> codec = new MapCodec<>() {
            @Override
            public DataResult<SequencedAssemblyRecipe> decode(JsonObject obj) {
                try {
                    List<ProcessingRecipe<?, ?>> sequence = new ArrayList<>();
                    for (JsonElement step : obj.getAsJsonArray("sequence")) {
                        if (!(Recipe.CODEC.parse(step).getOrThrow() instanceof ProcessingRecipe<?, ?> recipe))
                            return DataResult.error(() -> "Not a processing recipe: " + step);
                        sequence.add(recipe);
                    }
                    List<ProcessingOutput> results = new ArrayList<>();
                    for (JsonElement result : obj.getAsJsonArray("results")) results.add(ProcessingOutput.CODEC.parse(result).getOrThrow());
                    if (sequence.isEmpty()) return DataResult.error(() -> "Empty sequence");
                    return DataResult.success(new SequencedAssemblyRecipe(Ingredient.CODEC.parse(obj.get("ingredient")).getOrThrow(),
                            List.copyOf(sequence), obj.has("loops") ? obj.get("loops").getAsInt() : 1,
                            ProcessingOutput.CODEC.parse(obj.get("transitional_item")).getOrThrow(), List.copyOf(results)));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Bad sequenced assembly: " + e.getMessage());
                }
            }

            // Encoding always fails in this stub, while Create's serializer writes these recipes
            // to JSON as well as reading them.
            @Override
            public DataResult<JsonObject> encode(SequencedAssemblyRecipe recipe, JsonObject obj) {
                return DataResult.error(() -> "stand-in: sequenced assembly recipes are read from data, not written");
            }
        };
        /**
         * Both directions throw in this stub, unlike Create, whose stream codec writes and reads
         * the recipe so it can be sent to clients with the other recipes.
         */
        private final StreamCodec<RegistryFriendlyByteBuf, SequencedAssemblyRecipe> streamCodec = StreamCodec.of(
                (buf, recipe) -> {
                    throw new UnsupportedOperationException("stand-in: sequenced assembly recipes are not sent over the network");
                }, buf -> {
                    throw new UnsupportedOperationException("stand-in: sequenced assembly recipes are not sent over the network");
                });

        @Override
        public MapCodec<SequencedAssemblyRecipe> codec() {
            return codec;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, SequencedAssemblyRecipe> streamCodec() {
            return streamCodec;
        }
    }
}
