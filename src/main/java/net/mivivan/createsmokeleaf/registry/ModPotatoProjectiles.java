/*
 * Registers the strain_effects hit-action codec in Create's potato projectile entity hit action
 * registry; register must be given the mod event bus for the entry to be added.
 */
package net.mivivan.createsmokeleaf.registry;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.api.equipment.potatoCannon.PotatoProjectileEntityHitAction;
import com.simibubi.create.api.registry.CreateRegistries;

import net.mivivan.createsmokeleaf.cannon.StrainHitAction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the strain potato projectile hit action with Create.
 */
public final class ModPotatoProjectiles {
    public static final DeferredRegister<MapCodec<? extends PotatoProjectileEntityHitAction>> ENTITY_HIT_ACTIONS =
            DeferredRegister.create(CreateRegistries.POTATO_PROJECTILE_ENTITY_HIT_ACTION, "create_smokeleaf");

    static {
        // Registered in a static block because no holder is kept; the supplier hands back the
        // existing StrainHitAction.CODEC.
        ENTITY_HIT_ACTIONS.register("strain_effects", () -> StrainHitAction.CODEC);
    }

    private ModPotatoProjectiles() {}

    public static void register(IEventBus bus) {
        ENTITY_HIT_ACTIONS.register(bus);
    }
}
