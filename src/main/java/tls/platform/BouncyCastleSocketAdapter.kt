/*
 * Handles application protocol negotiation for Bouncy Castle JSSE sockets. Protocols are read from
 * and written to BCSSLSocket parameters, and configureProtocols leaves sockets of any other type
 * unchanged.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import tls.settings.BouncyCastleSettings
import tls.support.ProtocolArrayHelper

/** A Bouncy Castle-specific [SocketAdapter]. */
class BouncyCastleSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = BouncyCastleSettings.isAvailable

  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
    sslSocket is BCSSLSocket

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The socket must be a BCSSLSocket, because this cast throws ClassCastException for any other
    // type.
    val bcSocket = socket as BCSSLSocket

    val applicationProtocol = bcSocket.applicationProtocol
    // Null and an empty string both mean that no protocol was negotiated, and both are returned as
    // null.
    if (applicationProtocol == null || applicationProtocol == "") return null

    return applicationProtocol
  }

  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    applicationProtocols: List<String>
  ) {
    if (isSupportedSocket(socket)) {
      socket as BCSSLSocket

      socket.parameters = socket.parameters.apply {
        this.applicationProtocols = ProtocolArrayHelper.protocolNames(applicationProtocols).toTypedArray()
      }
    }
  }

  companion object {
    @JvmField
    val SHARED_INSTANCE = BouncyCastleSharedAdapter()

    @JvmField
    val SDK_20 = ProtocolArrayHelper(20, 0)
  }
}
