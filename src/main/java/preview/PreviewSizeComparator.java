package preview;

import com.journeyapps.barcodescanner.A_2;

import java.util.Comparator;

/**
 * Sorts preview sizes best first by their computeScale score against want.
 */
public final class PreviewSizeComparator implements Comparator {
   public final ScalingStrategy scalingStrategy;
   public final A_2 want;

   public PreviewSizeComparator(ScalingStrategy scalingStrategy, A_2 want) {
      this.scalingStrategy = scalingStrategy;
      this.want = want;
   }

   @Override
   public int compare(Object o1, Object o2) {
      A_2 size1 = (A_2)o1;
      A_2 size2 = (A_2)o2;
      A_2 viewfinderSize = this.want;
      ScalingStrategy scalingStrategy = this.scalingStrategy;
      float scale1 = scalingStrategy.computeScale(size1, viewfinderSize);
      float scale2 = scalingStrategy.computeScale(size2, viewfinderSize);
      // Higher scores sort first
      return Float.compare(scale2, scale1);
   }
}
