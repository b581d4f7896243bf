// Stand-in for Create's AllRecipeTypes (6.0): Create's recipe types and their serializers, registered on the mod bus.
package com.simibubi.create;

import com.simibubi.create.content.fluids.transfer.*;
import com.simibubi.create.content.kinetics.crusher.CrushingRecipe;
import com.simibubi.create.content.kinetics.deployer.*;
import com.simibubi.create.content.kinetics.fan.processing.*;
import com.simibubi.create.content.kinetics.millstone.MillingRecipe;
import com.simibubi.create.content.kinetics.press.PressingRecipe;
import com.simibubi.create.content.kinetics.saw.CuttingRecipe;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.Locale;
import java.util.function.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public enum AllRecipeTypes implements IRecipeTypeInfo {
    /**
     * Only a subset of Create's recipe types. For example, mechanical crafting and sandpaper
     * polishing have no entry here.
     */
    CRUSHING(CrushingRecipe::new),
    CUTTING(CuttingRecipe::new),
    MILLING(MillingRecipe::new),
    MIXING(BasinRecipe::new),
    COMPACTING(BasinRecipe::new),
    PRESSING(PressingRecipe::new),
    SPLASHING(SplashingRecipe::new),
    HAUNTING(HauntingRecipe::new),
    DEPLOYING(() -> new ItemApplicationRecipe.Serializer<>(DeployerApplicationRecipe::new)),
    FILLING(FillingRecipe::new),
    EMPTYING(EmptyingRecipe::new),
    ITEM_APPLICATION(() -> new ItemApplicationRecipe.Serializer<>(ManualApplicationRecipe::new)),
    SEQUENCED_ASSEMBLY(SequencedAssemblyRecipe.Serializer::new);

    /** Recipes whose id ends in "_manual_only" are left to players. */
    public static final Predicate<RecipeHolder<?>> CAN_BE_AUTOMATED = r -> !r.id().getPath().endsWith("_manual_only");

    private final ResourceLocation id;
    private final Supplier<RecipeSerializer<?>> serializerFactory;
    /**
     * Stays null until register runs, so getSerializer and getType throw NullPointerException if
     * called earlier. Create creates these holders in the enum constructor.
     */
    private DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> serializerObject;
    private DeferredHolder<RecipeType<?>, RecipeType<?>> typeObject;

    AllRecipeTypes(StandardProcessingRecipe.Factory<?> factory) {
        this(() -> new StandardProcessingRecipe.Serializer<>(factory));
    }

    /** Basin recipes are plain BasinRecipes carrying their type. */
    AllRecipeTypes(BiFunction<IRecipeTypeInfo, ProcessingRecipeParams, BasinRecipe> basinFactory) {
        this.id = Create.asResource(name().toLowerCase(Locale.ROOT));
        this.serializerFactory = () -> new StandardProcessingRecipe.Serializer<>(p -> basinFactory.apply(this, p));
    }

    AllRecipeTypes(Supplier<RecipeSerializer<?>> serializerFactory) {
        this.id = Create.asResource(name().toLowerCase(Locale.ROOT));
        this.serializerFactory = serializerFactory;
    }

    public static void register(IEventBus modEventBus) {
        DeferredRegister<RecipeSerializer<?>> serializers = DeferredRegister.create(Registries.RECIPE_SERIALIZER, Create.ID);
        DeferredRegister<RecipeType<?>> types = DeferredRegister.create(Registries.RECIPE_TYPE, Create.ID);
        for (AllRecipeTypes type : values()) {
            type.serializerObject = serializers.register(type.id.getPath(), type.serializerFactory);
            type.typeObject = types.register(type.id.getPath(), () -> RecipeType.simple(type.id));
        }
        serializers.register(modEventBus);
        types.register(modEventBus);
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeSerializer<?>> T getSerializer() {
        return (T) serializerObject.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType() {
        return (RecipeType<R>) typeObject.get();
    }
}
