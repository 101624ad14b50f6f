package preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.A_2;

/**
 * Scores how well a preview size fits the viewfinder size and places the scaled preview over the
 * viewfinder. Mode 0 uses a() and mode 1 uses b() to scale the preview. Any other mode compares
 * the raw sizes.
 */
public final class PreviewScaler extends ScalingStrategy {
   // Selects which of the two scalings of A_2 is used; any other value compares the raw sizes.
   public final int mode;

   public PreviewScaler(int mode) {
      this.mode = mode;
   }

   @Override
   public float computeScale(A_2 previewSize, A_2 viewfinderSize) {
      float scale;
      switch(this.mode) {
      case 0: {
         if (previewSize.a <= 0 || previewSize.b <= 0) {
            return 0.0F;
         }

         A_2 scaledPreviewSize = previewSize.a(viewfinderSize);
         float scaleFactor = (float)scaledPreviewSize.a * 1.0F;
         scale = scaleFactor / (float)previewSize.a;
         // Upscaling the preview is penalised
         if (scale > 1.0F) {
            // A scale above 1 becomes (1/scale)^1.1. For example, a 2x upscale scores 0.5^1.1 ≈
            // 0.467, below the 0.5 that a 2x downscale keeps.
            scale = (float)Math.pow((double)(1.0F / scale), 1.1D);
         }

         float viewfinderWidthScaleFactor = scaleFactor / (float)viewfinderSize.a;
         float viewfinderHeightScaleFactor = (float)scaledPreviewSize.b * 1.0F / (float)viewfinderSize.b;
         // Dividing twice by the sum of the two ratios divides by its square. When the scaled size
         // equals the viewfinder, the sum is 2 and the factor is 1/4.
         scale *= 1.0F / (viewfinderWidthScaleFactor + viewfinderHeightScaleFactor) / (viewfinderWidthScaleFactor + viewfinderHeightScaleFactor);
         break;
      }
      case 1: {
         if (previewSize.a <= 0 || previewSize.b <= 0) {
            return 0.0F;
         }

         A_2 scaledPreviewSize = previewSize.b(viewfinderSize);
         float scaleFactor = (float)scaledPreviewSize.a * 1.0F;
         scale = scaleFactor / (float)previewSize.a;
         // Upscaling the preview is penalised
         if (scale > 1.0F) {
            scale = (float)Math.pow((double)(1.0F / scale), 1.1D);
         }

         float viewfinderWidthScaleFactor = (float)viewfinderSize.a * 1.0F / scaleFactor;
         float viewfinderHeightScaleFactor = (float)viewfinderSize.b * 1.0F / (float)scaledPreviewSize.b;
         // Dividing three times by the ratio product divides by its cube. When the scaled size
         // equals the viewfinder, the factor is 1.
         scale = 1.0F / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) / (viewfinderHeightScaleFactor * viewfinderWidthScaleFactor) * scale;
         break;
      }
      default: {
         if (previewSize.a <= 0 || previewSize.b <= 0) {
            return 0.0F;
         }

         // Each ratio is folded to be at least 1, so a side that is 2x too large and one that is
         // 2x too small both give 2.
         float widthScaleFactor = (float)previewSize.a * 1.0F / (float)viewfinderSize.a;
         float widthScale = widthScaleFactor;
         if (widthScaleFactor < 1.0F) {
            widthScale = 1.0F / widthScaleFactor;
         }

         float heightScaleFactor = (float)previewSize.b * 1.0F / (float)viewfinderSize.b;
         float heightScale = heightScaleFactor;
         if (heightScaleFactor < 1.0F) {
            heightScale = 1.0F / heightScaleFactor;
         }

         scale = 1.0F / widthScale / heightScale;
         float scaleFactor = (float)previewSize.a * 1.0F / (float)previewSize.b;
         float viewfinderSizeScaleFactor = (float)viewfinderSize.a * 1.0F / (float)viewfinderSize.b;
         // Aspect mismatch folded to at least 1, then divided in cubed. For 4:3 against 16:9: 0.75
         // becomes 1.333, cubed is 2.37, factor ≈ 0.42.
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

   @Override
   public Rect computeFramingRect(A_2 previewSize, A_2 viewfinderSize) {
      Rect rect;
      // The scaled preview is centred on the viewfinder. When it is larger, the rect starts at a
      // negative offset: scaled width 1200 over 1000 gives left -100 and right 1100.
      switch(this.mode) {
      case 0: {
         A_2 scaledPreviewSize = previewSize.a(viewfinderSize);
         Log.i("o", "Preview: " + previewSize + "; Scaled: " + scaledPreviewSize + "; Want: " + viewfinderSize);
         int dx = (scaledPreviewSize.a - viewfinderSize.a) / 2;
         int dy = (scaledPreviewSize.b - viewfinderSize.b) / 2;
         rect = new Rect(-dx, -dy, scaledPreviewSize.a - dx, scaledPreviewSize.b - dy);
         break;
      }
      case 1: {
         A_2 scaledPreviewSize = previewSize.b(viewfinderSize);
         Log.i("o", "Preview: " + previewSize + "; Scaled: " + scaledPreviewSize + "; Want: " + viewfinderSize);
         int dx = (scaledPreviewSize.a - viewfinderSize.a) / 2;
         int dy = (scaledPreviewSize.b - viewfinderSize.b) / 2;
         rect = new Rect(-dx, -dy, scaledPreviewSize.a - dx, scaledPreviewSize.b - dy);
         break;
      }
      default:
         // Any other mode frames exactly the viewfinder and logs nothing.
         return new Rect(0, 0, viewfinderSize.a, viewfinderSize.b);
      }

      return rect;
   }
}
