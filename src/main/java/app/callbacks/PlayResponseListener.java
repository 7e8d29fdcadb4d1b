/*
 * Parses JSON responses for the Play screen, with type choosing how. Type 0 confirms a mode
 * change, type 1 fills the bank account form, and any other value loads a quiz question and starts
 * its timer. Cases 0 and 1 read statusCode and statusDetail, act only on S1000, and otherwise show
 * statusDetail in a toast. Any JSONException, from a missing key or a body that is not JSON,
 * appears as a short toast, and updates made before it stay in place.
 */
package app.callbacks;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import prefs.PreferenceStore;

import com.dalnotor.hotseat.ui.Play;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayResponseListener implements Response.Listener<String> {
    public final Play play;
    public final int type;

    public PlayResponseListener(Play play, int type) {
        this.type = type;
        this.play = play;
    }

    @Override
    public final void onResponse(String response) {
        switch (type) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys are read before the status check, so a response without
                    // statusDetail fails even when statusCode is S1000.
                    String statusCode = jsonObject.getString("statusCode");
                    String statusDetail = jsonObject.getString("statusDetail");
                    if (statusCode.equals("S1000")) {
                        // The mode is saved as the string 0 before the pager moves to item 7.
                        PreferenceStore.saveMode(play.getApplicationContext(), "0");
                        play.pager.setCurrentItem(7);
                    } else {
                        Toast.makeText(play, statusDetail, Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String statusCode = jsonObject.getString("statusCode");
                    String statusDetail = jsonObject.getString("statusDetail");
                    if (statusCode.equals("S1000")) {
                        // The four fields are filled in order. If a key is missing, the fields
                        // before it stay filled and the rest keep their old text.
                        play.accountNameInput.setText(jsonObject.getString("userName"));
                        play.accountNumberInput.setText(jsonObject.getString("accNo"));
                        play.bankNameInput.setText(jsonObject.getString("bankName"));
                        play.branchInput.setText(jsonObject.getString("branch"));
                    } else {
                        Toast.makeText(play, statusDetail, Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing key stops partway. Earlier fields stay updated, rightPanel stays
                    // visible and questionTimer is not started.
                    play.questionTitleText.setText(jsonObject.getString("quizTitle"));
                    play.option1Text.setText("1. " + jsonObject.getString("quizAns1"));
                    play.option2Text.setText("2. " + jsonObject.getString("quizAns2"));
                    play.option3Text.setText("3. " + jsonObject.getString("quizAns3"));
                    play.option4Text.setText("4. " + jsonObject.getString("quizAns4"));
                    // selectedAnswer is taken from the server's ansRight value, not from any user
                    // choice.
                    play.selectedAnswer = jsonObject.getString("ansRight");
                    play.rightPanel.setVisibility(View.GONE);
                    play.questionTimer.start();
                    return;
                } catch (JSONException e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
