/*
 * Runs WsManager against a MockWebServer whose two queued websocket upgrades play the same script:
 * greet the client on open, then record its first text and close. Listener events go into a
 * thread-safe list and are checked in order. The Robolectric main looper is pumped by hand so
 * anything posted to it runs.
 */
package com.dratano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The status websocket client connects, sends, receives and reconnects after the server drops it. */
@RunWith(RobolectricTestRunner.class)
public class WsManagerTest {

  /**
   * Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round; on timeout
   * it returns quietly, so the assertion after it is what fails.
   */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test
  public void connectsSendsAndReconnects() throws Exception {
    MockWebServer server = new MockWebServer();
    List<String> serverGot = new CopyOnWriteArrayList<>();
    WebSocketListener echo = new WebSocketListener() {
      @Override public void onOpen(WebSocket ws, Response r) { ws.send("hello"); }
      // Records the client's text and then closes with the normal code 1000; this server-side
      // close is the drop that the reconnect path reacts to.
      @Override public void onMessage(WebSocket ws, String text) { serverGot.add(text); ws.close(1000, "bye"); }
      // Answers the client's half of the close handshake so the socket finishes closing.
      @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }
    };
    // One upgrade for the first connect and one for the reconnect.
    server.enqueue(new MockResponse().withWebSocketUpgrade(echo));
    server.enqueue(new MockResponse().withWebSocketUpgrade(echo));
    server.start();

    List<String> events = new CopyOnWriteArrayList<>();
    WsManager ws = new WsManager.Builder(RuntimeEnvironment.getApplication())
        .client(new OkHttpClient.Builder().pingInterval(0, TimeUnit.SECONDS).build())
        .needReconnect(true)
        .wsUrl(server.url("/webSocket").toString().replace("http", "ws"))
        .build();
    ws.setWsStatusListener(new WsStatusListener() {
      @Override public void onOpen(Response response) { events.add("open"); }
      @Override public void onMessage(String text) { events.add("msg:" + text); }
      @Override public void onReconnect() { events.add("reconnect"); }
    });
    // sendMessage returns false while no connection is open.
    assertFalse(ws.sendMessage("too early"));
    ws.startConnect();
    waitFor(() -> events.contains("msg:hello"));
    assertTrue(ws.isWsConnected());
    assertTrue(ws.sendMessage("{\"cmd\":\"ping\"}"));
    // the server closes after the message; the client schedules a reconnect 10 s later
    waitFor(() -> ws.getCurrentStatus() == WsManager.RECONNECT);
    // The server records the message before it closes, so the list is complete once the status
    // reads RECONNECT.
    assertEquals(List.of("{\"cmd\":\"ping\"}"), serverGot);
    // Moves the looper clock past the 10 s delay, so the delayed reconnect runs without real
    // waiting.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    waitFor(() -> events.size() == 5);
    // Each connection adds "open" and then the greeting, with "reconnect" between the first and
    // the second.
    assertEquals(List.of("open", "msg:hello", "reconnect", "open", "msg:hello"), events);
    ws.stopConnect();   // a manual stop: no reconnect after the server's close
    assertFalse(ws.sendMessage("after stop"));
    server.shutdown();
  }
}
