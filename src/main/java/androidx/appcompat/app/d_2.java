package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sound.SoundPlayer;

/** The liveness SDK's SoundPlayer handler (it only shares the package with appcompat). */
public final class d_2 extends Handler {
    public final SoundPlayer player;

    public d_2(SoundPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SoundPlayer.MSG_PLAY) {
            player.playNow(msg.arg1);
        }
    }
}
