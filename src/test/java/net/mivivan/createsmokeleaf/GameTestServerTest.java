package net.mivivan.createsmokeleaf;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.GameTestRunner;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/**
 * Starts the stand-in host once (mods, mixins, registration, setup, data, server) and runs every game
 * test of the mod as its own test, failing with the game test's message.
 */
class GameTestServerTest {

    @TestFactory
    Stream<DynamicTest> gameTests() {
        MinecraftServer server = StandInLauncher.start();
        return GameTestRunner.discover(Set.of()).stream().map(test -> DynamicTest.dynamicTest(test.name(), () -> {
            GameTestRunner.Result result = GameTestRunner.run(server, test);
            if (!result.passed()) fail(test.name() + ": " + result.message());
        }));
    }
}
