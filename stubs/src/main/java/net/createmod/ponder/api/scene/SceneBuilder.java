// Stand-in for Ponder's SceneBuilder: records a scene's title, base plate and instructions in order.
package net.createmod.ponder.api.scene;

import java.util.*;
import java.util.function.UnaryOperator;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    private final List<String> instructions = new ArrayList<>();
    private final WorldInstructions world = new WorldInstructions();
    private final OverlayInstructions overlay = new OverlayInstructions();

    public List<String> instructions() {
        return Collections.unmodifiableList(instructions);
    }

    private void add(String instruction) {
        instructions.add(instruction);
    }

    public void title(String sceneId, String title) {
        add("title " + sceneId + " \"" + title + "\"");
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        add("basePlate " + xOffset + " " + zOffset + " " + basePlateSize);
    }

    public void showBasePlate() {
        add("showBasePlate");
    }

    public void idle(int ticks) {
        add("idle " + ticks);
    }

    public void idleSeconds(int seconds) {
        idle(seconds * 20);
    }

    public void addKeyframe() {
        add("keyframe");
    }

    public void rotateCameraY(float degrees) {
        add("rotateCameraY " + degrees);
    }

    public WorldInstructions world() {
        return world;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            add("showSection " + selection + " " + fadeInDirection);
        }

        public void hideSection(Selection selection, Direction fadeOutDirection) {
            add("hideSection " + selection + " " + fadeOutDirection);
        }

        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
            add("setBlock " + pos + " " + state + (spawnParticles ? " particles" : ""));
        }

        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
            add("modifyBlock " + pos + (spawnParticles ? " particles" : ""));
        }
    }

    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            return new TextElementBuilder(duration);
        }
    }

    /** Each call records one text instruction line; later calls append to it. */
    public class TextElementBuilder {
        private final int index;

        private TextElementBuilder(int duration) {
            index = instructions.size();
            add("showText " + duration);
        }

        private TextElementBuilder with(String part) {
            instructions.set(index, instructions.get(index) + " " + part);
            return this;
        }

        public TextElementBuilder text(String defaultText) {
            return with("\"" + defaultText + "\"");
        }

        public TextElementBuilder pointAt(Vec3 vec) {
            return with("at " + vec);
        }

        public TextElementBuilder placeNearTarget() {
            return with("nearTarget");
        }

        public TextElementBuilder attachKeyFrame() {
            return with("keyframe");
        }
    }
}
