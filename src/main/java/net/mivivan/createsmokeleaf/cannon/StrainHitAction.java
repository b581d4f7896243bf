/*
 * Potato-cannon entity hit action that bursts strain-coloured smoke at the struck entity. When a
 * living target is hit by a projectile carrying a strain, it also applies that strain's effects.
 * Being a one-value enum lets CODEC be a unit codec that stores no fields and decodes to INSTANCE,
 * which codec() returns. execute reads the strain from the projectile stack, draws the particles
 * on the server, then builds a generic weed stack holding the copied strain and asks its item for
 * effect instances.
 */
package net.mivivan.createsmokeleaf.cannon;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.api.equipment.potatoCannon.PotatoProjectileEntityHitAction;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.BaseWeedItem;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;

import org.joml.Vector3f;

public enum StrainHitAction implements PotatoProjectileEntityHitAction {
    INSTANCE;

    public static final MapCodec<StrainHitAction> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean execute(ItemStack projectile, EntityHitResult ray,
                           PotatoProjectileEntityHitAction.Type type) {
        Entity target = ray.getEntity();
        // On a client level nothing is drawn or applied, but the call still returns true.
        if (!(target.level() instanceof ServerLevel level)) return true;

        StrainData strain = StrainUtil.getStrain(projectile);
        int smoke = strain != StrainData.EMPTY ? strain.colorArgb() : 0xFF6FA84A;
        int leaf = strain != StrainData.EMPTY ? strain.leafColor() : 0xFF4A7A2E;

        double x = target.getX();
        // Particles centre at 60% of the target's bounding-box height. For a 1.8-tall entity that
        // is 1.08 above its feet.
        double y = target.getY() + target.getBbHeight() * 0.6;
        double z = target.getZ();
        level.sendParticles(dust(smoke, 1.6F), x, y, z, 30, 0.35, 0.35, 0.35, 0.02);
        level.sendParticles(dust(leaf, 1.1F), x, y, z, 15, 0.3, 0.3, 0.3, 0.02);
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 4, 0.2, 0.2, 0.2, 0.01);

        // Particles show for any server-side hit, but effects need both a living target and a
        // projectile with a strain. The weed stack only serves to reuse BaseWeedItem's effect
        // building, so the cast relies on GENERIC_WEED being a BaseWeedItem.
        if (target instanceof LivingEntity living && StrainUtil.hasStrain(projectile)) {
            ItemStack weed = new ItemStack(ModItems.GENERIC_WEED.get());
            StrainTransfer.copyStrain(projectile, weed);
            for (MobEffectInstance effect : ((BaseWeedItem) weed.getItem()).buildEffectInstances(weed)) {
                // Null entries from buildEffectInstances are skipped rather than passed to
                // addEffect.
                if (effect != null) living.addEffect(effect);
            }
        }
        return true;
    }

    /**
     * Same ARGB-to-RGB conversion as the burner puff: alpha is ignored and each channel becomes
     * 0..1.
     */
    private static DustParticleOptions dust(int argb, float scale) {
        return new DustParticleOptions(new Vector3f(
                ((argb >> 16) & 255) / 255.0F,
                ((argb >> 8) & 255) / 255.0F,
                (argb & 255) / 255.0F), scale);
    }

    @Override
    public MapCodec<? extends PotatoProjectileEntityHitAction> codec() {
        return CODEC;
    }
}
