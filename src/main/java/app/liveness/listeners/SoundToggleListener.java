/*
 * Reacts to the sound switch on the liveness screen. The checked state is always passed to B's
 * setSoundPlayEnable, and turning the switch off does nothing more here. Turning it on makes F
 * visible and picks an id from the current detection type. It then builds the controller's
 * SoundPlayer if there is none and copies the controller's soundEnabled flag into the player. If
 * sound is enabled, it calls play with that id and 1500L.
 */
package app.liveness.listeners;

import app.liveness.DetectionSoundController;
import sound.SoundPlayer;
import sound.SoundPlayerHandler;

import aai.liveness.Detector;
import aai.liveness.activity.LivenessActivity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LivenessActivity activity;

    public SoundToggleListener(LivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LivenessActivity act = activity;
        act.B.setSoundPlayEnable(isChecked);
        if (isChecked) {
            // 0 is View.VISIBLE; the check skips a redundant visibility change.
            if (act.F.getVisibility() != 0) act.F.setVisibility(0);
            Detector.DetectionType current = act.B.getCurrentDetectionType();
            int resId;
            // Only BLINK, MOUTH and POS_YAW have an id; any other type, including null, leaves -1,
            // which is still passed to play.
            if (current == Detector.DetectionType.BLINK) resId = 2131558400;
            else if (current == Detector.DetectionType.MOUTH) resId = 2131558401;
            else if (current == Detector.DetectionType.POS_YAW) resId = 2131558402;
            else resId = -1;
            DetectionSoundController controller = act.B.a;
            // Create the sound player lazily on first use
            if (controller.soundPlayer == null) {
                Context context = controller.getContext();
                // The new player starts enabled, with its own MediaPlayer and a handler on the
                // main looper, so its messages run on the UI thread.
                SoundPlayer created = new SoundPlayer();
                created.enabled = true;
                created.context = context;
                created.mediaPlayer = new MediaPlayer();
                Looper mainLooper = Looper.getMainLooper();
                created.handler = new SoundPlayerHandler(created, mainLooper);
                controller.soundPlayer = created;
            }
            SoundPlayer player = controller.soundPlayer;
            // When sound is disabled, drop pending playback and reset the player
            if (!(player.enabled = controller.soundEnabled)) {
                Handler handler = player.handler;
                if (handler != null) {
                    handler.removeMessages(1500);
                }
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                    } catch (Exception ignored) {
                    }
                }
            }
            if (controller.soundEnabled) {
                controller.soundPlayer.play(resId, 1500L);
            }
        }
    }
}
