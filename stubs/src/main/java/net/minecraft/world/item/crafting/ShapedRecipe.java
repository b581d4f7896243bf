// Stand-in for Minecraft's ShapedRecipe (1.21.1): a pattern of ingredients, JSON "pattern", "key" and "result".
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
        @Override
        public DataResult<ShapedRecipe> decode(JsonObject obj) {
            if (!obj.has("pattern") || !obj.get("pattern").isJsonArray() || !obj.has("key") || !obj.get("key").isJsonObject())
                return DataResult.error(() -> "Shaped recipe needs \"pattern\" and \"key\": " + obj);
            List<String> rows = obj.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
            int width = rows.isEmpty() ? 0 : rows.getFirst().length();
            if (rows.isEmpty() || rows.size() > 3 || width == 0 || width > 3 || rows.stream().anyMatch(r -> r.length() != width))
                return DataResult.error(() -> "Invalid pattern: " + rows);
            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : obj.getAsJsonObject("key").entrySet()) {
                if (e.getKey().length() != 1 || e.getKey().equals(" ")) return DataResult.error(() -> "Invalid key entry: '" + e.getKey() + "'");
                DataResult<Ingredient> ingredient = Ingredient.CODEC_NONEMPTY.parse(e.getValue());
                if (ingredient.isError()) return DataResult.error(() -> ingredient.error().get().message());
                key.put(e.getKey().charAt(0), ingredient.getOrThrow());
            }
            // The real ShapedRecipePattern removes blank outer rows and columns from the pattern
            // before storing it, but this stub keeps them as empty cells, so width and height
            // count them too.
            NonNullList<Ingredient> cells = NonNullList.withSize(width * rows.size(), Ingredient.EMPTY);
            Set<Character> unused = new HashSet<>(key.keySet());
            for (int i = 0; i < cells.size(); i++) {
                char symbol = rows.get(i / width).charAt(i % width);
                if (symbol == ' ') continue;
                if (!key.containsKey(symbol)) return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
                unused.remove(symbol);
                cells.set(i, key.get(symbol));
            }
            if (!unused.isEmpty()) return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + unused);
            return ItemStack.CODEC.parse(obj.get("result")).map(result -> new ShapedRecipe(width, rows.size(), cells, result));
        }

        @Override
        public DataResult<JsonObject> encode(ShapedRecipe recipe, JsonObject obj) {
            // The real pattern keeps the "pattern" and "key" it was read from and writes them back
            // as they were, but this stub builds new ones, naming symbols A, B and so on in order
            // of first use, so the symbols change on a round trip.
            JsonArray pattern = new JsonArray();
            JsonObject key = new JsonObject();
            List<Ingredient> seen = new ArrayList<>();
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < recipe.ingredients.size(); i++) {
                Ingredient cell = recipe.ingredients.get(i);
                if (cell.isEmpty()) {
                    row.append(' ');
                } else {
                    if (!seen.contains(cell)) {
                        seen.add(cell);
                        key.add(String.valueOf((char) ('A' + seen.size() - 1)), Ingredient.CODEC.encodeStart(cell).getOrThrow());
                    }
                    row.append((char) ('A' + seen.indexOf(cell)));
                }
                if (row.length() == recipe.width) {
                    pattern.add(row.toString());
                    row.setLength(0);
                }
            }
            obj.add("pattern", pattern);
            obj.add("key", key);
            obj.add("result", ItemStack.CODEC.encodeStart(recipe.result).getOrThrow());
            return DataResult.success(obj);
        }
    };
    static final RecipeSerializer<ShapedRecipe> SERIALIZER = new RecipeSerializer<>() {
        @Override
        public MapCodec<ShapedRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() {
            return StreamCodec.composite(ByteBufCodecs.VAR_INT, r -> r.width, ByteBufCodecs.VAR_INT, r -> r.height,
                    Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), r -> r.ingredients,
                    ItemStack.STREAM_CODEC, r -> r.result,
                    (w, h, cells, result) -> new ShapedRecipe(w, h, NonNullList.of(Ingredient.EMPTY, cells.toArray(Ingredient[]::new)), result));
        }
    };

    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The real recipe checks the input, trimmed to its filled cells, against the pattern at
        // exactly its size; this stub instead tries the pattern at every offset in the grid and
        // requires each cell outside it to be empty.
        for (int dx = 0; dx <= input.width() - width; dx++)
            for (int dy = 0; dy <= input.height() - height; dy++)
                if (matches(input, dx, dy, false) || matches(input, dx, dy, true)) return true;
        return false;
    }

    private boolean matches(CraftingInput input, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx, py = y - dy;
                Ingredient cell = Ingredient.EMPTY;
                if (px >= 0 && py >= 0 && px < width && py < height)
                    cell = ingredients.get((mirrored ? width - 1 - px : px) + py * width);
                if (!cell.test(input.getItem(x, y))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
