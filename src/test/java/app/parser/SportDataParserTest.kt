package app.parser

import org.junit.Assert.assertEquals
import org.junit.Test

/** The band's history records and file transfers as ResponseParser hands them over. */
class SportDataParserTest {

    private val records = mutableListOf<Any?>()
    private val parser = SportDataParser(object : SportDataParser.ParseCallback {
        override fun onRecords(data: Any?, parser: SportDataParser?) {
            records.add(data)
        }
        override fun onFileData(data: ByteArray?, parser: SportDataParser?) {}
        override fun onFileList(data: List<Map<String, Any>>?, parser: SportDataParser?) {}
    })

    @Test
    fun historyBufferedAcrossAFileDownloadIsStillDispatched() {
        // a 10-minute heart-rate block: length 1, the time, one reading of 72
        parser.parseRecords(byteArrayOf(2, 1, 0x65, 0xED.toByte(), 0x3C, 0x00, 72))
        // a one-chunk file, then the end of the transfer
        parser.parseFileTransfer(byteArrayOf(2, 2, 0x41, 0x42))
        parser.parseFileTransfer(byteArrayOf(0xFF.toByte()))
        parser.parseRecords(byteArrayOf(0xFF.toByte()))

        val heartRates = (records.single() as Map<*, *>)["hr10MinRecord"] as List<*>
        assertEquals("72", (heartRates.single() as Map<*, *>)["heartRateNum"])
    }
}
