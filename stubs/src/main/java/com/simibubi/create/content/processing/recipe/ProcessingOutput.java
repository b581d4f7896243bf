// Stand-in for Create's ProcessingOutput (6.0): a result stack with a chance, JSON {"id", "count", "chance"}.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ProcessingOutput {
    public static final Codec<ProcessingOutput> CODEC = Codec.of(ProcessingOutput::read, o -> DataResult.success(o.write()));

    private final ItemStack stack;
    private final float chance;

    public ProcessingOutput(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() {
        return stack;
    }

    public float getChance() {
        return chance;
    }

    /** Every item of the stack is kept with the output's chance. */
    public ItemStack rollOutput(RandomSource random) {
        int count = stack.getCount();
        for (int i = 0; i < stack.getCount(); i++)
            if (random.nextFloat() > chance) count--;
        return count == 0 ? ItemStack.EMPTY : stack.copyWithCount(count);
    }

    private static DataResult<ProcessingOutput> read(JsonElement json) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("id"))
            return DataResult.error(() -> "Not a processing output: " + json);
        JsonObject o = json.getAsJsonObject();
        ResourceLocation id = ResourceLocation.parse(o.get("id").getAsString());
        if (!BuiltInRegistries.ITEM.containsKey(id)) return DataResult.error(() -> "Unknown item " + id);
        int count = o.has("count") ? o.get("count").getAsInt() : 1;
        float chance = o.has("chance") ? o.get("chance").getAsFloat() : 1;
        return DataResult.success(new ProcessingOutput(new ItemStack(BuiltInRegistries.ITEM.get(id), count), chance));
    }

    private JsonObject write() {
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        if (stack.getCount() != 1) o.addProperty("count", stack.getCount());
        if (chance != 1) o.addProperty("chance", chance);
        return o;
    }
}
