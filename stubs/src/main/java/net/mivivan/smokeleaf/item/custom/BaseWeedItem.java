// Stand-in for the strain mod's BaseWeedItem: a strain-carrying item whose strain gives effects.
package net.mivivan.smokeleaf.item.custom;

import java.util.*;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;

public class BaseWeedItem extends Item {
    public BaseWeedItem(Properties properties) {
        super(properties);
    }

    public List<MobEffectInstance> buildEffectInstances(ItemStack stack) {
        StrainData strain = StrainUtil.getStrain(stack);
        List<MobEffectInstance> out = new ArrayList<>();
        for (ResourceLocation id : strain.effects()) {
            MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(id);
            if (effect != null) {
                out.add(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect),
                        strain.durationTicks(), strain.amplifier()));
            }
        }
        return out;
    }
}
