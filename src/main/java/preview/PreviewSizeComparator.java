/*
 * Orders preview sizes by the score the strategy gives them against the wanted viewfinder size,
 * highest first, so a sort puts the best match at index 0. Elements must be Size objects or the
 * casts throw ClassCastException.
 */
package preview;

import com.journeyapps.barcodescanner.Size;

import java.util.Comparator;

public final class PreviewSizeComparator implements Comparator {
   public final ScalingStrategy scalingStrategy;
   public final Size want;

   public PreviewSizeComparator(ScalingStrategy scalingStrategy, Size want) {
      this.scalingStrategy = scalingStrategy;
      this.want = want;
   }

   @Override
   public int compare(Object o1, Object o2) {
      Size size1 = (Size)o1;
      Size size2 = (Size)o2;
      Size viewfinderSize = this.want;
      ScalingStrategy scalingStrategy = this.scalingStrategy;
      // Both scores are recomputed on every comparison, and sizes with equal scores, such as two
      // scoring 0, compare as equal.
      float scale1 = scalingStrategy.computeScale(size1, viewfinderSize);
      float scale2 = scalingStrategy.computeScale(size2, viewfinderSize);
      // Higher scores sort first
      return Float.compare(scale2, scale1);
   }
}
