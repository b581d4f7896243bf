/*
 * Registers the drying rack and grow pot arm interaction point types in Create's registry under
 * the create_smokeleaf namespace. The SmokeleafArmPoints factories run only after register has
 * attached TYPES to the mod event bus.
 */
package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.mivivan.createsmokeleaf.arm.SmokeleafArmPoints;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the smokeLeaf arm interaction points with Create.
 *
 * See {@link SmokeleafArmPoints} for the implementations.
 */
public final class ModArmInteractionPoints {

    public static final DeferredRegister<ArmInteractionPointType> TYPES =
            DeferredRegister.create(CreateRegistries.ARM_INTERACTION_POINT_TYPE, "create_smokeleaf");

    public static final DeferredHolder<ArmInteractionPointType, ArmInteractionPointType> DRYING_RACK =
            TYPES.register("drying_rack", SmokeleafArmPoints::dryingRack);

    public static final DeferredHolder<ArmInteractionPointType, ArmInteractionPointType> GROW_POT =
            TYPES.register("grow_pot", SmokeleafArmPoints::growPot);

    private ModArmInteractionPoints() {}

    /**
     * Must be called with the mod event bus before either holder's get() is used, since the
     * entries are created only when that bus fires registration.
     */
    public static void register(IEventBus eventBus) {
        TYPES.register(eventBus);
    }
}
