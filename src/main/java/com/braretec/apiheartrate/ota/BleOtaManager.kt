/*
 * Runs a firmware upgrade as a state machine driven by BLE replies. startUpgrade sums the image
 * and asks for an erase, and each later reply passed to onNotifyValue or onReadValue goes through
 * dispatchState, which acts on the current state. The image goes out as a section header followed
 * by 20-byte packets, 256 packets per 5120-byte section. The device's checksum for each section
 * decides whether to move on or send that section again. A final flash command and its verify
 * reply end the run, and all outgoing bytes and progress pass through the OtaCallback.
 */
package com.braretec.apiheartrate.ota

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives a firmware OTA upgrade over BLE.
 */
class BleOtaManager(bleOtaCallback: OtaCallback) {

    /**
     * Image set by startUpgrade; resetState clears it once the verify reply is handled.
     */
    private var firmwareData: ByteArray? = null

    /**
     * totalPackets is the image size divided by packetSize, rounded up, and packetIndex is the
     * next packet to send.
     */
    private var totalPackets = 0
    private var packetIndex = 0

    /**
     * sectionIndex is the next section whose header goes out; checksum is the 16-bit sum of the
     * whole image, appChecksum the sum of the current section.
     */
    private var sectionIndex = 0
    private var checksum = 0
    private var appChecksum = 0
    private var currentSectionSize = 0

    /**
     * waitingAck selects which entry point drives dispatchState: notifications only while it is
     * true, reads only while it is false.
     */
    private var waitingAck = false
    private var cancelled = false
    private var state = 0

    private var callback: OtaCallback = bleOtaCallback

    // Constants
    private val commandHeader: Byte = 0x14
    private val verifyCommand: Byte = 0x01
    private val sectionCommand: Byte = 0x0E
    private val flashCommand: Byte = 0x15
    private val eraseCommand: Byte = 0x16

    private val packetSize = 20
    private val sectionSize = 5120
    /**
     * 5120 / 20 gives 256 packets per section.
     */
    private val packetsPerSection = sectionSize / packetSize

    // States
    private val stateWaitResponse = 1
    private val stateSending = 2
    private val stateErasing = 3
    private val stateFlashing = 5
    private val stateVerify = 9

    /**
     * Starts a fresh run, so the previous run's counters and the cancel flag are cleared first.
     */
    fun startUpgrade(firmware: ByteArray?) {
        resetAll()
        if (firmware == null) {
            callback.onError(OtaError.InvalidFile)
            return
        }
        firmwareData = firmware
        computeChecksum()
    }

    fun cancel() {
        cancelled = true
    }

    /**
     * Notifications advance the state machine only while an ack is awaited and not after cancel.
     */
    fun onNotifyValue(data: ByteArray?) {
        if (waitingAck && !cancelled) {
            dispatchState(data)
        }
    }

    /**
     * A cancelled upgrade ignores reads too.
     */
    fun onReadValue(data: ByteArray?) {
        // While an ack is awaited, a read only reports readiness after 800 ms; otherwise the read
        // data drives the next step.
        if (cancelled) return
        if (waitingAck) {
            println("Read PacketID:$packetIndex  AllNum:$totalPackets")
            MainScope().launch {
                delay(800)
                callback.onReady()
            }
        } else {
            println("Receive PacketID:$packetIndex  AllNum:$totalPackets")
            dispatchState(data)
        }
    }

    private fun computeChecksum() {
        // Each byte is added unsigned and the sum kept to 16 bits, which sendFlashCommand later
        // sends as two bytes.
        for (i in firmwareData!!.indices) {
            checksum += firmwareData!![i].toInt() and 0xFF
            checksum = checksum and 0xFFFF
        }
        println("OTA_Process_Start CRC ==>$checksum")
        requestErase()
    }

    private fun requestErase() {
        state = stateErasing
        val pkt = byteArrayOf(eraseCommand, 0x00)
        callback.onStatus(OtaStatus.Erazing, 0f)
        callback.onSendData(pkt)
    }

    private fun dispatchState(data: ByteArray?) {
        when (state) {
            // Waits 3 s after the erase reply before sending the first section header, unless
            // cancelled meanwhile.
            stateErasing -> MainScope().launch {
                delay(3000)
                if (!cancelled) startTransfer(data)
            }

            stateWaitResponse -> sendNextPacket()
            stateSending -> handleSectionResponse(data)
            stateFlashing -> sendFlashCommand(firmwareData!!.size, checksum)
            stateVerify -> {
                // A reply whose byte 0 is 0x0E and byte 3 is 0x01 counts as failure; any other
                // reply counts as success.
                if (((data!![0].toInt() and 0xFF) == sectionCommand.toInt()) and ((data[3].toInt() and 0xFF) == verifyCommand.toInt()))
                    callback.onError(OtaError.Failed)
                else
                    callback.onStatus(OtaStatus.Finished, 1f)
                // resetState leaves waitingAck and cancelled as they are.
                resetState()
            }
        }
    }

    private fun startTransfer(data: ByteArray?) {
        val totalSize = firmwareData!!.size
        // Example: a 10,250-byte image gives 512 whole packets plus one, so 513.
        totalPackets = totalSize / packetSize
        if (totalSize % packetSize != 0)
            totalPackets++
        handleSectionResponse(data)
        callback.onStatus(OtaStatus.Start, 0f)
    }

    private fun handleSectionResponse(data: ByteArray?) {
        state = stateWaitResponse
        // A section's reply is checked only after the first header. On a short reply or a checksum
        // mismatch, sectionIndex steps back to the section just sent and packetIndex to its first
        // packet, so that section is sent again.
        if (sectionIndex != 0 && data != null) {
            if (data.size < 8) {
                println("error response :$sectionIndex ,app:$appChecksum")
                callback.onError(OtaError.ErrorResp)
                sectionIndex--
                packetIndex = packetsPerSection * sectionIndex
            } else {
                val devSum =
                    ((data[7].toInt() and 0xFF) shl 8) or (data[6].toInt() and 0xFF)
                if ((devSum and 0xFFFF) != (appChecksum and 0xFFFF)) {
                    println("SECTION resend:$sectionIndex check device:$devSum check app:$appChecksum")
                    callback.onError(OtaError.ReSend)
                    sectionIndex--
                    packetIndex = packetsPerSection * sectionIndex
                }
            }
        }

        // A full 5120 bytes while more than one section of packets remains, else the rest of the
        // image; for 10,250 bytes, section 2 starts at packet 512 and holds 10 bytes.
        currentSectionSize = if (totalPackets - packetIndex > packetsPerSection)
            sectionSize
        else
            firmwareData!!.size - sectionIndex * sectionSize

        appChecksum = 0
        // Unmasked sum; only its low 16 bits reach the header and the comparison.
        for (i in 0 until currentSectionSize) {
            appChecksum += firmwareData!![sectionIndex * sectionSize + i].toInt() and 0xFF
        }

        sendSectionHeader(appChecksum, currentSectionSize, sectionIndex)
        sectionIndex++
        waitingAck = false
    }

    private fun sendSectionHeader(checksum: Int, length: Int, section: Int) {
        val header = ByteArray(10)
        // The header carries the section's byte offset as four little-endian bytes, then its
        // length and checksum as two little-endian bytes each.
        val offset = section * sectionSize

        header[0] = commandHeader
        header[1] = 0x13

        header[2] = (offset and 0xFF).toByte()
        header[3] = ((offset shr 8) and 0xFF).toByte()
        header[4] = ((offset shr 16) and 0xFF).toByte()
        header[5] = ((offset shr 24) and 0xFF).toByte()

        header[6] = (length and 0xFF).toByte()
        header[7] = ((length shr 8) and 0xFF).toByte()

        header[8] = (checksum and 0xFF).toByte()
        header[9] = ((checksum shr 8) and 0xFF).toByte()

        callback.onSendData(header)
    }

    private fun sendNextPacket() {
        val start = packetIndex * packetSize
        val payload = ByteArray(packetSize)

        // If every packet has already gone out, nothing is sent, and state 0 stops dispatchState
        // from acting.
        if (packetIndex == totalPackets) {
            state = 0
        } else {
            if (packetIndex == totalPackets - 1) {
                // The last packet copies only the remaining bytes, leaving the rest of the 20 as
                // zero, and switches to flashing so the next step sends the flash command.
                System.arraycopy(firmwareData!!, start, payload, 0, firmwareData!!.size - start)
                state = stateFlashing
            } else {
                System.arraycopy(firmwareData, start, payload, 0, packetSize)
            }
            sendPacket(payload)
            packetIndex++
        }

        println("SendPacketID%MAX_TRANS_SECTIONALL_PACKET_COUNT ==>${(packetIndex % packetsPerSection)}")
        // After every 256th packet, unless the image has ended, sending pauses until a
        // notification brings the device's section reply.
        if (state != stateFlashing && packetIndex % packetsPerSection == 0) {
            state = stateSending
            waitingAck = true
            println("Section:${packetIndex / packetsPerSection}")
        }
        // Percent of packets sent, from 0 to 100.
        val progress = packetIndex.toFloat() / totalPackets * 100
        callback.onStatus(
            OtaStatus.Inprogress,
            progress
        )
    }

    private fun sendFlashCommand(totalSize: Int, checksum: Int) {
        println("OTA_Upgrade_Flash CRC_V30:${checksum}Size${totalSize}")
        // The flash command holds the image size as four little-endian bytes and the 16-bit image
        // checksum as two.
        val header = byteArrayOf(
            flashCommand,
            0x04,
            (totalSize and 0xFF).toByte(),
            ((totalSize and 0x0000FF00) shr 8).toByte(),
            ((totalSize and 0x00FF0000) shr 16).toByte(),
            ((totalSize and 0xFF000000.toInt()) shr 24).toByte(),
            (checksum and 0xFF).toByte(),
            ((checksum and 0xFF00) shr 8).toByte()
        )

        state = stateVerify

        // The verify reply must arrive as a notification.
        waitingAck = true
        callback.onSendData(header)
        callback.onStatus(OtaStatus.Inprogress, 100f)
    }

    private fun sendPacket(data: ByteArray?) {
        if (data != null) {
            callback.onSendData(data)
        }
    }

    /**
     * Clears progress and the image after a run ends; unlike resetAll, it also drops firmwareData
     * and keeps waitingAck.
     */
    private fun resetState() {
        totalPackets = 0
        packetIndex = 0
        sectionIndex = 0
        checksum = 0
        appChecksum = 0
        currentSectionSize = 0
        firmwareData = null
        state = 0
    }

    private fun resetAll() {
        totalPackets = 0
        packetIndex = 0
        sectionIndex = 0
        checksum = 0
        appChecksum = 0
        currentSectionSize = 0
        waitingAck = false
        cancelled = false
        state = 0
    }
}
