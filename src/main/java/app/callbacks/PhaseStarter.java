package app.callbacks;

import com.dalnotor.hotseat.ui.Play;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PhaseStarter extends ViewPager.SimpleOnPageChangeListener {
    public final Play play;

    public PhaseStarter(Play play) {
        this.play = play;
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageSelected(int roundAndPhase) {
        // Only phase 1 is handled. Every other value is ignored.
        if (roundAndPhase == 1) {
            Play play = this.play;
            // On a new game the ids are drawn once and the flag is cleared, so later phase-1
            // events keep the same ids.
            if (play.newGame) {
//                inicializa o conjunto de ids randomicos;
                ArrayList<Integer> fundamentalIds = play.fundamentalQuestionIds;
                // This draws 15 distinct ids in 1..79 and rejects duplicates. The range must hold
                // at least 15 values or the loop never ends.
                while (fundamentalIds.size() < 15) {
                    int random = (int) ((Math.random() * 79) + 1);
                    if (!fundamentalIds.contains(random)) {
                        fundamentalIds.add(random);
                    }
                }
                ArrayList<Integer> intermediateIds = play.intermediateQuestionIds;
                // Same as above, but in 1..49.
                while (intermediateIds.size() < 15) {
                    int random = (int) ((Math.random() * 49) + 1);
                    if (!intermediateIds.contains(random)) {
                        intermediateIds.add(random);
                    }
                }
                ArrayList<Integer> advancedIds = play.advancedQuestionIds;
                while (advancedIds.size() < 15) {
                    // Same as above, but in 1..39.
                    int random = (int) ((Math.random() * 39) + 1);
                    if (!advancedIds.contains(random)) {
                        advancedIds.add(random);
                    }
                }
                play.newGame = false;
            }
            // Every arrival on the question page loads the next question of the current stage, so a
            // new stage starts with its own first question and time.
            Play.advanceRound(play);

//            cria o timer da pergunta com o tempo da rodada
            int roundTime = play.questionTime;
            // Each phase-1 event builds a new timer that replaces the old one, using
            // questionTime as its length. It is started later, when a question loads.
            play.questionTimer = new QuestionTimer(play, roundTime);
        }
    }
}
