/*
 * Adapts Android platform SSL sockets for application protocol negotiation. Support checks go to
 * SSLSockets and the SDK_19 helper. The negotiated protocol is read back from the socket, and the
 * offered protocols are written by replacing the socket's SSL parameters.
 */
package tls.platform

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket
import tls.support.HttpPartFactory
import tls.support.ProtocolArrayHelper
import tls.util.SocketSetup

/** An Android-specific [SocketAdapter]. */
class AndroidSocketAdapter : SocketAdapter {
  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

  override fun isSupported(): Boolean = SDK_19.isSupported()

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val applicationProtocol = socket.applicationProtocol

    // SSLSocket reports null before negotiation is decided and an empty string when no protocol
    // was agreed, and both are returned as null.
    if (applicationProtocol == null || applicationProtocol == "") return null

    return applicationProtocol
  }

  @Suppress("detekt:TooGenericExceptionCaught")
  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    applicationProtocols: List<String>
  ) {
    try {
      SocketSetup.prepare(socket)

      socket.sslParameters = socket.sslParameters.apply {
        this.applicationProtocols = ProtocolArrayHelper.protocolNames(applicationProtocols).toTypedArray()
      }
    } catch (e: IllegalArgumentException) {
      // An IllegalArgumentException during setup is rethrown as IOException, so it fails like any
      // other connection error.
      throw IOException("Android internal error", e)
    }
  }

  companion object {
    @JvmField
    val SDK_19 = HttpPartFactory(19, 0)
  }
}
