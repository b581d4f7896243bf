// Stand-in for Minecraft's Advancement (1.21.1): parent and criteria requirements only (no display, rewards or triggers).
package net.minecraft.advancements;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public record Advancement(Optional<ResourceLocation> parent, List<List<String>> requirements) {
    public static final Codec<Advancement> CODEC = Codec.of(json -> {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not an advancement: " + json);
        JsonObject obj = json.getAsJsonObject();
        if (!obj.has("criteria") || !obj.get("criteria").isJsonObject())
            return DataResult.error(() -> "Advancement has no criteria: " + obj);
        Optional<ResourceLocation> parent = obj.has("parent")
                ? Optional.of(ResourceLocation.parse(obj.get("parent").getAsString())) : Optional.empty();
        List<List<String>> requirements = new ArrayList<>();
        // Requirements are taken as listed, unchecked against the criteria names, while Minecraft
        // rejects a mismatch.
        if (obj.has("requirements")) {
            for (JsonElement group : obj.getAsJsonArray("requirements"))
                requirements.add(group.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
        } else {
            obj.getAsJsonObject("criteria").keySet().forEach(name -> requirements.add(List.of(name)));
        }
        return DataResult.success(new Advancement(parent, List.copyOf(requirements)));
    }, advancement -> {
        JsonObject obj = new JsonObject();
        advancement.parent.ifPresent(p -> obj.addProperty("parent", p.toString()));
        JsonObject criteria = new JsonObject();
        JsonArray requirements = new JsonArray();
        for (List<String> group : advancement.requirements) {
            JsonArray names = new JsonArray();
            group.forEach(name -> {
                names.add(name);
                // Each criterion is written as an empty object; Minecraft writes its trigger and
                // conditions.
                criteria.add(name, new JsonObject());
            });
            requirements.add(names);
        }
        obj.add("criteria", criteria);
        obj.add("requirements", requirements);
        return DataResult.success(obj);
    });
}
