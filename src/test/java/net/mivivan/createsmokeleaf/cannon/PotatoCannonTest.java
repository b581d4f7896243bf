/*
 * Looks up the mod's "bud" entry in Create's potato projectile type registry, which is loaded from
 * data, and checks that generic buds are among its items. It then runs the entity-hit action with
 * an og_kush bud against a freshly spawned pig. The pig must end up with at least one active
 * effect.
 */
package net.mivivan.createsmokeleaf.cannon;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.api.equipment.potatoCannon.PotatoProjectileEntityHitAction;
import com.simibubi.create.api.registry.CreateRegistries;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class PotatoCannonTest {

    /** The bud projectile type loaded from data shoots buds whose hit gives a pig the strain's effects. */
    @Test
    void budProjectileAppliesStrainEffects() {
        ServerLevel level = StandInLauncher.start().overworld();
        var bud = level.registryAccess().registryOrThrow(CreateRegistries.POTATO_PROJECTILE_TYPE).get(CreateSmokeleaf.id("bud"));
        assertTrue(bud.items().contains(ModItems.GENERIC_BUD.get()));
        var pig = EntityType.PIG.create(level);
        pig.setPos(0, 64, -400);
        level.addFreshEntity(pig);
        // orElseThrow fails the test if the type has no entity-hit action.
        bud.onEntityHit().orElseThrow().execute(StrainItemFactory.bud("og_kush"), new EntityHitResult(pig),
                PotatoProjectileEntityHitAction.Type.ON_HIT);
        assertFalse(pig.getActiveEffects().isEmpty());
    }
}
