// Stand-in for Minecraft's Language (1.21.1): the translation table that translatable components resolve through.
package net.minecraft.locale;

import java.util.Map;

public abstract class Language {
    private static volatile Language instance = of(Map.of());

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public static Language of(Map<String, String> translations) {
        Map<String, String> table = Map.copyOf(translations);
        return new Language() {
            @Override
            public String getOrDefault(String key, String defaultValue) {
                return table.getOrDefault(key, defaultValue);
            }

            @Override
            public boolean has(String key) {
                return table.containsKey(key);
            }
        };
    }

    public abstract String getOrDefault(String key, String defaultValue);

    public abstract boolean has(String key);

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }
}
