/*
 * Mod entry point: the constructor registers every registry holder on the mod event bus, then adds
 * listeners for Create block entities, hemp casing encasing, creative tab filtering and display
 * source attachment. The two common-setup tasks are queued with enqueueWork, so they run after
 * registration has finished. A game-bus listener re-syncs the strain data held in each server
 * player's items every 40 ticks. id() builds resource locations in this mod's namespace and is
 * used by other classes, such as Achievements.
 */
package net.mivivan.createsmokeleaf;

import com.mojang.logging.LogUtils;

import net.mivivan.createsmokeleaf.gametest.LoadTest;
import net.mivivan.createsmokeleaf.registry.ModArmInteractionPoints;
import net.mivivan.createsmokeleaf.registry.ModAttachments;
import net.mivivan.createsmokeleaf.registry.ModBlocks;
import net.mivivan.createsmokeleaf.registry.ModCreativeTabs;
import net.mivivan.createsmokeleaf.registry.ModDataComponents;
import net.mivivan.createsmokeleaf.registry.ModDisplaySources;
import net.mivivan.createsmokeleaf.registry.ModFanProcessingTypes;
import net.mivivan.createsmokeleaf.registry.ModIngredientTypes;
import net.mivivan.createsmokeleaf.registry.ModItemAttributes;
import net.mivivan.createsmokeleaf.registry.ModItems;
import net.mivivan.createsmokeleaf.registry.ModPotatoProjectiles;
import net.mivivan.createsmokeleaf.registry.ModRecipeSerializers;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

@Mod(CreateSmokeleaf.MODID)
public class CreateSmokeleaf {
    public static final String MODID = "create_smokeleaf";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CreateSmokeleaf(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModAttachments.register(modEventBus);
        ModArmInteractionPoints.register(modEventBus);
        ModItemAttributes.register(modEventBus);
        ModDisplaySources.register(modEventBus);
        ModPotatoProjectiles.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
        ModIngredientTypes.register(modEventBus);
        ModFanProcessingTypes.register(modEventBus);

        modEventBus.addListener(ModBlocks::addToCreateBlockEntities);
        // enqueueWork defers encasing registration until after common setup, instead of running it
        // while the registries are still being filled.
        modEventBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(ModBlocks::registerEncasing));
        modEventBus.addListener(DisabledTech::onBuildCreativeTabs);

        NeoForge.EVENT_BUS.addListener(CreateSmokeleaf::syncStrainNames);

        // load tests
        LoadTest.register();

        // Display sources are attached in the same deferred work queue as encasing, once every
        // registry entry exists.
        modEventBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(ModDisplaySources::attach));
    }

    /** Every 40 ticks, syncs the strain data of the player's inventory and
     * carried stack with the strain registry. */
    private static void syncStrainNames(PlayerTickEvent.Post event) {
        // Client-side players are skipped. Server players are synced only on ticks where tickCount
        // is a multiple of 40, which is every two seconds at the normal 20 ticks per second.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 40 != 0) return;
        var inv = player.getInventory();
        // Every inventory slot is passed to StrainTransfer.syncWithRegistry with the player's
        // level, including empty stacks.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            StrainTransfer.syncWithRegistry(inv.getItem(i), player.level());
        }
        // The stack held on the cursor is outside the inventory, so it is synced separately;
        // without this it would keep stale strain data until it is put down.
        StrainTransfer.syncWithRegistry(player.containerMenu.getCarried(), player.level());
    }

    /**
     * For example, id("blow_dried") gives create_smokeleaf:blow_dried.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
