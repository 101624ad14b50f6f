/*
 * Serves two unrelated jobs over the same three fields. The first is an ImageView helper:
 * initFromAttributes reads styled attributes into the view, and applyTint re-applies the tint
 * stored in config to the view's drawable. The second is an EventSupplier: get turns a camera-open
 * failure into a TraceRecord for the camera-open-finish flow. That record carries the elapsed
 * time, the camera details read from config and the stack trace of the exception in target.
 * Callers must fill target and config with the pair of types that matches the method they call.
 */
package preview;

import app.liveness.DetectionSoundController;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.q1;
import androidx.appcompat.widget.u0;
import androidx.appcompat.widget.y_2;
import androidx.core.view.U_2;

import com.google.common.reflect.x_2;

import app.trace.EventSupplier;
import app.trace.TraceRecord;
import app.trace.TraceSession;

import intl.FlowEvent;

import res.Styleable;

import util.PermissionUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * target and config hold different types depending on the caller. An ImageView and a q1 serve
 * applyTint and initFromAttributes. An Exception and a DetectionSoundController serve
 * get. Mixing them throws ClassCastException.
 */
public final class CameraOpenFailureData implements EventSupplier{
    /**
     * Milliseconds written under "cost_in_milli_seconds". It stays 0 unless a caller assigns it
     * before get runs.
     */
    public int costMillis = 0;
    public Object config;
    public Object target;

    /**
     * Sets only the view. config stays null, so applyTint skips the tint step until a q1 is stored
     * in config.
     */
    public CameraOpenFailureData(ImageView target) {
        this.target = target;
    }

    public CameraOpenFailureData() {
    }

    /**
     * Does nothing when the view has no drawable. The view's current drawable state is passed
     * along so the tint can resolve per state, such as pressed or focused.
     */
    public void applyTint() {
        ImageView view = (ImageView) target;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            u0.a(drawable);
        }
        if (drawable != null) {
            q1 tint = (q1) config;
            if (tint != null) {
                y_2.d(drawable, tint, view.getDrawableState());
            }
        }
    }

    /**
     * Reads Styleable.imageViewAttrs for the view. Index 1 is a fallback image resource that is
     * used only when the view has no drawable yet. Indices 2 and 3 are applied through f_2 only
     * when the attribute is present.
     */
    public void initFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView view = (ImageView) this.target;
        Context context = view.getContext();
        int[] attrs2 = Styleable.imageViewAttrs;
        x_2 styledAttrs = x_2.l(context, attrs, attrs2, defStyleAttr);
        U_2.g(view, view.getContext(), attrs2, attrs, (TypedArray) styledAttrs.c, defStyleAttr);
        try {
            Drawable drawable = view.getDrawable();
            TypedArray typedArray = (TypedArray) styledAttrs.c;
            if (drawable == null) {
                // -1 is the "not set" default, so an absent attribute leaves the view without a
                // drawable.
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = PermissionUtil.getDrawable(view.getContext(), resourceId);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                u0.a(drawable);
            }
            if (typedArray.hasValue(2)) {
                androidx.core.widget.f_2.c(view, styledAttrs.g(2));
            }
            if (typedArray.hasValue(3)) {
                // Passes -1 when no tint mode is set, along with a null default, to u0.b to get
                // the mode that is applied.
                int tintMode = typedArray.getInt(3, -1);
                androidx.core.widget.f_2.d(view, u0.b(tintMode, null));
            }
        } finally {
            // Placed in finally so it runs even when reading or applying an attribute throws.
            styledAttrs.p();
        }
    }

    /**
     * Requires config to hold a DetectionSoundController and target to hold an Exception. A null
     * config throws NullPointerException at the first field read.
     */
    @Override
    public Object get() {
        TraceSession session = new TraceSession(FlowEvent.CAMERA_OPEN_FINISH);
        HashMap extras = session.attributes;
        // 用时（ms）
        extras.put("cost_in_milli_seconds", costMillis);

        // Always false, so every record built here reports a failed result.
        extras.put("result",false);

        DetectionSoundController soundController = (DetectionSoundController)this.config;
        // Formats the size as "width*height", for example 1280*720. It stores null when the
        // controller has no preview size.
        session.putAttribute(soundController.previewSize == null ? null :soundController.previewSize.width + "*" + soundController.previewSize.height, "camera_preview_size");
        session.putAttribute(soundController.previewSizeList, "camera_preview_size_list");
        session.putAttribute(soundController.frontCameraId, "front_camera_id");
        session.putAttribute(soundController.backCameraId, "back_camera_id");
        // Queries the camera count live from the Camera API rather than taking it from the
        // controller.
        session.putAttribute(Camera.getNumberOfCameras(), "camera_numbers");
        session.putAttribute(soundController.cameraAngle, "camera_angle");

        Exception e = (Exception) this.target;
        StringWriter errors = new StringWriter();
        // Any failure while writing the stack trace is swallowed, so the record is still returned,
        // only without "failed_reason".
        try (PrintWriter pw = new PrintWriter(errors)) {
            e.printStackTrace(pw);
            String str = errors.toString();
            session.attributes.put("failed_reason", str);
        }catch (Exception ignore) {
        }

        TraceRecord data = new TraceRecord();
        data.tag = session.label;
        data.extras = extras;
        // Because uploaded is false, TelemetryManager.recordEvent passes forceUpload=true for
        // these records.
        data.uploaded = false;
        return data;
    }
}
