/*
 * Implements X509TrustManager by passing every check to the platform's default X509 trust manager,
 * looked up once in the constructor. If none can be obtained, every client and server check fails
 * with CertificateException and no issuers are accepted.
 */
package com.example.asus.gbzhitong.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的证书校验
 *
 */

public  class TrustAllCerts implements X509TrustManager {

    private final X509TrustManager defaultTrustManager;

    public TrustAllCerts() {
        defaultTrustManager = findDefaultTrustManager();
    }

    private static X509TrustManager findDefaultTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the system's default trusted
            // certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used; other types are skipped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Failure becomes null, which the check methods turn into a rejection rather than
            // acceptance.
            return null;
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (defaultTrustManager == null) {
            // An empty array rather than null, so callers can iterate it.
            return new X509Certificate[0];
        }
        return defaultTrustManager.getAcceptedIssuers();
    }
}
