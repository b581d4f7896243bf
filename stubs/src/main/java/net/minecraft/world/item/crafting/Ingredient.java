// Stand-in for Minecraft's Ingredient (1.21.1, with NeoForge's custom ingredients): plain, called members only.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.crafting.*;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    public static final Codec<Ingredient> CODEC = Codec.of(json -> decode(json, true), Ingredient::encode);
    public static final Codec<Ingredient> CODEC_NONEMPTY = Codec.of(json -> decode(json, false), Ingredient::encode);
    /**
     * Custom ingredients travel here as their resolved item list and decode as plain item
     * ingredients; NeoForge sends a custom ingredient with its type so it stays custom.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC =
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list())
                    .map(stacks -> of(stacks.stream()), ingredient -> Arrays.asList(ingredient.getItems()));

    private final List<Value> values;
    @Nullable private final ICustomIngredient customIngredient;
    @Nullable private ItemStack[] itemStacks;

    public Ingredient(ICustomIngredient customIngredient) {
        this.values = List.of();
        this.customIngredient = customIngredient;
    }

    private Ingredient(List<Value> values) {
        this.values = values;
        this.customIngredient = null;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<Value> values = stacks.filter(s -> !s.isEmpty()).<Value>map(ItemValue::new).toList();
        return values.isEmpty() ? EMPTY : new Ingredient(values);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (customIngredient != null) return customIngredient.test(stack);
        if (values.isEmpty()) return stack.isEmpty();
        for (ItemStack option : getItems()) {
            if (stack.is(option.getItem())) return true;
        }
        return false;
    }

    public ItemStack[] getItems() {
        if (itemStacks == null) {
            itemStacks = customIngredient != null
                    ? customIngredient.getItems().toArray(ItemStack[]::new)
                    : values.stream().flatMap(v -> v.getItems().stream()).distinct().toArray(ItemStack[]::new);
        }
        return itemStacks;
    }

    public boolean isEmpty() {
        return customIngredient == null && values.isEmpty();
    }

    public boolean isCustom() {
        return customIngredient != null;
    }

    @Override
    public String toString() {
        return customIngredient != null ? "Ingredient{" + customIngredient + "}" : "Ingredient" + values;
    }

    public interface Value {
        List<ItemStack> getItems();
    }

    public record ItemValue(ItemStack item) implements Value {
        @Override
        public List<ItemStack> getItems() {
            return List.of(item);
        }
    }

    public record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<ItemStack> getItems() {
            List<ItemStack> stacks = new ArrayList<>();
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) stacks.add(new ItemStack(holder.value()));
            return stacks;
        }
    }

    private static DataResult<Ingredient> decode(JsonElement json, boolean allowEmpty) {
        if (json.isJsonArray()) {
            List<Value> values = new ArrayList<>();
            List<ICustomIngredient> customs = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<Ingredient> part = decode(element, false);
                if (part.isError()) return part;
                Ingredient ingredient = part.getOrThrow();
                if (ingredient.isCustom()) customs.add(ingredient.customIngredient);
                else values.addAll(ingredient.values);
            }
            // A list holding any custom ingredient fails to decode here; NeoForge instead merges
            // such a list into a compound ingredient.
            if (!customs.isEmpty()) return DataResult.error(() -> "stand-in: custom ingredients inside a list");
            if (values.isEmpty() && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty");
            return DataResult.success(values.isEmpty() ? EMPTY : new Ingredient(values));
        }
        if (!json.isJsonObject()) return DataResult.error(() -> "Not an ingredient: " + json);
        JsonObject obj = json.getAsJsonObject();
        if (obj.has("type")) {
            ResourceLocation typeId = ResourceLocation.parse(obj.get("type").getAsString());
            IngredientType<?> type = NeoForgeRegistries.INGREDIENT_TYPES.get(typeId);
            if (type == null) return DataResult.error(() -> "Unknown ingredient type: " + typeId);
            return type.codec().decode(obj).map(custom -> custom.toVanilla());
        }
        if (obj.has("item")) {
            ResourceLocation id = ResourceLocation.parse(obj.get("item").getAsString());
            if (!BuiltInRegistries.ITEM.containsKey(id)) return DataResult.error(() -> "Unknown item: " + id);
            return DataResult.success(new Ingredient(List.of(new ItemValue(new ItemStack(BuiltInRegistries.ITEM.get(id))))));
        }
        if (obj.has("tag")) {
            TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.parse(obj.get("tag").getAsString()));
            return DataResult.success(new Ingredient(List.of(new TagValue(tag))));
        }
        return DataResult.error(() -> "Ingredient needs \"item\", \"tag\" or \"type\": " + obj);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DataResult<JsonElement> encode(Ingredient ingredient) {
        if (ingredient.customIngredient != null) {
            IngredientType type = ingredient.customIngredient.getType();
            ResourceLocation typeId = NeoForgeRegistries.INGREDIENT_TYPES.getKey(type);
            JsonObject obj = new JsonObject();
            obj.addProperty("type", String.valueOf(typeId));
            return type.codec().encode(ingredient.customIngredient, obj).map(o -> (JsonElement) o);
        }
        JsonArray array = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Value value : ingredient.values) {
            JsonObject obj = new JsonObject();
            if (value instanceof TagValue tagValue) obj.addProperty("tag", tagValue.tag().location().toString());
            else obj.addProperty("item", BuiltInRegistries.ITEM.getKey(((ItemValue) value).item().getItem()).toString());
            if (seen.add(obj.toString())) array.add(obj);
        }
        return DataResult.success(array.size() == 1 ? array.get(0) : array);
    }
}
