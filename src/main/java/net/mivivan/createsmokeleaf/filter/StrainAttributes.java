/*
 * Defines Create filter attributes that match items, and through FluidAttribute also fluids, by
 * the strain data they carry. They cover one strain id, a THC or CBD threshold, an effect in the
 * profile, and singleton dried and identified flags. Each record pairs its matching logic with
 * codecs for saving and network sync, and its nested Type lists the attributes a given stack
 * offers in the filter screen. Private helpers read the raw strain id component or the StrainData.
 * A fluid only yields strain data when StrainTransfer reports it as an extract fluid; any other
 * fluid gives null and matches none of the strain-data attributes.
 */
package net.mivivan.createsmokeleaf.filter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttributeType;
import com.simibubi.create.content.logistics.item.filter.attribute.SingletonItemAttribute;

import java.util.ArrayList;
import java.util.List;

import net.mivivan.createsmokeleaf.registry.ModItemAttributes;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;

/**
 * Strain-backed filter attributes ({@link net.mivivan.createsmokeleaf.registry.ModItemAttributes}),
 * each evaluated against an {@link ItemStack} and, where supported, a {@link FluidStack}.
 */
public final class StrainAttributes {

    private StrainAttributes() {
    }

    /**
     * Potency threshold granularity: one {@code at_least=K} attribute per multiple of this step.
     */
    public static final int STEP = 5;

    /**
     * Returns the raw STRAIN_ID component, or null when it is absent. Callers compare with
     * strainId.equals(...), so a null simply fails to match.
     */
    private static String strainIdOf(ItemStack stack) {
        return stack.get(ModDataComponentTypes.STRAIN_ID.get());
    }

    private static String strainIdOf(FluidStack stack) {
        return stack.get(ModDataComponentTypes.STRAIN_ID.get());
    }

    /**
     * Null for a strainless stack, so every caller null-checks before reading potency, effects or
     * the identified flag.
     */
    private static StrainData strainOf(ItemStack stack) {
        return StrainUtil.hasStrain(stack) ? StrainUtil.getStrain(stack) : null;
    }

    /**
     * Both conditions must hold. A fluid that carries a strain but is not an extract fluid still
     * yields null.
     */
    private static StrainData strainOf(FluidStack stack) {
        return StrainTransfer.isExtractFluid(stack) && StrainUtil.hasStrain(stack) ? StrainUtil.getStrain(stack) : null;
    }

    /** The strain's display name if it is identified and has one, otherwise a localized
     *  "unidentified" label. */
    static String displayName(StrainData data, String id) {
        // A strain that is unidentified, or whose name is null or blank, never exposes its name.
        // It falls back to the translated unidentified label instead.
        if (data != null && data.identified() && data.displayName() != null && !data.displayName().isBlank()) {
            return data.displayName();
        }
        return Component.translatable("create_smokeleaf.item_attributes.unidentified_strain").getString();
    }

    /**
     * One specific strain, matched by id. The name is only used as the translation parameter.
     */
    public record Strain(String strainId, String name) implements ItemAttribute, FluidAttribute {
        /**
         * The name field is optional and defaults to an empty string, so saved data that holds
         * only the id still decodes.
         */
        public static final MapCodec<Strain> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.fieldOf("strain_id").forGetter(Strain::strainId),
                Codec.STRING.optionalFieldOf("name", "").forGetter(Strain::name)
        ).apply(i, Strain::new));
        /**
         * Both fields go over the network as UTF-8 strings, id first and then name, matching the
         * constructor order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Strain> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Strain::strainId,
                ByteBufCodecs.STRING_UTF8, Strain::name,
                Strain::new
        );

        @Override
        public boolean appliesTo(ItemStack stack, Level level) {
            // Matching uses the id alone, so two attributes with the same id but different names
            // match the same stacks.
            return strainId.equals(strainIdOf(stack));
        }

        @Override
        public boolean appliesToFluid(FluidStack stack) {
            // The extract-fluid check is needed here because the fluid id helper reads the
            // component from any fluid.
            return StrainTransfer.isExtractFluid(stack) && strainId.equals(strainIdOf(stack));
        }

        @Override
        public ItemAttributeType getType() {
            return ModItemAttributes.STRAIN.get();
        }

        @Override
        public String getTranslationKey() {
            return "create_smokeleaf_strain";
        }

        @Override
        public Object[] getTranslationParameters() {
            // The stored name only fills the translation text. It stays as captured even if the
            // strain's display name later changes, while matching by id keeps working.
            return new Object[]{name};
        }

        public static final class Type implements ItemAttributeType {
            @Override
            public @NotNull ItemAttribute createAttribute() {
                // A blank id and name serve as the default instance. Since no real stack has a
                // blank id, this instance matches nothing.
                return new Strain("", "");
            }

            /** Empty for a strainless stack; otherwise the one strain it carries. */
            @Override
            public List<ItemAttribute> getAllAttributes(ItemStack stack, Level level) {
                String id = strainIdOf(stack);
                // A stack with a missing or blank id offers no strain option at all.
                if (id == null || id.isBlank()) {
                    return List.of();
                }
                // Each stack offers exactly one option. Its name is resolved now through
                // displayName, so an unidentified strain is listed under the generic label.
                return List.of(new Strain(id, displayName(strainOf(stack), id)));
            }

            @Override
            public MapCodec<? extends ItemAttribute> codec() {
                return Strain.CODEC;
            }

            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, ? extends ItemAttribute> streamCodec() {
                return Strain.STREAM_CODEC;
            }
        }
    }

    /**
     * "At least K" THC or CBD, offered in {@code STEP}-sized thresholds.
     */
    public record Potency(boolean cbd, int atLeast) implements ItemAttribute, FluidAttribute {
        public static final MapCodec<Potency> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.BOOL.fieldOf("cbd").forGetter(Potency::cbd),
                Codec.INT.fieldOf("at_least").forGetter(Potency::atLeast)
        ).apply(i, Potency::new));
        /**
         * The threshold is sent as a variable-length int.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Potency> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL, Potency::cbd,
                ByteBufCodecs.VAR_INT, Potency::atLeast,
                Potency::new
        );

        private int value(StrainData data) {
            // The cbd flag picks which potency value the threshold is checked against.
            return cbd ? data.cbd() : data.thc();
        }

        @Override
        public boolean appliesTo(ItemStack stack, Level level) {
            StrainData data = strainOf(stack);
            // The threshold is inclusive. For example, THC 12 matches at_least 10 but not at_least
            // 15.
            return data != null && value(data) >= atLeast;
        }

        @Override
        public boolean appliesToFluid(FluidStack stack) {
            StrainData data = strainOf(stack);
            return data != null && value(data) >= atLeast;
        }

        @Override
        public ItemAttributeType getType() {
            // One record serves two registered types. The cbd flag picks the type, so the
            // attribute is saved and listed under the matching THC or CBD type.
            return cbd ? ModItemAttributes.CBD_AT_LEAST.get() : ModItemAttributes.THC_AT_LEAST.get();
        }

        @Override
        public String getTranslationKey() {
            return cbd ? "create_smokeleaf_cbd_at_least" : "create_smokeleaf_thc_at_least";
        }

        @Override
        public Object[] getTranslationParameters() {
            return new Object[]{String.valueOf(atLeast)};
        }

        public static final class Type implements ItemAttributeType {
            /**
             * Fixed per registered type: true lists CBD thresholds, false lists THC thresholds.
             */
            private final boolean cbd;

            public Type(boolean cbd) {
                this.cbd = cbd;
            }

            @Override
            public @NotNull ItemAttribute createAttribute() {
                // The default threshold is 0, which any stack with strain data and a non-negative
                // value clears.
                return new Potency(cbd, 0);
            }

            /** Every threshold the stack currently clears. Empty below the first step and for
             *  strainless stacks. */
            @Override
            public List<ItemAttribute> getAllAttributes(ItemStack stack, Level level) {
                StrainData data = strainOf(stack);
                if (data == null) {
                    return List.of();
                }
                // The value is read directly here rather than through Potency.value, because no
                // Potency instance exists yet.
                int value = cbd ? data.cbd() : data.thc();
                List<ItemAttribute> list = new ArrayList<>();
                // The thresholds step upward by STEP up to the value. A value of 17 yields 5, 10
                // and 15; a value of 4, or a negative value, yields nothing.
                for (int threshold = STEP; threshold <= value; threshold += STEP) {
                    list.add(new Potency(cbd, threshold));
                }
                return list;
            }

            @Override
            public MapCodec<? extends ItemAttribute> codec() {
                return Potency.CODEC;
            }

            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, ? extends ItemAttribute> streamCodec() {
                return Potency.STREAM_CODEC;
            }
        }
    }

    /** One effect on the strain profile, by {@link ResourceLocation}. */
    public record Effect(ResourceLocation effect) implements ItemAttribute, FluidAttribute {
        public static final MapCodec<Effect> CODEC = ResourceLocation.CODEC
                .xmap(Effect::new, Effect::effect)
                .fieldOf("effect");
        public static final StreamCodec<RegistryFriendlyByteBuf, Effect> STREAM_CODEC =
                ResourceLocation.STREAM_CODEC.map(Effect::new, Effect::effect).cast();

        @Override
        public boolean appliesTo(ItemStack stack, Level level) {
            StrainData data = strainOf(stack);
            // Membership is an exact ResourceLocation comparison against the strain's effect list.
            return data != null && data.effects().contains(effect);
        }

        @Override
        public boolean appliesToFluid(FluidStack stack) {
            StrainData data = strainOf(stack);
            return data != null && data.effects().contains(effect);
        }

        @Override
        public ItemAttributeType getType() {
            return ModItemAttributes.HAS_EFFECT.get();
        }

        @Override
        public String getTranslationKey() {
            return "create_smokeleaf_has_effect";
        }

        @Override
        public Object[] getTranslationParameters() {
            // An id with no registered effect falls back to showing the id string, so the label
            // still renders.
            MobEffect mobEffect = BuiltInRegistries.MOB_EFFECT.get(effect);
            return new Object[]{mobEffect == null ? effect.toString() : mobEffect.getDisplayName().getString()};
        }

        public static final class Type implements ItemAttributeType {
            @Override
            public @NotNull ItemAttribute createAttribute() {
                // A placeholder id in the default namespace is used as the default instance.
                return new Effect(ResourceLocation.withDefaultNamespace("empty"));
            }

            @Override
            public List<ItemAttribute> getAllAttributes(ItemStack stack, Level level) {
                StrainData data = strainOf(stack);
                if (data == null) {
                    return List.of();
                }
                // Offers one Effect attribute per entry in the strain's effect list, in that
                // list's order.
                return data.effects().stream().<ItemAttribute>map(Effect::new).toList();
            }

            @Override
            public MapCodec<? extends ItemAttribute> codec() {
                return Effect.CODEC;
            }

            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, ? extends ItemAttribute> streamCodec() {
                return Effect.STREAM_CODEC;
            }
        }
    }

    /**
     * A singleton attribute matching stacks marked dry.
     */
    public static SingletonItemAttribute.Type dried() {
        // Only a DRY component equal to TRUE matches. A missing component or a false value both
        // fail.
        return new SingletonItemAttribute.Type(type -> new SingletonItemAttribute(
                type, (stack, level) -> Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY)),
                "create_smokeleaf_dried"
        ));
    }

    public static SingletonItemAttribute.Type identified() {
        return new SingletonItemAttribute.Type(type -> new SingletonItemAttribute(
                type, (stack, level) -> {
                    StrainData data = strainOf(stack);
                    // Requires strain data to be present and marked identified. A strainless stack
                    // never matches.
                    return data != null && data.identified();
                },
                "create_smokeleaf_identified"
        ));
    }

    /**
     * The fluid counterpart of the identified singleton. StrainFluidFilters calls it for the
     * IDENTIFIED type, because that singleton is not a FluidAttribute.
     */
    public static boolean identifiedFluid(FluidStack stack) {
        StrainData data = strainOf(stack);
        return data != null && data.identified();
    }
}
