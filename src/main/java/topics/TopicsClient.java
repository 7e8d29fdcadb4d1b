package topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import concurrent.AsyncResult;

import coroutines.CoroutineLaunchers;
import coroutines.DispatcherHolder;

import dispatch.MainDispatcherHolder;

import futures.FutureAdapters;

import runtime.NullChecks;

import scheduling.SchedulerDispatcher;

import sdkinfo.ServicesInfo;

import topicsapi.TopicsApi;
import topicsapi.TopicsManagerAdapter;
import topicsapi.TopicsRequest;

/**
 * Thin wrapper over a TopicsApi picked by the device's ad services version.
 */
public final class TopicsClient {
    public final TopicsApi delegate;

    public TopicsClient(TopicsApi topicsApi) {
        this.delegate = topicsApi;
    }

    /**
     * Returns null when there is no suitable API. For example, API 29 counts as version 0, and
     * version 3 on API 33 also gets null.
     */
    public static final TopicsClient create(Context context) {
        TopicsApi topicsApi;
        NullChecks.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        ServicesInfo servicesInfo = ServicesInfo.INSTANCE;
        // The services version is only queried from API 30 on
        if ((sdkInt >= 30 ? servicesInfo.getVersion() : 0) >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            NullChecks.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new TopicsManagerAdapter((TopicsManager) systemService, 1);
        } else if ((sdkInt >= 30 ? servicesInfo.getVersion() : 0) == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            NullChecks.checkNotNullExpressionValue(systemService2, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new TopicsManagerAdapter((TopicsManager) systemService2, 0);
        } else {
            topicsApi = null;
        }
        if (topicsApi != null) {
            return new TopicsClient(topicsApi);
        }
        return null;
    }

    /**
     * Runs FetchTopicsTask in a scope on the main dispatcher and hands back the result as a
     * future.
     */
    public AsyncResult getTopics(TopicsRequest topicsRequest) {
        NullChecks.checkNotNullParameter(topicsRequest, "request");
        SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        return FutureAdapters.toFuture(CoroutineLaunchers.launchAsync(CoroutineLaunchers.scopeOf(MainDispatcherHolder.mainDispatcher), null, new FetchTopicsTask(this, topicsRequest, null), 3));
    }
}
