// Stand-in for Minecraft's Inventory (1.21.1): 36 main slots, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int SIZE = 41;
    private final ItemStack[] items = new ItemStack[SIZE];
    public int selected;

    public Inventory(Player player) {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return SIZE;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelected() {
        // Indexes straight in; Minecraft returns EMPTY when selected is not a hotbar slot 0 to 8.
        return items[selected];
    }

    ItemStack getOffhand() {
        return items[SIZE - 1];
    }

    void setOffhand(ItemStack stack) {
        items[SIZE - 1] = stack;
    }
}
