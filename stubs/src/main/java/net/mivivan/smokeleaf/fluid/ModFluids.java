// Stand-in for the strain mod's fluids: the extract fluids and their buckets.
package net.mivivan.smokeleaf.fluid;

import java.util.function.Supplier;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, StandInMod.MOD_ID);

    public static final DeferredHolder<Fluid, Fluid> SOURCE_UNIDENTIFIED_MIXTURE_FLUID = FLUIDS.register(
            "source_unidentified_mixture_fluid", Fluid::new);
    public static final DeferredHolder<Fluid, Fluid> SOURCE_HASH_OIL_FLUID = FLUIDS.register(
            "source_hash_oil_fluid", Fluid::new);

    public static final DeferredItem<BucketItem> UNIDENTIFIED_MIXTURE_BUCKET = bucket("unidentified_mixture_bucket",
            SOURCE_UNIDENTIFIED_MIXTURE_FLUID);
    public static final DeferredItem<BucketItem> HASH_OIL_BUCKET = bucket("hash_oil_bucket", SOURCE_HASH_OIL_FLUID);

    private ModFluids() {}

    private static DeferredItem<BucketItem> bucket(String name, Supplier<? extends Fluid> fluid) {
        return ModItems.ITEMS.register(name, () -> new BucketItem(fluid.get(),
                new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));
    }

    public static boolean isExtractFluid(Fluid fluid) {
        return fluid == SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get() || fluid == SOURCE_HASH_OIL_FLUID.get();
    }

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
