/*
 * Registers two strain basin recipe serializers, one tied to Create's mixing type and one to
 * compacting, and pairs each with a StrainRecipeTypeInfo. Each info and its serializer reach each
 * other through suppliers, so neither needs the other built first; register must receive the mod
 * event bus.
 */
package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.AllRecipeTypes;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.recipe.StrainBasinRecipeSerializer;
import net.mivivan.createsmokeleaf.recipe.StrainRecipeTypeInfo;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "create_smokeleaf");

    /** Strain recipes run in the mixer. */
    public static final StrainRecipeTypeInfo STRAIN_MIXING_INFO = new StrainRecipeTypeInfo(
            CreateSmokeleaf.id("strain_mixing"), AllRecipeTypes.MIXING, ModRecipeSerializers::strainMixing);

    /** Strain recipes run in the press. */
    public static final StrainRecipeTypeInfo STRAIN_COMPACTING_INFO = new StrainRecipeTypeInfo(
            CreateSmokeleaf.id("strain_compacting"), AllRecipeTypes.COMPACTING, ModRecipeSerializers::strainCompacting);

    /**
     * The info holds this as a method reference, so the info can be built before STRAIN_MIXING is
     * assigned; it must only run after registration, since get() on an unbound holder throws.
     */
    private static StrainBasinRecipeSerializer strainMixing() {
        return STRAIN_MIXING.get();
    }

    /**
     * Same deferral for the compacting pair.
     */
    private static StrainBasinRecipeSerializer strainCompacting() {
        return STRAIN_COMPACTING.get();
    }

    /**
     * The inner lambda reads STRAIN_MIXING_INFO only when the serializer asks for it, not when the
     * serializer is constructed.
     */
    public static final DeferredHolder<RecipeSerializer<?>, StrainBasinRecipeSerializer> STRAIN_MIXING =
            SERIALIZERS.register("strain_mixing", () -> new StrainBasinRecipeSerializer(() -> STRAIN_MIXING_INFO));

    public static final DeferredHolder<RecipeSerializer<?>, StrainBasinRecipeSerializer> STRAIN_COMPACTING =
            SERIALIZERS.register("strain_compacting", () -> new StrainBasinRecipeSerializer(() -> STRAIN_COMPACTING_INFO));

    private ModRecipeSerializers() {}

    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}
