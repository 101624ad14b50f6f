/*
 * Timing and status of one request, filled in by HttpClient and rendered as JSON or log text.
 */
package app.http;

import org.json.JSONObject;

public final class TimeCostDetails {
    /**
     * Times are wall-clock milliseconds from System.currentTimeMillis, and the durations are
     * differences between two such readings.
     */
    public long connectCostTime;
    public int contentLength;
    public long dnsCostTime;
    public long endTime;
    public long requestBodyCostTime;
    public long requestHeaderCostTime;
    public long responseCostTime;
    public long startTime;
    public long totalCostTime;
    public String failedMessage;
    /**
     * HttpClient sets -1 for a cancelled call, -2 for other failures, and 200 when a
     * NetworkFailedException is caught.
     */
    public int httpCode;

    /**
     * Puts every field under its own name plus idleTime, which is always 0. If a put throws, the
     * stack trace is printed and the partly filled object is returned.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", this.startTime);
            jsonObject.put("idleTime", 0L);
            jsonObject.put("httpCode", this.httpCode);
            jsonObject.put("failedMessage", this.failedMessage);
            jsonObject.put("dnsCostTime", this.dnsCostTime);
            jsonObject.put("requestHeaderCostTime", this.requestHeaderCostTime);
            jsonObject.put("requestBodyCostTime", this.requestBodyCostTime);
            jsonObject.put("connectCostTime", this.connectCostTime);
            jsonObject.put("responseCostTime", this.responseCostTime);
            jsonObject.put("endTime", this.endTime);
            jsonObject.put("contentLength", this.contentLength);
            jsonObject.put("totalCostTime", this.totalCostTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Some numeric values are wrapped in single quotes, so this text suits logs rather than
        // parsing.
        return "TimeCostDetails{startTime=" + this.startTime + ", idleTime=0, httpCode=" + this.httpCode + ", failedMessage='" + this.failedMessage + "', dnsCostTime='" + this.dnsCostTime + "', requestHeaderCostTime='" + this.requestHeaderCostTime + "', requestBodyCostTime='" + this.requestBodyCostTime + "', connectCostTime='" + this.connectCostTime + "', responseCostTime='" + this.responseCostTime + "', endTime=" + this.endTime + ", contentLength=" + this.contentLength + ", totalCostTime='" + this.totalCostTime + "'}";
    }
}
