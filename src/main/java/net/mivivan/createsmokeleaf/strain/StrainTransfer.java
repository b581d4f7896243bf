/*
 * Moves strain components between stacks as they pass through processing. Recipe outputs inherit
 * the input item's strain, items liquify into the unidentified mixture fluid, two extract fluids
 * blend into a mixture keyed by their names, and mixture fluid turns generic seeds into a strain
 * that registerMutation can record on the server. Registry lookups against StrainRegistrySavedData
 * and MixedStrainSavedData run only when a level or server is passed; with null, those steps are
 * skipped. All methods are static; applyToOutputs edits the given stacks, while the other
 * converters work on copies or new stacks.
 */
package net.mivivan.createsmokeleaf.strain;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.fluid.WeedFluidData;
import net.mivivan.smokeleaf.fluid.WeedFluidStackUtil;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.BaseBudItem;
import net.mivivan.smokeleaf.strain.MixedStrainSavedData;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainRegistry;
import net.mivivan.smokeleaf.strain.StrainRegistrySavedData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.mivivan.smokeleaf.utils.WeedDataUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Stateless helpers that carry strain data across items, fluids, mixes and seeds.
 */
public final class StrainTransfer {
    /**
     * Tint handed to mixFromExtracts by tintOf for every extract fluid other than the mixture
     * fluid.
     */
    private static final int HASH_OIL_TINT = 0xA1F2932E;
    /**
     * Serves two roles: the color of the default strain built when a mixture has no strain, and
     * the tint tintOf reports for the mixture fluid itself.
     */
    private static final int MIXTURE_TINT = 0xFFAAAAAA;
    /**
     * Leaf color of the default mixture strain that liquify and mutateSeeds build when no strain
     * is available.
     */
    private static final int DEFAULT_LEAF_COLOR = 0xFF4A7A2E;

    private StrainTransfer() {}

    /**
     * Lists the items that may hold strain data, from both the base mod and this mod's own
     * registry (hence the qualified names). applyToOutputs inherits only from carrier inputs and
     * only edits carrier outputs.
     */
    public static boolean isStrainCarrier(ItemStack stack) {
        return stack.is(ModItems.GENERIC_BUD.get())
                || stack.is(ModItems.GENERIC_BAG.get())
                || stack.is(net.mivivan.createsmokeleaf.registry.ModItems.SEED_PACKET.get())
                || stack.is(net.mivivan.createsmokeleaf.registry.ModItems.INFUSED_TEA.get())
                || stack.is(ModItems.GENERIC_WEED.get())
                || stack.is(ModItems.GENERIC_SEEDS.get())
                || stack.is(ModItems.GENERIC_EXTRACT.get())
                || stack.is(ModItems.GENERIC_GUMMY.get())
                || stack.is(ModItems.GENERIC_GUMMY_WORM.get());
    }

    /**
     * Any one of the three components is enough, so a stack carrying only THC still counts as
     * having a payload.
     */
    public static boolean hasStrainPayload(ItemStack stack) {
        return stack.has(ModDataComponentTypes.STRAIN_DATA.get())
                || stack.has(ModDataComponentTypes.STRAIN_ID.get())
                || stack.has(ModDataComponentTypes.THC.get());
    }

    /**
     * Creator is copied separately and only when non-blank, so a source without a creator never
     * clears one already on the target.
     */
    public static void copyStrain(ItemStack from, ItemStack to) {
        WeedDataUtil.copyWeedComponents(from, to);
        String creator = from.get(ModDataComponentTypes.STRAIN_CREATOR.get());
        if (creator != null && !creator.isBlank()) {
            to.set(ModDataComponentTypes.STRAIN_CREATOR.get(), creator);
        }
    }

    /**
     * A missing DRY component reads as null and fails the Boolean.TRUE check, so such buds count
     * as not dry.
     */
    public static boolean isDryBud(ItemStack stack) {
        return stack.getItem() instanceof BaseBudItem && Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY));
    }

    /**
     * With no level, namedEntry always returns null, so registry syncing is skipped for every
     * output.
     */
    public static void applyToOutputs(ItemStack input, List<ItemStack> outputs, boolean dryBonus) {
        applyToOutputs(input, outputs, dryBonus, null);
    }

    public static void applyToOutputs(ItemStack input, List<ItemStack> outputs, boolean dryBonus,
                                      @Nullable Level level) {
        // Decided once for the whole list: both a carrier item type and some payload component are
        // required on the input.
        boolean inherit = isStrainCarrier(input) && hasStrainPayload(input);
        boolean bonusGiven = false;
        for (ItemStack out : outputs) {
            // Empty or non-carrier outputs are left untouched and cannot receive the dry bonus.
            if (out.isEmpty() || !isStrainCarrier(out)) {
                continue;
            }
            // Outputs that already have strain data or a strain id keep them; only bare carriers
            // take the input's strain.
            if (inherit && !out.has(ModDataComponentTypes.STRAIN_DATA.get())
                    && !out.has(ModDataComponentTypes.STRAIN_ID.get())) {
                copyStrain(input, out);
            }
            // Runs after the copy so a copied preset id is expanded before the registry sync looks
            // at it.
            fillPreset(out);
            syncWithRegistry(out, level);
            // At most one extra item for the whole list, given to the first eligible output with
            // room. Example: a dry bud input with outputs [bud 64/64, bag 3/64] leaves the bud at
            // 64 and grows the bag to 4.
            if (dryBonus && !bonusGiven && isDryBud(input) && out.getCount() < out.getMaxStackSize()) {
                out.grow(1);
                bonusGiven = true;
            }
        }
    }

    /**
     * Reconcile an item stack's strain with its named registry entry. Unidentified payloads get the
     * entry applied along with its creator; identified payloads only take the registry name, color
     * and leaf color.
     */
    public static void syncWithRegistry(ItemStack stack, @Nullable Level level) {
        // Null when the stack has no id, there is no server, or the entry has no display name.
        StrainRegistrySavedData.StrainEntry entry = namedEntry(
                stack.get(ModDataComponentTypes.STRAIN_ID.get()), level);
        if (entry == null || !StrainUtil.hasStrain(stack)) {
            return;
        }
        // Identified strains keep their stats and creator; only the name and colors are brought in
        // line. A null from withRegisteredLook means nothing differs, so no write happens.
        if (StrainUtil.getStrain(stack).identified()) {
            StrainData named = withRegisteredLook(StrainUtil.getStrain(stack), entry);
            if (named != null) {
                StrainUtil.setStrain(stack, named);
            }
            return;
        }
        // Unidentified strains take the whole entry via withEntryApplied, and the entry's creator
        // replaces the stack's when non-blank.
        StrainUtil.setStrain(stack, StrainRegistrySavedData.withEntryApplied(StrainUtil.getStrain(stack), entry));
        if (!entry.creatorName().isBlank()) {
            stack.set(ModDataComponentTypes.STRAIN_CREATOR.get(), entry.creatorName());
        }
    }

    /** Fluid-stack counterpart to {@link #syncWithRegistry(ItemStack, Level)}. */
    public static void syncWithRegistry(FluidStack stack, @Nullable Level level) {
        StrainRegistrySavedData.StrainEntry entry = namedEntry(
                stack.get(ModDataComponentTypes.STRAIN_ID.get()), level);
        if (entry == null || !StrainUtil.hasStrain(stack)) {
            return;
        }
        // Same two branches as the item version: identified fluids only get the registered look,
        // unidentified ones take the full entry and its creator.
        if (StrainUtil.getStrain(stack).identified()) {
            StrainData named = withRegisteredLook(StrainUtil.getStrain(stack), entry);
            if (named != null) {
                StrainUtil.setStrain(stack, named);
            }
            return;
        }
        StrainUtil.setStrain(stack, StrainRegistrySavedData.withEntryApplied(StrainUtil.getStrain(stack), entry));
        if (!entry.creatorName().isBlank()) {
            stack.set(ModDataComponentTypes.STRAIN_CREATOR.get(), entry.creatorName());
        }
    }

    /** The saved entry for {@code strainId} when it carries a non-blank display name, else {@code null}. */
    private static StrainRegistrySavedData.StrainEntry namedEntry(@Nullable String strainId, @Nullable Level level) {
        // Checking getServer guards against levels that have no server attached.
        if (strainId == null || strainId.isBlank() || level == null || level.getServer() == null) {
            return null;
        }
        StrainRegistrySavedData.StrainEntry entry = StrainRegistrySavedData.get(level.getServer()).lookup(strainId);
        // Entries with a blank display name count as absent, so unnamed registrations never rename
        // stacks.
        return (entry == null || entry.displayName().isBlank()) ? null : entry;
    }

    /** Expand a preset strain id to full strain data when the id is a known preset. */
    public static void fillPreset(ItemStack stack) {
        // Existing strain data always wins; only a bare id is expanded.
        if (stack.has(ModDataComponentTypes.STRAIN_DATA.get())) {
            return;
        }
        String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
        // Ids not known to StrainRegistry, such as mix keys or content ids, are left as plain ids.
        if (id != null && !id.isBlank() && StrainRegistry.contains(id)) {
            StrainItemFactory.applyPreset(stack, id);
        }
    }

    /** Convert an item into the unidentified mixture fluid, inheriting its strain when it has one. */
    public static FluidStack liquify(ItemStack in, FluidStack recipeOutput, @Nullable Level level) {
        // Works on a copy so the recipe's own output stack is never altered.
        FluidStack out = recipeOutput.copy();
        // Empty inputs and non-mixture outputs come back as a plain copy with no strain added.
        if (in.isEmpty() || out.getFluid() != ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get()) {
            return out;
        }

        StrainData inputStrain = in.get(ModDataComponentTypes.STRAIN_DATA.get());
        StrainData base;
        // Base strain is taken from the input first, then from the recipe output, and otherwise is
        // a default unidentified mixture with zero stats, no effects and a blank name. EMPTY is
        // compared by reference.
        if (inputStrain != null && inputStrain != StrainData.EMPTY) {
            base = inputStrain;
        } else if (out.has(ModDataComponentTypes.STRAIN_DATA.get())) {
            base = StrainUtil.getStrain(out);
        } else {
            base = new StrainData(
                    MIXTURE_TINT,
                    DEFAULT_LEAF_COLOR,
                    0, 0, 0, 0, 0,
                    List.of(), 0, 0,
                    false, "",
                    StrainData.TypeColors.NONE, "", "");
        }

        // Effects from the output fluid's weed data are adopted only when the base strain has
        // none, so an input's own effects are never replaced.
        WeedFluidData weed = WeedFluidStackUtil.getWeedData(out);
        if (weed != null && !weed.effects().isEmpty() && base.effects().isEmpty()) {
            base = withEffects(base, weed.effects(), weed.amplifier(), weed.durationTicks());
        }

        // The input's id is preferred; with none, an id is derived from the base strain's content.
        String strainId = in.get(ModDataComponentTypes.STRAIN_ID.get());
        if (strainId == null && base != StrainData.EMPTY) {
            strainId = StrainUtil.strainContentId(base);
        }
        if (strainId != null) {
            out.set(ModDataComponentTypes.STRAIN_ID.get(), strainId);
        }
        // Blank creators are not written, so the output keeps whatever creator the recipe gave it.
        String creator = in.get(ModDataComponentTypes.STRAIN_CREATOR.get());
        if (creator != null && !creator.isBlank()) {
            out.set(ModDataComponentTypes.STRAIN_CREATOR.get(), creator);
        }

        // Settle the mixture's stats once so every downstream copy carries the same values.
        base = StrainUtil.finalizeMixtureStats(base, level != null ? level.random : null, strainId);

        // The finalized base is written last; finalizeMixtureStats received the level's random
        // source (null without a level) and the id chosen above.
        StrainUtil.setStrain(out, base);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Extract mixing: two extract fluids combine into an unidentified mixture; a same-strain pair
    // keeps its strain.

    /** True for any of this mod's extract fluids. */
    public static boolean isExtractFluid(FluidStack stack) {
        // Empty stacks never count, whatever their fluid.
        return !stack.isEmpty() && ModFluids.isExtractFluid(stack.getFluid());
    }

    /** True when both stacks carry the same non-blank strain id. */
    public static boolean isSameStrain(FluidStack first, FluidStack second) {
        // A null or blank id on the first stack makes the pair differ; a null idB fails equals.
        String idA = first.get(ModDataComponentTypes.STRAIN_ID.get());
        String idB = second.get(ModDataComponentTypes.STRAIN_ID.get());
        return idA != null && !idA.isBlank() && idA.equals(idB);
    }

    /** Two extracts can mix when they share a strain or their combined effects stay within four. */
    public static boolean canMix(FluidStack first, FluidStack second) {
        // Both sides must be extracts before effects are counted.
        if (!isExtractFluid(first) || !isExtractFluid(second)) {
            return false;
        }
        if (isSameStrain(first, second)) {
            return true; // Same-strain pairs always mix.
        }
        // The set removes duplicates across weed data and strain data on both sides. Example:
        // {speed, haste} and {haste, regen, luck} give 4 distinct effects and may mix; one more
        // distinct effect makes it 5 and refuses.
        Set<ResourceLocation> combined = new LinkedHashSet<>();
        var firstWeed = WeedFluidStackUtil.getWeedData(first);
        var secondWeed = WeedFluidStackUtil.getWeedData(second);
        if (firstWeed != null) {
            combined.addAll(firstWeed.effects());
        }
        if (secondWeed != null) {
            combined.addAll(secondWeed.effects());
        }
        if (StrainUtil.hasStrain(first)) {
            combined.addAll(StrainUtil.getStrain(first).effects());
        }
        if (StrainUtil.hasStrain(second)) {
            combined.addAll(StrainUtil.getStrain(second).effects());
        }
        return combined.size() <= 4;
    }

    /**
     * Output of mixing two extracts. A same-strain pair passes through with its strain; otherwise the
     * extracts are blended and the pair's mix key is looked up in the saved data for a registered name.
     */
    public static FluidStack mix(FluidStack first, FluidStack second, int amount, @Nullable MinecraftServer server) {
        // Both branches produce the mixture fluid at the requested amount, even when the inputs
        // were extracts.
        Fluid mixture = ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get();

        // Strain data comes from the first stack unless it is EMPTY, then from the second. The
        // creator is chosen the same way, and the weed data is rebuilt from the strain's effects.
        if (isSameStrain(first, second)) {
            String strainId = first.get(ModDataComponentTypes.STRAIN_ID.get());
            StrainData same = StrainUtil.getStrain(first) != StrainData.EMPTY
                    ? StrainUtil.getStrain(first) : StrainUtil.getStrain(second);
            FluidStack passthrough = new FluidStack(mixture, amount);
            StrainUtil.setStrain(passthrough, same);
            passthrough.set(ModDataComponentTypes.STRAIN_ID.get(), strainId);
            String creator = first.get(ModDataComponentTypes.STRAIN_CREATOR.get());
            if (creator == null || creator.isBlank()) {
                creator = second.get(ModDataComponentTypes.STRAIN_CREATOR.get());
            }
            if (creator != null && !creator.isBlank()) {
                passthrough.set(ModDataComponentTypes.STRAIN_CREATOR.get(), creator);
            }
            if (!same.effects().isEmpty()) {
                WeedFluidStackUtil.withWeedData(passthrough, same.effects(), same.amplifier(), same.durationTicks());
            }
            return passthrough;
        }

        // Blend the two extracts.
        StrainData mixed = StrainUtil.mixFromExtracts(first, tintOf(first), second, tintOf(second));

        // Resolve each side's name, falling back to the registry by strain id.
        String nameA = StrainUtil.hasStrain(first) ? nullToEmpty(StrainUtil.getStrain(first).displayName()) : "";
        // Names come from strain data first; blanks are filled from the registry below.
        String nameB = StrainUtil.hasStrain(second) ? nullToEmpty(StrainUtil.getStrain(second).displayName()) : "";
        // Missing ids become "" so the blank checks below need no null tests.
        String strainIdA = nullToEmpty(first.get(ModDataComponentTypes.STRAIN_ID.get()));
        String strainIdB = nullToEmpty(second.get(ModDataComponentTypes.STRAIN_ID.get()));
        // Without a server, only names already stored on the stacks are used.
        if (server != null) {
            StrainRegistrySavedData registry = StrainRegistrySavedData.get(server);
            if (nameA.isBlank() && !strainIdA.isBlank()) {
                nameA = nullToEmpty(registry.lookupName(strainIdA));
            }
            if (nameB.isBlank() && !strainIdB.isBlank()) {
                nameB = nullToEmpty(registry.lookupName(strainIdB));
            }
        }
        // Key each side by display name, else strain id, else fluid id.
        String keyA = !nameA.isBlank() ? nameA : (!strainIdA.isBlank() ? strainIdA : fluidKey(first));
        // Fallback chain per side: display name, then strain id, then the fluid's registry id.
        // Example: a side named "X" gives key "X"; an unnamed side with id "abc" gives "abc".
        String keyB = !nameB.isBlank() ? nameB : (!strainIdB.isBlank() ? strainIdB : fluidKey(second));
        // Both keys go through MixedStrainSavedData.canonicalKey, and the result becomes the mix's
        // identity.
        String mixKey = MixedStrainSavedData.canonicalKey(keyA, keyB);
        String resolvedCreator = "";
        if (server != null) {
            // Name lookup tries the mixed-strain saved data first, then the strain registry under
            // the same key.
            String registeredName = MixedStrainSavedData.get(server).lookup(mixKey);
            StrainRegistrySavedData registry = StrainRegistrySavedData.get(server);
            if (registeredName == null || registeredName.isBlank()) {
                registeredName = registry.lookupName(mixKey);
            }
            // A registry entry with a display name applies its full data; otherwise only the name
            // is stamped on and the strain is marked identified. A creator comes only from a
            // registry entry.
            if (registeredName != null && !registeredName.isBlank()) {
                StrainRegistrySavedData.StrainEntry entry = registry.lookup(mixKey);
                mixed = entry != null && !entry.displayName().isBlank()
                        ? StrainRegistrySavedData.withEntryApplied(mixed, entry)
                        : withIdentity(mixed, registeredName);
                if (entry != null && !entry.creatorName().isBlank()) {
                    resolvedCreator = entry.creatorName();
                }
            }
        }

        // The blended strain and the mix key are written onto a new mixture stack.
        FluidStack out = new FluidStack(mixture, amount);
        StrainUtil.setStrain(out, mixed);
        out.set(ModDataComponentTypes.MIX_KEY.get(), mixKey);
        // The mix key doubles as the strain id so downstream steps can match the same mixture by id.
        out.set(ModDataComponentTypes.STRAIN_ID.get(), mixKey);
        if (!resolvedCreator.isBlank()) {
            out.set(ModDataComponentTypes.STRAIN_CREATOR.get(), resolvedCreator);
        }
        // Weed data mirrors the strain's effects so that fluid-level readers see the same effects.
        if (!mixed.effects().isEmpty()) {
            WeedFluidStackUtil.withWeedData(out, mixed.effects(), mixed.amplifier(), mixed.durationTicks());
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Seed mutation: generic seeds combined with the unidentified mixture take on its strain.

    /**
     * Copy of {@code seeds} carrying the mixture's finalized strain and strain id, with the registry
     * entry's name and creator applied when one is recorded.
     */
    public static ItemStack mutateSeeds(FluidStack mix, ItemStack seeds, @Nullable Level level) {
        // Non-generic seeds, an empty fluid or a fluid other than the mixture return an unchanged
        // copy.
        ItemStack output = seeds.copy();
        if (!output.is(ModItems.GENERIC_SEEDS.get())
                || mix.isEmpty()
                || mix.getFluid() != ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get()) {
            return output;
        }
        // The mix key stands in when the fluid has no strain id.
        String strainId = mix.get(ModDataComponentTypes.STRAIN_ID.get());
        if (strainId == null || strainId.isBlank()) {
            strainId = mix.get(ModDataComponentTypes.MIX_KEY.get());
        }

        // Stats are finalized only with a level; an EMPTY result keeps the stored strain.
        StrainData base = StrainUtil.getStrain(mix);
        if (level != null) {
            StrainData finalized = StrainUtil.finalizeMixtureStats(base, level.random, strainId);
            if (finalized != StrainData.EMPTY) {
                base = finalized;
            }
        }
        // EMPTY is compared by reference, as in liquify.
        if (base == StrainData.EMPTY) {
            // No strain payload on the fluid: fall back to the default mixture look.
            base = new StrainData(
                    MIXTURE_TINT,
                    DEFAULT_LEAF_COLOR,
                    0, 0, 0, 0, 0,
                    List.of(), 0, 0,
                    false, "",
                    StrainData.TypeColors.NONE, "", "");
        }
        // Still no id: one is derived from the strain content so the seeds always carry an id.
        if (strainId == null || strainId.isBlank()) {
            strainId = StrainUtil.strainContentId(base);
        }

        // Data and id are set before the lookup; a named registry entry then overwrites the data
        // with the entry applied.
        output.set(ModDataComponentTypes.STRAIN_DATA.get(), base);
        output.set(ModDataComponentTypes.STRAIN_ID.get(), strainId);
        // Without a server the seeds keep the mixture's own strain and no creator is set.
        if (level != null && level.getServer() != null) {
            StrainRegistrySavedData.StrainEntry entry = StrainRegistrySavedData.get(level.getServer())
                    .lookup(strainId);
            if (entry != null && !entry.displayName().isBlank()) {
                output.set(ModDataComponentTypes.STRAIN_DATA.get(),
                        StrainRegistrySavedData.withEntryApplied(base, entry));
            }
            if (entry != null && !entry.creatorName().isBlank()) {
                output.set(ModDataComponentTypes.STRAIN_CREATOR.get(), entry.creatorName());
            }
        }
        return output;
    }

    /**
     * Record a mutated seed's strain in the server registry unless its id already has a name there.
     */
    public static void registerMutation(ItemStack seeds, @Nullable Level level) {
        // Needs a server and generic seeds carrying both an id and strain data; anything else is
        // ignored.
        if (level == null || level.getServer() == null || !seeds.is(ModItems.GENERIC_SEEDS.get())) {
            return;
        }
        String strainId = seeds.get(ModDataComponentTypes.STRAIN_ID.get());
        StrainData base = seeds.get(ModDataComponentTypes.STRAIN_DATA.get());
        if (strainId == null || strainId.isBlank() || base == null) {
            return;
        }
        StrainRegistrySavedData registry = StrainRegistrySavedData.get(level.getServer());
        // An id that already has a name is never overwritten. An id whose entry has a blank name
        // is registered again.
        String existingName = registry.lookupName(strainId);
        if (existingName != null && !existingName.isBlank()) {
            return;
        }
        // A name is recorded only for identified strains with a non-blank name. A blank-named
        // registration is later ignored by namedEntry, so it renames nothing.
        String displayName = base.identified() && !base.displayName().isBlank() ? base.displayName() : "";
        registry.register(strainId, displayName, "",
                base.colorArgb(), base.leafColor(),
                base.thc(), base.cbd(),
                base.nitrogen(), base.phosphorus(), base.potassium(),
                base.baseStrain1(), base.baseStrain2());
    }

    /**
     * Copy of {@code recipeOutput} carrying the oil's strain, strain id and creator.
     */
    public static ItemStack gummyFromOil(FluidStack oil, ItemStack recipeOutput) {
        // The oil's fluid type is not checked; any oil with non-EMPTY strain data transfers it. Id
        // and creator are copied whenever they are non-null, even if blank.
        ItemStack result = recipeOutput.copy();
        StrainData strainData = StrainUtil.getStrain(oil);
        if (strainData != null && strainData != StrainData.EMPTY) {
            StrainUtil.setStrain(result, strainData);
            String strainId = oil.get(ModDataComponentTypes.STRAIN_ID.get());
            if (strainId != null) {
                result.set(ModDataComponentTypes.STRAIN_ID.get(), strainId);
            }
            String creator = oil.get(ModDataComponentTypes.STRAIN_CREATOR.get());
            if (creator != null) {
                result.set(ModDataComponentTypes.STRAIN_CREATOR.get(), creator);
            }
        }
        return result;
    }

    /**
     * Mixture fluid gets MIXTURE_TINT; every other fluid, including all extracts, gets
     * HASH_OIL_TINT.
     */
    private static int tintOf(FluidStack stack) {
        return stack.getFluid() == ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get()
                ? MIXTURE_TINT : HASH_OIL_TINT;
    }

    private static String fluidKey(FluidStack stack) {
        // Registry id of the fluid as a string, the last-resort key when a side has neither a name
        // nor a strain id.
        return BuiltInRegistries.FLUID.getKey(stack.getFluid()).toString();
    }

    private static String nullToEmpty(@Nullable String s) {
        return s == null ? "" : s;
    }

    /**
     * Entry colors may be null and then fall back to the strain's own. Returns null when name,
     * color and leaf already match, so callers skip a write. Otherwise stats and effects are kept,
     * the entry's name is taken and the strain is marked identified.
     */
    private static @Nullable StrainData withRegisteredLook(StrainData strain, StrainRegistrySavedData.StrainEntry entry) {
        int color = entry.colorArgb() != null ? entry.colorArgb() : strain.colorArgb();
        int leaf = entry.leafColor() != null ? entry.leafColor() : strain.leafColor();
        if (entry.displayName().equals(strain.displayName())
                && color == strain.colorArgb()
                && leaf == strain.leafColor()) {
            return null;
        }
        return new StrainData(color, leaf,
                strain.thc(), strain.cbd(), strain.nitrogen(), strain.phosphorus(), strain.potassium(),
                strain.effects(), strain.amplifier(), strain.durationTicks(),
                true, entry.displayName(), strain.typeColors(),
                strain.baseStrain1(), strain.baseStrain2());
    }

    /**
     * Keeps every stat and color and only marks the strain identified under the given name.
     */
    private static StrainData withIdentity(StrainData strain, String name) {
        return new StrainData(strain.colorArgb(), strain.leafColor(),
                strain.thc(), strain.cbd(), strain.nitrogen(), strain.phosphorus(), strain.potassium(),
                strain.effects(), strain.amplifier(), strain.durationTicks(),
                true, name, strain.typeColors(),
                strain.baseStrain1(), strain.baseStrain2());
    }

    /**
     * Replaces only effects, amplifier and duration; identified state and name are carried over
     * unchanged.
     */
    private static StrainData withEffects(StrainData strain, List<ResourceLocation> effects, int amplifier, int duration) {
        return new StrainData(strain.colorArgb(), strain.leafColor(),
                strain.thc(), strain.cbd(), strain.nitrogen(), strain.phosphorus(), strain.potassium(),
                effects, amplifier, duration,
                strain.identified(), strain.displayName(), strain.typeColors(),
                strain.baseStrain1(), strain.baseStrain2());
    }
}
