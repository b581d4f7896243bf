/*
 * A plain item whose display name switches to a strain-named translation when its stack carries an
 * identified strain.
 */
package net.mivivan.createsmokeleaf.item;

import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SeedPacketItem extends Item {

    public static final int SEEDS = 16;

    public SeedPacketItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        StrainData strain = StrainUtil.getStrain(stack);
        // EMPTY, an unidentified strain, or a missing or blank display name keeps the base item
        // name.
        if (strain == StrainData.EMPTY || !strain.identified() || strain.displayName() == null
                || strain.displayName().isBlank())
            return super.getName(stack);
        return Component.translatable("item.create_smokeleaf.seed_packet.named", strain.displayName());
    }
}
