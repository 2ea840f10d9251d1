/*
 * Builds a trusted certificate chain for a server by having the platform trust manager extensions
 * check the presented chain against the hostname. A validation failure surfaces as
 * SSLPeerUnverifiedException. Two cleaners are equal only when they wrap the same trust manager
 * instance.
 */
package tls.platform

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import dynamite.DynamiteClassLoaders

/**
 * A chain cleaner that uses `X509TrustManagerExtensions.checkServerTrusted()` to clean the
 * certificate chain.
 */
class AndroidCertificateChainCleaner(
  val trustManager: X509TrustManager,
  val trustManagerExtensions: X509TrustManagerExtensions
) : DynamiteClassLoaders() {

  override fun listEntries(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
    val certificates = chain.toTypedArray()

    try {
      @Suppress("BlockingMethodInNonBlockingContext")
      return trustManagerExtensions.checkServerTrusted(
        certificates,
        "RSA",
        hostname
      )
    } catch (e: CertificateException) {
      // The CertificateException is rethrown as SSLPeerUnverifiedException with the original kept
      // as its cause, so callers handle one exception type for an untrusted peer.
      val errorException = SSLPeerUnverifiedException(e.message)
      errorException.initCause(e)
      throw errorException
    }
  }

  override fun equals(other: Any?) = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

  override fun hashCode() = System.identityHashCode(trustManager)
}
