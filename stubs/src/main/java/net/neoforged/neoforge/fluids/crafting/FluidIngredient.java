// Stand-in for NeoForge's FluidIngredient: matches one fluid or a fluid tag.
package net.neoforged.neoforge.fluids.crafting;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import org.jetbrains.annotations.Nullable;

/**
 * Matches only one fluid or one tag; NeoForge's ingredient is an extensible type with further
 * kinds, such as compound, intersection, difference and data-component ingredients.
 */
public final class FluidIngredient implements Predicate<FluidStack> {
    public static final MapCodec<FluidIngredient> MAP_CODEC_NONEMPTY = new MapCodec<>() {
        @Override
        public DataResult<FluidIngredient> decode(JsonObject obj) {
            if (obj.has("tag"))
                return ResourceLocation.CODEC.parse(obj.get("tag")).map(id -> new FluidIngredient(null, TagKey.create(Registries.FLUID, id)));
            if (!obj.has("fluid")) return DataResult.error(() -> "Fluid ingredient needs \"fluid\" or \"tag\": " + obj);
            return BuiltInRegistries.FLUID.byNameCodec().parse(obj.get("fluid")).flatMap(fluid -> fluid == Fluids.EMPTY
                    ? DataResult.error(() -> "Unknown or empty fluid: " + obj) : DataResult.success(new FluidIngredient(fluid, null)));
        }

        @Override
        public DataResult<JsonObject> encode(FluidIngredient value, JsonObject obj) {
            if (value.fluid != null) obj.addProperty("fluid", BuiltInRegistries.FLUID.getKey(value.fluid).toString());
            else obj.addProperty("tag", value.tag.location().toString());
            return DataResult.success(obj);
        }
    };

    private final @Nullable Fluid fluid;
    private final @Nullable TagKey<Fluid> tag;

    private FluidIngredient(@Nullable Fluid fluid, @Nullable TagKey<Fluid> tag) {
        this.fluid = fluid;
        this.tag = tag;
    }

    @Override
    public boolean test(FluidStack stack) {
        return !stack.isEmpty() && (fluid != null ? stack.is(fluid) : stack.getFluid().is(tag));
    }

    public List<FluidStack> getStacks() {
        if (fluid != null) return List.of(new FluidStack(fluid, 1000));
        return StreamSupport.stream(BuiltInRegistries.FLUID.getTagOrEmpty(tag).spliterator(), false)
                .map(holder -> new FluidStack(holder.value(), 1000)).toList();
    }
}
