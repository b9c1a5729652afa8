// Stand-in for the obfuscated one-entry ImmutableMap factory; hands on to Guava.
package com.google.common.collect;

public final class t_2 {
    private t_2() {
    }

    public static <K, V> ImmutableMap<K, V> l(K key, V value) {
        return ImmutableMap.of(key, value);
    }
}
