/*
 * Queues byte arrays and sends each one as a UDP datagram to SocketService.server on port 9095,
 * from a single background thread. That thread is created and started on first access to thread,
 * which the first send triggers.
 */
package eu.seltevex.autopatrol.net

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

object UDPLogService {

    fun send(byteArray: ByteArray) {
        thread.queue.add(byteArray)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first sends still start just one
     * thread.
     */
    val thread : LogThread by lazy { LogThread().also { it.start() } }

    class LogThread : Thread() {
        private val socket = DatagramSocket()
        /**
         * Resolved again on every send, so a change to SocketService.server takes effect on the
         * next datagram.
         */
        private val address get() = InetAddress.getByName(SocketService.server)
        private val port = 9095
        val queue : BlockingQueue<ByteArray> = LinkedBlockingQueue()
        override fun run() {
            super.run()
            while(!socket.isClosed) {
                try {
                    val payload = queue.take()
                    socket.send(
                        DatagramPacket(
                            payload, payload.size, address, port
                        )
                    )
                } catch (e : IOException) {
                    continue
                }
            }
        }
    }
}
