/*
 * Declares a single method, unbind(), with no default behaviour.
 */
package app.listener;

public interface Bindable {
    void unbind();
}
