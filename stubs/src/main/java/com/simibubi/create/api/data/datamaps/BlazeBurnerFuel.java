// Stand-in for Create's BlazeBurnerFuel (6.0): a blaze burner fuel's burn time, as {"burn_time": n} or n.
package com.simibubi.create.api.data.datamaps;

import com.google.gson.*;
import com.mojang.serialization.*;

public record BlazeBurnerFuel(int burnTime) {
    public static final Codec<BlazeBurnerFuel> CODEC = Codec.of(BlazeBurnerFuel::read, fuel -> {
        JsonObject obj = new JsonObject();
        obj.addProperty("burn_time", fuel.burnTime);
        return DataResult.success(obj);
    });

    private static DataResult<BlazeBurnerFuel> read(JsonElement json) {
        JsonElement value = json.isJsonObject() ? json.getAsJsonObject().get("burn_time") : json;
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber() || value.getAsInt() <= 0)
            return DataResult.error(() -> "Not a positive burn time: " + json);
        return DataResult.success(new BlazeBurnerFuel(value.getAsInt()));
    }
}
