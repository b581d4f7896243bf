// Stand-in for Create's ItemAttribute (6.0): a property an attribute filter tests items for.
package com.simibubi.create.content.logistics.item.filter.attribute;

import net.minecraft.network.chat.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ItemAttribute {
    boolean appliesTo(ItemStack stack, Level level);

    ItemAttributeType getType();

    default String getTranslationKey() {
        return "dummy";
    }

    default Object[] getTranslationParameters() {
        return new Object[0];
    }
}
