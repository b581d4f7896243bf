// Stand-in for Minecraft's InventoryMenu (1.21.1): the player's own menu.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
