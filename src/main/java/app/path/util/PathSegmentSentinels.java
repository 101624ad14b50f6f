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
    public static final PathSegment doneSegment =
            new PathSegment(PathSegment.Type.Done, new PointF[0], 0f);

    public static final PathSegment closeSegment =
            new PathSegment(PathSegment.Type.Close, new PointF[0], 0f);
}
