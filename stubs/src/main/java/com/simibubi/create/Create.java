// Stand-in for Create's Create (6.0): the "create" mod entry, registering Create's registries, blocks, items and recipe types.
package com.simibubi.create;

import com.simibubi.create.api.equipment.potatoCannon.PotatoCannonProjectileType;
import com.simibubi.create.api.registry.*;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

@Mod(Create.ID)
public class Create {
    public static final String ID = "create";

    /**
     * Registers only the parts stood in here. Create's own constructor also takes a ModContainer
     * and sets up configs, networking and many more registries.
     */
    public Create(IEventBus modEventBus) {
        CreateBuiltInRegistries.init();
        AllBlocks.BLOCKS.register(modEventBus);
        AllItems.ITEMS.register(modEventBus);
        AllBlockEntityTypes.BLOCK_ENTITY_TYPES.register(modEventBus);
        AllDataComponents.DATA_COMPONENTS.register(modEventBus);
        AllRecipeTypes.register(modEventBus);
        modEventBus.addListener(Create::registerCapabilities);
        modEventBus.addListener((DataPackRegistryEvent.NewRegistry event) ->
                event.dataPackRegistry(CreateRegistries.POTATO_PROJECTILE_TYPE, PotatoCannonProjectileType.CODEC));
        modEventBus.addListener((RegisterDataMapTypesEvent event) -> {
            event.register(CreateDataMaps.REGULAR_BLAZE_BURNER_FUELS);
            event.register(CreateDataMaps.SUPERHEATED_BLAZE_BURNER_FUELS);
        });
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, AllBlockEntityTypes.BASIN.get(), (basin, side) -> basin.fluidCapability);
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, AllBlockEntityTypes.BASIN.get(), (basin, side) -> basin.getInputInventory());
    }

    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }
}
