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




/**
 * Each instance handles one button, and mode picks the action. Most actions work on the host Play
 * screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    //    lida com todas as funções dos botões
    public final int mode;
    public final PlayPagerAdapter owner;

    public ButtonClickListener(PlayPagerAdapter playPagerAdapter, int mode) {
        this.mode = mode;
        this.owner = playPagerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayPagerAdapter playPagerAdapter = this.owner;
        switch (mode) {
            case 0 -> {
//                Define o switch como "0" e invoca o quiz atual
                Play play = playPagerAdapter.host;
                // Disabling the card and writing "switch" as "0" uses up this option, both on
                // screen and in preferences.
                play.rightCard.setEnabled(false);
                PreferenceStore.getPreferences(play.getApplicationContext()).edit().putString("switch", "0").apply();
                play.rightPanel.setVisibility(View.VISIBLE);
                // The timer is cancelled before advancing. Otherwise onFinish could still jump to
                // page 3.
                play.questionTimer.cancel();
                play.player.stop();
                Play.advanceRound(play);
                return;
            }
            case 1 -> {
//                avança o estágio do jogador e mostra a página correspondente
                Play play = playPagerAdapter.host;
                // stage goes from 1 to 2 to 3 and then stays at 3. Any other value is left
                // unchanged.
                int stage = play.stageNumber;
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
                Play play2 = playPagerAdapter.host;
                RewardedAd rewardedAd = play2.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(play2, new RewardShowCallback(playPagerAdapter, 14));
                    return;
                } else {
                    play2.pager.setCurrentItem(7);
                    return;
                }
            }
            case 3 -> {
//                carrega um anúncio intersticial
                AdRequest adRequest = new AdRequest.Builder().build();
                Play play = playPagerAdapter.host;
                InterstitialAd.load(play, play.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(playPagerAdapter, 1));
                return;
            }
            case 4 -> {
//                consome uma unidade do limite e mostra o anúncio premiado ou reinicia o quiz
                Play play3 = playPagerAdapter.host;
                // "limit" must hold an integer. An empty or missing value makes parseInt throw
                // NumberFormatException, and nothing here catches it. For example, "3" is saved as
                // "2".
                int limit = Integer.parseInt(PreferenceStore.getPreferences(play3.getApplicationContext()).getString("limit", "")) - 1;
                PreferenceStore.setLimit(play3.getApplicationContext(), String.valueOf(limit));
                RewardedAd rewardedAd3 = play3.rewardedAd;
                if (rewardedAd3 != null) {
                    rewardedAd3.show(play3, new RewardCallback(playPagerAdapter, 14));
                    // A new rewarded ad is requested right after showing, so the next press can
                    // find one ready.
                    play3.loadRewardedAd();
                } else {
                    // Setting newGame makes the next phase-1 event draw new question ids for
                    // the restarted game.
                    play3.newGame = true;
                    play3.pager.setCurrentItem(0);
                    play3.loadRewardedAd();
                }
                return;
            }
            case 5 -> {
//                mostra o anúncio premiado ou volta para a tela principal
                Play play4 = playPagerAdapter.host;
                RewardedAd rewardedAd2 = play4.rewardedAd;
                if (rewardedAd2 != null) {
                    rewardedAd2.show(play4, new RewardDismissCallback(playPagerAdapter, 15));
                    play4.loadRewardedAd();
                    return;
                } else {
                    play4.startActivity(new Intent(play4, MainActivity.class));
                    play4.finish();
                    return;
                }

            }
            case 6 -> {
//                zera o limite e carrega um anúncio intersticial
                Play play5 = playPagerAdapter.host;
                // Writing "0" resets the stored limit before the interstitial is requested.
                PreferenceStore.setLimit(play5.getApplicationContext(), "0");
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(play5, play5.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(playPagerAdapter, 2));
                return;
            }
            case 7 -> {
//                carrega um anúncio intersticial
                AdRequest adRequest = new AdRequest.Builder().build();
                Play play = playPagerAdapter.host;
                InterstitialAd.load(play, play.getResources().getString(R.string.AdMobInts), adRequest, new InterstitialAdLoader(playPagerAdapter, 0));
                return;

            }
            case 8 -> {
//            opção 1 escolhida
                Play play = playPagerAdapter.host;
                try {
                    // A null selectedAnswer or questionTimer throws here. The catch shows that
                    // error as a toast.
                    if (play.selectedAnswer.equals("1")) {
                        play.rightPanel.setVisibility(View.VISIBLE);
                        play.questionTimer.cancel();
                        play.player.stop();
                        Play.advanceRound(play);
                    } else {
                        // On a wrong answer, the timer and sound stop before page 4, so the
                        // timeout page 3 cannot replace it.
                        play.questionTimer.cancel();
                        play.player.stop();
                        play.pager.setCurrentItem(4);
                    }
                } catch (Exception e) {
                    Toast.makeText(play, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 9 -> {
//            opção 2 escolhida
                Play play = playPagerAdapter.host;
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
                Play play = playPagerAdapter.host;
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
                Play play = playPagerAdapter.host;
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
                Play play6 = playPagerAdapter.host;
                // The "fiftyFifty" preference is written as "0" and the card disabled, so this
                // option is used up.
                play6.leftCard.setEnabled(false);
                PreferenceStore.getPreferences(play6.getApplicationContext()).edit().putString("fiftyFifty", "0").apply();
//                resposta certa
                String str3 = play6.selectedAnswer;
//                oculta duas opções erradas, restando a correta e uma errada
                switch (str3) {
                    case "1" -> {
                        play6.option2Text.setVisibility(View.GONE);
                        play6.option4Text.setVisibility(View.GONE);
                        return;
                    }
                    case "2" -> {
                        play6.option3Text.setVisibility(View.GONE);
                        play6.option1Text.setVisibility(View.GONE);
                        return;
                    }
                    case "3" -> {
                        play6.option1Text.setVisibility(View.GONE);
                        play6.option4Text.setVisibility(View.GONE);
                        return;
                    }
                    case "4" -> {
                        play6.option1Text.setVisibility(View.GONE);
                        play6.option3Text.setVisibility(View.GONE);
                        return;
                    }
                    // Any other value hides nothing, but the option is still used up.
                    default -> {
                        return;
                    }
                }


            }
        }
    }
}
