// Stand-in for Create's AllBlockEntityTypes (6.0): the block entity types of Create's blocks.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.crusher.*;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.deployer.DeployerBlockEntity;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.kinetics.millstone.MillstoneBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.simibubi.create.content.logistics.depot.DepotBlockEntity;
import com.simibubi.create.content.processing.basin.*;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.*;

public class AllBlockEntityTypes {
    static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Create.ID);

    /**
     * Create declares these as Registrate BlockEntityEntry fields. Here they are NeoForge
     * DeferredHolders, so callers get the type with get() on the holder.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> BRACKETED_KINETIC =
            register("simple_kinetic", KineticBlockEntity::new, AllBlocks.SHAFT, AllBlocks.COGWHEEL, AllBlocks.LARGE_COGWHEEL);
    /** Create's own encased shafts and cogwheels are not stood in; other mods add their blocks to these types. */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_SHAFT =
            register("encased_shaft", KineticBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_COGWHEEL =
            register("encased_cogwheel", KineticBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_LARGE_COGWHEEL =
            register("encased_large_cogwheel", KineticBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CreativeMotorBlockEntity>> MOTOR =
            register("motor", CreativeMotorBlockEntity::new, AllBlocks.CREATIVE_MOTOR);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EncasedFanBlockEntity>> ENCASED_FAN =
            register("encased_fan", EncasedFanBlockEntity::new, AllBlocks.ENCASED_FAN);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DeployerBlockEntity>> DEPLOYER =
            register("deployer", DeployerBlockEntity::new, AllBlocks.DEPLOYER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrushingWheelBlockEntity>> CRUSHING_WHEEL =
            register("crushing_wheel", CrushingWheelBlockEntity::new, AllBlocks.CRUSHING_WHEEL);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrushingWheelControllerBlockEntity>> CRUSHING_WHEEL_CONTROLLER =
            register("crushing_wheel_controller", CrushingWheelControllerBlockEntity::new, AllBlocks.CRUSHING_WHEEL_CONTROLLER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MillstoneBlockEntity>> MILLSTONE =
            register("millstone", MillstoneBlockEntity::new, AllBlocks.MILLSTONE);
    /**
     * The mixer and the press share BasinOperatingBlockEntity and differ only in the recipe type
     * passed in. Create gives them their own MechanicalMixerBlockEntity and
     * MechanicalPressBlockEntity classes.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BasinOperatingBlockEntity>> MECHANICAL_MIXER =
            register("mechanical_mixer", (t, p, s) -> new BasinOperatingBlockEntity(t, p, s, AllRecipeTypes.MIXING), AllBlocks.MECHANICAL_MIXER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BasinOperatingBlockEntity>> MECHANICAL_PRESS =
            register("mechanical_press", (t, p, s) -> new BasinOperatingBlockEntity(t, p, s, AllRecipeTypes.COMPACTING), AllBlocks.MECHANICAL_PRESS);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BasinBlockEntity>> BASIN =
            register("basin", BasinBlockEntity::new, AllBlocks.BASIN);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlazeBurnerBlockEntity>> HEATER =
            register("blaze_heater", BlazeBurnerBlockEntity::new, AllBlocks.BLAZE_BURNER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DepotBlockEntity>> DEPOT =
            register("depot", DepotBlockEntity::new, AllBlocks.DEPOT);

    private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(
            String name, Factory<T> factory, AllBlocks.BlockEntry<?>... blocks) {
        return BLOCK_ENTITY_TYPES.register(name, () -> {
            // The factory receives the type being built, so one block entity class can serve several types.
            @SuppressWarnings("unchecked")
            BlockEntityType<T>[] self = new BlockEntityType[1];
            self[0] = BlockEntityType.Builder.<T>of((pos, state) -> factory.create(self[0], pos, state),
                    Arrays.stream(blocks).map(AllBlocks.BlockEntry::get).toArray(Block[]::new)).build(null);
            return self[0];
        });
    }

    @FunctionalInterface
    interface Factory<T extends BlockEntity> {
        T create(BlockEntityType<?> type, BlockPos pos, BlockState state);
    }
}
