// Stand-in for the car unit's relay server (and the unit behind it), which these machines lack. It answers the
// app's data protocol (net/SocketService, net/DataClient) for one unit from its own state, on 127.0.0.1 only,
// and keeps what UDPLogService mirrors to UDP port 9095. Run alone: main() below, argument = TCP port.
package eu.seltevex.autopatrol.stub

import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.MessageType.*
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

/** One GPS fix as the unit stores it; [idx] is the unit's point id. */
class Fix(val idx: Int, val time: Long, val lat: Double, val lng: Double, val knots: Int, val course: Int, val ignition: Boolean, val sats: Int = 7)

class Trip(val id: Int, val startId: Int, var endId: Int)

/** The unit's settings; a RESET brings back these factory values. Phones are number to permission byte. */
class Settings(
    val phones: MutableList<Pair<String, Int>> = mutableListOf(), var smsCount: Int = 10, var period: Int = 5,
    var byDistance: Boolean = false, var call: Boolean = false, var confirm: Boolean = false, var link: Boolean = false,
    var gpsGuard: Boolean = false, var gpss: Boolean = false, var relayTimer: Int = 30, var relayBits: Int = 0,
    var battery: Int = 0, var maxSpeed: Int = 0, val areas: Array<ByteArray?> = arrayOfNulls(2), var geofence: Int = 0,
    var miles: Boolean = false, val texts: Array<String> = Array(6) { "" }
)

class UnitServer(val imei: String, val pin: String, port: Int = 0, udpPort: Int = 9095) : Closeable {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val tcp = ServerSocket(port, 50, loopback)
    private val udp = try { DatagramSocket(udpPort, loopback) } catch (e: IOException) { null }
    /** The app's open connections. */
    val clients = CopyOnWriteArrayList<Socket>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    val port get() = tcp.localPort
    /** False when another process holds the UDP port. */
    val listensOnUdp get() = udp != null
    /** Datagrams from UDPLogService, and every login, frame and single byte the app sent. */
    val datagrams = CopyOnWriteArrayList<ByteArray>()
    val received = CopyOnWriteArrayList<ByteArray>()
    /** Faults for tests: types never answered, and types answered with a wrong response id. */
    val silent: MutableSet<MessageType> = mutableSetOf()
    val wrongId: MutableSet<MessageType> = mutableSetOf()
    var fixDelayMs = 1500L
    var log = false

    var s = Settings(mutableListOf("+421900111222" to 0x53, "+421900333444" to 0x58), 3, 10, true, link = true,
        gpsGuard = true, relayTimer = 2, relayBits = 0x11, battery = 115, maxSpeed = 130, geofence = 5,
        texts = arrayOf("Position", "GPS alarm", "Door", "Trunk", "Entered", "Left"))
    var alarm = false; var stopRequested = false; var stopOn = false; var relayUntil = 0L; var poweredOff = false
    var ignition = true
    /** The STATE readings: backup battery charging, GSM signal, battery and backup battery volts, GPS on and located. */
    var charging = false; var gsmSignal = 23; var volts = 12.6; var backupVolts = 4.1; var gpsOn = true; var located = true
    var firmware = "2.14" to "ETLOC30S"
    var credit = "9.50 EUR"
    val fixes = mutableListOf<Fix>()
    val trips = mutableListOf<Trip>()

    init {
        s.areas[0] = "29100000".toByteArray() + "0010300000".toByteArray() + "28800000".toByteArray() +
            "0010500000".toByteArray() + 0x5F.toByte()
        var t = Instant.parse("2024-05-01T06:00:00Z").toEpochMilli()
        for (id in 1..40) {
            val n = if (id == 40) 300 else 8
            val start = fixes.size + 1
            repeat(n) { k ->
                val i = fixes.size
                fixes += Fix(i + 1, t, 48.1 + i * 0.0005, 17.1 + i * 0.0007, 20 + k % 10, 90, id == 40 || k < n - 1)
                t += 30_000
            }
            trips += Trip(id, start, fixes.size)
            t += 3_600_000
        }
        thread(isDaemon = true) { while (!tcp.isClosed) try { serve(tcp.accept()) } catch (e: IOException) {} }
        udp?.let { u -> thread(isDaemon = true) {
            val buf = ByteArray(2048)
            while (!u.isClosed) try { DatagramPacket(buf, buf.size).also { u.receive(it); datagrams += buf.copyOf(it.length) } } catch (e: IOException) {}
        } }
    }

    override fun close() { tcp.close(); udp?.close(); dropClients(); timer.shutdownNow() }

    /** Closes the open connections, as a relay server does when the unit or the network drops. */
    fun dropClients() = clients.forEach { it.close() }

    private inner class Conn(val out: OutputStream) {
        var next: ScheduledFuture<*>? = null
        fun send(frames: List<ByteArray>) = frames.forEachIndexed { i, f ->
            if (i > 0) Thread.sleep(300) // the app ends a reply at 0D plus 100 ms of silence
            synchronized(this) { out.write(f); out.flush() }
        }
    }

    private fun serve(socket: Socket) = thread(isDaemon = true) {
        clients += socket
        try { socket.use {
            val inp = socket.getInputStream().buffered()
            val login = readIdle(socket, inp).also { received += it }
            if (log) println("login ${String(login)}")
            if (poweredOff || String(login) != "$imei;$pin") {
                socket.getOutputStream().write((if (poweredOff) "UNIT OFFLINE" else "LOGIN REFUSED").toByteArray())
                return@thread
            }
            val c = Conn(socket.getOutputStream())
            c.send(listOf("CONNECTION SUCCESSFUL".toByteArray()))
            while (true) {
                val b = inp.read()
                if (b < 0) break
                if (b != 0x40) {
                    received += byteArrayOf(b.toByte())
                    if (log) println("<- %02X".format(b))
                    when (b.toByte()) { // CONFIRMATION needs nothing
                        NEXT_POSITION.requestId -> synchronized(c) { c.next = timer.schedule({ synchronized(c) {
                            if (c.next != null) { c.next = null; c.send(listOf(frame(TRIP_POINTS, point(newFix())))) }
                        } }, fixDelayMs, TimeUnit.MILLISECONDS) }
                        DISABLE_NEXT_POSITION.requestId -> synchronized(c) { c.next?.cancel(false); c.next = null }
                    }
                    continue
                }
                val id = inp.read().toByte()
                val p = ByteArrayOutputStream()
                var r = inp.read()
                while (r >= 0 && r != 0x0D) { p.write(r); r = inp.read() }
                received += byteArrayOf(0x40, id) + p.toByteArray()
                if (log) println("<- ${id.toInt().toChar()} ${String(p.toByteArray())}")
                val t = MessageType.values().firstOrNull { it.requestId == id } ?: continue
                if (t in silent) continue
                c.send(synchronized(this) { answer(t, p.toByteArray()) }.onEach { if (t in wrongId) it[1] = (it[1].toInt() xor 1).toByte() })
            }
        } } catch (e: IOException) {
        } finally { clients -= socket }
    }

    /** The login has no terminator: it ends at 150 ms of silence. */
    private fun readIdle(socket: Socket, inp: InputStream): ByteArray {
        val b = ByteArrayOutputStream().apply { write(inp.read()) }
        socket.soTimeout = 150
        try { while (true) inp.read().let { if (it < 0) return b.toByteArray() else b.write(it) } } catch (e: SocketTimeoutException) {}
        socket.soTimeout = 0
        return b.toByteArray()
    }

    private fun answer(t: MessageType, p: ByteArray): List<ByteArray> {
        val txt = String(p, Charsets.UTF_8)
        when (t) {
            CONFIG -> return listOf(frame(t, config()))
            ST_CONFIG -> return listOf(frame(t, byteArrayOf((0x40 or stBits()).toByte(), (0x40 or inputs(false)).toByte())))
            STATE -> return listOf(frame(t, (DateTimeFormatter.ofPattern("yyMMddHHmmss ").withZone(ZoneOffset.UTC)
                .format(Instant.ofEpochMilli(fixes.last().time)) + "%02X".format(inputs(true)) +
                "${bit(charging, 1)}$gsmSignal,${volts}V,${backupVolts}V,${bit(gpsOn, 1)}/${bit(located, 1)}/${fixes.last().sats}").toByteArray()))
            TXT_CONFIG -> return listOf(frame(t, s.texts.joinToString("~").toByteArray()))
            A_CONFIG -> return listOf(frame(t, ByteArray(4), *s.areas.filterNotNull().map { bcd(String(it, 0, 36)) + (it[36].toInt() and 0x1F).toByte() }
                .toTypedArray(), *(if (s.geofence > 0) listOf(fixes.last().run {
                bcd("%08d".format((abs(lat) * 600000).toLong()) + "%010d".format((abs(lng) * 600000).toLong())) +
                    byteArrayOf(((if (lng >= 0) 1 else 0) or (if (lat >= 0) 2 else 0)).toByte(), s.geofence.toByte())
            }) else listOf()).toTypedArray()))
            FW -> return listOf(frame(t, "FW: ${firmware.first}~${firmware.second}".toByteArray()))
            CREDIT -> return listOf(frame(t, "$txt: credit $credit".toByteArray()))
            HISTORY_TRIP_LIST -> {
                val sel = if (p.isEmpty()) trips.takeLast(32) else trips.filter { it.id - hex(txt.take(6)) in 0 until hex(txt.drop(6)) }
                return listOf(frame(t, id(trips.first().id, 2) + id(trips.last().id, 2), *sel.reversed().map {
                    id(it.id, 3) + 0xD2.toByte() + packed(fixes[it.startId - 1].time) + id(it.startId, 3) +
                        packed(fixes[it.endId - 1].time) + id(it.endId, 3) + ByteArray(2)
                }.toTypedArray()))
            }
            TRIP_POINTS -> return points(fixes.filter { it.idx - hex(txt.take(6)) in 0 until hex(txt.drop(6)) }, hex(txt.drop(6)))
            LAST_POSITION -> return listOf(frame(TRIP_POINTS, point(fixes.last())))
            LAST_TRIP -> return points(fixes.drop(trips.last().startId - 1).take(255), 255)
            PHONE -> { s.phones.clear(); var from = 0
                p.forEachIndexed { i, b -> if (b >= 0x50) { s.phones += String(p, from, i - from) to b.toInt(); from = i + 1 } } }
            PERIOD -> { s.period = hex(txt.dropLast(3)); s.smsCount = hex(txt.dropLast(1).takeLast(2)); s.byDistance = p.last() == 0x51.toByte() }
            RELAY -> { s.relayTimer = hex(txt.dropLast(1)); s.relayBits = p.last().toInt() and 0x1F }
            RELAY_SWITCH -> hex(txt.dropLast(1)).let { v -> relayUntil = when (v) { 0 -> 0L; 255 -> Long.MAX_VALUE
                else -> System.currentTimeMillis() + v * (if (p.last().toInt() and 1 == 1) 60_000L else 1_000L) } }
            TURN_OFF -> poweredOff = true
            STOP -> (p.last() == '1'.code.toByte()).let { stopRequested = it && ignition; stopOn = it && !ignition }
            AREA1, AREA2 -> s.areas[if (t == AREA1) 0 else 1] = p.takeIf { it.size == 37 }
            RESET -> s = Settings()
            CALL -> s.call = txt == "1"
            CONFIRM -> s.confirm = txt == "1"
            LINK -> s.link = txt == "1"
            GPSS -> s.gpss = txt == "1"
            UNITS -> s.miles = txt == "1"
            GEOFENCE -> s.geofence = hex(txt)
            MAX_SPEED -> s.maxSpeed = hex(txt)
            BATTERY -> s.battery = hex(txt)
            P_TEXT, G_TEXT, I_TEXT, I_TEXT_1, I_TEXT_2, A_TEXT_1, A_TEXT_2 ->
                s.texts[listOf(P_TEXT, G_TEXT, I_TEXT, I_TEXT_1, I_TEXT_2, A_TEXT_1, A_TEXT_2).indexOf(t).let { if (it < 3) it else it - 1 }] = txt
            else -> return listOf()
        }
        return listOf(frame(t))
    }

    private fun config() = ByteArrayOutputStream().apply {
        s.phones.forEach { (n, perm) -> write(n.toByteArray()); write(perm) }
        write(h(s.smsCount)); write(h(s.period))
        val sms = bit(s.byDistance, 1) or bit(s.call, 2) or bit(s.confirm, 4) or bit(s.link, 8) or bit(s.gpsGuard, 64) or bit(s.gpss, 128)
        write(if (sms == 0xC5) sms or 0x20 else sms) // the app's parser drops 0xC5 anywhere; bit 32 is unused
        write(0x40 or bit(s.areas[0] != null, 1) or bit(s.areas[1] != null, 2) or bit(s.geofence > 0, 4))
        write(h(s.relayTimer)); write(0x40 or s.relayBits); write(h(s.battery)); write(h(s.maxSpeed))
    }.toByteArray()

    private val relayOn get() = System.currentTimeMillis() < relayUntil
    private fun stBits() = bit(s.gpsGuard, 1) or bit(s.gpss, 2) or bit(alarm, 4) or bit(relayOn, 8) or bit(stopRequested, 16) or bit(stopOn, 32)
    /** Input bits: ignition 1 (in3 4, in4 8 and the service trip 2 stay off); STATE adds relay 32 and stop 64, ST_CONFIG miles 16. */
    private fun inputs(state: Boolean) = bit(ignition, 1) or if (state) bit(relayOn, 32) or bit(stopOn, 64) else bit(s.miles, 16)

    private fun newFix() = synchronized(this) {
        fixes.last().run { Fix(idx + 1, time + 30_000, lat + 0.0005, lng + 0.0007, 25, 90, ignition) }
            .also { fixes += it; if (ignition) trips.last().endId = it.idx }
    }

    /** Points go in chunks of at most 32, one frame each; an empty frame ends a run that stops short on a full chunk. */
    private fun points(pts: List<Fix>, amount: Int) = pts.chunked(32).map { frame(TRIP_POINTS, *it.map(::point).toTypedArray()) } +
        if (pts.size < amount && pts.size % 32 == 0) listOf(frame(TRIP_POINTS)) else listOf()

    private fun point(f: Fix) = id(f.idx, 3) + (1 or (f.sats - 2 shl 1) or bit(f.lng >= 0, 0x10) or bit(abs(f.lng) >= 100, 0x20) or
        bit(f.lat >= 0, 0x40) or 0x80).toByte() + packed(f.time) + coord(f.lat) + coord(f.lng) +
        byteArrayOf(f.knots.toByte(), (f.course / 2).toByte(), (bit(f.ignition, 1) or bit(relayOn, 0x20) or bit(stopOn, 0x40)).toByte())

    companion object {
        fun frame(t: MessageType, vararg parts: ByteArray) =
            parts.fold(byteArrayOf(0xC5.toByte(), t.responseId!!)) { a, b -> a + b } + 0x0D.toByte()
        private fun bit(on: Boolean, b: Int) = if (on) b else 0
        private fun hex(s: String) = s.toIntOrNull(16) ?: 0
        private fun h(v: Int) = "%02X".format(v and 0xFF).toByteArray()
        private fun id(v: Int, n: Int) = ByteArray(n) { (v shr (8 * (n - 1 - it))).toByte() }
        private fun bcd(d: String) = ByteArray(d.length / 2) { ((d[2 * it] - '0') shl 4 or (d[2 * it + 1] - '0')).toByte() }
        /** Degrees (mod 100) as one BCD byte, then minutes x 10000 as three BCD bytes. */
        private fun coord(v: Double) = abs(v).let { bcd("%02d%06d".format(it.toInt() % 100, ((it - it.toInt()) * 600000).toLong())) }
        /** UTC time packed as year-2000, month, day, hour, minute, second in 6/4/5/5/6/6 bits. */
        private fun packed(t: Long) = Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC).run {
            ByteBuffer.allocate(4).putInt((year - 2000 shl 26) or (monthValue shl 22) or (dayOfMonth shl 17) or
                (hour shl 12) or (minute shl 6) or second).array()
        }
    }
}

/** Runs the stand-in alone: arguments port (default 5556), imei, pin. */
fun main(args: Array<String>) {
    val server = UnitServer(args.getOrElse(1) { "356938035643809" }, args.getOrElse(2) { "1234" }, args.getOrElse(0) { "5556" }.toInt())
    server.log = true
    println("Stand-in unit server on 127.0.0.1:${server.port}, imei ${server.imei}, pin ${server.pin}; UDP log on 9095")
    Thread.currentThread().join()
}
