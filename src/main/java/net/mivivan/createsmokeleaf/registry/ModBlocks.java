/*
 * Declares the mod's building blocks and Create encased variants on a deferred block register.
 * Most of them go through the private register helper, which also adds a same-named BlockItem to
 * ModItems.ITEMS and appends the holder to ALL, the order the creative tab shows. The three
 * encased blocks skip the helper, so they get no item and no tab entry. registerEncasing and
 * addToCreateBlockEntities call get() on holders, so they need the blocks registered first.
 */
package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.encasing.CasingBlock;
import com.simibubi.create.content.decoration.encasing.EncasingRegistry;
import com.simibubi.create.content.kinetics.simpleRelays.encased.EncasedCogwheelBlock;
import com.simibubi.create.content.kinetics.simpleRelays.encased.EncasedShaftBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Hempcrete, its full stair/slab/wall family, plus the Hemp Casing and the three
 * Create-style encased blocks (shaft, cogwheel, large cogwheel) the casing enables.
 */
public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create_smokeleaf");

    /** Block items to add to the creative tab, in order. */
    public static final List<DeferredBlock<? extends Block>> ALL = new ArrayList<>();

    private ModBlocks() {}

    /**
     * Returns a new Properties on each call, so every block gets its own copy: hardness 1.2, blast
     * resistance 4.0, and no drops unless mined with the correct tool.
     */
    private static BlockBehaviour.Properties hempcreteProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.SAND)
                .strength(1.2F, 4.0F)
                .sound(SoundType.MUD_BRICKS)
                .requiresCorrectToolForDrops();
    }

    private static BlockBehaviour.Properties encasedProperties() {
        // Non-opaque so casing overlay + shaft/cog core show through.
        return BlockBehaviour.Properties.ofFullCopy(Blocks.ANDESITE)
                .mapColor(MapColor.WOOD)
                .noOcclusion();
    }

    // === Hempcrete variants ===

    public static final HempcreteSet HEMPCRETE = new HempcreteSet("hempcrete");
    /**
     * Static fields initialise top to bottom, so ALL must stay declared above these sets. ALL's
     * order follows the declarations: the four hempcrete blocks, then these sets, then the casing,
     * pillar, glass and pane.
     */
    public static final HempcreteSet HEMPCRETE_BRICKS = new HempcreteSet("hempcrete_bricks");
    public static final HempcreteSet POLISHED_HEMPCRETE = new HempcreteSet("polished_hempcrete");

    /**
     * A base block with its stairs, slab and wall, each registered with a block item.
     */
    public static final class HempcreteSet {
        public final DeferredBlock<Block> block;
        public final DeferredBlock<StairBlock> stairs;
        public final DeferredBlock<SlabBlock> slab;
        public final DeferredBlock<WallBlock> wall;

        /**
         * Registers four blocks: the base name, then the base name with _stairs, _slab and _wall
         * appended. For example, "hempcrete" yields hempcrete_stairs and so on.
         */
        HempcreteSet(String name) {
            this.block = register(name, () -> new Block(hempcreteProperties()));
            // The stair supplier reads block.get() when the registry builds it, so the base block
            // must be registered before the stairs; the order of statements in this constructor
            // guarantees that.
            this.stairs = register(name + "_stairs", () -> new StairBlock(
                    block.get().defaultBlockState(), hempcreteProperties()));
            this.slab = register(name + "_slab", () -> new SlabBlock(hempcreteProperties()));
            // Only the wall adds forceSolidOn, so only its states report solid.
            this.wall = register(name + "_wall", () -> new WallBlock(hempcreteProperties().forceSolidOn()));
        }
    }

    // === Encasing ===

    /**
     * Plain "casing" block used by the hemp encased shaft and cogwheels.
     */
    public static final DeferredBlock<CasingBlock> HEMP_CASING = register(
            "hemp_casing",
            () -> new CasingBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ANDESITE)
                    .mapColor(MapColor.WOOD)
                    .sound(SoundType.WOOD)));

    /**
     * Registered directly on BLOCKS rather than through the helper, so it gets no item and no ALL
     * entry. HEMP_CASING::get is passed as a supplier, so the casing is resolved lazily.
     */
    public static final DeferredBlock<EncasedShaftBlock> HEMP_ENCASED_SHAFT = BLOCKS.register(
            "hemp_encased_shaft",
            () -> new EncasedShaftBlock(encasedProperties(), HEMP_CASING::get));

    public static final DeferredBlock<EncasedCogwheelBlock> HEMP_ENCASED_COGWHEEL = BLOCKS.register(
            "hemp_encased_cogwheel",
            () -> new EncasedCogwheelBlock(encasedProperties(), false, HEMP_CASING::get));

    /**
     * The boolean is true only here, for the large cogwheel variant; the plain cogwheel above
     * passes false.
     */
    public static final DeferredBlock<EncasedCogwheelBlock> HEMP_ENCASED_LARGE_COGWHEEL = BLOCKS.register(
            "hemp_encased_large_cogwheel",
            () -> new EncasedCogwheelBlock(encasedProperties(), true, HEMP_CASING::get));

    // === Pillar ===

    public static final DeferredBlock<RotatedPillarBlock> HEMPCRETE_PILLAR = register(
            "hempcrete_pillar",
            () -> new RotatedPillarBlock(hempcreteProperties()));

    // === Decorative glass ===

    public static final DeferredBlock<TransparentBlock> HEMP_PLASTIC_GLASS = register(
            "hemp_plastic_glass",
            () -> new TransparentBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)));

    /**
     * IronBarsBlock gives the pane its vanilla connecting-pane shape.
     */
    public static final DeferredBlock<IronBarsBlock> HEMP_PLASTIC_GLASS_PANE = register(
            "hemp_plastic_glass_pane",
            () -> new IronBarsBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS_PANE)));

    /**
     * Registers the hemp encased blocks as encasing variants of Create's shaft and cogwheels.
     */
    public static void registerEncasing() {
        // Pairs each of Create's shaft, cogwheel and large cogwheel with its hemp encased variant,
        // calling get() on all six holders.
        EncasingRegistry.addVariant(AllBlocks.SHAFT.get(), HEMP_ENCASED_SHAFT.get());
        EncasingRegistry.addVariant(AllBlocks.COGWHEEL.get(), HEMP_ENCASED_COGWHEEL.get());
        EncasingRegistry.addVariant(AllBlocks.LARGE_COGWHEEL.get(), HEMP_ENCASED_LARGE_COGWHEEL.get());
    }

    /**
     * Adds the hemp encased blocks to Create's matching encased block entity types.
     */
    public static void addToCreateBlockEntities(BlockEntityTypeAddBlocksEvent event) {
        // Adds each hemp encased block to the valid blocks of the Create block entity type with
        // the same shape, matching the pairings in registerEncasing.
        event.modify(AllBlockEntityTypes.ENCASED_SHAFT.get(), HEMP_ENCASED_SHAFT.get());
        event.modify(AllBlockEntityTypes.ENCASED_COGWHEEL.get(), HEMP_ENCASED_COGWHEEL.get());
        event.modify(AllBlockEntityTypes.ENCASED_LARGE_COGWHEEL.get(), HEMP_ENCASED_LARGE_COGWHEEL.get());
    }

    // === Registration ===

    private static <B extends Block> DeferredBlock<B> register(String name, Supplier<B> block) {
        DeferredBlock<B> holder = BLOCKS.register(name, block);
        // The item supplier calls holder.get(), so it works only once the block is registered; the
        // item shares the block's name.
        ModItems.ITEMS.register(name, () -> new BlockItem(holder.get(), new Item.Properties()));
        // ALL is filled during static initialisation, before any registry event fires.
        ALL.add(holder);
        return holder;
    }

    /**
     * Attaches only the block register; the block items live in ModItems.ITEMS, which needs its
     * own registration.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
