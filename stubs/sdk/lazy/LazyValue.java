// Stand-in for the OneSignal push SDK (renamed package): a value made on first get.
package lazy;

import java.util.function.Supplier;

public final class LazyValue {
    private final Supplier<Object> initializer;
    private Object value;

    public LazyValue(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (value == null) value = initializer.get();
        return value;
    }
}
