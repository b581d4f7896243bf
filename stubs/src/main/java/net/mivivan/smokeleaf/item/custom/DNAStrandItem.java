// Stand-in for the strain mod's DNAStrandItem: a strand holding up to three reagents.
package net.mivivan.smokeleaf.item.custom;

import net.mivivan.smokeleaf.component.*;
import net.minecraft.world.item.*;

public class DNAStrandItem extends Item {
    public DNAStrandItem(Properties properties) {
        super(properties);
    }

    public static DNAContents getContents(ItemStack stack) {
        return stack.getOrDefault(ModDataComponentTypes.DNA_CONTENTS.get(), DNAContents.EMPTY);
    }

    public static void setContents(ItemStack stack, DNAContents contents) {
        stack.set(ModDataComponentTypes.DNA_CONTENTS.get(), contents);
    }
}
