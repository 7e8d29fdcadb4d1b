/*
 * Changes only the first attempt's timeout, while the retry count and the backoff multiplier stay
 * at Volley's defaults.
 */
package retry;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley's default retry policy with the given initial timeout in milliseconds.
 */
public final class TimeoutRetryPolicy extends DefaultRetryPolicy {

    public TimeoutRetryPolicy(int timeoutMs) {
        super(timeoutMs, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
