package e.b.a.s.q;

/**
 * Stand-in for the obfuscated image loader's disk cache strategy; a_4 caches everything.
 */
public class j_2 {
    public static final j_2 a_4 = new j_2();
}
