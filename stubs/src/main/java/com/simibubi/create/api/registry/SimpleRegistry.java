// Stand-in for Create's SimpleRegistry (6.0): plain lookups from a key (a block, a block entity type) to values.
package com.simibubi.create.api.registry;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public interface SimpleRegistry<K, V> {
    /** Several values per key, kept in the order they were added. */
    final class Multi<K, V> {
        private final Map<K, List<V>> values = new ConcurrentHashMap<>();

        private Multi() {
        }

        public static <K, V> Multi<K, V> create() {
            return new Multi<>();
        }

        public synchronized void add(K key, V value) {
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        public synchronized List<V> get(K key) {
            return List.copyOf(values.getOrDefault(key, List.of()));
        }
    }
}
