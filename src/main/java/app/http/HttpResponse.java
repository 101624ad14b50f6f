/*
 * Holds the response text that HttpClient fills in, along with that client's timing object.
 */
package app.http;

public final class HttpResponse {
    public String body;
    public final TimeCostDetails timing;

    public HttpResponse(String str, TimeCostDetails timeCostDetails) {
        this.body = str;
        this.timing = timeCostDetails;
    }
}
