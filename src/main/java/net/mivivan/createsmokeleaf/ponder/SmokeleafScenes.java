/*
 * Builds the mod's Ponder scenes as static methods that take a SceneBuilder and a
 * SceneBuildingUtil. Each scene calls start once, which titles it, shows a 5 by 5 base plate and
 * then every layer from y=1 up. It then calls say once per text, in order. Each say shows a text
 * for 80 ticks and waits 90, so a scene with three texts runs 5 + 10 + 3 × 90 = 285 ticks.
 */
package net.mivivan.createsmokeleaf.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.Direction;

/**
 * The Ponder scenes of {@link SmokeleafPonderPlugin}. Each runs on one of Create's storyboard
 * schematics; its title and texts are the defaults of the lang keys
 * create_smokeleaf.ponder.&lt;scene&gt;.header and .text_1, .text_2, ...
 */
public final class SmokeleafScenes {

    /**
     * The private constructor keeps other classes from creating instances; only the static scene
     * methods are used.
     */
    private SmokeleafScenes() {
    }

    /**
     * The first text points at the block at (1, 1, 2) and the later two at (3, 1, 2); every other
     * scene points all its texts at (2, 1, 2).
     */
    public static void drying(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "drying", "Drying buds with an encased fan");
        say(scene, util, 1, 1, 2, "An encased fan blowing plain air through wet buds dries them");
        say(scene, util, 3, 1, 2, "The buds keep their count and their strain");
        say(scene, util, 3, 1, 2, "Buds that are already dry pass through untouched");
    }

    public static void strainMixing(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "strain_mixing", "Mixing strains in the basin");
        say(scene, util, 2, 1, 2, "Extracts compacted in a heated basin turn into strain oils");
        say(scene, util, 2, 1, 2, "Two oils of different strains mix into a new strain, if their effects fit together");
        say(scene, util, 2, 1, 2, "Generic seeds mixed with a strain oil take on its strain");
    }

    public static void gummies(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "gummies", "Compacting gummies");
        say(scene, util, 2, 1, 2, "A mechanical press compacts strain oil in a gummy mold");
        say(scene, util, 2, 1, 2, "The gummies carry the oil's strain; the mold stays in the basin");
    }

    public static void dnaSequencing(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "dna_sequencing", "Sequencing DNA strands");
        say(scene, util, 2, 1, 2, "Deployers fill an empty DNA strand with three reagents, one per step");
        say(scene, util, 2, 1, 2, "A full strand deployed onto base extract gives the extract of the strain it encodes");
    }

    public static void rolling(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "rolling", "Rolling joints and blunts");
        say(scene, util, 2, 1, 2, "Paper on a belt starts both rolling lines");
        say(scene, util, 2, 1, 2, "Deployed weed is collected by the roll, whatever line it finishes on");
        say(scene, util, 2, 1, 2, "The finished joint or blunt carries the effects and the name of its weed");
    }

    public static void harvesting(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "harvesting", "Harvesting weed crops");
        say(scene, util, 2, 1, 2, "A harvester passing a mature weed crop harvests both of its halves");
        say(scene, util, 2, 1, 2, "The buds keep the crop's strain, and the crop is replanted with one of its seeds");
    }

    public static void arms(SceneBuilder scene, SceneBuildingUtil util) {
        start(scene, util, "arms", "Mechanical arms on pots and racks");
        say(scene, util, 2, 1, 2, "A mechanical arm puts only wet buds on a drying rack and takes only dry ones off");
        say(scene, util, 2, 1, 2, "On a grow pot it feeds soil, seeds and fertilizer, and collects the ripe harvest");
    }

    /** Titles the scene and shows the base plate, then the schematic above it. */
    private static void start(SceneBuilder scene, SceneBuildingUtil util, String id, String title) {
        scene.title(id, title);
        // The plate starts at x=0, z=0 and is 5 blocks wide, so every text target, with x and z
        // between 1 and 3, lies over it.
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);
        // layersFrom(1) selects everything at y=1 and above, so the plate at y=0, shown five ticks
        // earlier, appears first and the schematic follows, animated along Direction.DOWN.
        scene.world().showSection(util.select().layersFrom(1), Direction.DOWN);
        scene.idle(10);
    }

    /** Shows one text pointing at a block, then waits until it has been read. */
    private static void say(SceneBuilder scene, SceneBuildingUtil util, int x, int y, int z, String text) {
        // The text stays for 80 ticks and the idle of 90 that follows leaves a 10-tick gap before
        // the next one; attachKeyFrame puts a marker on the scene's timeline at each text.
        scene.overlay().showText(80)
                .text(text)
                .pointAt(util.vector().topOf(x, y, z))
                .placeNearTarget()
                .attachKeyFrame();
        scene.idle(90);
    }
}
