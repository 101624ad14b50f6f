/*
 * Dialog button listener that finishes the given liveness activity on any click, ignoring which
 * dialog or button fired it.
 */
package app.liveness.listeners;

import aai.liveness.activity.LivenessActivity;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final LivenessActivity activity;

    public FinishClickListener(LivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        activity.finish();
    }
}
