package preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.A_2;

/**
 * Gives a score for a preview size against a viewfinder, and the rect that size occupies.
 */
public abstract class ScalingStrategy {
   public abstract float computeScale(A_2 previewSize, A_2 viewfinderSize);

   public abstract Rect computeFramingRect(A_2 previewSize, A_2 viewfinderSize);
}
