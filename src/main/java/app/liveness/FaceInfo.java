/*
 * Holds one detected face: its box, landmarks, yaw, quality and mouth-open probability, plus a
 * helper that reads a box from JSON.
 */
package app.liveness;

import android.graphics.PointF;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaceInfo {
    public float faceQuality;
    public float mouthOpenProb;
    public PointF[] landmarks;
    public RectF position;
    public float yaw;

    /**
     * Reads a four-number JSON array as left, top, right, bottom, so [10,20,110,140] gives a 100
     * by 120 box. Returns null when the key is absent or the array length is not exactly 4.
     */
    public static RectF parsePosition(JSONObject jsonObject, String str) {
        JSONArray optJSONArray = jsonObject.optJSONArray(str);
        if (optJSONArray != null && optJSONArray.length() == 4) {
            RectF rectF = new RectF();
            rectF.left = (float) optJSONArray.optDouble(0);
            rectF.top = (float) optJSONArray.optDouble(1);
            rectF.right = (float) optJSONArray.optDouble(2);
            rectF.bottom = (float) optJSONArray.optDouble(3);
            return rectF;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Landmarks are left out, and position must be non-null here.
        return "FaceInfo{ position=" + this.position.toShortString() + ", yaw=" + this.yaw + ", faceQuality=" + this.faceQuality + ", mouthOpenProb=" + this.mouthOpenProb + '}';
    }
}
