/*
 * Holds one process-wide instance in a static field, which MainActivity fills once.
 */
package app.ui.holder;

public class InstanceHolder {
    public static InstanceHolder instance;
}
