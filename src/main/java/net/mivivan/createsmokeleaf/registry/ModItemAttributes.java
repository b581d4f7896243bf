package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttributeType;

import net.mivivan.createsmokeleaf.filter.StrainAttributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the strain item filter attributes with Create.
 */
public final class ModItemAttributes {
    /**
     * Entries are added under the create_smokeleaf namespace and exist only after register(bus)
     * has run.
     */
    public static final DeferredRegister<ItemAttributeType> TYPES =
            DeferredRegister.create(CreateRegistries.ITEM_ATTRIBUTE_TYPE, "create_smokeleaf");

    /** Matches an item of a chosen strain. */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> STRAIN =
            TYPES.register("strain", StrainAttributes.Strain.Type::new);
    /** Matches an item whose THC (or CBD) is at least the chosen value. */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> THC_AT_LEAST =
            TYPES.register("thc_at_least", () -> new StrainAttributes.Potency.Type(false));
    /**
     * Differs from THC_AT_LEAST only in the flag passed to Potency.Type: true here, false there.
     */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> CBD_AT_LEAST =
            TYPES.register("cbd_at_least", () -> new StrainAttributes.Potency.Type(true));
    /** Matches an item carrying a chosen effect. */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> HAS_EFFECT =
            TYPES.register("has_effect", StrainAttributes.Effect.Type::new);
    /** Matches a dried item. */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> DRIED =
            TYPES.register("dried", StrainAttributes::dried);
    /** Matches an item whose strain is identified. */
    public static final DeferredHolder<ItemAttributeType, ItemAttributeType> IDENTIFIED =
            TYPES.register("identified", StrainAttributes::identified);

    private ModItemAttributes() {}

    /**
     * Call once with the mod event bus. The holders above cannot resolve before this registers
     * them.
     */
    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }
}
