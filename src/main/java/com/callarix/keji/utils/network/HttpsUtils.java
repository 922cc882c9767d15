/*
 * Builds a TLS SSLSocketFactory and returns it in SSLParams together with the X509TrustManager
 * that its SSLContext was initialised with. Every public overload passes into
 * getSslSocketFactoryBase. That method loads optional client keys from a BKS keystore and optional
 * trust anchors from certificate streams, then chooses a trust manager. Algorithm, key-management
 * and keystore errors are rethrown as AssertionError. Failures while loading keys or certificates
 * are only logged and turn into null, which the chooser then falls back from. UnSafeTrustManager
 * and UnSafeHostnameVerifier forward each check to the platform default trust manager and hostname
 * verifier.
 */
package com.callarix.keji.utils.network;

import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    /**
     * Pairs the socket factory with the same trust manager instance its SSLContext was given.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * No keys and no certificates, so the platform default trust manager is used.
     */
    public static SSLParams getSslSocketFactory() {
        return getSslSocketFactoryBase(null, null, null);
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        return getSslSocketFactoryBase(trustManager, null, null);
    }

    /**
     * Trusts only the given certificates, and each stream is closed after reading. If parsing any
     * of them fails, the whole set is dropped and the platform default is used.
     */
    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        return getSslSocketFactoryBase(null, null, null, certificates);
    }

    /**
     * Adds a client key from a BKS keystore, unlocked with password, on top of certificate-based
     * trust.
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        return getSslSocketFactoryBase(null, bksFile, password, certificates);
    }

    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, X509TrustManager trustManager) {
        return getSslSocketFactoryBase(trustManager, bksFile, password);
    }

    /**
     * Example: a bksFile and password with no certificates and no trustManager give client keys
     * plus the platform default trust manager.
     */
    private static SSLParams getSslSocketFactoryBase(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            X509TrustManager manager;
            if (trustManager != null) {
                //优先使用用户自定义的TrustManager
                manager = trustManager;
            } else if (trustManagers != null) {
                //然后使用证书生成的TrustManager
                manager = chooseTrustManager(trustManagers);
            } else {
                //否则使用系统默认的TrustManager
                manager = defaultTrustManager();
            }
            // 创建TLS类型的SSLContext对象， that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array offers no client certificate, and a null SecureRandom lets
            // the provider use its default.
            sslContext.init(keyManagers, new TrustManager[]{manager}, null);
            // 从上述SSLContext对象中得到SSLSocketFactory对象
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = manager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        return chooseTrustManager(trustManagerFactory.getTrustManagers());
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            // Both the stream and the password are required; if either is missing, no client keys
            // are used.
            if (bksFile == null || password == null) return null;
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, password.toCharArray());
            return kmf.getKeyManagers();
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
        return null;
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // A null or empty varargs array yields null, so the caller falls back to another trust
        // manager.
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, which then holds only the given
            // certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions as text (0, 1, 2 and so on), which keeps
                // entries distinct.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    // Each stream is closed right after its certificate is read; a close failure
                    // is logged and ignored.
                    if (certificate != null) certificate.close();
                } catch (IOException e) {
                    OkLogger.printStackTrace(e);
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
        return null;
    }

    /**
     * Returns the first X509 instance in the array, or null if there is none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Each check looks up the platform default trust manager again and forwards the call to it.
     * Lookup failures become CertificateException.
     */
    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        private X509TrustManager platform() throws CertificateException {
            try {
                X509TrustManager manager = defaultTrustManager();
                if (manager == null) throw new CertificateException("No X509TrustManager available");
                return manager;
            } catch (NoSuchAlgorithmException e) {
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platform().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw CertificateException, so a failed lookup gives
                // an empty array instead.
                return new X509Certificate[0];
            }
        }
    };
    /**
     * Captured once when the class initialises, so a later change to the HttpsURLConnection
     * default is not seen by UnSafeHostnameVerifier.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    public static HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    };
}
