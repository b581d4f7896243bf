// Stand-in for Create's AllBlocks (6.0): the Create blocks callers use, registered with block items.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.crusher.CrushingWheelControllerBlock;
import com.simibubi.create.content.decoration.copycat.CopycatPanelBlock;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.simpleRelays.*;
import com.simibubi.create.content.logistics.depot.DepotBlock;
import com.simibubi.create.content.processing.basin.BasinBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import java.util.function.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.registries.*;

public class AllBlocks {
    static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Create.ID);

    /**
     * Create's entries are Registrate BlockEntry objects. The nested BlockEntry below offers only
     * get, getDefaultState and asStack.
     */
    public static final BlockEntry<ShaftBlock> SHAFT = block("shaft", ShaftBlock::new);
    public static final BlockEntry<CogWheelBlock> COGWHEEL = block("cogwheel", p -> new CogWheelBlock(false, p));
    public static final BlockEntry<CogWheelBlock> LARGE_COGWHEEL = block("large_cogwheel", p -> new CogWheelBlock(true, p));
    /**
     * The motor, fan, deployer, crushing wheel, millstone, mixer and press use generic kinetic
     * block classes that differ only in their block entity type. In Create each of these has its
     * own block class, such as CreativeMotorBlock or DeployerBlock, with its own shape and
     * behaviour.
     */
    public static final BlockEntry<DirectionalKineticBlock> CREATIVE_MOTOR =
            block("creative_motor", p -> new DirectionalKineticBlock(p, AllBlockEntityTypes.MOTOR::get));
    public static final BlockEntry<DirectionalKineticBlock> ENCASED_FAN =
            block("encased_fan", p -> new DirectionalKineticBlock(p, AllBlockEntityTypes.ENCASED_FAN::get));
    public static final BlockEntry<DirectionalKineticBlock> DEPLOYER =
            block("deployer", p -> new DirectionalKineticBlock(p, AllBlockEntityTypes.DEPLOYER::get));
    public static final BlockEntry<KineticBlock> CRUSHING_WHEEL =
            block("crushing_wheel", p -> new KineticBlock(p, AllBlockEntityTypes.CRUSHING_WHEEL::get));
    public static final BlockEntry<CrushingWheelControllerBlock> CRUSHING_WHEEL_CONTROLLER =
            block("crushing_wheel_controller", CrushingWheelControllerBlock::new);
    public static final BlockEntry<KineticBlock> MILLSTONE = block("millstone", p -> new KineticBlock(p, AllBlockEntityTypes.MILLSTONE::get));
    public static final BlockEntry<KineticBlock> MECHANICAL_MIXER =
            block("mechanical_mixer", p -> new KineticBlock(p, AllBlockEntityTypes.MECHANICAL_MIXER::get));
    public static final BlockEntry<HorizontalKineticBlock> MECHANICAL_PRESS =
            block("mechanical_press", p -> new HorizontalKineticBlock(p, AllBlockEntityTypes.MECHANICAL_PRESS::get));
    public static final BlockEntry<BasinBlock> BASIN = block("basin", BasinBlock::new);
    public static final BlockEntry<BlazeBurnerBlock> BLAZE_BURNER = block("blaze_burner", BlazeBurnerBlock::new);
    public static final BlockEntry<DepotBlock> DEPOT = block("depot", DepotBlock::new);
    public static final BlockEntry<CopycatPanelBlock> COPYCAT_PANEL = block("copycat_panel", CopycatPanelBlock::new);
    // Named by recipes only: plain blocks here.
    public static final BlockEntry<Block> RED_SEAT = block("red_seat", Block::new);
    public static final BlockEntry<Block> BROWN_TOOLBOX = block("brown_toolbox", Block::new);

    private static <T extends Block> BlockEntry<T> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        // Every block here gets the same properties, strength 1.5 and no occlusion. Create sets
        // sounds, strength and other properties for each block.
        DeferredBlock<T> block = BLOCKS.register(name, () -> factory.apply(BlockBehaviour.Properties.of().strength(1.5F).noOcclusion()));
        AllItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return new BlockEntry<>(block);
    }

    /** A registered Create block, usable before registration only as a reference. */
    public static class BlockEntry<T extends Block> implements Supplier<T> {
        private final DeferredBlock<T> holder;

        BlockEntry(DeferredBlock<T> holder) {
            this.holder = holder;
        }

        @Override
        public T get() {
            return holder.get();
        }

        public BlockState getDefaultState() {
            return get().defaultBlockState();
        }

        public ItemStack asStack() {
            return asStack(1);
        }

        public ItemStack asStack(int count) {
            return new ItemStack(get(), count);
        }
    }
}
