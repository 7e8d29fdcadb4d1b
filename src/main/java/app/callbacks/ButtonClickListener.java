/*
 * Handles every button tap on the Play screen with one listener, where the mode fixed at
 * construction picks the action. Each branch reads and changes state on owner.host, the Play
 * activity: its pager, questionTimer, player, rewardedAd and selectedAnswer. The answer taps
 * compare against selectedAnswer, which PlayResponseCallback fills from the API's ansRight, so
 * they only work once a question has loaded. The ad branches hand off to rewarded-ad callbacks or
 * to InterstitialAdLoader, whose own mode decides what follows the ad or a failed load.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import prefs.PreferenceStore;




public final class ButtonClickListener implements View.OnClickListener {
    //    lida com todas as funções dos botões
    public final int mode;
    public final PlayPagerAdapter owner;

    /**
     * mode is not range-checked: 0 to 11 pick their own branches, and any other value runs the
     * fifty-fifty branch at the end.
     */
    public ButtonClickListener(PlayPagerAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
//                Define o switch como "0" e invoca o quiz atual
                Play play = owner.host;
                // Disables rightCard and records "0" under switch, then runs the same steps as a
                // correct answer, so the current question is passed without choosing an option.
                play.rightCard.setEnabled(false);
                PreferenceStore.getPreferences(play.getApplicationContext()).edit().putString("switch", "0").apply();
                play.rightPanel.setVisibility(View.VISIBLE);
                // Cancelling before advanceRound stops the old countdown from reaching onFinish,
                // which would jump the pager to page 3 while the next question loads.
                play.questionTimer.cancel();
                play.player.stop();
                Play.advanceRound(play);
                return;
            }
            case 1 -> {
//                avança o estágio do jogador e mostra a página correspondente
                Play play = owner.host;
                int stage = play.stageNumber;
                // Stage steps from 1 to 2 and from 2 to 3, and stays unchanged at 3 or any other
                // value; the pager then shows whatever page pageAfter(-1) returns.
                if (stage == 1) {
                    play.stageNumber = 2;
                } else if (stage == 2) {
                    play.stageNumber = 3;
                }
                int page = play.pageAfter(-1);
                play.pager.setCurrentItem(page);
                return;
            }
            case 2 -> {
//                mostra o anúncio premiado ou vai para a página 7
                Play play = owner.host;
                RewardedAd rewardedAd = play.rewardedAd;
                if (rewardedAd != null) {
                    // With a loaded ad, RewardShowCallback mode 14 handles what follows; without
                    // one the pager goes straight to page 7.
                    rewardedAd.show(play, new RewardShowCallback(owner, 14));
                    return;
                } else {
                    play.pager.setCurrentItem(7);
                    return;
                }
            }
            case 3 -> {
//                carrega um anúncio intersticial
                AdRequest adRequest = new AdRequest.Builder().build();
                Play play = owner.host;
                // InterstitialAdLoader mode 1 shows the ad with FullScreenAdCallback mode 4, or on
                // load failure sets newGame and returns to page 0.
                InterstitialAd.load(play, play.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(owner, 1));
                return;
            }
            case 4 -> {
//                consome uma unidade do limite e mostra o anúncio premiado ou reinicia o quiz
                Play play = owner.host;
                // limit must hold an integer string, or parseInt throws and nothing below runs;
                // for example "3" is saved back as "2" before either path is taken.
                int limit = Integer.parseInt(PreferenceStore.getPreferences(play.getApplicationContext()).getString("limit", "")) - 1;
                PreferenceStore.setLimit(play.getApplicationContext(), String.valueOf(limit));
                RewardedAd rewardedAd = play.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(play, new RewardCallback(owner, 14));
                    play.loadRewardedAd();
                } else {
                    // Setting newGame makes the next phase-1 event draw new question ids for
                    // the restarted game.
                    play.newGame = true;
                    play.pager.setCurrentItem(0);
                    play.loadRewardedAd();
                }
                return;
            }
            case 5 -> {
//                mostra o anúncio premiado ou volta para a tela principal
                Play play = owner.host;
                RewardedAd rewardedAd = play.rewardedAd;
                if (rewardedAd != null) {
                    // RewardDismissCallback mode 15 decides what follows the ad; without an ad
                    // MainActivity starts and Play finishes, so it leaves the back stack.
                    rewardedAd.show(play, new RewardDismissCallback(owner, 15));
                    play.loadRewardedAd();
                    return;
                } else {
                    play.startActivity(new Intent(play, MainActivity.class));
                    play.finish();
                    return;
                }

            }
            case 6 -> {
//                zera o limite e carrega um anúncio intersticial
                Play play = owner.host;
                // The limit is forced to "0" before loading; loader mode 2 falls into its default
                // branch, which shows the ad with FullScreenAdCallback mode 5, or on failure opens
                // MainActivity and finishes Play.
                PreferenceStore.setLimit(play.getApplicationContext(), "0");
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(play, play.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(owner, 2));
                return;
            }
            case 7 -> {
//                carrega um anúncio intersticial
                AdRequest adRequest = new AdRequest.Builder().build();
                Play play = owner.host;
                // Mode 0 shows the ad with FullScreenAdCallback mode 3; on load failure the loader
                // calls that callback's dismiss handler directly, so the same follow-up runs with
                // or without an ad.
                InterstitialAd.load(play, play.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(owner, 0));
                return;

            }
            // Cases 8 to 11 differ only in the option number compared: a match shows rightPanel
            // and advances the round as case 0 does, and a mismatch stops the timer and sound and
            // moves to page 4.
            case 8 -> {
//            opção 1 escolhida
                Play play = owner.host;
                try {
                    // A null selectedAnswer or questionTimer throws here. The catch shows that
                    // error as a toast.
                    if (play.selectedAnswer.equals("1")) {
                        play.rightPanel.setVisibility(View.VISIBLE);
                        play.questionTimer.cancel();
                        play.player.stop();
                        Play.advanceRound(play);
                    } else {
                        play.questionTimer.cancel();
                        play.player.stop();
                        // A wrong pick reaches page 4, while a timeout reaches page 3 through
                        // QuestionTimer.onFinish instead.
                        play.pager.setCurrentItem(4);
                    }
                } catch (Exception e) {
                    // Any exception from the comparison or the timer and player calls ends up here
                    // as a toast, and steps already run before the throw stay done.
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 9 -> {
//            opção 2 escolhida
                Play play = owner.host;
                try {
                    if (play.selectedAnswer.equals("2")) {
                        play.rightPanel.setVisibility(View.VISIBLE);
                        play.questionTimer.cancel();
                        play.player.stop();
                        Play.advanceRound(play);
                    } else {
                        play.questionTimer.cancel();
                        play.player.stop();
                        play.pager.setCurrentItem(4);
                    }
                } catch (Exception e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 10 -> {
//            opção 3 escolhida
                Play play = owner.host;
                try {
                    if (play.selectedAnswer.equals("3")) {
                        play.rightPanel.setVisibility(View.VISIBLE);
                        play.questionTimer.cancel();
                        play.player.stop();
                        Play.advanceRound(play);
                    } else {
                        play.questionTimer.cancel();
                        play.player.stop();
                        play.pager.setCurrentItem(4);
                    }
                } catch (Exception e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 11 -> {
//            opção 4 escolhida
                Play play = owner.host;
                try {
                    if (play.selectedAnswer.equals("4")) {
                        play.rightPanel.setVisibility(View.VISIBLE);
                        play.questionTimer.cancel();
                        play.player.stop();
                        Play.advanceRound(play);
                    } else {
                        play.questionTimer.cancel();
                        play.player.stop();
                        play.pager.setCurrentItem(4);
                    }
                } catch (Exception e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default -> {
//                50/50: desativa o botão e oculta duas opções erradas
                Play play = owner.host;
                // leftCard is disabled and "0" is stored under fiftyFifty before the answer is
                // read, so both happen even if selectedAnswer matches none of "1" to "4".
                play.leftCard.setEnabled(false);
                PreferenceStore.getPreferences(play.getApplicationContext()).edit().putString("fiftyFifty", "0").apply();
//                resposta certa
                String correctAnswer = play.selectedAnswer;
//                oculta duas opções erradas, restando a correta e uma errada
                switch (correctAnswer) {
                    // Each case hides two of the three wrong options; for example answer "2" hides
                    // options 3 and 1 and leaves 2 and 4 visible. A null answer makes this string
                    // switch throw, and nothing catches it.
                    case "1" -> {
                        play.option2Text.setVisibility(View.GONE);
                        play.option4Text.setVisibility(View.GONE);
                        return;
                    }
                    case "2" -> {
                        play.option3Text.setVisibility(View.GONE);
                        play.option1Text.setVisibility(View.GONE);
                        return;
                    }
                    case "3" -> {
                        play.option1Text.setVisibility(View.GONE);
                        play.option4Text.setVisibility(View.GONE);
                        return;
                    }
                    case "4" -> {
                        play.option1Text.setVisibility(View.GONE);
                        play.option3Text.setVisibility(View.GONE);
                        return;
                    }
                    // An unrecognised answer hides no option.
                    default -> {
                        return;
                    }
                }


            }
        }
    }
}
