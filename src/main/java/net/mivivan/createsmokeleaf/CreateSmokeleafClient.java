/*
 * Client-only entry point: registers the Ponder plugin, the hemp casing model, the FPS log and a
 * connectivity task deferred to client setup. Item color handlers tint layer 1 of seed packets and
 * infused tea from the stack's strain. A tooltip listener inserts one line directly under the item
 * name, either a DNA line or a strain name with potency. DNA tooltips are cached, and the cache is
 * cleared whenever recipes are updated.
 */
package net.mivivan.createsmokeleaf;

import java.util.function.ToIntFunction;

import net.createmod.ponder.foundation.PonderIndex;
import net.mivivan.createsmokeleaf.client.DevFpsLog;
import net.mivivan.createsmokeleaf.client.DnaTooltips;
import net.mivivan.createsmokeleaf.client.HempCasingClient;
import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.mivivan.createsmokeleaf.ponder.SmokeleafPonderPlugin;
import net.mivivan.createsmokeleaf.registry.ModItems;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@Mod(value = CreateSmokeleaf.MODID, dist = Dist.CLIENT)
public class CreateSmokeleafClient {
    /**
     * Opaque ARGB tint used when a stack has no strain (StrainData.EMPTY).
     */
    private static final int DEFAULT_SEED_COLOR = 0xFF8DB360;

    public CreateSmokeleafClient(IEventBus modEventBus) {
        PonderIndex.addPlugin(new SmokeleafPonderPlugin());
        HempCasingClient.registerModel();
        DevFpsLog.register();

        // Connectivity registration is queued with enqueueWork so it runs after client setup
        // rather than during it.
        modEventBus.addListener((FMLClientSetupEvent event) -> event.enqueueWork(HempCasingClient::registerConnectivity));
        modEventBus.addListener(CreateSmokeleafClient::registerItemColors);
        // strain name and potency as the second tooltip line
        NeoForge.EVENT_BUS.addListener(CreateSmokeleafClient::addStrainTooltip);
        // DNA tooltips are cached; invalidate when recipes update
        NeoForge.EVENT_BUS.addListener((RecipesUpdatedEvent e) -> DnaTooltips.clearCache());
    }

    /** Seed packet tint: layer 1 takes the strain's seed color, or the
     * default seed color when the stack has no strain. */
    private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, layer) -> {
            // Only layer 1 is tinted; returning opaque white leaves every other layer with its
            // texture colors.
            if (layer != 1) return 0xFFFFFFFF;
            StrainData strain = StrainUtil.getStrain(stack);
            // A strain is present when getStrain returns something other than the EMPTY constant;
            // in that case the strain's effective seed color is used.
            int seedColor = strain != StrainData.EMPTY
                    ? strain.seedsColorArgbEffective() : DEFAULT_SEED_COLOR;
            // opaque forces the alpha byte to full, so a strain color with partial alpha still
            // renders solid.
            return FastColor.ARGB32.opaque(seedColor);
        }, ModItems.SEED_PACKET.get());
        // infused tea: layer 1 tinted by the strain color
        event.register((stack, layer) -> layer != 1 ? 0xFFFFFFFF
                : FastColor.ARGB32.opaque(strainColor(stack, StrainData::colorArgb)),
                ModItems.INFUSED_TEA.get());
    }

    /**
     * The color to read is passed in as a function. If the stack has no strain, the result is the
     * default seed color, so infused tea without a strain is tinted like a plain seed packet.
     */
    private static int strainColor(ItemStack stack, ToIntFunction<StrainData> color) {
        StrainData strain = StrainUtil.getStrain(stack);
        return strain != StrainData.EMPTY ? color.applyAsInt(strain) : DEFAULT_SEED_COLOR;
    }

    private static void addStrainTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // a DNA line takes the place of the strain line
        Component dna = DnaTooltips.line(stack);
        if (dna != null) {
            // Math.min(1, size) puts the line right after the item name, or at index 0 if the
            // tooltip is empty, which avoids an out-of-bounds insert.
            event.getToolTip().add(Math.min(1, event.getToolTip().size()), dna);
            // Returning here means a stack with a DNA line never also gets a strain line.
            return;
        }
        // Only the base mod's generic bag and this mod's seed packet show the strain line.
        if (!stack.is(net.mivivan.smokeleaf.item.ModItems.GENERIC_BAG.get()) && !stack.is(ModItems.SEED_PACKET.get())) return;
        if (!StrainUtil.hasStrain(stack)) return;
        StrainData strain = StrainUtil.getStrain(stack);
        int idx = Math.min(1, event.getToolTip().size());
        // The line has the strain name in gold, a " · " separator, then the potency computed from
        // THC and CBD in gray.
        event.getToolTip().add(idx, StrainInfo.strainName(strain).withStyle(net.minecraft.ChatFormatting.GOLD)
                .append(" · ").append(StrainInfo.potency(strain.thc(), strain.cbd()).withStyle(net.minecraft.ChatFormatting.GRAY)));
    }
}
