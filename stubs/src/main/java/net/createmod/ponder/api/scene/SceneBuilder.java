// Stand-in for Ponder's SceneBuilder: keeps a scene's texts by lang key; nothing is shown or played.
package net.createmod.ponder.api.scene;

import java.util.*;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    private final WorldInstructions world = new WorldInstructions();
    private final OverlayInstructions overlay = new OverlayInstructions();
    private final String namespace;
    private final Map<String, String> lang = new LinkedHashMap<>();
    private String sceneId;

    /** A scene of that mod: its texts are keyed namespace.ponder.scene.header and .text_1, .text_2, ... */
    public SceneBuilder(String namespace) {
        this.namespace = namespace;
    }

    /** The scene's lang keys with their default texts, in order. */
    public Map<String, String> lang() {
        return Collections.unmodifiableMap(lang);
    }

    private void text(String suffix, String text) {
        lang.put(namespace + ".ponder." + sceneId + "." + suffix, text);
    }

    public void title(String sceneId, String title) {
        this.sceneId = sceneId;
        text("header", title);
    }

    /**
     * Empty here, as are showBasePlate, idle and showSection; Ponder's versions add instructions
     * to the scene.
     */
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
    }

    public void showBasePlate() {
    }

    public void idle(int ticks) {
    }

    public WorldInstructions world() {
        return world;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
        }
    }

    public class OverlayInstructions {
        /**
         * The duration is ignored, as are pointAt, placeNearTarget and attachKeyFrame; in Ponder
         * they set how long and where the text shows.
         */
        public TextElementBuilder showText(int duration) {
            return new TextElementBuilder();
        }
    }

    public class TextElementBuilder {
        public TextElementBuilder text(String defaultText) {
            SceneBuilder.this.text("text_" + lang.size(), defaultText);
            return this;
        }

        public TextElementBuilder pointAt(Vec3 vec) {
            return this;
        }

        public TextElementBuilder placeNearTarget() {
            return this;
        }

        public TextElementBuilder attachKeyFrame() {
            return this;
        }
    }
}
