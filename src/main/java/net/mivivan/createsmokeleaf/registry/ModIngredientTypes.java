/*
 * Registers the dna_strand custom ingredient type, pairing DnaStrandIngredient's data codec with
 * its network stream codec.
 */
package net.mivivan.createsmokeleaf.registry;

import net.mivivan.createsmokeleaf.recipe.DnaStrandIngredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.crafting.IngredientType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModIngredientTypes {
    public static final DeferredRegister<IngredientType<?>> INGREDIENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.INGREDIENT_TYPES, "create_smokeleaf");

    /**
     * The type holds both codecs: CODEC reads the ingredient from recipe data, and STREAM_CODEC
     * carries it over the network.
     */
    public static final DeferredHolder<IngredientType<?>, IngredientType<DnaStrandIngredient>> DNA_STRAND =
            INGREDIENT_TYPES.register("dna_strand", () -> new IngredientType<>(
                    DnaStrandIngredient.CODEC, DnaStrandIngredient.STREAM_CODEC));

    private ModIngredientTypes() {}

    /**
     * Recipes that use this ingredient type can be read only after the mod event bus has fired
     * this register.
     */
    public static void register(IEventBus bus) {
        INGREDIENT_TYPES.register(bus);
    }
}
