// Stand-in for the obfuscated one-element ImmutableSet factory; hands on to Guava.
package com.google.common.collect;

public final class v_2 {
    private v_2() {
    }

    public static <E> ImmutableSet<E> v(E element) {
        return ImmutableSet.of(element);
    }
}
