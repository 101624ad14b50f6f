package sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;

/** Plays the SDK's prompt sounds (raw resources) through one MediaPlayer, after a delay. */
public final class SoundPlayer {
    /** The message that carries a pending prompt; its arg1 is the raw resource id. */
    public static final int MSG_PLAY = 1500;

    public boolean enabled;
    public Context context;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    /** The prompt last asked for. */
    public int lastResId = -1;

    /** Plays resId after delay ms, replacing a prompt still pending. */
    public void play(int resId, long delay) {
        if (!enabled || handler == null) {
            return;
        }
        handler.removeMessages(MSG_PLAY);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_PLAY, resId, 0), delay);
    }

    /** Starts resId now; a missing resource or a player error is skipped. */
    public void playNow(int resId) {
        if (!enabled || mediaPlayer == null || resId == -1) {
            return;
        }
        lastResId = resId;
        try {
            mediaPlayer.reset();
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeMessages(MSG_PLAY);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
