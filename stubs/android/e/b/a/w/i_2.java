package e.b.a.w;

import e.b.a.s.q.j_2;

/**
 * Stand-in for the obfuscated image loader's request options. The stand-in loader keeps no cache,
 * so the options only carry the chosen cache strategy.
 */
public class i_2 {
    public final j_2 strategy;

    private i_2(j_2 strategy) {
        this.strategy = strategy;
    }

    /** Options with the given disk cache strategy. */
    public static i_2 e1(j_2 strategy) {
        return new i_2(strategy);
    }
}
