/*
 * Implements the measurement calls by running each one as a coroutine on the default dispatcher
 * and returning its result as a Guava ListenableFuture. Every public method follows the same
 * steps. It checks its required argument for null, then starts an async job in a fresh
 * CoroutineScope with default start. That job gets a call object built from this instance and the
 * arguments. The wrapped androidx manager is held in a single final field that all calls share.
 */
package measurement;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.net.Uri;
import android.view.InputEvent;

final public class MeasurementManagerImpl extends MeasurementManager {
    /**
     * The androidx manager passed in by MeasurementManager.getImpl; it is final and shared by
     * every call below.
     */
    public final androidx.privacysandbox.ads.adservices.measurement.MeasurementManager measurementManager;

    public MeasurementManagerImpl(androidx.privacysandbox.ads.adservices.measurement.MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }


    @Override
    public ListenableFuture getMeasurementApiStatus() {

        // A new scope is made per call and not kept, so the returned future is the only handle to
        // the job; the trailing null is passed as the future's tag.
        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new MeasurementApiStatusCall(this, null)),
                        null
        );
    }


    @Override
    public ListenableFuture registerSource(Uri attributionSource, InputEvent inputEvent) {

        // Only the source URI is checked, and the input event may be null; a null URI throws here,
        // before any coroutine starts.
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");

        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RegisterSourceCall(this, attributionSource, inputEvent, null)),
                        null
        );
    }

    /**
     * 为Ad Services API注册一个"trigger"。
     */
    @Override
    public ListenableFuture registerTrigger(Uri trigger) {

        // A null trigger throws synchronously rather than failing through the future.
        Intrinsics.checkNotNullParameter(trigger, "trigger");

        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RegisterTriggerCall(this, trigger, null)),
                        null
        );
    }

    /**
     * Removes earlier registrations described by the request, using the same async pattern. This
     * method and the two web methods below are not declared on the abstract MeasurementManager, so
     * callers need this concrete type to reach them.
     */
    public ListenableFuture deleteRegistrations(DeletionRequest deletionRequest) {

        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");

        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DeleteRegistrationsCall(this, deletionRequest, null)),
                        null
        );
    }

    /**
     * Registers a web attribution source, returning its result through a future like the methods
     * above.
     */
    public ListenableFuture registerWebSource(WebSourceRegistrationRequest request) {

        Intrinsics.checkNotNullParameter(request, "request");

        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RegisterWebSourceCall(this, request, null)),
                        null
        );
    }

    /**
     * Registers a web trigger in the same way; a null request throws before any job is queued.
     */
    public ListenableFuture registerWebTrigger(WebTriggerRegistrationRequest request) {

        Intrinsics.checkNotNullParameter(request, "request");

        return CoroutineAdapterKt.asListenableFuture(
                BuildersKt.async(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RegisterWebTriggerCall(this, request, null)),
                        null
        );
    }
}
