/*
 * Custom View that paints an opaque mask outside an ellipse, strokes the ellipse outline, and
 * draws two opposite progress arcs just inside it. The geometry is kept as fractions of the view
 * size, with the top edge mirroring the bottom, so onDraw recomputes pixel bounds on every frame.
 * animateEllipse tweens those fractions through the @Keep setters via ObjectAnimator, while the
 * arc angle and alpha have their own setters.
 */
package app.liveness;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

class EllipseMaskView extends View {

    /**
     * 椭圆左边界（占宽度的比例）
     */
    public float ellipseXMin;

    /**
     * 椭圆右边界（占宽度的比例）
     */
    public float ellipseXMax;

    /**
     * 椭圆下边界（占高度的比例），上边界为 1 - ellipseYMax
     */
    public float ellipseYMax;

    /**
     * 圆弧起始角度：0在x轴正方向；-90在y轴上方
     */
    public int startAngle = -125;

    /**
     * 圆弧扫过的角度
     */
    public int swipeAngle;

    /**
     * 线段透明度
     */
    public int lineAlpha = 255;
    public final Paint strokePaint = new Paint();
    /**
     * 圆弧画笔
     */
    public final Paint arcPaint;

    /**
     * 椭圆外面的背景遮罩颜色--大背景的颜色
     */
    public int maskColor;

    /**
     * 外环颜色
     */
    public int trackColor;

    /**
     * 内环颜色
     */
    public int progressColor;

    /**
     * 椭圆范围
     */
    public RectF ellipseBounds;

    /**
     * 绘制椭圆的区域路径
     */
    public Path ellipseClipPath;

    /**
     * 绘制进度的path
     */
    public Path arcPath;

    /**
     * 绘制圆弧整体范围
     */
    public RectF arcBounds;

    public boolean animating;

    public EllipseMaskView(Context context) {
        super(context);
        strokePaint.setAntiAlias(true); //抗锯齿
        strokePaint.setStyle(Paint.Style.STROKE); //空心
        maskColor = Color.WHITE; //遮罩层颜色
        trackColor = Color.parseColor("#F5F5F5"); //外环
        progressColor = Color.parseColor("#5BC413"); //内环
        strokePaint.setColor(trackColor);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(progressColor);

        // The default ellipse spans 27.5%–72.5% of the width and 20%–80% of the height.
        ellipseXMin = 0.275f;
        ellipseXMax = 0.725f;
        ellipseYMax = 0.8f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画椭圆，计算椭圆的坐标
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The stroke is 1.3% of the width, e.g. 13 px on a 1000 px view.
        strokePaint.setStrokeWidth(width * 0.013f);
        // A non-positive ellipseXMax, as set by animateEllipse(null), skips both the mask and the
        // outline.
        if (ellipseXMax > 0) {
            if (ellipseBounds == null) {
                ellipseBounds = new RectF();
            }
            //计算椭圆框框
            ellipseBounds.left = width * ellipseXMin;
            ellipseBounds.right = width * ellipseXMax;
            // The top mirrors the bottom: with height 2000 and ellipseYMax 0.8, the ellipse runs
            // from 400 to 1600.
            ellipseBounds.top = height * (1 - ellipseYMax);
            ellipseBounds.bottom = height * ellipseYMax;

            if (ellipseClipPath == null) {
                ellipseClipPath = new Path();
            }

            ellipseClipPath.reset();
            //椭圆路径，用于裁剪
            ellipseClipPath.addOval(ellipseBounds, Path.Direction.CCW);

            //绘制遮罩
            canvas.save();
            //传入椭圆裁剪，最终裁剪出来的是椭圆外部区域
            canvas.clipPath(ellipseClipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(maskColor);
            canvas.restore();

            //绘制椭圆描边，由于描边中线对齐，需要内缩1/2的描边宽度
            float inset = strokePaint.getStrokeWidth() / 2;
            // For example, at width 1000 the bounds 275..725 shrink by 6.5 to 281.5..718.5, so the
            // outer edge of the stroke meets the mask.
            ellipseBounds.left += inset;
            ellipseBounds.right = width * ellipseXMax - inset;
            ellipseBounds.top = height * (1 - ellipseYMax) + inset;
            ellipseBounds.bottom = height * ellipseYMax - inset;
            canvas.drawOval(ellipseBounds, strokePaint);
        }

        // This is reached with non-null bounds even when ellipseXMax is non-positive, so the arcs
        // keep the last computed ellipse. Only a view that never had a positive ellipseXMax
        // returns here.
        if (ellipseBounds == null) {
            return;
        }

        //画线，只需要椭圆范围
        arcPaint.setStrokeWidth(strokePaint.getStrokeWidth());
        arcPaint.setAlpha(lineAlpha);

        if (arcPath == null) {
            arcPath = new Path();
            arcPath = new Path();
        }
        arcPath.reset();

        if (arcBounds == null) {
            arcBounds = new RectF();
        }

        // The arcs sit a further 3% of the width inside the outline, e.g. 30 px, giving a left
        // edge of 311.5 in the example above. Angles run in degrees clockwise from the positive x
        // axis: with startAngle -125 and a sweep of 70, the arcs cover -125..-55 and 55..125.
        float buffer = getMeasuredWidth() * 0.03f;
        arcBounds.left = ellipseBounds.left + buffer;
        arcBounds.right = ellipseBounds.right - buffer;
        arcBounds.top = ellipseBounds.top + buffer;
        arcBounds.bottom = ellipseBounds.bottom - buffer;
        //计算线段位置，两条线段
        //第一条线段从起始角度开始
        arcPath.addArc(arcBounds, startAngle, swipeAngle);
        //第二条线段与第一条相差180度
        arcPath.addArc(arcBounds, startAngle + 180, swipeAngle);
        //画线段
        canvas.drawPath(arcPath, arcPaint);
    }

    /* 以下是一些setter */
    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        strokePaint.setColor(trackColor);
        postInvalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        arcPaint.setColor(progressColor);
        postInvalidate();
    }

    @Keep
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        postInvalidate();
    }

    @Keep
    public void setSwipeAngle(int swipeAngle) {
        // Stores the sweep without invalidating; the change shows on the next redraw, e.g. one
        // posted by setStartAngle.
        this.swipeAngle = swipeAngle;
    }

    @Keep
    public void setLineSegmentAlpha(int alpha) {
        this.lineAlpha = alpha;
    }

    /**
     * Null hides the mask by setting all three fractions to -1. Otherwise the JSON must hold
     * ellipseXMax, ellipseXMin and ellipseYMax; a missing key or bad JSON leaves the current
     * values as they are.
     */
    public final void animateEllipse(String coordinatesJson) {
        if (coordinatesJson == null) {
            ellipseXMin = -1;
            ellipseXMax = -1;
            ellipseYMax = -1;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(coordinatesJson);
                float newXMax = (float) jsonObject.getDouble("ellipseXMax");
                float newXMin = (float) jsonObject.getDouble("ellipseXMin");
                float newYMax = (float) jsonObject.getDouble("ellipseYMax");

                // Only a change of more than 0.03 in ellipseXMin starts the tween, and then all
                // three values move together. For example, 0.275 to 0.30 differs by 0.025, so
                // nothing changes even if the other two values differ.
                if (Math.abs(newXMin - ellipseXMin) > 0.03) {
                    ObjectAnimator animXMin = ObjectAnimator.ofFloat(this, "ellipseXMin", ellipseXMin, newXMin);
                    ObjectAnimator animXMax = ObjectAnimator.ofFloat(this, "ellipseXMax", ellipseXMax, newXMax);
                    ObjectAnimator animYMax = ObjectAnimator.ofFloat(this, "ellipseYMax", ellipseYMax, newYMax);

                    AnimatorSet set = new AnimatorSet();
                    // The three animators run together for 300 ms, speeding up towards the end.
                    set.setDuration(300);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.playTogether(animXMin, animXMax, animYMax);
                    set.start();
                }
            } catch (JSONException e) {

            }
        }
    }

    @Keep
    public void setEllipseXMin(float ellipseXMin) {
        this.ellipseXMin = ellipseXMin;
    }

    @Keep
    public void setEllipseXMax(float ellipseXMax) {
        this.ellipseXMax = ellipseXMax;
        postInvalidate();
    }

    @Keep
    public void setEllipseYMax(float ellipseYMax) {
        this.ellipseYMax = ellipseYMax;
    }
}
