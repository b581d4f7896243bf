// Stand-in for Create's ItemAttributeType (6.0): a kind of item attribute, registered in Create's registry.
package com.simibubi.create.content.logistics.item.filter.attribute;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public interface ItemAttributeType {
    @NotNull
    ItemAttribute createAttribute();

    /** The attributes of this type that the stack has, offered in the attribute filter. */
    List<ItemAttribute> getAllAttributes(ItemStack stack, Level level);

    MapCodec<? extends ItemAttribute> codec();

    StreamCodec<? super RegistryFriendlyByteBuf, ? extends ItemAttribute> streamCodec();
}
