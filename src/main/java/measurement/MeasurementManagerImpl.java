package measurement;

import checks.NullChecks;

import tasks.TaskDispatchers;
import tasks.TaskScopes;

import adapters.FutureAdapter;

import concurrent.ResultFuture;

import measurementapi.DeletionRequest;
import measurementapi.MeasurementService;
import measurementapi.WebSourceRequest;
import measurementapi.WebTriggerRequest;

import android.net.Uri;
import android.view.InputEvent;

/**
 * Runs each call as a background task and returns a future for its result. getImpl creates this
 * only when the ad services version is at least 5.
 */
final public class MeasurementManagerImpl extends MeasurementManager {
    public final MeasurementService measurementManager;

    public MeasurementManagerImpl(MeasurementService measurementManager) {
        this.measurementManager = measurementManager;
    }


    /**
     * The status call runs asynchronously, so the future completes later, not during this method.
     */
    @Override
    public ResultFuture getMeasurementApiStatus() {

        return FutureAdapter.asFuture(
                TaskScopes.startAsync(
                        TaskScopes.scopeOf(TaskDispatchers.background),
                        null,
                        new MeasurementApiStatusCall(this, null),
                        3)
        );
    }


    @Override
    public ResultFuture registerSource(Uri attributionSource, InputEvent inputEvent) {

        // attributionSource must be non-null. inputEvent is passed through unchecked and may be
        // null.
        NullChecks.checkParameter(attributionSource, "attributionSource");

        return FutureAdapter.asFuture(
                TaskScopes.startAsync(
                        TaskScopes.scopeOf(TaskDispatchers.background),
                        null,
                        new RegisterSourceCall(this, attributionSource, inputEvent, null),
                        3)
        );
    }

    /**
     * 为Ad Services API注册一个"trigger"。
     */
    @Override
    public ResultFuture registerTrigger(Uri trigger) {

        // trigger must be non-null before the task is started.
        NullChecks.checkParameter(trigger, "trigger");

        return FutureAdapter.asFuture(
                TaskScopes.startAsync(
                        TaskScopes.scopeOf(TaskDispatchers.background),
                        null,
                        new RegisterTriggerCall(this, trigger, null),
                        3)
        );
    }

    public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {

        NullChecks.checkParameter(deletionRequest, "deletionRequest");

        throw null;
    }

    public ResultFuture registerWebSource(WebSourceRequest request) {

        NullChecks.checkParameter(request, "request");

        throw null;
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {

        NullChecks.checkParameter(request, "request");

        throw null;
    }
}
