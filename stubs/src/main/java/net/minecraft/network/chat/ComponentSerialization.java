// Stand-in for Minecraft's ComponentSerialization (1.21.1): components as JSON text ("text"/"translate"/"with"/"extra"/formats).
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.ChatFormatting;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::decode, c -> DataResult.success(encode(c)));

    private ComponentSerialization() {}

    private static JsonElement encode(Component c) {
        MutableComponent m = c instanceof MutableComponent mc ? mc : Component.literal(c.getString());
        JsonObject obj = new JsonObject();
        if (m.key == null) obj.addProperty("text", m.text);
        else {
            obj.addProperty("translate", m.key);
            JsonArray with = new JsonArray();
            for (Object arg : m.args)
                with.add(arg instanceof Component ac ? encode(ac) : arg instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(arg)));
            if (!with.isEmpty()) obj.add("with", with);
        }
        for (ChatFormatting f : m.style)
            if (f.isColor()) obj.addProperty("color", f.getName());
            else obj.addProperty(formatKey(f), true);
        JsonArray extra = new JsonArray();
        m.siblings.forEach(s -> extra.add(encode(s)));
        if (!extra.isEmpty()) obj.add("extra", extra);
        return obj;
    }

    private static String formatKey(ChatFormatting f) {
        return f == ChatFormatting.UNDERLINE ? "underlined" : f.getName();
    }

    private static DataResult<Component> decode(JsonElement json) {
        try {
            return DataResult.success(read(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Not a component: " + json + " (" + e + ")");
        }
    }

    /**
     * JSON arrays are not read as components here, and only text, translate, with, extra, color
     * and the format flags are used, while Minecraft also reads arrays, other content kinds and
     * events.
     */
    private static MutableComponent read(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        JsonObject obj = json.getAsJsonObject();
        MutableComponent m;
        if (obj.has("translate")) {
            JsonArray with = obj.has("with") ? obj.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) {
                JsonElement a = with.get(i);
                if (!a.isJsonPrimitive()) args[i] = read(a);
                else if (!a.getAsJsonPrimitive().isNumber()) args[i] = a.getAsString();
                else args[i] = a.getAsDouble() == a.getAsInt() ? (Object) a.getAsInt() : (Object) a.getAsDouble();
            }
            m = Component.translatable(obj.get("translate").getAsString(), args);
        } else m = Component.literal(obj.get("text").getAsString());
        // Only named colours match, so a hex colour such as "#FF0000", which Minecraft accepts, is
        // dropped.
        for (ChatFormatting f : ChatFormatting.values())
            if (f.isColor() ? obj.has("color") && f.getName().equals(obj.get("color").getAsString())
                    : obj.has(formatKey(f)) && obj.get(formatKey(f)).getAsBoolean()) m.withStyle(f);
        if (obj.has("extra")) obj.getAsJsonArray("extra").forEach(e -> m.append(read(e)));
        return m;
    }
}
