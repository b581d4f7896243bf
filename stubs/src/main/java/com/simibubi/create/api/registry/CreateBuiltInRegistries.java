// Stand-in for Create's CreateBuiltInRegistries (6.0): Create's registries, added to the root registry.
package com.simibubi.create.api.registry;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.equipment.potatoCannon.*;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttributeType;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only some of Create's registries are declared here; Create's class also declares others, such as
 * the display target registry.
 */
public class CreateBuiltInRegistries {
    public static final Registry<ArmInteractionPointType> ARM_INTERACTION_POINT_TYPE = BuiltInRegistries.add(new Registry<>(CreateRegistries.ARM_INTERACTION_POINT_TYPE));
    public static final Registry<FanProcessingType> FAN_PROCESSING_TYPE = BuiltInRegistries.add(new Registry<>(CreateRegistries.FAN_PROCESSING_TYPE));
    public static final Registry<ItemAttributeType> ITEM_ATTRIBUTE_TYPE = BuiltInRegistries.add(new Registry<>(CreateRegistries.ITEM_ATTRIBUTE_TYPE));
    public static final Registry<DisplaySource> DISPLAY_SOURCE = BuiltInRegistries.add(new Registry<>(CreateRegistries.DISPLAY_SOURCE));
    public static final Registry<MapCodec<? extends PotatoProjectileEntityHitAction>> POTATO_PROJECTILE_ENTITY_HIT_ACTION =
            BuiltInRegistries.add(new Registry<>(CreateRegistries.POTATO_PROJECTILE_ENTITY_HIT_ACTION));
    /** Empty until the data packs are loaded into it with PotatoCannonProjectileType.CODEC. */
    public static final Registry<PotatoCannonProjectileType> POTATO_PROJECTILE_TYPE = BuiltInRegistries.add(new Registry<>(CreateRegistries.POTATO_PROJECTILE_TYPE));

    /** Touching this class creates the registries. */
    public static void init() {
    }
}
