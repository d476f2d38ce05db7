// Replacement for the time server that the daily check-in asks: an HTTP server on this machine that
// answers every GET with the current time in epoch milliseconds as a plain decimal.
package timeservice

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object TimeServer {
    /** Starts on the loopback address; port 0 takes a free one. The clock is the server's own. */
    fun start(port: Int = 0, clock: () -> Long = System::currentTimeMillis): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                val body = clock().toString().toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
}
