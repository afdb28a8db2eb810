/*
 * Stand-in for the EC002 charger at the other end of the app's Bluetooth link (a device, not
 * rebuilt). Through Robolectric's Bluetooth shadows it advertises as "Dorritro_<serial>" so the
 * app's scan finds it, takes the GATT connection the app opens (serial service: write
 * characteristic 6e400002, notify characteristic 6e400003), and answers the command frames of
 * stubs/java/com/ble/util/CmdByteUtils from its own state below. The frame layout is the one
 * described there; the charger parses and builds it on its own.
 *
 * Given the cloud stand-in, the charger comes online there (CloudServer.setOnline) when the Wi-Fi it
 * is sent over Bluetooth is in its reach with that password, as DeviceAccessPoint's devices do.
 *
 * Use: turn the phone's Bluetooth on, then new BleCharger("AA:BB:CC:DD:EE:01", serial).advertise().
 */
package com.dorritro.ec002.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleCharger {
    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_COLLECTOR_CURRENT = 32;
    public static final int STANDBY = 1, CHARGING = 3;

    public final String address;
    /** 14 characters, as the device-info reply carries it. */
    public final String serialNo;
    public String softCode = "EC002_BLE";
    /** Three digits: "123" is V1.23. An upgrade takes the three digits its image starts with. */
    public String firmwareVersion = "123";
    /** Answer to the charger-state query: STANDBY, 2 plugged in, CHARGING, 4 fault. */
    public int chargerState = STANDBY;
    /** The Wi-Fi set over Bluetooth (null after a factory reset). */
    public String wifiSsid, wifiPassword;
    /** Networks in the charger's reach, SSID to password: it goes online on the one set, if it matches. */
    public final Map<String, String> reachableWifi = new HashMap<>();
    /** A card held to the reader: the next add-card command stores it. */
    public String cardOnReader;
    public final List<String> cards = new ArrayList<>();
    public int collectorCurrent = DEFAULT_COLLECTOR_CURRENT;
    /** A firmware packet index the radio loses once, or -1. */
    public int lostPacket = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CloudServer cloud;
    private Link link;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int imageLength, nextPacket;
    private boolean upgrading, resendAsked;

    public BleCharger(String address, String serialNo) {
        this(address, serialNo, null);
    }

    public BleCharger(String address, String serialNo, CloudServer cloud) {
        this.address = address;
        this.serialNo = serialNo;
        this.cloud = cloud;
    }

    /** Puts the charger in the phone's reach: later scans hear its advertisement, connects reach it. */
    public BleCharger advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        String name = "Dorritro_" + serialNo;
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> link = new Link(gatt));
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[n.length + 2];
        adv[0] = (byte) (n.length + 1);
        adv[1] = 0x09; // complete local name
        System.arraycopy(n, 0, adv, 2, n.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(adv), -60, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /** The link drops on the charger's side, e.g. it lost power for a moment. */
    public void dropLink() {
        if (link != null) link.onConnectionStateChange(link.gatt, 8 /* supervision timeout */, BluetoothProfile.STATE_DISCONNECTED);
    }

    private boolean isOnline() {
        return wifiSsid != null && wifiPassword.equals(reachableWifi.get(wifiSsid));
    }

    /** One GATT connection from the phone: the app's callback behind the charger's own. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        final ByteArrayOutputStream rx = new ByteArrayOutputStream();
        boolean notifying;
        int mtu = 23;

        Link(BluetoothGatt gatt) {
            this.gatt = gatt;
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            app = shadow.getGattCallback();
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(tx);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(tx);
            shadow.setGattCallback(this);
            handler.post(gatt::connect); // the link comes up a moment after connectGatt
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            notifying = false;
            mtu = 23;
            rx.reset();
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = newMtu;
            app.onMtuChanged(g, newMtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            byte[] value = c.getValue();
            rx.write(value, 0, value.length);
            byte[] b = rx.toByteArray();
            int start = 0;
            while (b.length - start >= 8) {
                if ((b[start] & 0xFF) != 0xAA || b[start + 1] != 0x55) {
                    start++;
                    continue;
                }
                int n = ((b[start + 4] & 0xFF) << 8) | (b[start + 5] & 0xFF);
                if (b.length - start < n + 7) break;
                if (b[start + 3] == 0x01 && b[start + n + 6] == sum(b, start, start + n + 6)) {
                    answer(this, b[start + 6] & 0xFF, Arrays.copyOfRange(b, start + 7, start + n + 6));
                }
                start += n + 7;
            }
            rx.reset();
            rx.write(b, start, b.length - start);
        }

        void send(int cmd, byte... payload) {
            int n = payload.length + 1;
            byte[] f = new byte[n + 7];
            f[0] = (byte) 0xAA;
            f[1] = 0x55;
            f[2] = 0x01;
            f[3] = 0x02;
            f[4] = (byte) (n >> 8);
            f[5] = (byte) n;
            f[6] = (byte) cmd;
            System.arraycopy(payload, 0, f, 7, payload.length);
            f[n + 6] = sum(f, 0, n + 6);
            if (!notifying) return;
            for (int i = 0; i < f.length; i += mtu - 3) {
                byte[] piece = Arrays.copyOfRange(f, i, Math.min(f.length, i + mtu - 3));
                handler.post(() -> {
                    tx.setValue(piece);
                    if (Build.VERSION.SDK_INT >= 33) {
                        app.onCharacteristicChanged(gatt, tx, piece);
                    } else {
                        app.onCharacteristicChanged(gatt, tx);
                    }
                });
            }
        }
    }

    private void answer(Link l, int cmd, byte[] p) {
        switch (cmd) {
            case 0x01: { // device info
                byte[] soft = softCode.getBytes(StandardCharsets.US_ASCII);
                byte[] info = new byte[22 + soft.length];
                info[0] = 0x01;
                byte[] sn = serialNo.getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(sn, 0, info, 1, Math.min(14, sn.length));
                System.arraycopy("100".getBytes(StandardCharsets.US_ASCII), 0, info, 15, 3); // hardware version
                System.arraycopy(firmwareVersion.getBytes(StandardCharsets.US_ASCII), 0, info, 18, 3);
                info[21] = (byte) soft.length;
                System.arraycopy(soft, 0, info, 22, soft.length);
                l.send(cmd, info);
                break;
            }
            case 0x02: { // Wi-Fi config
                int s = p[0] & 0xFF;
                wifiSsid = new String(p, 1, s, StandardCharsets.UTF_8);
                wifiPassword = new String(p, s + 2, p[s + 1] & 0xFF, StandardCharsets.UTF_8);
                if (cloud != null && isOnline()) cloud.setOnline(serialNo, true);
                l.send(cmd, (byte) (wifiSsid.isEmpty() ? 0x02 : 0x01));
                break;
            }
            case 0x04: // add RFID card
                if (cardOnReader != null) cards.add(cardOnReader);
                l.send(cmd, (byte) (cardOnReader != null ? 0x01 : 0x02));
                cardOnReader = null;
                break;
            case 0x05: // network state
                l.send(cmd, (byte) (isOnline() ? 0x01 : 0x02));
                break;
            case 0x07: // factory reset
                if (chargerState != CHARGING) {
                    wifiSsid = wifiPassword = null;
                    cards.clear();
                    collectorCurrent = DEFAULT_COLLECTOR_CURRENT;
                }
                l.send(cmd, (byte) (chargerState != CHARGING ? 0x01 : 0x02));
                break;
            case 0x0A: // charger state
                l.send(cmd, (byte) chargerState);
                break;
            case 0xF0: // firmware start
                imageLength = ((p[0] & 0xFF) << 24) | ((p[1] & 0xFF) << 16) | ((p[2] & 0xFF) << 8) | (p[3] & 0xFF);
                upgrading = chargerState != CHARGING && imageLength > 0;
                image.reset();
                nextPacket = 0;
                resendAsked = false;
                l.send(cmd, (byte) (upgrading ? 0x01 : 0x02));
                break;
            case 0xF1: { // firmware packet
                int index = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
                if (!upgrading || index < nextPacket) break;
                if (index == lostPacket) {
                    lostPacket = -1;
                } else if (index == nextPacket) {
                    image.write(p, 2, p.length - 2);
                    nextPacket++;
                    resendAsked = false;
                } else if (!resendAsked) {
                    resendAsked = true;
                    l.send(cmd, (byte) (nextPacket >> 8), (byte) nextPacket);
                }
                break;
            }
            case 0xF2: { // firmware end
                byte[] img = image.toByteArray();
                if (upgrading && img.length < imageLength) {
                    l.send(cmd, (byte) 0x03, (byte) (nextPacket >> 8), (byte) nextPacket);
                    break;
                }
                String version = img.length >= 3 ? new String(img, 0, 3, StandardCharsets.US_ASCII) : "";
                boolean good = upgrading && img.length == imageLength && version.matches("\\d{3}");
                if (good) firmwareVersion = version;
                upgrading = false;
                l.send(cmd, (byte) (good ? 0x01 : 0x02));
                break;
            }
            case 0xF3: // set collector current
                if ((p[0] & 0xFF) > 0) collectorCurrent = p[0] & 0xFF;
                l.send(cmd, (byte) ((p[0] & 0xFF) > 0 ? 0x01 : 0x02));
                break;
            case 0xF4: // read collector current
                l.send(cmd, (byte) collectorCurrent);
                break;
        }
    }

    private static byte sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += b[i];
        return (byte) s;
    }
}
