// Stand-in for Create's BuildersTeaItem (6.0): a drink that gives haste.
package com.simibubi.create.content.equipment;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class BuildersTeaItem extends Item {
    public BuildersTeaItem(Properties properties) {
        super(properties);
    }

    /** Three minutes of haste, then the item's own food handling. */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide)
            entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 3 * 60 * 20, 0, false, false, false));
        return super.finishUsingItem(stack, level, entity);
    }
}
