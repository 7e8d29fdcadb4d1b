/*
 * Reports a failed Volley request on the Play screen as a long toast of the error's toString. The
 * three type branches are identical, so type does not change the output.
 */
package app.callbacks;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

import com.dalnotor.hotseat.ui.Play;

public final class PlayFailureToastListener implements Response.ErrorListener {
    public final Play play;
    public final int type;

    public PlayFailureToastListener(Play play, int type) {
        this.type = type;
        this.play = play;
    }

    @Override
    public final void onErrorResponse(VolleyError requestError) {
        // Every branch shows the same text: the class name of the VolleyError, followed by its
        // message when it has one.
        switch (type) {
            case 0:
                Toast.makeText(play, requestError.toString(), Toast.LENGTH_LONG).show();
                return;
            case 1:
                Toast.makeText(play, requestError.toString(), Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(play, requestError.toString(), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
