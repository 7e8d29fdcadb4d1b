/*
 * A Volley StringRequest fixed to POST that sends a prepared JSON string as its body. Volley asks
 * getBodyContentType and getBody while sending and getRetryPolicy when timing out, so retryPolicy
 * must be assigned before the request is added to a queue to take effect.
 */
package app.callbacks;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * POST of a JSON body to the back end. type is kept like the other callback classes; retryPolicy,
 * when set, is the policy Volley uses for this request.
 */
public final class ServerRequest extends StringRequest {
    public final String body;
    public final int type;
    public RetryPolicy retryPolicy;

    public ServerRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body, int type) {
        super(Request.Method.POST, url, listener, errorListener);
        this.body = body;
        this.type = type;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // Encodes as UTF-8 to match the charset named in the content type; a null body would throw
        // here when Volley sends.
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy != null ? retryPolicy : super.getRetryPolicy();
    }
}
