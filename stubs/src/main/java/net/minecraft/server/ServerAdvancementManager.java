// Stand-in for Minecraft's ServerAdvancementManager (1.21.1): the loaded advancements by id.
package net.minecraft.server;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    private Map<ResourceLocation, AdvancementHolder> advancements = Map.of();

    public void apply(Map<ResourceLocation, JsonElement> jsons) {
        Map<ResourceLocation, AdvancementHolder> parsed = new LinkedHashMap<>();
        jsons.forEach((id, json) -> parsed.put(id, new AdvancementHolder(id, Advancement.CODEC.parse(json)
                .getOrThrow(msg -> new IllegalArgumentException("Advancement " + id + ": " + msg)))));
        // The new map replaces the old one whole; unlike Minecraft, no advancement tree is built
        // from the parents.
        this.advancements = parsed;
    }

    @Nullable
    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }

}
