package app.path.util;

import androidx.graphics.path.PathSegment;

/** Cached values of {@link PathSegment.Type}. */
public abstract class PathSegmentTypes {

  /**
   * Shared copy of values(); callers must not write into it.
   */
  public static final PathSegment.Type[] segmentTypes = PathSegment.Type.values();
}
