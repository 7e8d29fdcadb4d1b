/*
 * Handles Volley string responses for the Play activity, parsing each body as JSON and branching
 * on the mode given at construction. Mode 0 checks a status reply and moves the pager to page 6 on
 * success. Every other mode fills the question view, stores the correct answer in selectedAnswer
 * for ButtonClickListener to compare, and starts the question timer that PhaseStarter built.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.dalnotor.hotseat.ui.Play;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayResponseCallback implements Response.Listener<String> {
    public final int mode;
    public final Play play;

    /**
     * Any mode other than 0 takes the question-filling branch, so 1 and all higher values behave
     * the same.
     */
    public PlayResponseCallback(Play play, int mode) {
        this.mode = mode;
        this.play = play;
    }


    @Override // com.android.volley.Response.Listener
    public final void onResponse(String response) {
        switch (mode) {
            case 0 -> {
//                Recebe a resposta, verifica o status code e avança para a página 6 em caso de sucesso.
                Play play = this.play;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys are read before the check, so a reply without statusDetail throws
                    // JSONException even when statusCode is S1000, and the toast then shows the
                    // parse message.
                    String statusCode = jsonObject.getString("statusCode");
                    String statusDetail = jsonObject.getString("statusDetail");
                    if (statusCode.equals("S1000")) {
                        play.pager.setCurrentItem(6);

                    } else {
                        // Any other status shows statusDetail and leaves the pager on its current
                        // page.
                        Toast.makeText(play, statusDetail, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1 -> {
//                preenche a pergunta atual com os dados da resposta da api.
                Play play = this.play;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The countdown seconds go to countdownText in QuestionTimer.
                    play.questionTitleText.setText(jsonObject.getString("quizTitle"));
                    play.option1Text.setText("1. " + jsonObject.getString("quizAns1"));
                    play.option2Text.setText("2. " + jsonObject.getString("quizAns2"));
                    play.option3Text.setText("3. " + jsonObject.getString("quizAns3"));
                    play.option4Text.setText("4. " + jsonObject.getString("quizAns4"));
                    // selectedAnswer keeps the raw ansRight string; the answer buttons compare it
                    // with "1" through "4", so any other format makes every pick count as wrong.
                    play.selectedAnswer = jsonObject.getString("ansRight");

                    // Hiding rightPanel and starting the timer come last, so a missing key skips
                    // both and no countdown runs, while views set before the failing key keep
                    // their new text.
                    play.rightPanel.setVisibility(View.GONE);
                    play.questionTimer.start(); // inicia o timer da pergunta
                } catch (JSONException e) {
                    // Only JSONException is caught here; a null questionTimer would throw past
                    // this handler.
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default -> {
//                preenche a pergunta atual com os dados da resposta da api.
                Play play = this.play;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    play.questionTitleText.setText(jsonObject.getString("quizTitle"));
                    play.option1Text.setText("1. " + jsonObject.getString("quizAns1"));
                    play.option2Text.setText("2. " + jsonObject.getString("quizAns2"));
                    play.option3Text.setText("3. " + jsonObject.getString("quizAns3"));
                    play.option4Text.setText("4. " + jsonObject.getString("quizAns4"));
                    play.selectedAnswer = jsonObject.getString("ansRight");

                    play.rightPanel.setVisibility(View.GONE);
                    play.questionTimer.start(); // inicia o timer da pergunta
                } catch (JSONException e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
