// Stand-in for Minecraft's Blocks (1.21.1): registers the vanilla blocks callers name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

/**
 * Only these blocks are registered, and no other vanilla block exists in this stub.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(stone(MapColor.STONE)));
    public static final Block ANDESITE = register("andesite", new Block(stone(MapColor.STONE)));
    public static final Block SMOOTH_STONE = register("smooth_stone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F)));
    /**
     * Real farmland is a FarmBlock; here it is a plain Block with no moisture state.
     */
    public static final Block FARMLAND = register("farmland", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.6F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD)));
    public static final Block GLASS = register("glass", new TransparentBlock(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block CALCITE = register("calcite", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(0.75F)));
    public static final Block DRIED_KELP_BLOCK = register("dried_kelp_block", new Block(Properties.of().mapColor(MapColor.PLANT).strength(0.5F, 2.5F)));
    public static final Block GLASS_PANE = register("glass_pane", new IronBarsBlock(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));

    private static Properties stone(MapColor color) {
        return Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(1.5F, 6.0F);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
