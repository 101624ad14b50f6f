/*
 * The constructor does all setup in one pass: it parses the certificate, stores it, initialises
 * the factory and selects a trust manager. It throws on any failure, so a built instance always
 * has a delegate. The three trust methods only forward to that delegate.
 */
package ssl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts only server chains that lead to the one pinned certificate (PEM text): the platform's
 * PKIX trust manager does the checking, over a key store that holds that certificate alone.
 */
public final class CertificateTrustManager implements X509TrustManager {
    private final X509TrustManager pinned;

    public CertificateTrustManager(String pem) throws GeneralSecurityException, java.io.IOException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // PEM text is ASCII, so its US_ASCII bytes are what CertificateFactory parses; a malformed
        // certificate throws CertificateException here.
        X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and password creates an empty store, which must happen before
        // setCertificateEntry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("pinned", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        X509TrustManager found = null;
        // If the factory returns several X509TrustManagers the last one wins, since the loop does
        // not break.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                found = (X509TrustManager) tm;
            }
        }
        if (found == null) {
            throw new GeneralSecurityException("no X509TrustManager");
        }
        this.pinned = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.pinned.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.pinned.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the issuers the delegate accepts, which come from the one-entry store.
        return this.pinned.getAcceptedIssuers();
    }
}
