// Stand-in for the strain mod's data component types: strain data and ids on items and fluids.
package net.mivivan.smokeleaf.component;

import com.mojang.serialization.Codec;
import java.util.List;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.fluid.WeedFluidData;
import net.mivivan.smokeleaf.strain.StrainData;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModDataComponentTypes {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, StandInMod.MOD_ID);

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StrainData>> STRAIN_DATA =
            register("strain_data", StrainData.CODEC);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> STRAIN_ID =
            register("strain_id", Codec.STRING);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> STRAIN_CREATOR =
            register("strain_creator", Codec.STRING);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> MIX_KEY =
            register("mix_key", Codec.STRING);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WeedFluidData>> WEED_FLUID_DATA =
            register("weed_fluid_data", WeedFluidData.CODEC);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> THC =
            register("thc", Codec.INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> DRY =
            register("dry", Codec.BOOL);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> ACTIVE_INGREDIENTS =
            register("active_ingredients", ItemStack.CODEC.listOf());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<DNAContents>> DNA_CONTENTS =
            register("dna_contents", DNAContents.CODEC);

    private ModDataComponentTypes() {}

    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, Codec<T> codec) {
        return COMPONENTS.register(name, () -> DataComponentType.<T>builder().persistent(codec).build());
    }

    public static void register(IEventBus eventBus) {
        COMPONENTS.register(eventBus);
    }
}
