// Stand-in for the strain mod's BluntItem: a rolled item holding the weeds rolled into it.
package net.mivivan.smokeleaf.item.custom;

import java.util.List;
import net.minecraft.world.item.*;

public class BluntItem extends Item {
    public BluntItem(Properties properties) {
        super(properties);
    }

    public static void storeWeeds(ItemStack stack, List<ItemStack> weeds) {
        JointItem.storeWeeds(stack, weeds);
    }
}
