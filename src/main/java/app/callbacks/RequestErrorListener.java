/*
 * Logs a failed Volley request under the Splash tag, choosing the message by type: 20 gets the
 * token message, and every other type, not only 21, gets the shared Idea-token-or-update-check
 * message. No view is touched and nothing is sent again from here.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors of the SL token (20), and of the Idea token and update-check (21) requests. It holds no
 * screen, so all are only logged with the Splash tag.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final int type;

    public RequestErrorListener(int type) {
        this.type = type;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (type) {
            case 20:
                Log.e("Splash : ", "Token request failed: " + error);
                return;
            default:
                Log.e("Splash : ", "Idea token or update check failed: " + error);
                return;
        }
    }
}
