/*
 * Stand-in for the Wi-Fi access points of the devices the app sets up (devices, not rebuilt): the
 * EC001 charger's (UserApis.connectDevice, POST / {API: "set_wifi", wifi_ssid, wifi_pass}) and the
 * iMeter's (UserApis.setWifiConfiguration, POST /api/setwifiadv {API: "set_wifi", ssid, pwd,
 * runMode, uploadAddress}). It listens on 127.0.0.1; the setting BaseUrlInterceptor.DEVICE_URL
 * sends the requests for the two fixed addresses here. The device behind the access point keeps
 * the Wi-Fi it is sent and, when that network is in its reach with that password, comes online
 * in the cloud stand-in (CloudServer.setOnline) under its serial or meter number. The charger
 * answers with its serial number as the message, which the app then polls the cloud for.
 *
 * Use: ap = new DeviceAccessPoint(cloud); ap.chargerSerial = sn (or ap.meterNo = no);
 * ap.reachableWifi.put(ssid, pwd); ap.start(); BaseUrlInterceptor.DEVICE_URL = ap.url();
 */
package com.dorritro.ec002.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class DeviceAccessPoint {
    private final CloudServer cloud;
    private final MockWebServer server = new MockWebServer();
    /** The charger whose access point the phone has joined, or null. */
    public volatile String chargerSerial;
    /** The iMeter whose access point the phone has joined, or null. */
    public volatile String meterNo;
    /** Networks in the device's reach, SSID to password. */
    public final Map<String, String> reachableWifi = new HashMap<>();
    /** The last Wi-Fi configuration each device was sent. */
    public volatile JsonObject chargerConfig, meterConfig;

    public DeviceAccessPoint(CloudServer cloud) {
        this.cloud = cloud;
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Base URL ending in "/", the value for BaseUrlInterceptor.DEVICE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(request.getBody().readString(StandardCharsets.UTF_8));
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!"POST".equals(request.getMethod()) || !"set_wifi".equals(text(body, "API"))) {
            return reply(400, "unknown API");
        }
        String ssid, pwd, device;
        if ("/".equals(path) && chargerSerial != null) {
            chargerConfig = body;
            ssid = text(body, "wifi_ssid");
            pwd = text(body, "wifi_pass");
            device = chargerSerial;
        } else if ("/api/setwifiadv".equals(path) && meterNo != null) {
            meterConfig = body;
            ssid = text(body, "ssid");
            pwd = text(body, "pwd");
            device = meterNo;
        } else {
            return new MockResponse().setResponseCode(404);
        }
        if (ssid == null || ssid.isEmpty()) {
            return reply(400, "no ssid");
        }
        synchronized (reachableWifi) {
            if (reachableWifi.containsKey(ssid) && reachableWifi.get(ssid).equals(pwd)) {
                cloud.setOnline(device, true);
            }
        }
        return reply(200, device.equals(chargerSerial) ? chargerSerial : "ok");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static MockResponse reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
