// Stand-in for Create's PotatoCannonProjectileType (6.0): which items are ammo, and how their shot behaves.
package com.simibubi.create.api.equipment.potatoCannon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public record PotatoCannonProjectileType(List<Item> items, int reloadTicks, int damage,
                                         Optional<PotatoProjectileEntityHitAction> onEntityHit) {
    /** JSON: "items" (a list of item ids), "reload_ticks", "damage", optional "on_entity_hit". */
    public static final Codec<PotatoCannonProjectileType> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.ITEM.byNameCodec().listOf().fieldOf("items").forGetter(PotatoCannonProjectileType::items),
            Codec.INT.optionalFieldOf("reload_ticks", 10).forGetter(PotatoCannonProjectileType::reloadTicks),
            Codec.INT.optionalFieldOf("damage", 1).forGetter(PotatoCannonProjectileType::damage),
            PotatoProjectileEntityHitAction.CODEC.optionalFieldOf("on_entity_hit").forGetter(PotatoCannonProjectileType::onEntityHit)
    ).apply(i, PotatoCannonProjectileType::new));
}
