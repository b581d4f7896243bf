// Stand-in for Minecraft's ComponentSerialization (1.21.1): components as JSON text ("text"/"translate"/"with"/"extra"/style).
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::decode, c -> DataResult.success(encode(c)));
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC).cast();

    private ComponentSerialization() {}

    private static final String[] FLAGS = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};

    private static JsonElement encode(Component c) {
        MutableComponent m = c instanceof MutableComponent mc ? mc : Component.literal(c.getString());
        JsonObject obj = new JsonObject();
        if (m.key == null) obj.addProperty("text", m.text);
        else {
            obj.addProperty("translate", m.key);
            if (m.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : m.args)
                    with.add(arg instanceof Component ac ? encode(ac) : arg instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(arg)));
                obj.add("with", with);
            }
        }
        Style s = m.getStyle();
        if (s.color() != null) obj.addProperty("color", String.format("#%06X", s.color().value()));
        Boolean[] flags = {s.bold(), s.italic(), s.underlined(), s.strikethrough(), s.obfuscated()};
        for (int i = 0; i < FLAGS.length; i++) if (flags[i] != null) obj.addProperty(FLAGS[i], flags[i]);
        if (!m.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component sibling : m.getSiblings()) extra.add(encode(sibling));
            obj.add("extra", extra);
        }
        return obj;
    }

    private static DataResult<Component> decode(JsonElement json) {
        try {
            return DataResult.success(read(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Not a component: " + json + " (" + e.getMessage() + ")");
        }
    }

    private static Number number(Number n) {
        return n.doubleValue() == n.intValue() ? (Number) n.intValue() : (Number) n.doubleValue();
    }

    private static MutableComponent read(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        if (json.isJsonArray()) {
            JsonArray arr = json.getAsJsonArray();
            MutableComponent first = read(arr.get(0));
            for (int i = 1; i < arr.size(); i++) first.append(read(arr.get(i)));
            return first;
        }
        JsonObject obj = json.getAsJsonObject();
        MutableComponent m;
        if (obj.has("translate")) {
            JsonArray with = obj.has("with") ? obj.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) {
                JsonElement a = with.get(i);
                args[i] = a.isJsonPrimitive() ? (a.getAsJsonPrimitive().isNumber() ? number(a.getAsNumber()) : a.getAsString()) : read(a);
            }
            m = Component.translatable(obj.get("translate").getAsString(), args);
        } else m = Component.literal(obj.get("text").getAsString());
        Style s = Style.EMPTY;
        if (obj.has("color")) {
            String color = obj.get("color").getAsString();
            net.minecraft.ChatFormatting named = net.minecraft.ChatFormatting.getByName(color);
            s = named != null ? s.withColor(named) : s.withColor(Integer.parseInt(color.substring(1), 16));
        }
        Boolean[] flags = new Boolean[FLAGS.length];
        for (int i = 0; i < FLAGS.length; i++) if (obj.has(FLAGS[i])) flags[i] = obj.get(FLAGS[i]).getAsBoolean();
        m.setStyle(new Style(s.color(), flags[0], flags[1], flags[2], flags[3], flags[4]));
        if (obj.has("extra")) for (JsonElement e : obj.getAsJsonArray("extra")) m.append(read(e));
        return m;
    }
}
