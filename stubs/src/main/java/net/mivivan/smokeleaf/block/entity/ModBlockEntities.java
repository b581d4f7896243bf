// Stand-in for the strain mod's block entity types.
package net.mivivan.smokeleaf.block.entity;

import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, StandInMod.MOD_ID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrowPotBlockEntity>> GROW_POT =
            BLOCK_ENTITIES.register("grow_pot", () -> BlockEntityType.Builder
                    .of(GrowPotBlockEntity::new, ModBlocks.GROW_POT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DryingRackBlockEntity>> DRYING_RACK =
            BLOCK_ENTITIES.register("drying_rack", () -> BlockEntityType.Builder
                    .of(DryingRackBlockEntity::new, ModBlocks.DRYING_RACK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<UnidentifiedWeedCropBlockEntity>> UNIDENTIFIED_WEED_CROP =
            BLOCK_ENTITIES.register("unidentified_weed_crop", () -> BlockEntityType.Builder
                    .of(UnidentifiedWeedCropBlockEntity::new, ModBlocks.UNIDENTIFIED_WEED_CROP.get()).build(null));

    private ModBlockEntities() {}

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
