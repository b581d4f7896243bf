// Stand-in for Minecraft's Items (1.21.1): registers the vanilla items callers name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    /**
     * Cocoa beans, nether wart and brown mushroom are plain items here, so Item.byBlock finds none
     * of them; in vanilla each is a block item for its block.
     */
    public static final Item COCOA_BEANS = register("cocoa_beans", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item NETHER_WART = register("nether_wart", new Item(new Item.Properties()));
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
    /**
     * Spider eye and cod get no food properties here, unlike vanilla, where both are edible.
     */
    public static final Item SPIDER_EYE = register("spider_eye", new Item(new Item.Properties()));
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", new Item(new Item.Properties()));
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item(new Item.Properties()));
    public static final Item GLASS = registerBlock(Blocks.GLASS);
    public static final Item CALCITE = registerBlock(Blocks.CALCITE);
    public static final Item DRIED_KELP_BLOCK = registerBlock(Blocks.DRIED_KELP_BLOCK);
    public static final Item CHARCOAL = register("charcoal", new Item(new Item.Properties()));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    public static final Item COD = register("cod", new Item(new Item.Properties()));

    private static Item registerBlock(Block block) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block),
                new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
