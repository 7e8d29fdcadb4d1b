/*
 * Forwards a topics request to the client's delegate inside a coroutine, ignoring the scope
 * argument. It passes on the continuation the coroutine hands to invoke.
 */
package topics;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block TopicsClient.getTopics runs: asks the client's topics manager for the topics.
 * The continuation given to the constructor is unused; the coroutine passes its own to invoke.
 */
final class FetchTopicsTask implements Function2<Object, Continuation<Object>, Object> {
    private final TopicsClient client;
    private final GetTopicsRequest request;

    FetchTopicsTask(TopicsClient client, GetTopicsRequest request, Continuation<Object> continuation) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        // Returns whatever the suspend call returns, so when it suspends, the suspension marker
        // goes back and the coroutine resumes later through this continuation.
        return client.delegate.getTopics(request, continuation);
    }
}
