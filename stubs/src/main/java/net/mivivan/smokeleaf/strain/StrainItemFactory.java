// Stand-in for the strain mod's StrainItemFactory: stacks carrying a preset strain.
package net.mivivan.smokeleaf.strain;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.world.item.*;

public final class StrainItemFactory {
    private StrainItemFactory() {}

    public static ItemStack create(Item kind, String presetId) {
        ItemStack stack = new ItemStack(kind);
        applyPreset(stack, presetId);
        return stack;
    }

    public static void applyPreset(ItemStack stack, String presetId) {
        stack.set(ModDataComponentTypes.STRAIN_ID.get(), presetId);
        StrainRegistry.get(presetId).ifPresent(data -> StrainUtil.setStrain(stack, data));
    }

    public static ItemStack bud(String presetId) {
        return create(ModItems.GENERIC_BUD.get(), presetId);
    }

    public static ItemStack weed(String presetId) {
        return create(ModItems.GENERIC_WEED.get(), presetId);
    }

    public static ItemStack seeds(String presetId) {
        return create(ModItems.GENERIC_SEEDS.get(), presetId);
    }

    public static ItemStack extract(String presetId) {
        return create(ModItems.GENERIC_EXTRACT.get(), presetId);
    }
}
