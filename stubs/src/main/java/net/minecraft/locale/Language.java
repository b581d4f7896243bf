// Stand-in for Minecraft's Language (1.21.1): the translation table that translatable components resolve through.
package net.minecraft.locale;

import java.util.Map;

public class Language {
    /**
     * Starts empty, so every key translates to itself, while Minecraft loads its bundled English
     * table here.
     */
    private static volatile Language instance = new Language(Map.of());
    private final Map<String, String> table;

    public Language(Map<String, String> table) {
        this.table = Map.copyOf(table);
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
