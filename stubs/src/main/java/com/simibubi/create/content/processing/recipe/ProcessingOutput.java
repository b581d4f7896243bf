// Stand-in for Create's ProcessingOutput (6.0): a result stack with a chance, JSON {"id", "count", "components", "chance"}.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.*;
import com.mojang.serialization.*;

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

    /** The stack's fields ("id", "count", "components") as ItemStack.CODEC reads them, plus "chance". */
    private static DataResult<ProcessingOutput> read(JsonElement json) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("id"))
            return DataResult.error(() -> "Not a processing output: " + json);
        JsonObject o = json.getAsJsonObject();
        float chance = o.has("chance") ? o.get("chance").getAsFloat() : 1;
        return ItemStack.CODEC.parse(o).map(stack -> new ProcessingOutput(stack, chance));
    }

    private JsonObject write() {
        JsonObject o = ItemStack.CODEC.encodeStart(stack).getOrThrow().getAsJsonObject();
        if (chance != 1) o.addProperty("chance", chance);
        return o;
    }
}
