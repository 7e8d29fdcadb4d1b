/*
 * Stores the web source registration request when built and forwards it, with the continuation the
 * coroutine supplies, to registerWebSource. The scope is ignored, and the manager's return value,
 * either a result or the suspension marker, goes back as is.
 */
package measurement;

import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block MeasurementManagerImpl runs: registers a web source with the manager.
 * The constructor's continuation is unused; the coroutine passes its own to invoke.
 */
final class RegisterWebSourceCall implements Function2<Object, Continuation<Object>, Object> {
    private final MeasurementManagerImpl impl;
    private final WebSourceRegistrationRequest request;

    RegisterWebSourceCall(MeasurementManagerImpl impl, WebSourceRegistrationRequest request, Continuation<Object> continuation) {
        this.impl = impl;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return impl.measurementManager.registerWebSource(request, continuation);
    }
}
