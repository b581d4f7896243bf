/*
 * Builds the tooltip line that names the strain a full DNA strand sequences into. line filters to
 * full strands and formats the result. strainFor finds the strain by scanning the client's recipes
 * for this mod's sequencing recipes whose first ingredient accepts the strand. Results, misses
 * included, are memoised in CACHE under the string form of the strand contents, and clearCache
 * empties it so the next lookup scans again.
 */
package net.mivivan.createsmokeleaf.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class DnaTooltips {

    private static final String SEQUENCING = "deploying/sequencing/";
    /**
     * Keyed by contents.toString(). An empty value records that no recipe matched, since
     * ConcurrentHashMap cannot hold null.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private DnaTooltips() {
    }

    public static void clearCache() {
        CACHE.clear();
    }

    /**
     * Returns null for anything but a full DNA strand, so no line is added. A strand that cannot
     * be resolved gets the dark-grey unknown text, and an id missing from StrainRegistry is shown
     * as the raw id.
     */
    public static Component line(ItemStack strand) {
        if (!(strand.getItem() instanceof DNAStrandItem)) return null;
        if (!DNAStrandItem.getContents(strand).isFull()) return null;

        String strain = strainFor(strand);
        if (strain == null) {
            return Component.translatable("create_smokeleaf.info.dna_unknown").withStyle(ChatFormatting.DARK_GRAY);
        }
        StrainData data = StrainRegistry.get(strain).orElse(null);
        Component name = data != null ? StrainInfo.strainName(data) : Component.literal(strain);
        return Component.translatable("create_smokeleaf.info.dna_sequences", name.copy().withStyle(ChatFormatting.GOLD))
                .withStyle(ChatFormatting.GRAY);
    }

    private static String strainFor(ItemStack strand) {
        String key = DNAStrandItem.getContents(strand).toString();
        String cached = CACHE.get(key);
        if (cached != null) return cached.isEmpty() ? null : cached;

        String found = "";
        // With no client level no recipes are scanned, and that miss is cached too.
        ClientLevel level = Minecraft.getInstance().level;
        if (level != null) {
            for (RecipeHolder<?> holder : level.getRecipeManager().getRecipes()) {
                if (!holder.id().getNamespace().equals("create_smokeleaf")) continue;
                if (!holder.id().getPath().startsWith(SEQUENCING)) continue;

                Recipe<?> recipe = holder.value();
                if (recipe.getIngredients().isEmpty()) continue;
                if (!recipe.getIngredients().getFirst().test(strand)) continue;

                ItemStack result = recipe.getResultItem(level.registryAccess());
                String id = result.get(ModDataComponentTypes.STRAIN_ID.get());
                // Prefers the result's STRAIN_ID component, otherwise the path after the prefix,
                // so deploying/sequencing/foo gives foo. The first matching recipe in iteration
                // order wins.
                found = id != null ? id : holder.id().getPath().substring(SEQUENCING.length());
                break;
            }
        }
        CACHE.put(key, found);
        return found.isEmpty() ? null : found;
    }
}
