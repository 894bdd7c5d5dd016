package okhttp3

import java.net.Socket

/**
 * The socket and TLS state used to exchange bytes with a target web server.
 */
interface Connection_2 {
    /** The route of the connection. */
    fun route(): Route

    /**
     * The socket carrying this connection's bytes, whether or not TLS is layered on top.
     */
    fun socket(): Socket

    /**
     * The TLS handshake of the connection, or null if there is none.
     */
    fun handshake(): Handshake?

    /**
     * The protocol of the connection.
     */
    fun protocol(): Protocol
}
