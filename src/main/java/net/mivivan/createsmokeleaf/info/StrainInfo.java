/*
 * Builds the chat components shown for strain-carrying items, extract fluids, basins, grow pots
 * and crops, all under the create_smokeleaf.info. translation prefix. Item, fluid and pot lines
 * join a strain name, an amount or growth, and potency or NPK with a middle-dot separator. basin
 * gathers fluid lines across both tank groups. The goggles methods write a header line and then
 * indented detail lines through Create's lang builder, sharing nutrientLines for the NPK and
 * target rows.
 */
package net.mivivan.createsmokeleaf.info;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.ArrayList;
import java.util.List;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.Config;
import net.mivivan.smokeleaf.block.entity.BaseWeedCropBlockEntity;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.mivivan.smokeleaf.block.entity.UnidentifiedWeedCropBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Shared formatting + lookup for strain info lines, resolved through
 * {@link StrainUtil}.
 */
public final class StrainInfo {

    private static final String KEY = "create_smokeleaf.info.";

    private StrainInfo() {
    }

    public static MutableComponent strainName(@Nullable StrainData strain) {
        // A null strain, an unidentified one, or a missing or blank display name all fall back to
        // the translated unidentified label.
        if (strain == null || !strain.identified() || strain.displayName() == null || strain.displayName().isBlank())
            return Component.translatable(KEY + "unidentified");
        return Component.literal(strain.displayName());
    }

    public static MutableComponent potency(int thc, int cbd) {
        return Component.translatable(KEY + "potency", thc, cbd);
    }

    public static MutableComponent npk(int n, int p, int k) {
        return Component.translatable(KEY + "npk", n, p, k);
    }

    /** Null for empty or strain-less stacks. */
    @Nullable
    public static MutableComponent item(ItemStack stack) {
        if (stack.isEmpty() || !StrainUtil.hasStrain(stack))
            return null;
        StrainData strain = StrainUtil.getStrain(stack);
        MutableComponent line = strainName(strain).append(" \u00b7 ").append(potency(strain.thc(), strain.cbd()));
        // Boolean.TRUE.equals treats an absent DRY component as not dry; a dry stack reads like
        // "Name · potency · dry".
        if (Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY)))
            line.append(" \u00b7 ").append(Component.translatable(KEY + "dry"));
        return line;
    }

    /** Null unless the fluid is an extract fluid carrying a strain. */
    @Nullable
    public static MutableComponent fluid(FluidStack fluid) {
        if (!StrainTransfer.isExtractFluid(fluid) || !StrainUtil.hasStrain(fluid))
            return null;
        StrainData strain = StrainUtil.getStrain(fluid);
        // Reads like "Name · 250mB · potency", with the amount taken straight from the stack.
        return strainName(strain).append(" \u00b7 " + fluid.getAmount() + "mB \u00b7 ")
                .append(potency(strain.thc(), strain.cbd()));
    }

    /** One line per strain-carrying tank of the basin. */
    public static List<MutableComponent> basin(BasinBlockEntity basin) {
        List<MutableComponent> lines = new ArrayList<>();
        // First tank group then second, so the lines keep that order.
        addFluids(lines, basin.getTanks().getFirst().getCapability());
        addFluids(lines, basin.getTanks().getSecond().getCapability());
        return lines;
    }

    private static void addFluids(List<MutableComponent> lines, @Nullable IFluidHandler handler) {
        // A group without a fluid capability adds nothing; tanks holding empty or non-extract
        // fluid are dropped because fluid returns null for them.
        if (handler == null)
            return;
        for (int tank = 0; tank < handler.getTanks(); tank++) {
            MutableComponent line = fluid(handler.getFluidInTank(tank));
            if (line != null)
                lines.add(line);
        }
    }

    public static int growthPercent(int age, int maxAge) {
        // Integer division rounds down and the result is capped at 100: age 3 of 7 gives 300 / 7 =
        // 42, and age 9 of 7 gives 100. A non-positive max age gives 0 instead of dividing by it.
        return maxAge <= 0 ? 0 : Math.min(100, age * 100 / maxAge);
    }

    public static MutableComponent potName(GrowPotBlockEntity pot) {
        // A custom strain wins over the crop block's own name; with neither, the pot reads as
        // empty.
        if (pot.hasCustomStrain())
            return strainName(pot.getCustomStrain());
        BlockState crop = pot.getBottomCropStateForRender();
        return crop == null ? Component.translatable(KEY + "empty_pot") : crop.getBlock().getName();
    }

    /** Single-line summary of the pot. */
    public static MutableComponent potLine(GrowPotBlockEntity pot) {
        // With no crop, the presence of soil decides between the no-crop and empty-pot labels.
        if (!pot.hasCrop())
            return pot.hasSoil() ? Component.translatable(KEY + "no_crop") : Component.translatable(KEY + "empty_pot");
        return potName(pot).append(" " + growthPercent(pot.getCropAge(), pot.getCropMaxAge()) + "% \u00b7 ")
                .append(npk(pot.getNitrogen(), pot.getPhosphorus(), pot.getPotassium()));
    }

    /** Create Goggles tooltip for a grow pot. */
    public static void potGoggles(GrowPotBlockEntity pot, List<Component> tooltip) {
        // The header goes in at default indent, and each later line at indent 1.
        CreateLang.builder().add(Component.translatable(KEY + "grow_pot")).forGoggles(tooltip);
        // An empty pot ends after one grey status line.
        if (!pot.hasCrop()) {
            CreateLang.builder()
                    .add(Component.translatable(pot.hasSoil() ? KEY + "no_crop" : KEY + "empty_pot")
                            .withStyle(ChatFormatting.GRAY))
                    .forGoggles(tooltip, 1);
            return;
        }
        CreateLang.builder().add(potName(pot).withStyle(ChatFormatting.GOLD)).forGoggles(tooltip, 1);
        CreateLang.builder()
                .add(Component.translatable(KEY + "growth",
                        growthPercent(pot.getCropAge(), pot.getCropMaxAge())).withStyle(ChatFormatting.GRAY))
                .forGoggles(tooltip, 1);
        CreateLang.builder().add(potency(pot.getThc(), pot.getCbd()).withStyle(ChatFormatting.GRAY))
                .forGoggles(tooltip, 1);
        nutrientLines(tooltip, pot.getNitrogen(), pot.getPhosphorus(), pot.getPotassium(),
                pot.getOptimalNutrientsLevels());
    }

    /** Crop / unidentified-crop goggles: live NPK vs target. */
    public static void cropGoggles(BaseWeedCropBlockEntity crop, List<Component> tooltip) {
        // Only the unidentified crop entity supplies a strain; StrainData.EMPTY is treated like
        // none, so the block's name is shown instead.
        StrainData strain = crop instanceof UnidentifiedWeedCropBlockEntity unidentified ? unidentified.getStrain() : null;
        CreateLang.builder()
                .add(strain != null && strain != StrainData.EMPTY ? strainName(strain)
                        : crop.getBlockState().getBlock().getName())
                .forGoggles(tooltip);
        CreateLang.builder().add(potency(crop.getThc(), crop.getCbd()).withStyle(ChatFormatting.GRAY))
                .forGoggles(tooltip, 1);
        nutrientLines(tooltip, crop.getNitrogen(), crop.getPhosphorus(), crop.getPotassium(),
                crop.getOptimalNutrientsLevels());
    }

    private static void nutrientLines(List<Component> tooltip, int n, int p, int k,
                                      Config.NutrientTarget target) {
        CreateLang.builder().add(npk(n, p, k).withStyle(ChatFormatting.GRAY)).forGoggles(tooltip, 1);
        // The target row is shown only for a non-null target with some positive part; an all-zero
        // target counts as none.
        if (target != null && (target.n > 0 || target.p > 0 || target.k > 0))
            CreateLang.builder()
                    .add(Component.translatable(KEY + "target", target.n, target.p, target.k)
                            .withStyle(ChatFormatting.DARK_GRAY))
                    .forGoggles(tooltip, 1);
    }
}
