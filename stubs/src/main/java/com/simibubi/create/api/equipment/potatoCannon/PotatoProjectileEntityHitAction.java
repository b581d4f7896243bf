// Stand-in for Create's PotatoProjectileEntityHitAction (6.0): what a potato cannon projectile does to an entity it hits.
package com.simibubi.create.api.equipment.potatoCannon;

import com.mojang.serialization.*;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;

public interface PotatoProjectileEntityHitAction {
    Codec<PotatoProjectileEntityHitAction> CODEC = Codec.lazyInitialized(() -> CreateBuiltInRegistries.POTATO_PROJECTILE_ENTITY_HIT_ACTION
            .byNameCodec().dispatch("type", PotatoProjectileEntityHitAction::codec, Function.identity()));

    /** Returns whether the hit was handled. */
    boolean execute(ItemStack projectile, EntityHitResult ray, Type type);

    MapCodec<? extends PotatoProjectileEntityHitAction> codec();

    enum Type {
        PRE_HIT, ON_HIT
    }
}
