package app.callbacks;

/**
 * Ignores every value passed to a. It has no state and no effect.
 */
public final class EmptyIntListener implements G0.h_2 {
    @Override
    public final void a(int i) {
    }
}
