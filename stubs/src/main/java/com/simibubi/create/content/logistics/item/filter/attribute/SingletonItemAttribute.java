// Stand-in for Create's SingletonItemAttribute (6.0): an attribute type with one attribute, a test on the stack.
package com.simibubi.create.content.logistics.item.filter.attribute;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SingletonItemAttribute implements ItemAttribute {
    private final Type type;
    private final BiPredicate<ItemStack, Level> predicate;

    /**
     * The translation key is ignored here, so getTranslationKey keeps the interface default;
     * Create's attribute stores the key and returns it.
     */
    public SingletonItemAttribute(Type type, BiPredicate<ItemStack, Level> predicate, String translationKey) {
        this.type = type;
        this.predicate = predicate;
    }

    @Override
    public boolean appliesTo(ItemStack stack, Level level) {
        return predicate.test(stack, level);
    }

    @Override
    public ItemAttributeType getType() {
        return type;
    }

    public static final class Type implements ItemAttributeType {
        private final SingletonItemAttribute attribute;

        public Type(Function<Type, SingletonItemAttribute> singletonFunc) {
            this.attribute = singletonFunc.apply(this);
        }

        @Override
        public @NotNull ItemAttribute createAttribute() {
            return attribute;
        }

        @Override
        public List<ItemAttribute> getAllAttributes(ItemStack stack, Level level) {
            return attribute.appliesTo(stack, level) ? List.of(attribute) : List.of();
        }

        @Override
        public MapCodec<? extends ItemAttribute> codec() {
            return MapCodec.unit(attribute);
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ? extends ItemAttribute> streamCodec() {
            return StreamCodec.unit(attribute);
        }
    }
}
