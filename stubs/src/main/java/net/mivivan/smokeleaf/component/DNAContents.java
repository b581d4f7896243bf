// Stand-in for the strain mod's DNA strand contents: up to three reagent stacks.
package net.mivivan.smokeleaf.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.ItemStack;

public record DNAContents(ItemStack first, ItemStack second, ItemStack third) {
    public static final DNAContents EMPTY = new DNAContents(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);

    public static final Codec<DNAContents> CODEC = RecordCodecBuilder.<DNAContents>mapCodec(i -> i.group(
            ItemStack.OPTIONAL_CODEC.fieldOf("first").forGetter(DNAContents::first),
            ItemStack.OPTIONAL_CODEC.fieldOf("second").forGetter(DNAContents::second),
            ItemStack.OPTIONAL_CODEC.fieldOf("third").forGetter(DNAContents::third)
    ).apply(i, DNAContents::new)).codec();

    public ItemStack get(int slot) {
        return switch (slot) {
            case 0 -> first;
            case 1 -> second;
            case 2 -> third;
            default -> ItemStack.EMPTY;
        };
    }

    public boolean isFull() {
        return !first.isEmpty() && !second.isEmpty() && !third.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DNAContents other && ItemStack.matches(first, other.first)
                && ItemStack.matches(second, other.second) && ItemStack.matches(third, other.third);
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < 3; i++) h = 31 * h + (get(i).isEmpty() ? 0 : get(i).getItem().hashCode() * 31 + get(i).getCount());
        return h;
    }
}
