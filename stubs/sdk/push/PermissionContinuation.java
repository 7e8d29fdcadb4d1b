// Stand-in for the OneSignal push SDK (renamed package): hands the permission result to the handler on the context's dispatcher.
package push;

import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PermissionContinuation implements Continuation<Boolean> {
    private final CoroutineContext context;
    private final Consumer<Boolean> handler;

    public PermissionContinuation(CoroutineContext context, Consumer<Boolean> handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) context.get(ContinuationInterceptor.Key);
        dispatcher.dispatch(context, () -> handler.accept((Boolean) result));
    }
}
