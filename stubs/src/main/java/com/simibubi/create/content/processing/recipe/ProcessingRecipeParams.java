// Stand-in for Create's ProcessingRecipeParams (6.0): the common fields of a processing recipe, read from its JSON.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class ProcessingRecipeParams {
    public static final MapCodec<ProcessingRecipeParams> CODEC = codec(ProcessingRecipeParams::new);
    public static final StreamCodec<RegistryFriendlyByteBuf, ProcessingRecipeParams> STREAM_CODEC = streamCodec(ProcessingRecipeParams::new);

    protected NonNullList<Ingredient> ingredients = NonNullList.create();
    protected NonNullList<ProcessingOutput> results = NonNullList.create();
    protected NonNullList<SizedFluidIngredient> fluidIngredients = NonNullList.create();
    protected NonNullList<FluidStack> fluidResults = NonNullList.create();
    protected int processingDuration;
    protected HeatCondition requiredHeat = HeatCondition.NONE;

    protected ProcessingRecipeParams() {}

    /** Reads "ingredients" (items, or fluids with an "amount"), "results" (items, or fluids with an "amount"),
     * "processing_time" and "heat_requirement" into a fresh params object from the factory. */
    protected static <P extends ProcessingRecipeParams> MapCodec<P> codec(Supplier<P> factory) {
        return new MapCodec<>() {
            @Override
            public DataResult<P> decode(JsonObject obj) {
                P params = factory.get();
                try {
                    ((ProcessingRecipeParams) params).readJson(obj);
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Bad processing recipe: " + e.getMessage());
                }
                return DataResult.success(params);
            }

            @Override
            public DataResult<JsonObject> encode(P params, JsonObject obj) {
                ((ProcessingRecipeParams) params).writeJson(obj);
                return DataResult.success(obj);
            }
        };
    }

    /** The network form carries the same JSON as text. */
    protected static <P extends ProcessingRecipeParams> StreamCodec<RegistryFriendlyByteBuf, P> streamCodec(Supplier<P> factory) {
        return StreamCodec.of((buffer, params) -> params.encode(buffer), buffer -> {
            P params = factory.get();
            params.decode(buffer);
            return params;
        });
    }

    /**
     * Create writes each field to the buffer with its own stream codec, not as JSON text.
     */
    protected void encode(RegistryFriendlyByteBuf buffer) {
        JsonObject obj = new JsonObject();
        writeJson(obj);
        buffer.writeUtf(obj.toString());
    }

    protected void decode(RegistryFriendlyByteBuf buffer) {
        readJson(JsonParser.parseString(buffer.readUtf()).getAsJsonObject());
    }

    private void readJson(JsonObject obj) {
        for (JsonElement e : obj.getAsJsonArray("ingredients")) {
            if (isFluid(e)) fluidIngredients.add(SizedFluidIngredient.FLAT_CODEC.parse(e).getOrThrow());
            else ingredients.add(Ingredient.CODEC.parse(e).getOrThrow());
        }
        for (JsonElement e : obj.getAsJsonArray("results")) {
            if (isFluid(e)) fluidResults.add(FluidStack.CODEC.parse(e).getOrThrow());
            else results.add(ProcessingOutput.CODEC.parse(e).getOrThrow());
        }
        processingDuration = obj.has("processing_time") ? obj.get("processing_time").getAsInt() : 0;
        requiredHeat = obj.has("heat_requirement") ? HeatCondition.byName(obj.get("heat_requirement").getAsString()) : HeatCondition.NONE;
    }

    private void writeJson(JsonObject obj) {
        JsonArray in = new JsonArray();
        ingredients.forEach(i -> in.add(Ingredient.CODEC.encodeStart(i).getOrThrow()));
        fluidIngredients.forEach(i -> in.add(SizedFluidIngredient.FLAT_CODEC.encodeStart(i).getOrThrow()));
        JsonArray out = new JsonArray();
        results.forEach(r -> out.add(ProcessingOutput.CODEC.encodeStart(r).getOrThrow()));
        fluidResults.forEach(r -> out.add(FluidStack.CODEC.encodeStart(r).getOrThrow()));
        obj.add("ingredients", in);
        obj.add("results", out);
        if (processingDuration != 0) obj.addProperty("processing_time", processingDuration);
        if (requiredHeat != HeatCondition.NONE) obj.addProperty("heat_requirement", requiredHeat.getSerializedName());
    }

    private static boolean isFluid(JsonElement e) {
        return e.isJsonObject() && e.getAsJsonObject().has("amount");
    }
}
