/*
 * Declares three fixed int constants and holds no logic or state.
 */
package app.constants;

public final class IntConstants
{
    /**
     * Compile-time constants are inlined into callers, so any change requires recompiling them.
     */
    public static final int FIRST_VALUE = 1921269290;
    public static final int SECOND_VALUE = -39025457;
    public static final int THIRD_VALUE = 1924841498;
}
