package sound;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The liveness SDK's SoundPlayer handler: plays the prompt a delayed MSG_PLAY names. */
public final class SoundPlayerHandler extends Handler {
    public final SoundPlayer player;

    public SoundPlayerHandler(SoundPlayer player, Looper looper) {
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
