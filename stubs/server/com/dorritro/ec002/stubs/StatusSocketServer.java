package com.dorritro.ec002.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's charger status websocket: the server that BaseUrlInterceptor.WEB_SOCKET_URL
 * points at, reached through com.dratano.WebSocketProxy, with frames built and read by
 * com.dordazo.websocket.util.SocketCmdUtil. It listens on 127.0.0.1 only and answers from the state
 * that CloudServer holds. The upgrade needs "Authorization: Bearer <token>" of a signed-in account
 * (else 401). Frames are JSON arrays [order, identify, {object}].
 * Up (order 1): "SwitchPile" {"userId", "serialNo"}, with its first two elements unquoted, so frames
 * are read leniently; the text "ping" needs no answer.
 * Down (order 2), for the connection's account:
 * - "StatusNotification": a charger as HomeChargerEntity fields (as the list shows it, plus live
 * readings), in answer to SwitchPile for a charger the account sees, when a charger's state changes
 * (checked after each cloud request and seeding call), every REPORT_SECONDS while it charges (as a
 * charger reports the energy and time it has counted), and on notifyCharger;
 * - "BindRechargePile" / "DeleteRechargePile" when one of its own chargers comes or goes,
 * "InviteFriend" / "DeleteFriend" when another's charger is shared with it or no longer: the app
 * reloads its list;
 * - "Logout" when the account is deleted, or signs in on another device (a connection with another
 * Device-ID opens); the connection is then closed.
 */
public class StatusSocketServer {
    static final int UPLOAD = 1, ALLOT = 2;
    static final String SWITCH = "SwitchPile", STATUS = "StatusNotification", LOGOUT = "Logout";
    static final String BIND = "BindRechargePile", UNBIND = "DeleteRechargePile", SHARED = "InviteFriend", UNSHARED = "DeleteFriend";
    private static final String PATH = "/webSocket";
    /** Readings that grow through a session, and the countdown to a reservation; a change of these alone is not pushed. */
    private static final String[] GROWING = {"totalPowerCapacity", "totalPowerCost", "totalMileage", "rechargeTime", "timeRemain"};
    /** Seconds between the status reports of a charging charger. */
    static final int REPORT_SECONDS = 3;

    /** One open connection: its account, its device and the charger states last told to it. */
    private static final class Conn {
        final String userId, deviceId;
        WebSocket socket;
        Map<String, JsonObject> told = new HashMap<>();

        Conn(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    private final CloudServer cloud;
    private final MockWebServer server = new MockWebServer();
    /** Guarded by the cloud server's lock, which every change of charger state holds too. */
    private final List<Conn> conns = new ArrayList<>();
    private final ScheduledExecutorService reports = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "charger-reports");
        t.setDaemon(true);
        return t;
    });

    public StatusSocketServer(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Starts on an ephemeral port of 127.0.0.1 and follows the cloud server's changes. */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return upgrade(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        cloud.setOnChange(this::publish);
        reports.scheduleAtFixedRate(this::reportCharging, REPORT_SECONDS, REPORT_SECONDS, TimeUnit.SECONDS);
    }

    /** The value for BaseUrlInterceptor.WEB_SOCKET_URL. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + PATH;
    }

    public void shutdown() throws IOException {
        reports.shutdownNow();
        synchronized (cloud) {
            cloud.setOnChange(() -> { });
            for (Conn c : conns) c.socket.close(1001, "server going away");
            conns.clear();
        }
        server.shutdown();
    }

    /** Pushes the charger's current state, readings included, to each connection whose account sees it. */
    public void notifyCharger(String serialNo) {
        synchronized (cloud) {
            for (Conn c : new ArrayList<>(conns)) {
                Map<String, JsonObject> live = cloud.liveChargers(c.userId);
                if (live != null && live.containsKey(serialNo)) tellStatus(c, live.get(serialNo));
            }
        }
    }

    // ---------------------------------------------------------------- connections

    private MockResponse upgrade(RecordedRequest request) {
        String path = request.getPath();
        if (path == null || !path.split("\\?")[0].equals(PATH)) return new MockResponse().setResponseCode(404);
        String auth = request.getHeader("Authorization");
        String userId = cloud.userOf(auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null);
        if (userId == null) return new MockResponse().setResponseCode(401);
        Conn conn = new Conn(userId, request.getHeader("Device-ID"));
        MockResponse response = new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened(conn, webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received(conn, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                dropped(conn);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                dropped(conn);
            }
        });
        // The app offers its protocol name; a server that accepts names the one it speaks.
        String protocol = request.getHeader("Sec-WebSocket-Protocol");
        return protocol == null ? response : response.setHeader("Sec-WebSocket-Protocol", protocol);
    }

    private void opened(Conn conn, WebSocket socket) {
        synchronized (cloud) {
            conn.socket = socket;
            for (Conn other : new ArrayList<>(conns)) {
                if (other.userId.equals(conn.userId) && !Objects.equals(other.deviceId, conn.deviceId)) logout(other);
            }
            Map<String, JsonObject> live = cloud.liveChargers(conn.userId);
            if (live != null) for (Map.Entry<String, JsonObject> e : live.entrySet()) conn.told.put(e.getKey(), lasting(e.getValue()));
            conns.add(conn);
            if (live == null) logout(conn);
        }
    }

    private void dropped(Conn conn) {
        synchronized (cloud) {
            conns.remove(conn);
        }
    }

    private void received(Conn conn, String text) {
        JsonElement frame;
        try {
            frame = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return;
        }
        if (!frame.isJsonArray() || frame.getAsJsonArray().size() < 3) return;
        JsonArray cmd = frame.getAsJsonArray();
        JsonElement body = cmd.get(2);
        if (!cmd.get(0).isJsonPrimitive() || cmd.get(0).getAsInt() != UPLOAD || !SWITCH.equals(cmd.get(1).getAsString()) || !body.isJsonObject()) return;
        JsonElement serialNo = body.getAsJsonObject().get("serialNo");
        synchronized (cloud) {
            Map<String, JsonObject> live = cloud.liveChargers(conn.userId);
            if (live == null) {
                logout(conn);
            } else if (serialNo != null && !serialNo.isJsonNull() && live.containsKey(serialNo.getAsString())) {
                tellStatus(conn, live.get(serialNo.getAsString()));
            }
        }
    }

    // ---------------------------------------------------------------- pushes

    /** After a change in the cloud: each connection hears of its chargers that changed, came or went. */
    private void publish() {
        for (Conn c : new ArrayList<>(conns)) {
            Map<String, JsonObject> live = cloud.liveChargers(c.userId);
            if (live == null) {
                logout(c);
                continue;
            }
            Map<String, String> notices = new LinkedHashMap<>();
            for (Map.Entry<String, JsonObject> e : live.entrySet()) {
                JsonObject before = c.told.get(e.getKey());
                if (before == null) {
                    notices.putIfAbsent(own(e.getValue()) ? BIND : SHARED, e.getKey());
                    c.told.put(e.getKey(), lasting(e.getValue()));
                } else if (!before.equals(lasting(e.getValue()))) {
                    tellStatus(c, e.getValue());
                }
            }
            for (Iterator<Map.Entry<String, JsonObject>> it = c.told.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, JsonObject> e = it.next();
                if (!live.containsKey(e.getKey())) {
                    notices.putIfAbsent(own(e.getValue()) ? UNBIND : UNSHARED, e.getKey());
                    it.remove();
                }
            }
            for (Map.Entry<String, String> n : notices.entrySet()) send(c, n.getKey(), mention(c, n.getValue()));
        }
    }

    /** Each charger that charges (gunFlag 2, or 50 for another account's session) reports its readings so far. */
    private void reportCharging() {
        synchronized (cloud) {
            for (Conn c : new ArrayList<>(conns)) {
                Map<String, JsonObject> live = cloud.liveChargers(c.userId);
                if (live == null) continue;
                for (JsonObject charger : live.values()) {
                    String gun = charger.get("gunFlag").getAsString();
                    if ("2".equals(gun) || "50".equals(gun)) tellStatus(c, charger);
                }
            }
        }
    }

    private void tellStatus(Conn c, JsonObject charger) {
        c.told.put(charger.get("serialNo").getAsString(), lasting(charger));
        send(c, STATUS, charger);
    }

    private void logout(Conn c) {
        send(c, LOGOUT, mention(c, null));
        c.socket.close(1000, "logged out");
        conns.remove(c);
    }

    private static void send(Conn c, String identify, JsonObject body) {
        JsonArray frame = new JsonArray();
        frame.add(ALLOT);
        frame.add(identify);
        frame.add(body);
        c.socket.send(frame.toString());
    }

    private static JsonObject mention(Conn c, String serialNo) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.userId);
        o.addProperty("serialNo", serialNo);
        return o;
    }

    private static boolean own(JsonObject charger) {
        JsonElement flag = charger.get("pileUserFlag");
        return flag != null && flag.getAsBoolean();
    }

    /** The state without the readings that grow through a session. */
    private static JsonObject lasting(JsonObject charger) {
        JsonObject o = charger.deepCopy();
        for (String key : GROWING) o.remove(key);
        return o;
    }
}
