/*
 * Supplies the pages of the host Play screen's ViewPager. The page count comes from
 * host.pageLayoutIds, while instantiateItem builds views for positions 0 to 7 through its own
 * switch. Each page is inflated and wired to fields on the host. Its buttons get listeners tagged
 * with numeric modes, and most pages also load a banner ad. Page 1 fills the host's question and
 * option views, and page 7 posts the stored mobile number to a server and may submit a win. Each
 * page view is itself the key object, added to and removed from the container directly.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Play;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import prefs.PreferenceStore;

import com.android.volley.toolbox.Volley;

public final class PlayPagerAdapter extends PagerAdapter {
    /**
     * Fetched again from the host on each instantiateItem call rather than once in the
     * constructor.
     */
    public LayoutInflater inflater;
    public final Play host;

    public PlayPagerAdapter(Play play) {
        this.host = play;
    }

    @Override
    public final void destroyItem(ViewGroup pagerContainer, int position, Object object) {
        // The object is the View that instantiateItem returned, so it can be removed from the
        // container as is.
        pagerContainer.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The count must not exceed the positions the switch below handles.
        return host.pageLayoutIds.length;
    }

    @Override
    public final View instantiateItem(ViewGroup pagerContainer, int page) {
        View view;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One request is shared by the banner ads on pages 2 to 7; the native ad on page 0 builds
        // its own.
        AdRequest adRequest = new AdRequest.Builder().build();

        switch (page) {
            case 0:
                View tournamentPage = inflater.inflate(R.layout.page_tournament, pagerContainer, false);
                LottieAnimationView hiddenView = tournamentPage.findViewById(R.id.hiddenView);
                LottieAnimationView revealView = tournamentPage.findViewById(R.id.revealView);

                TemplateView templateView = tournamentPage.findViewById(R.id.tournamentTemplate);
                // The tournament page starts with hiddenView shown and revealView gone; the click
                // listener on hiddenView drives the change.
                hiddenView.setVisibility(View.VISIBLE);
                revealView.setVisibility(View.GONE);
                // The native ad is drawn into the page's TemplateView by TemplateAdLoadedListener
                // once it loads.
                final AdLoader adLoader = new AdLoader.Builder(host, host.getString(R.string.native_ad_id))
                        .forNativeAd(new TemplateAdLoadedListener(templateView))
                        .withAdListener(new EmptyAdListener(4)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                adLoader.loadAd(new AdRequest.Builder().build());
                hiddenView.setOnClickListener(new ActionClickListener(this, hiddenView, revealView, 2));
                view = tournamentPage;
                break;
            case 1:
                View playPage = inflater.inflate(R.layout.page_play, pagerContainer, false);
                // These host fields are set only here, so they stay unset until page 1 is first
                // instantiated and are replaced each time it is rebuilt.
                host.questionTitleText = playPage.findViewById(R.id.timerText);
                host.option1Text = playPage.findViewById(R.id.option1Text);
                host.option2Text = playPage.findViewById(R.id.option2Text);
                host.option3Text = playPage.findViewById(R.id.option3Text);
                host.option4Text = playPage.findViewById(R.id.option4Text);
                host.countdownText = playPage.findViewById(R.id.hitCount);
                host.stageText = playPage.findViewById(R.id.question);
                host.leftPanel = playPage.findViewById(R.id.leftPanel);
                host.rightPanel = playPage.findViewById(R.id.rightPanel);
                host.leftCard = playPage.findViewById(R.id.leftBlock);
                host.rightCard = playPage.findViewById(R.id.rightBlock);
                // Each card stays enabled unless its stored preference is exactly "0"; a missing
                // key reads as "" and so leaves the card enabled.
                host.leftCard.setEnabled(!PreferenceStore.getPreferences(host.getApplicationContext()).getString("fiftyFifty", "").equals("0"));
                host.rightCard.setEnabled(!PreferenceStore.getPreferences(host.getApplicationContext()).getString("switch", "").equals("0"));
                host.rightPanel.setVisibility(View.VISIBLE);
                host.leftPanel.setVisibility(View.VISIBLE);
                // The four options use modes 8 to 11, the left card 12 and the right card 0; each
                // number selects the action ButtonClickListener runs.
                host.option1Text.setOnClickListener(new ButtonClickListener(this, 8));
                host.option2Text.setOnClickListener(new ButtonClickListener(this, 9));
                host.option3Text.setOnClickListener(new ButtonClickListener(this, 10));
                host.option4Text.setOnClickListener(new ButtonClickListener(this, 11));
                host.leftCard.setOnClickListener(new ButtonClickListener(this, 12));
                host.rightCard.setOnClickListener(new ButtonClickListener(this, 0));
                view = playPage;
                break;
            case 2:
                View advancedPage = inflater.inflate(R.layout.page_advanced, pagerContainer, false);
                CardView advancedContinueButton = advancedPage.findViewById(R.id.advancedcountinuebutton);
                CardView advancedQuitButton = advancedPage.findViewById(R.id.advancedQuitButton);
                host.nextText = advancedPage.findViewById(R.id.next);
                ((AdView) advancedPage.findViewById(R.id.adView)).loadAd(adRequest);
                advancedQuitButton.setOnClickListener(new ButtonClickListener(this, 1));
                advancedContinueButton.setOnClickListener(new ButtonClickListener(this, 2));
                view = advancedPage;
                break;
            case 3:
                View acceptPage = inflater.inflate(R.layout.accept_page, pagerContainer, false);
                CardView acceptPageButton = acceptPage.findViewById(R.id.aceeptPageButton);
                ((AdView) acceptPage.findViewById(R.id.adView)).loadAd(adRequest);
                acceptPageButton.setOnClickListener(new ButtonClickListener(this, 3));
                view = acceptPage;
                break;
            case 4:
                View levelUpPage = inflater.inflate(R.layout.level_up_page, pagerContainer, false);
                CardView playAgainButton = levelUpPage.findViewById(R.id.playAdvancedLevel);
                ((AdView) levelUpPage.findViewById(R.id.adView)).loadAd(adRequest);
                playAgainButton.setOnClickListener(new ButtonClickListener(this, 4));
                view = levelUpPage;
                break;
            case 5:
                View beatScorePage = inflater.inflate(R.layout.page_beat_previous_score, pagerContainer, false);
                CardView onsetPlayingButton = beatScorePage.findViewById(R.id.onsetPlayingButton);
                ((AdView) beatScorePage.findViewById(R.id.adView)).loadAd(adRequest);
                onsetPlayingButton.setOnClickListener(new ButtonClickListener(this, 5));
                view = beatScorePage;
                break;
            case 6:
                View masterPage = inflater.inflate(R.layout.page_master, pagerContainer, false);
                CardView masterHomeButton = masterPage.findViewById(R.id.masterHomeButton);
                ((AdView) masterPage.findViewById(R.id.adView)).loadAd(adRequest);
                masterHomeButton.setOnClickListener(new ButtonClickListener(this, 6));
                view = masterPage;
                break;
            case 7:
                View bankDetailsPage = inflater.inflate(R.layout.life_over_page, pagerContainer, false);
                CardView goHomePageButton = bankDetailsPage.findViewById(R.id.goHomePageButton);
                host.accountNameInput = bankDetailsPage.findViewById(R.id.number1);
                host.accountNumberInput = bankDetailsPage.findViewById(R.id.number2);
                host.bankNameInput = bankDetailsPage.findViewById(R.id.number3);
                host.branchInput = bankDetailsPage.findViewById(R.id.number4);
                ((AdView) bankDetailsPage.findViewById(R.id.adView)).loadAd(adRequest);
                try {
                    // A new Volley queue is created each time this page is instantiated.
                    RequestQueue requestQueue = Volley.newRequestQueue(host);
                    JSONObject jsonBody = new JSONObject();
                    // The body is a single JSON object holding the stored mobile number, for
                    // example {"mobile":"<number>"}.
                    final String mobile = PreferenceStore.getMobileNumber(host.getApplicationContext());
                    jsonBody.put("mobile", mobile);
                    String requestBody = jsonBody.toString();
                    // The URL comes from the online_top_ten string resource; response and failure
                    // listeners both use mode 1, and the request is created with mode 9.
                    final ServerRequest bankDetailsRequest = new ServerRequest(host.getString(R.string.online_top_ten), new PlayResponseListener(host,1), new PlayFailureToastListener(host,1), requestBody,9);
                    // Set before the request is queued so the queue uses this policy from the
                    // first attempt.
                    bankDetailsRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                    requestQueue.add(bankDetailsRequest);
                } catch (JSONException e) {
                    // Only JSONObject.put can throw here; requireNonNull throws
                    // NullPointerException if the exception has no message.
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("Error : ", message);
                }
                // Text longer than two characters in accountNameInput triggers a win submission by
                // round: 1 sends "1000", 2 sends "10000" and 3 sends "100000". Any other round
                // submits nothing but still moves the pager to pageAfter(-2).
                if (host.accountNameInput.getText().length() > 2) {
                    if (host.stageNumber == 1) {
                        Play.submitWin(host,"1000");
                    } else if (host.stageNumber == 2) {
                        Play.submitWin(host,"10000");
                    } else if (host.stageNumber == 3) {
                        Play.submitWin(host,"100000");
                    }
                    host.pager.setCurrentItem(host.pageAfter(-2));
                }
                // The home button uses mode 7; it is wired even when the win branch above has
                // already moved the pager.
                goHomePageButton.setOnClickListener(new ButtonClickListener(this, 7));
                view = bankDetailsPage;
                break;
            default:
                view = null;
                break;
        }
        // The same view is returned as the page key, which isViewFromObject then compares by
        // identity.
        pagerContainer.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
