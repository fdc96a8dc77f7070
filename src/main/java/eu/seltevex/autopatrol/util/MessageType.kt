package eu.seltevex.autopatrol.util

/**
 * Every message the app exchanges with the unit, with its wire ids in one table.
 *
 * Data mode: a request is framed as `@ <requestId> <payload> CR` (single-byte commands go bare)
 * and the unit answers `0xC5 <responseId> <payload> CR`; the response id is the request id with
 * bit 7 set. Request ids avoid 'E', 'R' and 'r', whose response ids would be the protocol
 * identifier and the trip list markers, and TXT_CONFIG and FW answer with bytes that never occur
 * in UTF-8 text. SMS mode: a command is `<pin> <smsId> <arguments>`; [shortSmsId] is the prefix
 * of a sub-command inside the combined SET_CONFIG message.
 */
enum class MessageType(
    val requestId: Byte?,
    val responseId: Byte?,
    val smsId: String?,
    val shortSmsId: String? = null
) {
    LOGIN(null, null, null),
    CONFIRMATION('K', answered = false),
    DISABLE_NEXT_POSITION('X', answered = false),
    NEXT_POSITION('N', answered = false),
    /**
     * Has an SMS command but, being unanswered, no data-mode response id.
     */
    LAST_POSITION('L', "POS", answered = false),
    LAST_TRIP('J', answered = false),
    HISTORY_TRIP_LIST('H'),
    TRIP_POINTS('Q'),
    CONFIG('c', "CONFIG"),
    ST_CONFIG('s'),
    STATE('S', "STATE"),
    TXT_CONFIG('v'),
    A_CONFIG('a'),
    CREDIT('C', "CREDIT"),
    FW('w', "FW"),
    /**
     * PHONE, PERIOD and RELAY also carry short ids, used inside the combined SET_CONFIG message.
     */
    PHONE('T', "PHONE", "T"),
    PERIOD('P', "PERIOD", "P"),
    RELAY('Y', "RELAY", "R"),
    RELAY_SWITCH('W', "SWITCH"),
    TURN_OFF('O', "OFF"),
    STOP('Z', "STOP"),
    AREA1('A'),
    AREA2('B'),
    RESET('F', "RESET"),
    /**
     * SMS-only: no data-mode request or response id.
     */
    SET_CONFIG(null, null, "SET"),
    SET_DATA(null, null, "DATA"),
    CONNECT(null, null, "CONNECT"),
    CALL('I', "CALL"),
    CONFIRM('M', "CONFIRM"),
    LINK('l', "LINK"),
    GPS(null, null, "GPS"),
    GPSS('G', "GPSS"),
    PIN(null, null, "PIN"),
    GEOFENCE('g', "GEOFENCE"),
    MAX_SPEED('V', "SPEED"),
    BATTERY('b', "BATTERY"),
    UNITS('U', "UNITS"),
    G_TEXT('h', "GTEXT"),
    P_TEXT('p', "PTEXT"),
    I_TEXT('i', "ITEXT"),
    I_TEXT_1('j', "ITEXT1"),
    I_TEXT_2('m', "ITEXT2"),
    A_TEXT_1('n', "ATEXT1"),
    A_TEXT_2('o', "ATEXT2");

    /**
     * The response id is the request id with bit 7 set, e.g. 'c' (0x63) is answered as 0xE3.
     * answered = false leaves the response id null.
     */
    constructor(request: Char, smsId: String? = null, shortSmsId: String? = null, answered: Boolean = true) : this(
        request.code.toByte(),
        if (answered) (request.code or 0x80).toByte() else null,
        smsId,
        shortSmsId
    )
}
