/*
 * Wraps a single deleteRegistrations call as a Kotlin suspend lambda taking a scope and a
 * continuation. invoke returns whatever the manager's suspend function returns, either its result
 * or the coroutine suspension marker, so the caller must pass that value back unchanged.
 */
package measurement;

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block MeasurementManagerImpl runs: deletes registrations through the manager.
 * The constructor's continuation is unused; the coroutine passes its own to invoke.
 */
final class DeleteRegistrationsCall implements Function2<Object, Continuation<Object>, Object> {
    private final MeasurementManagerImpl impl;
    private final DeletionRequest deletionRequest;

    DeleteRegistrationsCall(MeasurementManagerImpl impl, DeletionRequest deletionRequest, Continuation<Object> continuation) {
        this.impl = impl;
        this.deletionRequest = deletionRequest;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return impl.measurementManager.deleteRegistrations(deletionRequest, continuation);
    }
}
