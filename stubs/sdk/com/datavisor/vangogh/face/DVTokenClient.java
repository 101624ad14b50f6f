// Stand-in for DataVisor's device-fingerprint client (no public artifact). It keeps the domain it
// is given and answers initToken at once with an empty token and code -1 (not available).
package com.datavisor.vangogh.face;

import android.content.Context;

public final class DVTokenClient {
    static DVTokenClient instance;
    public String domain;

    public interface InitResultListener {
        void onResult(String token, int code);
    }

    public static synchronized DVTokenClient getInstance(Context context) {
        if (instance == null) {
            instance = new DVTokenClient();
        }
        return instance;
    }

    public void setDVCustomDomain(String domain) {
        this.domain = domain;
    }

    public void initToken(String appKey, String args, Object options, InitResultListener listener) {
        if (listener != null) {
            listener.onResult("", -1);
        }
    }
}
