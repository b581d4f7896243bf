// Stand-in for Minecraft's ItemLike (1.21.1).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
