/*
 * Registers one Create fan processing type, drying, as create_smokeleaf:drying.
 */
package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import net.mivivan.createsmokeleaf.fan.DryingFanProcessingType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Fan processing types registered with Create.
 */
public final class ModFanProcessingTypes {
    public static final DeferredRegister<FanProcessingType> FAN_PROCESSING_TYPES =
            DeferredRegister.create(CreateRegistries.FAN_PROCESSING_TYPE, "create_smokeleaf");

    /**
     * The constructor reference runs when the registry fires, so DryingFanProcessingType is built
     * only after register has attached FAN_PROCESSING_TYPES to the mod event bus.
     */
    public static final DeferredHolder<FanProcessingType, DryingFanProcessingType> DRYING =
            FAN_PROCESSING_TYPES.register("drying", DryingFanProcessingType::new);

    private ModFanProcessingTypes() {}

    /**
     * Call once with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        FAN_PROCESSING_TYPES.register(eventBus);
    }
}
