/*
 * Holds only the impl and, each time invoke runs, forwards the coroutine's continuation to the
 * status query, returning its result or the suspension marker directly for the coroutine machinery
 * to handle.
 */
package measurement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block MeasurementManagerImpl runs: asks the manager for the measurement API status.
 * The constructor's continuation is unused; the coroutine passes its own to invoke.
 */
final class MeasurementApiStatusCall implements Function2<Object, Continuation<Object>, Object> {
    private final MeasurementManagerImpl impl;

    MeasurementApiStatusCall(MeasurementManagerImpl impl, Continuation<Object> continuation) {
        this.impl = impl;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return impl.measurementManager.getMeasurementApiStatus(continuation);
    }
}
