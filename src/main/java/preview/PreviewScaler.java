/*
 * Scores how well a camera preview size matches a viewfinder and computes where the scaled preview
 * sits relative to it. mode picks the strategy: 0 fits the preview inside the viewfinder, 1 crops
 * it to cover the viewfinder, and any other value compares raw sizes and aspect ratios.
 * PreviewSizeComparator sorts candidate sizes by computeScale, highest first. computeFramingRect
 * then gives the rectangle for the chosen size.
 */
package preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

public final class PreviewScaler extends ScalingStrategy {
   // Selects which of the two scalings of Size is used; any other value compares the raw sizes.
   public final int mode;

   public PreviewScaler(int mode) {
      this.mode = mode;
   }

   /**
    * Returns 0 for a preview with a non-positive width or height, which puts such sizes behind any
    * size with a positive score in a descending sort.
    */
   @Override
   public float computeScale(Size previewSize, Size viewfinderSize) {
      float scale;
      switch(this.mode) {
      case 0: {
         if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0.0F;
         }

         // Example: if scaleFit turns 1280x720 into 640x360 for a 640x480 viewfinder, the scale is
         // 0.5. The coverage ratios are then 1.0 and 0.75, which sum to 1.75. The final score is
         // 0.5 / 1.75 / 1.75 ≈ 0.163.
         Size scaledPreviewSize = previewSize.scaleFit(viewfinderSize);
         float scaleFactor = (float)scaledPreviewSize.width * 1.0F;
         scale = scaleFactor / (float)previewSize.width;
         // Upscaling the preview is penalised
         if (scale > 1.0F) {
            // Example: a scale of 2 becomes 0.5^1.1 ≈ 0.467. An upscale therefore scores slightly
            // below the matching downscale of 0.5.
            scale = (float)Math.pow((double)(1.0F / scale), 1.1D);
         }

         float viewfinderWidthScaleFactor = scaleFactor / (float)viewfinderSize.width;
         float viewfinderHeightScaleFactor = (float)scaledPreviewSize.height * 1.0F / (float)viewfinderSize.height;
         scale *= 1.0F / (viewfinderWidthScaleFactor + viewfinderHeightScaleFactor) / (viewfinderWidthScaleFactor + viewfinderHeightScaleFactor);
         break;
      }
      case 1: {
         if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0.0F;
         }

         // Divides the penalised scale by the cube of the product of the two
         // viewfinder-to-scaled-preview ratios. For an exact cover of the viewfinder that product
         // is 1.
         Size scaledPreviewSize = previewSize.scaleCrop(viewfinderSize);
         float scaleFactor = (float)scaledPreviewSize.width * 1.0F;
         scale = scaleFactor / (float)previewSize.width;
         // Upscaling the preview is penalised
         if (scale > 1.0F) {
            scale = (float)Math.pow((double)(1.0F / scale), 1.1D);
         }

         float viewfinderWidthScaleFactor = (float)viewfinderSize.width * 1.0F / scaleFactor;
         float viewfinderHeightScaleFactor = (float)viewfinderSize.height * 1.0F / (float)scaledPreviewSize.height;
         scale = 1.0F / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) * scale;
         break;
      }
      default: {
         if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0.0F;
         }

         // Each axis ratio is folded to be at least 1. A preview twice as wide as the viewfinder
         // and one half as wide both give 2, so they score the same on that axis.
         float widthScaleFactor = (float)previewSize.width * 1.0F / (float)viewfinderSize.width;
         float widthScale = widthScaleFactor;
         if (widthScaleFactor < 1.0F) {
            widthScale = 1.0F / widthScaleFactor;
         }

         float heightScaleFactor = (float)previewSize.height * 1.0F / (float)viewfinderSize.height;
         float heightScale = heightScaleFactor;
         if (heightScaleFactor < 1.0F) {
            heightScale = 1.0F / heightScaleFactor;
         }

         scale = 1.0F / widthScale / heightScale;
         // Folds the aspect-ratio mismatch the same way and applies it cubed. Example: 1280x720
         // against 640x480 gives axis factors 2 and 1.5, for a score of 1/3. The aspect factor is
         // 1.778 / 1.333 ≈ 1.333, and its cube is ≈ 2.37, so the final score is ≈ 0.141.
         float scaleFactor = (float)previewSize.width * 1.0F / (float)previewSize.height;
         float viewfinderSizeScaleFactor = (float)viewfinderSize.width * 1.0F / (float)viewfinderSize.height;
         float scaleFactor2 = scaleFactor / viewfinderSizeScaleFactor;
         widthScale = scaleFactor2;
         if (scaleFactor2 < 1.0F) {
            widthScale = 1.0F / scaleFactor2;
         }

         scale = 1.0F / widthScale / widthScale / widthScale * scale;
      }
      }

      return scale;
   }

   /**
    * Centres the scaled preview on the viewfinder. dx and dy are positive when the preview is
    * larger, which gives a negative left and top. Example: 853x480 over 640x480 gives dx = 106 and
    * the rect (-106, 0, 747, 480). Integer division truncates odd differences.
    */
   @Override
   public Rect computeFramingRect(Size previewSize, Size viewfinderSize) {
      Rect rect;
      switch(this.mode) {
      case 0: {
         Size scaledPreviewSize = previewSize.scaleFit(viewfinderSize);
         Log.i("o", "Preview: " + previewSize + "; Scaled: " + scaledPreviewSize + "; Want: " + viewfinderSize);
         int dx = (scaledPreviewSize.width - viewfinderSize.width) / 2;
         int dy = (scaledPreviewSize.height - viewfinderSize.height) / 2;
         rect = new Rect(-dx, -dy, scaledPreviewSize.width - dx, scaledPreviewSize.height - dy);
         break;
      }
      case 1: {
         Size scaledPreviewSize = previewSize.scaleCrop(viewfinderSize);
         Log.i("o", "Preview: " + previewSize + "; Scaled: " + scaledPreviewSize + "; Want: " + viewfinderSize);
         int dx = (scaledPreviewSize.width - viewfinderSize.width) / 2;
         int dy = (scaledPreviewSize.height - viewfinderSize.height) / 2;
         rect = new Rect(-dx, -dy, scaledPreviewSize.width - dx, scaledPreviewSize.height - dy);
         break;
      }
      default:
         // Any mode other than 0 or 1 uses the viewfinder bounds unchanged.
         return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
      }

      return rect;
   }
}
