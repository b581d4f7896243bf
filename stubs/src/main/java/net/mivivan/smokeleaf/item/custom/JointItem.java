// Stand-in for the strain mod's JointItem: a rolled item holding the weeds rolled into it.
package net.mivivan.smokeleaf.item.custom;

import java.util.*;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class JointItem extends Item {
    public JointItem(Properties properties) {
        super(properties);
    }

    public static void storeWeeds(ItemStack stack, List<ItemStack> weeds) {
        stack.set(ModDataComponentTypes.ACTIVE_INGREDIENTS.get(), weeds.stream().map(ItemStack::copy).toList());
        Set<String> names = new LinkedHashSet<>();
        for (ItemStack weed : weeds) {
            StrainData strain = StrainUtil.getStrain(weed);
            if (strain.identified() && !strain.displayName().isBlank()) names.add(strain.displayName());
        }
        if (!names.isEmpty()) {
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(String.join(" / ", names) + " ")
                    .append(stack.getItem().getName(stack)));
        }
    }
}
