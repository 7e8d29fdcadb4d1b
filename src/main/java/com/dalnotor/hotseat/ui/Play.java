/*
 * Quiz screen that moves a ViewPager through eight pages and runs three stages of ten questions
 * each. advanceRound is the step function. It reads stageNumber and questionNumber, sets
 * questionTime, and posts the next question id from the matching list to a server endpoint through
 * a ServerRequest, with callback objects built around this activity handling the replies.
 * PhaseStarter is registered as the page change listener, and interstitial and rewarded ads are
 * requested at start. submitWin posts a won amount for the stored mobile number and today's date.
 */
package com.dalnotor.hotseat.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.util.Charging_Fail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.android.volley.toolbox.Volley;

import prefs.PreferenceStore;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.FullScreenAdCallback;

import app.callbacks.PlayPagerAdapter;
import app.callbacks.AdLoadCallback;
import app.callbacks.PlayErrorToastListener;
import app.callbacks.PlayFailureToastListener;
import app.callbacks.PlayResponseCallback;
import app.callbacks.PlayResponseListener;
import app.callbacks.QuestionTimer;
import app.callbacks.RewardedAdLoader;
import app.callbacks.PhaseStarter;
import app.callbacks.ServerRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewpager.widget.ViewPager;

public class Play extends AppCompatActivity {

  public ViewPager pager;

  public int[] pageLayoutIds;

  public TextView questionTitleText;

  public TextView countdownText;

  public TextView option1Text;

  public TextView option2Text;

  public TextView option3Text;

  public TextView option4Text;

  public TextView stageText;

  public TextView nextText;

  public RelativeLayout leftPanel;

  public RelativeLayout rightPanel;

  public CardView leftCard;

  public CardView rightCard;

  public MediaPlayer player;

  public QuestionTimer questionTimer;

  public EditText accountNameInput;

  public EditText accountNumberInput;

  public EditText bankNameInput;

  public EditText branchInput;

  /**
   * Index into the current stage's id list. advanceRound reads it before incrementing it, so it
   * equals the number of questions already requested in the stage.
   */
  public int questionNumber = 0;

  /**
   * Stage 1, 2 or 3 selects the id list, time and endpoint in advanceRound; any other value resets
   * play to stage 1, question 0.
   */
  public int stageNumber = 1;

  public String selectedAnswer = null;

  public boolean newGame = true;

  /**
   * Each id list needs at least ten entries before play reaches its stage, because advanceRound
   * calls get(questionNumber) for indices 0 to 9 and ArrayList throws IndexOutOfBoundsException
   * otherwise.
   */
  public final ArrayList fundamentalQuestionIds = new ArrayList();

  public final ArrayList intermediateQuestionIds = new ArrayList();

  public final ArrayList advancedQuestionIds = new ArrayList();

  /**
   * advanceRound sets this to 15000, 12000 or 8000 for stages 1, 2 and 3.
   */
  public int questionTime = 15000;

  public InterstitialAd interstitialAd;

  public RewardedAd rewardedAd;

  public final PhaseStarter pageChangeCallback = new PhaseStarter(this);

  public static final int DEFAULT_FLAGS = 0;

  // Sends the won amount for the current user and date to the server
  public static void submitWin(Play play, String amount) {
    try {
      RequestQueue queue = Volley.newRequestQueue(play);
      JSONObject postData = new JSONObject();
      postData.put("mobile", PreferenceStore.getMobileNumber(play.getApplicationContext()));
      // The date is today's device date, written as year-month-day with zero padding.
      postData.put("winDate", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
      postData.put("amount", amount);
      String requestBody = postData.toString();
      ServerRequest request = new ServerRequest(
          play.getString(R.string.SAVE_WIN_AMOUNT),
          new PlayResponseListener(play, 0),
          new PlayFailureToastListener(play, 0),
          requestBody,
          7);
      // The win submission gets a retry policy built with 10000, twice the 5000 used for question
      // fetches.
      request.retryPolicy = new TimeoutRetryPolicy(10000);
      queue.add(request);
    } catch (JSONException e) {
      Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
    }
  }

  // Fetches the next question of the current stage and moves on after ten questions
  public static void advanceRound(Play play) {
    // Show the answer options
    play.option1Text.setVisibility(View.VISIBLE);
    play.option2Text.setVisibility(View.VISIBLE);
    play.option3Text.setVisibility(View.VISIBLE);
    play.option4Text.setVisibility(View.VISIBLE);
    if (play.stageNumber == 1) {
      // Check if the user has completed the last question
      if (play.questionNumber >= 10) {
        if (PreferenceStore.getPreferences(play.getApplicationContext()).getString("chargingStatus", "").equals("REGISTERED")) {
          // pageAfter(1) moves one page forward from the current page, for example from page 1 to
          // page 2, and questionNumber is reset so the next stage starts at index 0.
          int nextPage = play.pageAfter(1);
          play.pager.setCurrentItem(nextPage);
          play.nextText.setText(play.getResources().getString(R.string.NEXT2));
          play.questionNumber = 0;
        } else {
          Intent i = new Intent(play, Charging_Fail.class);
          play.startActivity(i);
          play.finish();
        }
        // Returning here skips both the fetch and the increment, so moving the pager is the whole
        // effect of this call.
        return;
      }
      play.questionTime = 15000;
      play.stageText.setText(play.getResources().getString(R.string.FUNDAMENTAL));
      String qId = String.valueOf(play.fundamentalQuestionIds.get(play.questionNumber));
      try {
        RequestQueue queue = Volley.newRequestQueue(play);
        JSONObject postData = new JSONObject();
        postData.put("id", qId);
        String requestBody = postData.toString();
        ServerRequest request = new ServerRequest(
            play.getString(R.string.LOADFREEQUESTION),
            new PlayResponseCallback(play, 1),
            new PlayErrorToastListener(play, 2),
            requestBody,
            10);
        request.retryPolicy = new TimeoutRetryPolicy(5000);
        queue.add(request);
      } catch (JSONException e) {
        Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
      }
      // The counter advances as soon as the request is queued, not when the reply arrives, so a
      // fetch that fails still uses up that question slot.
      play.questionNumber++;
    } else if (play.stageNumber == 2) {
      // Check if the user has completed the last question
      if (play.questionNumber >= 10) {
        int nextPage = play.pageAfter(1);
        play.pager.setCurrentItem(nextPage);
        play.nextText.setText(play.getResources().getString(R.string.NEXT3));
        play.questionNumber = 0;
        return;
      }
      play.questionTime = 12000;
      play.stageText.setText(play.getResources().getString(R.string.INTERMEDIATE));
      String qId = String.valueOf(play.intermediateQuestionIds.get(play.questionNumber));
      try {
        RequestQueue queue = Volley.newRequestQueue(play);
        JSONObject postData = new JSONObject();
        postData.put("id", qId);
        String requestBody = postData.toString();
        ServerRequest request = new ServerRequest(
            play.getString(R.string.LOADINTERQUESTION),
            new PlayResponseListener(play, 2),
            new PlayFailureToastListener(play, 2),
            requestBody,
            11);
        request.retryPolicy = new TimeoutRetryPolicy(5000);
        queue.add(request);
      } catch (JSONException e) {
        Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
      }
      play.questionNumber++;
    } else if (play.stageNumber == 3) {
      // Check if the user has completed the last question
      if (play.questionNumber >= 10) {
        // Stage 3 ends by jumping straight to page 2 rather than one page forward, and
        // questionNumber stays at 10.
        play.nextText.setText(play.getResources().getString(R.string.NEXT2));
        play.pager.setCurrentItem(2);
        return;
      }
      play.questionTime = 8000;
      play.stageText.setText(play.getResources().getString(R.string.ADVANCED));
      String qId = String.valueOf(play.advancedQuestionIds.get(play.questionNumber));
      try {
        RequestQueue queue = Volley.newRequestQueue(play);
        JSONObject postData = new JSONObject();
        postData.put("id", qId);
        String requestBody = postData.toString();
        ServerRequest request = new ServerRequest(
            play.getString(R.string.LOADADVANCEDQUESTION),
            new PlayResponseCallback(play, 2),
            new PlayErrorToastListener(play, 0),
            requestBody,
            6);
        request.retryPolicy = new TimeoutRetryPolicy(5000);
        queue.add(request);
      } catch (JSONException e) {
        Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
      }
      play.questionNumber++;
    } else {
      // A stage outside 1 to 3 only resets the counters; no question is requested and only the
      // option views have been changed.
      play.stageNumber = 1;
      play.questionNumber = 0;
    }
  }

  @Override
  public final void onBackPressed() {
    // When an ad is stored, it is shown and FullScreenAdCallback takes over. Otherwise
    // MainActivity starts, this screen finishes and the default back handling runs.
    if (interstitialAd != null) {
      interstitialAd.show(this);
      interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
    } else {
      startActivity(new Intent(this, MainActivity.class));
      finish();
      super.onBackPressed();
    }
  }

  public final void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
        this,
        getString(R.string.INTERSTITIAL_AD),
        adRequest,
        new AdLoadCallback(this, 2));
  }

  public final void loadRewardedAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    RewardedAd.load(
        getApplicationContext(),
        getString(R.string.REWARDED_AD),
        adRequest,
        new RewardedAdLoader(this, 0));
  }

  /**
   * Page index relative to the current page, for example 4 when the pager is on page 3 and offset
   * is 1. There is no bounds check, so the adapter must have that page.
   */
  public final int pageAfter(int offset) {
    return pager.getCurrentItem() + offset;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_play);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    // Eight pages with indices 0 to 7 in this order, so setCurrentItem(2) in advanceRound points
    // at page_advanced.
    pageLayoutIds = new int[] {
        R.layout.page_tournament,
        R.layout.page_play,
        R.layout.page_advanced,
        R.layout.accept_page,
        R.layout.level_up_page,
        R.layout.page_beat_previous_score,
        R.layout.page_master,
        R.layout.life_over_page};
    // Set up the pager and its adapter
    pager = findViewById(R.id.pager);
    PlayPagerAdapter pagerAdapter = new PlayPagerAdapter(this);
    pager.setAdapter(pagerAdapter);
    // Register the page change callback
    pager.addOnPageChangeListener(pageChangeCallback);
    // MediaPlayer.create returns an already prepared player; onDestroy stops it only when it is
    // still playing.
    player = MediaPlayer.create(
        getApplicationContext(), R.raw.classic_roll);
    // Both loads start here; until interstitialAd is set, onBackPressed takes its no-ad branch.
    loadInterstitialAd();
    loadRewardedAd();
  }

  @Override
  public final void onDestroy() {
    if (interstitialAd !=  null) {
      interstitialAd = null;
    }
    if (rewardedAd != null) {
      rewardedAd = null;
    }
    if (player.isPlaying()) {
      player.stop();
    }
    super.onDestroy();
  }
}
