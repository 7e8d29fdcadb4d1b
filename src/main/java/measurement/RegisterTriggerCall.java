/*
 * Captures the trigger Uri and passes it, with the invoking coroutine's continuation, to
 * registerTrigger, returning that suspend call's result or suspension marker unchanged; the scope
 * argument plays no part.
 */
package measurement;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block MeasurementManagerImpl runs: registers a trigger with the manager.
 * The constructor's continuation is unused; the coroutine passes its own to invoke.
 */
final class RegisterTriggerCall implements Function2<Object, Continuation<Object>, Object> {
    private final MeasurementManagerImpl impl;
    private final Uri trigger;

    RegisterTriggerCall(MeasurementManagerImpl impl, Uri trigger, Continuation<Object> continuation) {
        this.impl = impl;
        this.trigger = trigger;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return impl.measurementManager.registerTrigger(trigger, continuation);
    }
}
