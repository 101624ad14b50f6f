/*
 * Dialog button handler that deletes the file at filePath, dismisses the dialog, sets the
 * activity's result to OK (-1) and then finishes the activity.
 */
package app.liveness.listeners;

import app.liveness.FileCleaner;

import aai.liveness.activity.LivenessActivity;

import android.content.DialogInterface;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final LivenessActivity activity;
    public final String filePath;

    public FinishDialogListener(LivenessActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileCleaner.clean(filePath);
        dialog.dismiss();
        // Set before finish() so that the result is delivered to the caller.
        activity.setResult(-1);
        activity.finish();
    }
}
