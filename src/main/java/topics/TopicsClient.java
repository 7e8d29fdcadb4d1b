/*
 * Chooses a Topics API implementation from the device's ad services version and offers a
 * future-based getTopics over it. create returns null when that version is below 4. Version 4
 * wraps the platform TopicsManager directly, and 5 or higher uses TopicsManagerApi33Ext5Impl.
 * getTopics runs a FetchTopicsTask coroutine on the main dispatcher and exposes its result as a
 * ListenableFuture.
 */
package topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TopicsClient {
    /**
     * Holds whichever implementation create selected; it is never null on an instance that create
     * returns.
     */
    public final TopicsManagerImplCommon delegate;

    public TopicsClient(TopicsManagerImplCommon topicsApi) {
        this.delegate = topicsApi;
    }

    public static final TopicsClient create(Context context) {
        TopicsManagerImplCommon topicsApi;
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        // On API levels below 30 the version counts as 0, so create returns null there.
        AdServicesInfo servicesInfo = AdServicesInfo.INSTANCE;
        // The services version is only queried from API 30 on
        if ((sdkInt >= Build.VERSION_CODES.R ? servicesInfo.version() : 0) >= 5) {
            // The service is only checked for presence here; checkNotNullExpressionValue throws if
            // it is absent, and the Ext5 implementation is built from the context instead.
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new TopicsManagerApi33Ext5Impl(context);
        } else if ((sdkInt >= Build.VERSION_CODES.R ? servicesInfo.version() : 0) == 4) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            // In this branch the fetched TopicsManager is cast and passed straight to the common
            // implementation.
            topicsApi = new TopicsManagerImplCommon((TopicsManager) systemService);
        } else {
            topicsApi = null;
        }
        if (topicsApi != null) {
            return new TopicsClient(topicsApi);
        }
        return null;
    }

    public ListenableFuture getTopics(GetTopicsRequest topicsRequest) {
        Intrinsics.checkNotNullParameter(topicsRequest, "request");
        // Each call makes a new scope on the main dispatcher. The DEFAULT start schedules
        // FetchTopicsTask at once, and the Deferred result is adapted into the returned future.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchTopicsTask(this, topicsRequest, null)), null);
    }
}
