/*
 * Captures the attribution source Uri and the InputEvent at construction and hands both to
 * registerSource when the coroutine invokes the block. The scope argument is ignored, and the
 * suspend call's own return value comes back as is, so a suspended call resumes through the
 * continuation given to invoke.
 */
package measurement;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block MeasurementManagerImpl runs: registers an attribution source with the manager.
 * The constructor's continuation is unused; the coroutine passes its own to invoke.
 */
final class RegisterSourceCall implements Function2<Object, Continuation<Object>, Object> {
    private final MeasurementManagerImpl impl;
    private final Uri attributionSource;
    private final InputEvent inputEvent;

    RegisterSourceCall(MeasurementManagerImpl impl, Uri attributionSource, InputEvent inputEvent, Continuation<Object> continuation) {
        this.impl = impl;
        this.attributionSource = attributionSource;
        this.inputEvent = inputEvent;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return impl.measurementManager.registerSource(attributionSource, inputEvent, continuation);
    }
}
