// Stand-in for the game test server: runs every @GameTest of the @GameTestHolder classes of the enabled
// namespaces, each in a fresh empty area of the overworld, ticking the server until it passes or times out.
package net.neoforged.fml.loading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.*;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.gametest.GameTestHolder;

public final class GameTestRunner {
    /** Tests are laid out along x, this far apart, so no two share blocks. */
    private static final int SPACING = 32;
    private static int nextArea;

    public record Test(String name, Method method, int timeoutTicks) {}

    public record Result(String name, boolean passed, String message) {
        @Override
        public String toString() {
            return (passed ? "PASS " : "FAIL ") + name + (passed ? "" : ": " + message);
        }
    }

    private GameTestRunner() {}

    /** The game tests of the enabled namespaces (all when none is named), in class and method order. */
    public static List<Test> discover(Set<String> namespaces) {
        List<Test> tests = new ArrayList<>();
        for (String name : StandInLauncher.classesAnnotatedWith(GameTestHolder.class)) {
            Class<?> holder;
            try {
                holder = Class.forName(name, true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (!namespaces.isEmpty() && !namespaces.contains(holder.getAnnotation(GameTestHolder.class).value())) continue;
            Method[] methods = holder.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                GameTest gameTest = method.getAnnotation(GameTest.class);
                if (gameTest == null || !Modifier.isStatic(method.getModifiers())) continue;
                tests.add(new Test(holder.getSimpleName().toLowerCase(Locale.ROOT) + "." + method.getName(), method,
                        gameTest.timeoutTicks()));
            }
        }
        return tests;
    }

    public static List<Result> runAll(MinecraftServer server, Set<String> namespaces) {
        return discover(namespaces).stream().map(test -> run(server, test)).toList();
    }

    /** Runs one test: the method once, then server ticks until it has succeeded or its time is out. */
    public static Result run(MinecraftServer server, Test test) {
        // A fresh area for each test: nothing was ever placed there, which is the template "empty".
        BlockPos origin = new BlockPos(nextArea++ * SPACING, 0, 0);
        GameTestHelper helper = new GameTestHelper(server.overworld(), origin);
        try {
            try {
                test.method().invoke(null, helper);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            for (int tick = 0; !helper.hasSucceeded(); tick++) {
                if (tick >= test.timeoutTicks())
                    return new Result(test.name(), false, "Didn't succeed or fail within " + test.timeoutTicks() + " ticks");
                StandInLauncher.tick();
                helper.tick();
            }
            return new Result(test.name(), true, "");
        } catch (Throwable failure) {
            String message = failure instanceof GameTestAssertException ? failure.getMessage() : failure.toString();
            return new Result(test.name(), false, message);
        }
    }
}
