/*
 * Stand-in for CmdByteUtils of the app's Bluetooth module com.ble (not served): builds the command
 * frames the phone writes to the charger and takes apart the charger's reply frames. The charger's
 * real frame layout is not known, so this one is defined here (stubs/server BleCharger speaks it):
 *
 *   0-1  header 0xAA 0x55
 *   2    protocol version 0x01
 *   3    direction: 0x01 phone to charger, 0x02 charger to phone
 *   4-5  N, the length of command + payload, big-endian
 *   6    command
 *   7..  payload, N - 1 bytes
 *   last checksum: the low byte of the sum of all bytes before it
 *
 * A reply carries the command it answers, then a result byte (0x01 success, 0x02 failure) or the
 * value asked for. Numbers are big-endian, text is UTF-8 after a one-byte length.
 */
package com.ble.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CmdByteUtils {
    private static final int HEADER_LENGTH = 6;
    private static final byte VERSION = 0x01;
    private static final byte TO_CHARGER = 0x01;
    private static final byte TO_PHONE = 0x02;

    /** Reply: result, serial number (14 bytes), hardware version (3 digits), firmware version (3 digits), soft code length, soft code. */
    private static final int CMD_DEVICE_INFO = 0x01;
    /** Payload: SSID, password. Reply: result. */
    private static final int CMD_CONFIG_WIFI = 0x02;
    /** Reply: result (0x01 when a card was read and added). */
    private static final int CMD_ADD_RFID_CARD = 0x04;
    /** Reply: 0x01 when the charger is online through the configured Wi-Fi, else 0x02. */
    private static final int CMD_CONFIG_STATE = 0x05;
    /** Reply: result (refused while charging). */
    private static final int CMD_RESET_FACTORY = 0x07;
    /** Reply: state, 0x01 standby, 0x02 plugged in, 0x03 charging, 0x04 fault. */
    private static final int CMD_CHARGER_STATE = 0x0A;
    /** Payload: image length (4 bytes). Reply: 0x01 send the packets, 0x02 cannot upgrade. */
    private static final int CMD_FIRMWARE_START = 0xF0;
    /** Payload: packet index (2 bytes), packet data. No reply, unless a packet went missing: then the index wanted next. */
    private static final int CMD_FIRMWARE_TRANSMIT = 0xF1;
    /** Reply: 0x01 image verified, 0x02 image bad, 0x03 + packet index (2 bytes) still missing. */
    private static final int CMD_FIRMWARE_END = 0xF2;
    /** Payload: current in A (1 byte). Reply: result. */
    private static final int CMD_SET_COLLECTOR_CURRENT = 0xF3;
    /** Reply: current in A (1 byte). */
    private static final int CMD_CHECK_COLLECTOR_CURRENT = 0xF4;

    private static volatile CmdByteUtils sInstance;
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    private byte[] mReceiveData;

    private CmdByteUtils() {
    }

    public static CmdByteUtils getInstance() {
        if (sInstance == null) {
            synchronized (CmdByteUtils.class) {
                if (sInstance == null) {
                    sInstance = new CmdByteUtils();
                }
            }
        }
        return sInstance;
    }

    public byte[] getDeviceInfoCmd() {
        return buildCmd(CMD_DEVICE_INFO);
    }

    public byte[] getConfigWiFiCmd(String ssid, String password) {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[s.length + p.length + 2];
        payload[0] = (byte) s.length;
        System.arraycopy(s, 0, payload, 1, s.length);
        payload[s.length + 1] = (byte) p.length;
        System.arraycopy(p, 0, payload, s.length + 2, p.length);
        return buildCmd(CMD_CONFIG_WIFI, payload);
    }

    public byte[] getConfigStateCmd() {
        return buildCmd(CMD_CONFIG_STATE);
    }

    public byte[] getChargerStateCmd() {
        return buildCmd(CMD_CHARGER_STATE);
    }

    public byte[] getAddRFIDCardCmd() {
        return buildCmd(CMD_ADD_RFID_CARD);
    }

    public byte[] getResetFactoryCmd() {
        return buildCmd(CMD_RESET_FACTORY);
    }

    public byte[] set485CollectorCurrentCmd(int current) {
        return buildCmd(CMD_SET_COLLECTOR_CURRENT, (byte) current);
    }

    public byte[] check485CollectorCurrentCmd() {
        return buildCmd(CMD_CHECK_COLLECTOR_CURRENT);
    }

    public byte[] getFirmwareUpgradeStartCmd(int length) {
        return buildCmd(CMD_FIRMWARE_START, (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length);
    }

    public byte[] getFirmwareUpgradeTransmitCmd(int index, byte[] data) {
        byte[] payload = new byte[data.length + 2];
        payload[0] = (byte) (index >> 8);
        payload[1] = (byte) index;
        System.arraycopy(data, 0, payload, 2, data.length);
        return buildCmd(CMD_FIRMWARE_TRANSMIT, payload);
    }

    public byte[] getFirmwareUpgradeEndCmd() {
        return buildCmd(CMD_FIRMWARE_END);
    }

    /** Whether bytes hold exactly one frame with a good header, length and checksum. */
    public boolean sumValidate(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH + 2) return false;
        if ((frame[0] & 0xFF) != 0xAA || frame[1] != 0x55 || frame[2] != VERSION) return false;
        int n = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        return frame.length == HEADER_LENGTH + n + 1 && frame[frame.length - 1] == checksum(frame, frame.length - 1);
    }

    /**
     * Takes one notification packet; a frame may come in several. Returns the next whole, valid
     * reply frame (its command and payload then become receiveData()), or null until one is
     * complete. Call again with an empty packet for a further frame left in the buffer. Bytes
     * before a header and frames that fail sumValidate are dropped.
     */
    public synchronized byte[] parseData(byte[] packet) {
        mBuffer.write(packet, 0, packet.length);
        byte[] buf = mBuffer.toByteArray();
        int start = 0;
        byte[] frame = null;
        while (frame == null && buf.length - start >= HEADER_LENGTH) {
            if ((buf[start] & 0xFF) != 0xAA || buf[start + 1] != 0x55) {
                start++;
                continue;
            }
            int total = HEADER_LENGTH + (((buf[start + 4] & 0xFF) << 8) | (buf[start + 5] & 0xFF)) + 1;
            if (buf.length - start < total) break;
            byte[] candidate = Arrays.copyOfRange(buf, start, start + total);
            start += total;
            if (sumValidate(candidate) && candidate[3] == TO_PHONE) {
                frame = candidate;
                mReceiveData = Arrays.copyOfRange(frame, HEADER_LENGTH, total - 1);
            }
        }
        mBuffer.reset();
        mBuffer.write(buf, start, buf.length - start);
        return frame;
    }

    /** Command and payload of the last reply: [0] the command answered, [1] its result or value. */
    public synchronized byte[] receiveData() {
        return mReceiveData;
    }

    /** Forgets the last reply and any part of a frame still waiting. */
    public synchronized void reset() {
        mBuffer.reset();
        mReceiveData = null;
    }

    private static byte[] buildCmd(int cmd, byte... payload) {
        int n = payload.length + 1;
        byte[] frame = new byte[HEADER_LENGTH + n + 1];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = VERSION;
        frame[3] = TO_CHARGER;
        frame[4] = (byte) (n >> 8);
        frame[5] = (byte) n;
        frame[6] = (byte) cmd;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH + 1, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    private static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i];
        }
        return (byte) sum;
    }
}
