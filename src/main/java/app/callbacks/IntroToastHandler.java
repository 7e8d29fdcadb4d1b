/*
 * Reports a Volley request error to the user as a long toast in Intro, holding a mode value chosen
 * by whoever creates it.
 */
package app.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.dalnotor.hotseat.ui.Intro;

import com.android.volley.VolleyError;

// Shows request errors as a toast in Intro
public final class IntroToastHandler implements Response.ErrorListener {
    public final Intro intro;
    /**
     * The value is set at construction and picks the switch branch below.
     */
    public final int mode;

    public IntroToastHandler(Intro intro, int mode){
        this.mode = mode;
        this.intro = intro;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Mode 0 and every other mode currently show the same thing, the error's toString text, so
        // changing either branch alone makes the modes differ.
        switch(mode){
            case 0 : {
                String errorMsg = error.toString();
                Toast.makeText(intro, errorMsg, Toast.LENGTH_LONG).show();
                break;
            }
            default : {
                String errorMsg = error.toString();
                Toast.makeText(intro, errorMsg, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
