package d.b;

/**
 * Stand-in for the obfuscated NonNull annotation that the carousel classes carry. It has no
 * behaviour.
 */
public @interface p {
}
