// Stand-in for Ponder's PonderIndex: keeps the added plugins and the storyboards they register for each component.
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.Function;

import net.createmod.catnip.data.Pair;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    /** By component id: each storyboard with its plugin's mod id. */
    private static final Map<ResourceLocation, List<Pair<String, PonderStoryBoard>>> SCENES = new HashMap<>();

    private PonderIndex() {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static void registerAll() {
        SCENES.clear();
        PLUGINS.forEach(plugin -> plugin.registerScenes(new Helper<>(plugin.getModId(), Function.identity())));
    }

    /** The component's scenes, each built by its storyboard (the schematic is not read: a 5x5x5 scene). */
    public static List<SceneBuilder> getScenes(ResourceLocation component) {
        return SCENES.getOrDefault(component, List.of()).stream().map(entry -> {
            SceneBuilder scene = new SceneBuilder(entry.getFirst());
            entry.getSecond().program(scene, new SceneBuildingUtil(5, 5, 5));
            return scene;
        }).toList();
    }

    private record Helper<T>(String modId, Function<T, ResourceLocation> key) implements PonderSceneRegistrationHelper<T> {
        @Override
        public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyGen) {
            return new Helper<>(modId, keyGen.andThen(key));
        }

        @Override
        @SafeVarargs
        public final MultiSceneBuilder forComponents(T... components) {
            return new MultiSceneBuilder() {
                @Override
                public MultiSceneBuilder addStoryBoard(ResourceLocation schematic, PonderStoryBoard storyBoard) {
                    for (T component : components)
                        SCENES.computeIfAbsent(key.apply(component), k -> new ArrayList<>()).add(Pair.of(modId, storyBoard));
                    return this;
                }
            };
        }
    }
}
