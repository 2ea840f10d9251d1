package tls.platform

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import tls.settings.ConscryptSettings
import tls.support.ProtocolArrayHelper

/** A Conscrypt-specific [SocketAdapter]. */
class ConscryptSocketAdapter : SocketAdapter {
  /**
   * Checks whether the given socket is a Conscrypt SSL socket.
   *
   * @param socket The socket to be checked.
   * @return `true` if the socket is a Conscrypt SSL socket, `false` otherwise.
   */
  override fun isSupportedSocket(socket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(socket)

  /**
   * Checks whether Conscrypt is available.
   *
   * @return `true` if Conscrypt is available, `false` otherwise.
   */
  override fun isSupported(): Boolean =
    ConscryptSettings.isAvailable

  /**
   * Retrieves the selected application layer protocol of the socket.
   *
   * @param socket The socket for which the selected protocol is being queried.
   * @return The name of the application layer protocol reported by Conscrypt,
   * or `null` if the socket is not a Conscrypt SSL socket.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Sockets Conscrypt does not recognise return null without being passed to Conscrypt.
    if (!isSupportedSocket(socket)) return null

    // Conscrypt's result is returned as is. Unlike the other adapters, an empty name is not mapped
    // to null here.
    return Conscrypt.getApplicationProtocol(socket)
  }

  /**
   * Enables session tickets on the socket and sets the application layer protocols it offers.
   * Sockets not supported by Conscrypt are left unchanged.
   *
   * @param socket The socket to configure.
   * @param socketHost The hostname of the server; not used here.
   * @param protocols The application layer protocols to offer.
   */
  @Suppress("detekt:TooGenericExceptionCaught")
  override fun configureProtocols(
    socket: SSLSocket,
    socketHost: String?,
    protocols: List<String>
  ) {
    // This check guards every Conscrypt call below, so a non-Conscrypt socket gets neither session
    // tickets nor protocols.
    if (isSupportedSocket(socket)) {
      // Session tickets are enabled on each supported socket, whatever protocol list is passed.
      Conscrypt.setUseSessionTickets(socket, true)

      Conscrypt.setApplicationProtocols(socket, ProtocolArrayHelper.protocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    @JvmField
    val SHARED_INSTANCE = ConscryptSharedAdapter()

    @JvmField
    val SDK_21 = ProtocolArrayHelper(21, 0)
  }
}
