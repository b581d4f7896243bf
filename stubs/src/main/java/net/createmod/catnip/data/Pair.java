// Stand-in for Catnip's Pair: two values.
package net.createmod.catnip.data;

/**
 * Pairs compare by identity here; Catnip's Pair compares both values.
 */
public class Pair<F, S> {
    private final F first;
    private final S second;

    protected Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
