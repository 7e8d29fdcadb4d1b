/*
 * Exercises the Play quiz screen. A tap on the hidden view spends a life and turns to question
 * page 1, each right answer asks the next question, and ten reach stage page 2. Wrong answers lead
 * to page 4, timeouts to page 3, no lives to page 5, and page 7 posts the bank details and the
 * win. Tests set stageNumber, questionNumber and selectedAnswer directly to steer the flow.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.callbacks.InterstitialAdLoader;
import app.callbacks.PlayPagerAdapter;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.callbacks.FullScreenAdCallback;

public class PlayTest extends BackendTest {
    private Play play;

    @Before
    public void registerSound() {
        // Frames run only as the test moves the clock, so no animation races the question timer.
        ShadowChoreographer.setPaused(true);
        // Robolectric's media player needs media info for a source before it can be used; this
        // gives the roll sound a 500 ms length so prepare and play succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.dalnotor.hotseat/" + R.raw.classic_roll)), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** A registered user with the given lives opens Play and its window shows. */
    private void openPlay(String lives) {
        activeUser("0712345678");
        // Written after activeUser so these values join its keys before Play reads them.
        prefs().edit().putString("limit", lives).putString("chargingStatus", "REGISTERED").apply();
        show(Robolectric.buildActivity(Play.class).setup().get());
    }

    private void show(Play opened) {
        play = opened;
        idleFor(100);
        // Reports the window as visible to its view root; the idles on either side let work posted
        // before and after that run.
        play.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idleFor(100);
    }

    /** Taps the hidden animation and lets the reveal play to its end. */
    private void reveal() {
        play.findViewById(R.id.hiddenView).performClick();
        // Steps at most 5 s of looper time, stopping as soon as the pager leaves page 0.
        for (int i = 0; i < 50 && play.pager.getCurrentItem() == 0; i++) {
            idleFor(100);
        }
    }

    private void awaitQuestion() {
        // A question counts as shown once rightPanel is gone.
        runUntil(() -> play.rightPanel.getVisibility() == View.GONE);
    }

    private TextView option(int number) {
        // Maps 1 to 4 onto the four option views; any other number throws.
        return new TextView[] {play.option1Text, play.option2Text, play.option3Text, play.option4Text}[number - 1];
    }

    private void answerRight() {
        awaitQuestion();
        // selectedAnswer holds the right option's number as a string.
        option(Integer.parseInt(play.selectedAnswer)).performClick();
    }

    private void click(int id) {
        play.findViewById(id).performClick();
    }

    private String amountOnProfile(String expected) {
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // The amount fills in after setup, so it is awaited; a mismatch ends in the runUntil
        // timeout.
        runUntil(() -> expected.equals(profile.amountTextView.getText().toString()));
        return profile.amountTextView.getText().toString();
    }

    @Test
    public void playsThroughToASubmittedWin() {
        activeUser("0712345678");
        prefs().edit().putString("limit", "3").putString("chargingStatus", "REGISTERED").apply();
        // Starts from MainActivity's play card so the real hand-off to Play is covered.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.CardView_73A).performClick();
        show(follow(Play.class));
        reveal();
        assertEquals(1, play.pager.getCurrentItem());
        // The reveal spent one life: 3 became 2.
        assertEquals("2", prefs().getString("limit", ""));
        for (int i = 0; i < 10; i++) {
            answerRight();
        }
        // Ten right answers finish stage 1 and show the stage page.
        assertEquals(2, play.pager.getCurrentItem());
        click(R.id.advancedcountinuebutton);
        // Continuing reaches the bank details page only after the ad step, so it is awaited.
        runUntil(() -> play.pager.getCurrentItem() == 7);
        play.accountNameInput.setText("Nimal Perera");
        play.accountNumberInput.setText("123456");
        play.bankNameInput.setText("Bank of Ceylon");
        play.branchInput.setText("Kandy");
        click(R.id.goHomePageButton);
        runUntil(() -> backend.requests.contains("/winner/bank/save"));
        // A stage-1 win shows 1000 on the profile.
        assertEquals("1000", amountOnProfile("1000"));
        click(R.id.masterHomeButton);
        // Going home from the win leaves limit at "0", down from "2".
        assertEquals("0", prefs().getString("limit", ""));
        follow(MainActivity.class);
    }

    @Test
    public void wonAmountFollowsTheStage() {
        openPlay("3");
        reveal();
        // Jumps straight to the bank details page to submit wins without playing.
        play.pager.setCurrentItem(7);
        for (int stage = 1; stage <= 3; stage++) {
            // Set before each submit, so each win is posted for its own stage.
            play.stageNumber = stage;
            click(R.id.goHomePageButton);
            int wins = stage;
            // wins is an effectively final copy for the lambda; the count of /win/save requests
            // must reach the stage number.
            runUntil(() -> backend.requests.stream().filter("/win/save"::equals).count() == wins);
        }
        // With stage 1 worth 1000, stages 2 and 3 add 110000 between them.
        assertEquals("111000", amountOnProfile("111000"));
        // an ad that fails to show still posts the bank details and the win
        backend.requests.clear();
        play.stageNumber = 1;
        // The callback is built by hand around the pager's adapter to report a failed show.
        new FullScreenAdCallback(new InterstitialAdLoader((PlayPagerAdapter) play.pager.getAdapter(), 0), 3).onAdFailedToShowFullScreenContent(null);
        runUntil(() -> backend.requests.contains("/winner/bank/save") && backend.requests.contains("/win/save"));
        // and so does an ad that fails to load
        backend.requests.clear();
        new InterstitialAdLoader((PlayPagerAdapter) play.pager.getAdapter(), 0).onAdFailedToLoad(null);
        runUntil(() -> backend.requests.contains("/winner/bank/save") && backend.requests.contains("/win/save"));
    }

    @Test
    public void answersAndLifelines() {
        openPlay("3");
        reveal();
        // For each right option, it first picks the next option round (right % 4 + 1, so 1 gives 2
        // and 4 gives 1), which shows wrong-answer page 4. It then returns to page 1 and answers
        // rightly.
        for (int right = 1; right <= 4; right++) {
            awaitQuestion();
            play.selectedAnswer = String.valueOf(right);
            option(right % 4 + 1).performClick();
            assertEquals(4, play.pager.getCurrentItem());
            play.pager.setCurrentItem(1);
            awaitQuestion();
            int asked = play.questionNumber;
            play.selectedAnswer = String.valueOf(right);
            option(right).performClick();
            assertEquals(1, play.pager.getCurrentItem());
            // A right answer stays on page 1 and asks the next question.
            assertEquals(asked + 1, play.questionNumber);
        }
        // Each case is the right answer and the options 50/50 must hide, as digits; with 1 right,
        // 2 and 4 go, and an unknown answer "x" hides none.
        String[][] hidden = {{"1", "24"}, {"2", "13"}, {"3", "14"}, {"4", "13"}, {"x", ""}};
        for (String[] c : hidden) {
            play.selectedAnswer = c[0];
            for (int i = 1; i <= 4; i++) {
                // All four are shown again before each click so no earlier case leaks into the
                // next.
                option(i).setVisibility(View.VISIBLE);
            }
            click(R.id.leftBlock);
            StringBuilder gone = new StringBuilder();
            for (int i = 1; i <= 4; i++) {
                gone.append(option(i).getVisibility() == View.GONE ? String.valueOf(i) : "");
            }
            assertEquals(c[0], c[1], gone.toString());
        }
        assertFalse(play.leftCard.isEnabled());
        // Once used, the 50/50 card is disabled and its preference is stored as "0".
        assertEquals("0", prefs().getString("fiftyFifty", ""));
        awaitQuestion();
        int asked = play.questionNumber;
        click(R.id.rightBlock);
        // The switch lifeline skips to the next question, then is disabled and stored as "0".
        assertEquals(asked + 1, play.questionNumber);
        assertFalse(play.rightCard.isEnabled());
        assertEquals("0", prefs().getString("switch", ""));
    }

    @Test
    public void revealSpendsALifeOrShowsTheLostPage() {
        // Each case gives the stored lives, the lives after the reveal and the page reached. 3
        // becomes 2 and 1 becomes 0 on question page 1, while 0 or no value is left as is and
        // shows lost page 5.
        String[][] cases = {{"3", "2", "1"}, {"1", "0", "1"}, {"0", "0", "5"}, {"", "", "5"}};
        for (String[] c : cases) {
            openPlay(c[0]);
            reveal();
            // The stored lives serve as the failure message.
            assertEquals(c[0], c[1], prefs().getString("limit", ""));
            assertEquals(c[0], Integer.parseInt(c[2]), play.pager.getCurrentItem());
        }
    }

    @Test
    public void stagesAdvanceWithTheirTimers() {
        // Each stage and its question time in ms: 15 s, 12 s and 8 s.
        int[][] stages = {{1, 15000}, {2, 12000}, {3, 8000}};
        for (int[] stage : stages) {
            openPlay("3");
            play.stageNumber = stage[0];
            reveal();
            awaitQuestion();
            idleFor(1000);
            assertTrue(play.player.isPlaying());
            int secondsLeft = Integer.parseInt(play.countdownText.getText().toString());
            // After 1 s the countdown shows one or two seconds less than the full time, depending
            // on where the tick falls; for stage 1 that is 14 or 13.
            assertTrue(secondsLeft == stage[1] / 1000 - 1 || secondsLeft == stage[1] / 1000 - 2);
            // Total time since the question showed is now 1000 + limit − 2500 = limit − 1500 ms,
            // so the question page still shows; 1500 ms more reaches the limit and timeout page 3.
            idleFor(stage[1] - 2500);
            assertEquals(1, play.pager.getCurrentItem());
            idleFor(1500);
            assertEquals(3, play.pager.getCurrentItem());
        }
        openPlay("3");
        reveal();
        awaitQuestion();
        // Jumps to the tenth question so one right answer ends stage 1.
        play.questionNumber = 10;
        answerRight();
        assertEquals(2, play.pager.getCurrentItem());
        click(R.id.advancedQuitButton);
        // Leaving the stage page through advancedQuitButton moves on to stage 2, which is labelled
        // INTERMEDIATE.
        assertEquals(2, play.stageNumber);
        awaitQuestion();
        assertEquals(play.getString(R.string.INTERMEDIATE), play.stageText.getText().toString());
        // With the status UNREGISTERED, finishing stage 1 starts Charging_Fail instead of showing
        // the stage page.
        prefs().edit().putString("chargingStatus", "UNREGISTERED").apply();
        play.stageNumber = 1;
        play.questionNumber = 10;
        answerRight();
        follow(com.dalnotor.hotseat.util.Charging_Fail.class);
    }

    @Test
    public void lostPagesAndBackLeadOnThroughTheirAds() {
        openPlay("3");
        reveal();
        click(R.id.aceeptPageButton);
        // aceeptPageButton returns to page 0 and flags a new game.
        runUntil(() -> play.pager.getCurrentItem() == 0);
        assertTrue(play.newGame);
        play.pager.setCurrentItem(4);
        // Waits for the rewarded ad so the button takes its ad path.
        runUntil(() -> play.rewardedAd != null);
        click(R.id.playAdvancedLevel);
        // Playing on from wrong-answer page 4 spends a life: 2 became 1.
        assertEquals("1", prefs().getString("limit", ""));
        play.pager.setCurrentItem(1);
        // Page 1 opened by hand falls back to page 0 here.
        runUntil(() -> play.pager.getCurrentItem() == 0);
        play.pager.setCurrentItem(5);
        runUntil(() -> play.rewardedAd != null);
        // From lost page 5 this button leads back home.
        click(R.id.onsetPlayingButton);
        follow(MainActivity.class);
        openPlay("3");
        runUntil(() -> play.interstitialAd != null);
        // Back, once the interstitial is loaded, leads home and finishes Play.
        play.onBackPressed();
        follow(MainActivity.class);
        assertTrue(play.isFinishing());
    }
}
