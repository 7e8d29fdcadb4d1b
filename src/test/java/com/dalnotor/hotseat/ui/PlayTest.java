package com.dalnotor.hotseat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlayTest extends BackendTest {
    private Play play;

    @Before
    public void registerSound() {
        // Frames run only as the test moves the clock, so no animation races the question timer.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.dalnotor.hotseat/" + R.raw.classic_roll)), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** A registered user with lives left opens Play from the home screen's Play card. */
    private void openPlay(String lives) {
        activeUser("0712345678");
        prefs().edit().putString("limit", lives).putString("chargingStatus", "REGISTERED").apply();
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.CardView_73A).performClick();
        play = follow(Play.class);
        idleFor(100);
        play.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idleFor(100);
    }

    /** Taps the hidden animation and lets the reveal play to its end. */
    private void reveal() {
        play.findViewById(R.id.hiddenView).performClick();
        for (int i = 0; i < 50 && play.pager.getCurrentItem() == 0; i++) {
            idleFor(100);
        }
    }

    private void awaitQuestion() {
        runUntil(() -> play.rightPanel.getVisibility() == View.GONE);
    }

    private TextView option(String number) {
        return new TextView[] {play.option1Text, play.option2Text, play.option3Text, play.option4Text}[Integer.parseInt(number) - 1];
    }

    private void answerStage() {
        for (int i = 0; i < 10; i++) {
            awaitQuestion();
            option(play.selectedAnswer).performClick();
        }
    }

    @Test
    public void playsThroughToASubmittedWin() {
        openPlay("3");
        reveal();
        assertEquals(1, play.pager.getCurrentItem());
        assertEquals("2", prefs().getString("limit", ""));
        answerStage();
        assertEquals(2, play.pager.getCurrentItem());
        play.findViewById(R.id.advancedcountinuebutton).performClick();
        runUntil(() -> play.pager.getCurrentItem() == 7);
        play.answerOne.setText("Nimal Perera");
        play.answerTwo.setText("123456");
        play.answerThree.setText("Bank of Ceylon");
        play.answerFour.setText("Kandy");
        play.findViewById(R.id.goHomePageButton).performClick();
        runUntil(() -> backend.requests.contains("/win/save") && backend.requests.contains("/winner/bank/save"));
        idleFor(100);
        runUntil(() -> play.pager.getCurrentItem() == 6 || play.pager.getCurrentItem() == 7);
    }

    @Test
    public void stagesAdvanceWithTheirTimers() {
        openPlay("3");
        reveal();
        awaitQuestion();
        idleFor(14000);
        assertEquals(1, play.pager.getCurrentItem());
        idleFor(1500);
        assertEquals(3, play.pager.getCurrentItem());
    }
}
