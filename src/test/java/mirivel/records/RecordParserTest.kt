package mirivel.records

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/** An older tracker's record packets: checksummed frames, chunked runs closed by a count, flushed on request. */
class RecordParserTest {

    private val results = mutableListOf<Triple<Any, Int, FBKResultType>>()
    private val parser = RecordParser { result, packetType, type, _ -> results.add(Triple(result, packetType, type)) }
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    /** A frame as the tracker sends it: the bytes, then their sum modulo 256. */
    private fun frame(vararg bytes: Int) = (bytes.toList() + bytes.sum() % 256).map { it.toByte() }.toByteArray()

    private val time = 1710057600L // 2024-03-10 08:00:00 UTC
    private val timeBytes = intArrayOf((time shr 24).toInt() and 0xFF, (time shr 16).toInt() and 0xFF, (time shr 8).toInt() and 0xFF, time.toInt() and 0xFF)

    @Test
    fun aStepRunClosedByItsChunkCountIsHandedOverOnFlush() {
        // packet id 1, data type 4 (steps): start chunk with the time and two (steps, calories) minutes, then the end packet counting 1 chunk
        parser.handlePacket(frame(0x14, 1, *timeBytes, 100, 5, 120, 6))
        parser.handlePacket(frame(0x14, 3, 1))
        parser.handlePacket(frame(0x16, 0))

        assertEquals(Triple<Any, Int, FBKResultType>(1, 4, FBKResultType.ResultAck), results[0])
        val (records, _, type) = results.last()
        assertEquals(FBKResultType.ResultRecordData, type)
        val steps = (records as Map<*, *>)["stepsRecord"] as List<*>
        assertEquals(
            listOf(
                mapOf("timeStamps" to "$time", "createTime" to "2024-03-10 08:00:00", "steps" to "100", "calories" to "5"),
                mapOf("timeStamps" to "${time + 60}", "createTime" to "2024-03-10 08:01:00", "steps" to "120", "calories" to "6")
            ), steps
        )
    }

    @Test
    fun aRunWhoseCountDisagreesAndABadChecksumAreDropped() {
        parser.handlePacket(frame(0x14, 1, *timeBytes, 100, 5))
        parser.handlePacket(frame(0x14, 3, 2))
        val corrupt = frame(0x16, 0).also { it[2] = (it[2] + 1).toByte() }
        parser.handlePacket(corrupt)
        assertEquals(1, results.size) // only the end packet's ack

        parser.handlePacket(frame(0x16, 0))
        assertTrue((results.last().first as Map<*, *>).isEmpty())
    }

    @Test
    fun aRunThatLostItsEndIsParsedAsItsOwnTypeAndTheNextRunCountsFromItsStart() {
        // a step run whose end packet never came, then a heart-rate run (type 8) of one chunk closed by index 5
        parser.handlePacket(frame(0x14, 1, *timeBytes, 100, 5, 120, 6))
        parser.handlePacket(frame(0x18, 1, *timeBytes, 70, 72))
        parser.handlePacket(frame(0x18, 5, 1))
        parser.handlePacket(frame(0x16, 0))

        val records = results.last().first as Map<*, *>
        assertEquals(listOf("100", "120"), (records["stepsRecord"] as List<*>?)?.map { (it as Map<*, *>)["steps"] })
        assertEquals(listOf("70", "72"), (records["heartRateRecord"] as List<*>?)?.map { (it as Map<*, *>)["heartRateNum"] })
    }
}
