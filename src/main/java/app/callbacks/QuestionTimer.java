package app.callbacks;

import android.os.CountDownTimer;

import com.dalnotor.hotseat.ui.Play;

public final class QuestionTimer extends CountDownTimer {
//    constrói um novo timer que avança de segundo em segundo.

    public final Play play;

    /**
     * millisInFuture is the total question time in milliseconds. onTick fires every 1000 ms until it runs out.
     */
    public QuestionTimer(Play play, long millisInFuture) {
        super(millisInFuture, 1000);
        this.play = play;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
//        Tempo esgotado: vai para a página 3 e para o som
        Play play = this.play;
        play.pager.setCurrentItem(3);
        play.player.stop();

    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
//            atualiza o timer na tela a cada 1 segundo;

        Play play = this.play;
        // This runs on every tick, so the sound is started again each second until the timer ends
        // or is cancelled.
        play.player.start();
//            segundos restantes da pergunta;
        play.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
