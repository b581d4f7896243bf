// Stand-in for the strain mod's Config: only the nutrient target the callers read.
package net.mivivan.smokeleaf;

public class Config {
    /** Nitrogen, phosphorus and potassium levels a crop grows best at. */
    public static class NutrientTarget {
        public final int n;
        public final int p;
        public final int k;

        public NutrientTarget(int n, int p, int k) {
            this.n = n;
            this.p = p;
            this.k = k;
        }
    }
}
