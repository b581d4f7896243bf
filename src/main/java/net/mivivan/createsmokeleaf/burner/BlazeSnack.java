/*
 * Spawns a server-side burst of coloured smoke above a Blaze Burner fed a generic bud. puff checks
 * the fuel and the level, picks two colours from the bud's strain, and sends dust particles, cosy
 * smoke and a blaze sound to nearby clients. dust turns a packed ARGB int into the float RGB that
 * a dust particle needs.
 */
package net.mivivan.createsmokeleaf.burner;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;

import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public final class BlazeSnack {

    private BlazeSnack() {
    }

    public static void puff(BlazeBurnerBlockEntity burner, ItemStack fuel) {
        // Any other item, or a call on a client level, returns at once. A bud with no strain uses
        // the two fixed fallback colours below.
        if (!fuel.is(ModItems.GENERIC_BUD.get()) || !(burner.getLevel() instanceof ServerLevel level)) return;

        StrainData strain = StrainUtil.getStrain(fuel);
        int smoke = strain != StrainData.EMPTY ? strain.colorArgb() : 0xFF6FA84A;
        int leaf = strain != StrainData.EMPTY ? strain.leafColor() : 0xFF4A7A2E;

        BlockPos pos = burner.getBlockPos();
        double x = pos.getX() + 0.5, y = pos.getY() + 1.1, z = pos.getZ() + 0.5;
        // After the position come the count, the spread on each axis and the speed. The leaf layer
        // sits 0.2 higher, with half as many, tighter particles.
        level.sendParticles(dust(smoke, 1.4F), x, y, z, 24, 0.3, 0.35, 0.3, 0.02);
        level.sendParticles(dust(leaf, 1.0F), x, y + 0.2, z, 12, 0.25, 0.3, 0.25, 0.02);
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 3, 0.15, 0.1, 0.15, 0.01);
        level.playSound(null, pos, SoundEvents.BLAZE_SHOOT, SoundSource.BLOCKS, 0.3F, 1.6F);
    }

    /**
     * Alpha is dropped and each channel is scaled to 0..1. For example, 0xFF336699 gives (0.2,
     * 0.4, 0.6).
     */
    private static DustParticleOptions dust(int argb, float scale) {
        return new DustParticleOptions(new Vector3f(
                ((argb >> 16) & 255) / 255.0F,
                ((argb >> 8) & 255) / 255.0F,
                (argb & 255) / 255.0F), scale);
    }
}
