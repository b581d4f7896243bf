/*
 * Checks that the mod's main creative tab lists exactly the expected item ids, in order, each
 * prefixed with create_smokeleaf:.
 */
package net.mivivan.createsmokeleaf.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class ModCreativeTabsTest {

    /** The tab lists the two items, then each block family, the casing, pillar and glass, in that order. */
    @Test
    void tabListsItemsThenBlocksInOrder() {
        StandInLauncher.start();
        List<String> expected = new ArrayList<>(List.of("seed_packet", "infused_tea"));
        // The empty suffix stands for the full block, so each family adds four ids: twelve in all,
        // for 18 expected entries.
        for (String set : List.of("hempcrete", "hempcrete_bricks", "polished_hempcrete"))
            for (String part : List.of("", "_stairs", "_slab", "_wall")) expected.add(set + part);
        expected.addAll(List.of("hemp_casing", "hempcrete_pillar", "hemp_plastic_glass", "hemp_plastic_glass_pane"));
        // Comparing whole lists fails on any extra, missing or reordered item.
        assertEquals(expected.stream().map(id -> "create_smokeleaf:" + id).toList(),
                ModCreativeTabs.MAIN.get().getDisplayItems().stream()
                        .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList());
    }
}
