/*
 * Supplies the TLS pieces an HTTPS client needs: a socket factory, a trust manager and a hostname
 * verifier. The socket factory's SSLContext is built with a trust manager that forwards every
 * certificate check to the platform's default trust store. The hostname verifier is the platform
 * default. Every getter builds fresh objects on each read, and nothing is cached.
 */
package com.melranor.image.net

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLSocketClient {
    private val trustManagers: Array<TrustManager>
        private get() = arrayOf(
            trustManager
        )

    val sSLSocketFactory: SSLSocketFactory
        get() = try {
            val sc = SSLContext.getInstance("SSL")
            val trustManager = trustManagers
            // Passing null key managers means no client certificate is offered, so only server
            // trust is configured here.
            sc.init(null, trustManager, SecureRandom())
            sc.socketFactory
        } catch (e: Exception) {
            // Any checked failure from getInstance or init reaches the caller as an unchecked
            // RuntimeException wrapping the cause.
            throw RuntimeException(e)
        }

    /**
     * Each read returns a new MyTrustManager, so this instance is not the same object as the one
     * inside the socket factory.
     */
    val trustManager: X509TrustManager
        get() = MyTrustManager()

    // Delegates certificate checks to the platform's default trust store
    private class MyTrustManager : X509TrustManager {
        // Initialising with a null KeyStore loads the system CA set, and first() throws if no
        // X509TrustManager is returned.
        private val delegate: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }

    val hostnameVerifier: HostnameVerifier
        get() = HttpsURLConnection.getDefaultHostnameVerifier()
}
