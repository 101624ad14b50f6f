/*
 * Contract for a preview scaler: a score used to rank preview sizes against a viewfinder, and the
 * rectangle the scaled preview occupies.
 */
package preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public abstract class ScalingStrategy {
   public abstract float computeScale(Size previewSize, Size viewfinderSize);

   public abstract Rect computeFramingRect(Size previewSize, Size viewfinderSize);
}
