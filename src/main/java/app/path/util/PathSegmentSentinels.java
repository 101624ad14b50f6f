package app.path.util;

import android.graphics.PointF;

import androidx.graphics.path.PathSegment;

/**
 * Shared segments without points for the Done and Close segment types.
 */
public abstract class PathSegmentSentinels {

    /**
     * Shared instance with no points; callers must not write into its array.
     */
    public static final PathSegmentData doneSegment =
            new PathSegmentData(PathSegment.Type.Done, new PointF[0], 0f);

    public static final PathSegmentData closeSegment =
            new PathSegmentData(PathSegment.Type.Close, new PointF[0], 0f);
}
