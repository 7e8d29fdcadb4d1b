package app.callbacks;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import prefs.PreferenceStore;

import com.dalnotor.hotseat.ui.Play;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles replies for Play. Any JSON problem, whether unreadable text or a missing key, ends in a
 * short toast with the exception message.
 */
public final class PlayResponseListener implements Response.Listener<String> {
    public final Play play;
    public final int type;

    public PlayResponseListener(Play play2, int i) {
        this.type = i;
        this.play = play2;
    }

    @Override
    public final void onResponse(String str) {
        int i = this.type;
        Play play2 = this.play;
        switch (i) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    String string = jSONObject.getString("statusCode");
                    // statusDetail is read before the status check. A success reply without it
                    // still fails with a JSONException.
                    String string2 = jSONObject.getString("statusDetail");
                    // S1000 is the only accepted code. On it, mode "0" is saved and the pager
                    // jumps to page 7.
                    if (string.equals("S1000")) {
                        PreferenceStore.saveMode(play2.getApplicationContext(), "0");
                        play2.pager.setCurrentItem(7);
                    } else {
                        Toast.makeText(play2, string2, Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e) {
                    Toast.makeText(play2, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                try {
                    JSONObject jSONObject2 = new JSONObject(str);
                    String string3 = jSONObject2.getString("statusCode");
                    String string4 = jSONObject2.getString("statusDetail");
                    // A missing key after userName stops partway, leaving the earlier answer
                    // fields already filled.
                    if (string3.equals("S1000")) {
                        play2.answerOne.setText(jSONObject2.getString("userName"));
                        play2.answerTwo.setText(jSONObject2.getString("accNo"));
                        play2.answerThree.setText(jSONObject2.getString("bankName"));
                        play2.answerFour.setText(jSONObject2.getString("branch"));
                    } else {
                        Toast.makeText(play2, string4, Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e2) {
                    Toast.makeText(play2, e2.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                try {
                    JSONObject jSONObject3 = new JSONObject(str);
                    // A missing key stops partway. Earlier fields stay updated, rightPanel stays
                    // visible and questionTimer is not started.
                    play2.questionTitleText.setText(jSONObject3.getString("quizTitle"));
                    play2.option1Text.setText("1. " + jSONObject3.getString("quizAns1"));
                    play2.option2Text.setText("2. " + jSONObject3.getString("quizAns2"));
                    play2.option3Text.setText("3. " + jSONObject3.getString("quizAns3"));
                    play2.option4Text.setText("4. " + jSONObject3.getString("quizAns4"));
                    play2.selectedAnswer = jSONObject3.getString("ansRight");
                    play2.rightPanel.setVisibility(View.GONE);
                    play2.questionTimer.start();
                    return;
                } catch (JSONException e3) {
                    Toast.makeText(play2, e3.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
