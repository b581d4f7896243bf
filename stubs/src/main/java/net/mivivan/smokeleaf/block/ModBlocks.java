// Stand-in for the strain mod's blocks: machines the integration uses, its crop and building blocks.
package net.mivivan.smokeleaf.block;

import java.util.List;
import java.util.function.Supplier;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.block.custom.*;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(StandInMod.MOD_ID);

    public static final DeferredBlock<GrowPotBlock> GROW_POT = withItem("grow_pot",
            () -> new GrowPotBlock(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_ORANGE)
                    .strength(1.0F).noOcclusion()));
    public static final DeferredBlock<DryingRackBlock> DRYING_RACK = withItem("drying_rack",
            () -> new DryingRackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
                    .strength(1.5F).sound(SoundType.WOOD).noOcclusion()));
    public static final DeferredBlock<UnidentifiedWeedCropBlock> UNIDENTIFIED_WEED_CROP = BLOCKS.register(
            "unidentified_weed_crop", () -> new UnidentifiedWeedCropBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).noOcclusion()));
    public static final DeferredBlock<Block> HEMP_PLANKS = withItem("hemp_planks",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F)
                    .sound(SoundType.WOOD)));
    public static final DeferredBlock<Block> HEMP_STONE = withItem("hemp_stone",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RED_HEMP_WOOL = withItem("red_hemp_wool",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).strength(0.8F)
                    .sound(SoundType.WOOL)));

    private ModBlocks() {}

    public static List<BaseWeedCropBlock> weedCrops() {
        return List.of(UNIDENTIFIED_WEED_CROP.get());
    }

    private static <B extends Block> DeferredBlock<B> withItem(String name, Supplier<B> block) {
        DeferredBlock<B> holder = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(holder.get(), new Item.Properties()));
        return holder;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
