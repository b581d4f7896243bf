// Stand-in for Create's ItemApplicationRecipeParams (6.0): processing params plus "keep_held_item".
package com.simibubi.create.content.kinetics.deployer;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ItemApplicationRecipeParams extends ProcessingRecipeParams {
    private static final MapCodec<ItemApplicationRecipeParams> BASE = codec(ItemApplicationRecipeParams::new);
    public static final MapCodec<ItemApplicationRecipeParams> CODEC = new MapCodec<>() {
        @Override
        public DataResult<ItemApplicationRecipeParams> decode(JsonObject obj) {
            return BASE.decode(obj).map(p -> {
                p.keepHeldItem = obj.has("keep_held_item") && obj.get("keep_held_item").getAsBoolean();
                return p;
            });
        }

        @Override
        public DataResult<JsonObject> encode(ItemApplicationRecipeParams p, JsonObject obj) {
            if (p.keepHeldItem) obj.addProperty("keep_held_item", true);
            return BASE.encode(p, obj);
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemApplicationRecipeParams> STREAM_CODEC = streamCodec(ItemApplicationRecipeParams::new);

    protected boolean keepHeldItem;

    @Override
    protected void encode(RegistryFriendlyByteBuf buffer) {
        super.encode(buffer);
        buffer.writeBoolean(keepHeldItem);
    }

    @Override
    protected void decode(RegistryFriendlyByteBuf buffer) {
        super.decode(buffer);
        keepHeldItem = buffer.readBoolean();
    }
}
