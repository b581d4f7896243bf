package net.mivivan.createsmokeleaf.rolling;

import com.simibubi.create.AllDataComponents;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.registry.ModDataComponents;
import net.mivivan.createsmokeleaf.registry.ModItems;
import net.mivivan.smokeleaf.item.custom.BluntItem;
import net.mivivan.smokeleaf.item.custom.JointItem;
import net.mivivan.smokeleaf.utils.ModTags;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Sequenced assembly helpers for the joint and blunt rolling lines. */
public final class RollingLogic {
    private RollingLogic() {}

    /** The sequence lines an incomplete roll can move between. */
    public static final Set<ResourceLocation> LINES = Set.of(
            CreateSmokeleaf.id("sequenced_assembly/joint"),
            CreateSmokeleaf.id("sequenced_assembly/blunt"));

    public static boolean isRollingItem(ItemStack stack) {
        return stack.is(ModItems.INCOMPLETE_ROLL.get());
    }

    /**
     * Whether {@code input} may enter the given line instead of the one it is
     * already on. Only a roll at step 1 of one rolling line may switch to
     * another rolling line.
     */
    public static boolean canSwitchLine(ResourceLocation line, ItemStack input) {
        // Null when the stack carries no sequenced assembly progress, which makes the check below
        // false.
        SequencedAssemblyRecipe.SequencedAssembly progress = input.get(AllDataComponents.SEQUENCED_ASSEMBLY);
        // All must hold. For example, a roll at step 1 of the joint line may enter the blunt line.
        // The target may also be the line it is already on.
        return progress != null
                && progress.step() == 1
                && LINES.contains(line)
                && LINES.contains(progress.id())
                && isRollingItem(input);
    }

    /** The weeds already rolled into a roll. */
    public static List<ItemStack> rolledWeeds(ItemStack stack) {
        // A missing component reads as an empty list, never null.
        return stack.getOrDefault(ModDataComponents.ROLLED_WEEDS.get(), List.of());
    }

    /**
     * Carry weeds forward from the incomplete roll into whatever it becomes:
     * another roll keeps the list, a joint or blunt stores the weeds.
     */
    public static void carryOver(ItemStack input, List<ItemStack> outputs) {
        List<ItemStack> weeds = rolledWeeds(input);
        // With no weeds, outputs are left untouched.
        if (weeds.isEmpty()) return;
        for (ItemStack out : outputs) {
            if (isRollingItem(out)) {
                // List.copyOf copies only the list. The weed stacks are shared with the input.
                out.set(ModDataComponents.ROLLED_WEEDS.get(), List.copyOf(weeds));
            } else {
                // Non-roll outputs get their own stack copies through finish.
                finish(out, weeds);
            }
        }
    }

    /**
     * Record a weed deployed onto a roll. Held items that are not weeds are
     * ignored.
     */
    public static void addDeployedWeed(ItemStack held, List<ItemStack> outputs) {
        // Empty hands and non-weed items leave the outputs unchanged.
        if (held.isEmpty() || !held.is(ModTags.WEEDS)) return;
        for (ItemStack out : outputs) {
            if (!isRollingItem(out)) continue;
            // Copied into a mutable list because the stored list, or the List.of default, cannot
            // be added to.
            List<ItemStack> weeds = new ArrayList<>(rolledWeeds(out));
            // Only one item per deploy: holding 16 weeds adds a single entry of count 1.
            weeds.add(held.copyWithCount(1));
            out.set(ModDataComponents.ROLLED_WEEDS.get(), List.copyOf(weeds));
        }
    }

    private static void finish(ItemStack out, List<ItemStack> weeds) {
        // Each weed is copied, so the finished item shares no stacks with the roll.
        List<ItemStack> copies = weeds.stream().map(ItemStack::copy).toList();
        if (out.getItem() instanceof JointItem) {
            // Passes a mutable list, because toList() returns an unmodifiable one.
            JointItem.storeWeeds(out, new ArrayList<>(copies));
        } else if (out.getItem() instanceof BluntItem) {
            BluntItem.storeWeeds(out, new ArrayList<>(copies));
        }
    }
}
