// Stand-in for FML's mixin launch: a java agent that applies the mixin configs named by the
// [[mixins]] entries of every META-INF/neoforge.mods.toml on the class path, with the real Mixin.
package net.neoforged.fml.loading.mixin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "com/llamalad7/mixinextras/", "net/neoforged/fml/loading/mixin/",
            "org/slf4j/", "com/electronwill/", "org/apache/", "io/netty/", "net/neoforged/bus/", "org/junit/",
            "org/opentest4j/", "org/apiguardian/", "net/jodah/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        // The side is always CLIENT here, whereas FML sets it from the distribution it launched.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs()) Mixins.addConfiguration(config);
        StandInMixinService.gotoDefaultPhase();
        IMixinTransformer transformer = StandInMixinService.instance()
                .transformerFactory().createTransformer();
        MixinExtrasBootstrap.init();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || skipped(name)) return null;
                try {
                    byte[] out = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would silently load the untransformed class: stop as a mod loader would crash.
                    System.err.println("Mixin failed to apply to " + name + ":");
                    t.printStackTrace();
                    Runtime.getRuntime().halt(3);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) if (name.startsWith(prefix)) return true;
        return name.contains("$$Lambda") || name.startsWith("$Proxy") || name.contains("/$Proxy");
    }

    /** The config names of every [[mixins]] entry of every mods.toml on the class path. */
    static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                Config toml = new TomlParser().parse(reader);
                List<Config> mixins = toml.getOrElse("mixins", List.of());
                for (Config mixin : mixins) configs.add(mixin.get("config"));
            }
        }
        return configs;
    }
}
