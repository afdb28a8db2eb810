package com.dorritro.ec002.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.CloudServer;
import com.dorritro.ec002.stubs.StatusSocketServer;
import com.dorritro.ec002.testing.RouteRecorder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * The app signed in to the cloud stand-in with a new account that owns one charger, online with a car plugged in; screens
 * are opened by their route as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    /** A new account each test: the app keeps some settings per account across its runs. */
    protected String account;
    protected static final String SN = "EC2A0001";
    protected CloudServer cloud;
    protected StatusSocketServer socket;
    protected Application app;
    protected String userId;

    /** Tests run one after another on one JVM clock; see startCloud. */
    private static int sRuns;

    @Before
    public void startCloud() throws Exception {
        // Each test starts its clock anew, but the app's statics (the double-click guard) keep
        // times of the tests before: start each test an hour later than the one before.
        ShadowSystemClock.advanceBy(Duration.ofHours(++sRuns));
        app = RuntimeEnvironment.getApplication();
        cloud = new CloudServer();
        cloud.start();
        BaseUrlInterceptor.API_EC001 = cloud.url();
        account = "driver" + sRuns + "@example.com";
        String token = cloud.addAccount(account, "pwd");
        userId = cloud.userOf(token);
        StartAppUtils.saveLoginAccountInfo(app, userId, token, account, "pwd");
        SPManager.getInstance(app).updateShowGuide(true);
        cloud.addCharger(account, SN);
        cloud.setOnline(SN, true);
        RouteRecorder.install();
    }

    /** The path of the last screen the app navigated to. */
    protected static String lastRoute() {
        return RouteRecorder.last() == null ? null : RouteRecorder.last().getPath();
    }

    /** The screens a test opened; closed after it, so none of them still hears the app's event bus. */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stopCloud() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        if (socket != null) socket.shutdown();
        cloud.shutdown();
    }

    /** Starts the status websocket stand-in and points the app at it. */
    protected void startSocket() throws Exception {
        socket = new StatusSocketServer(cloud);
        socket.start();
        BaseUrlInterceptor.WEB_SOCKET_URL = socket.url();
    }

    /**
     * Calls the cloud stand-in as this account (for what the test sets up or reads outside the screens under test):
     * a POST with the key-value pairs as its JSON body, or a GET when the path starts with "GET ".
     */
    protected JsonObject call(String path, Object... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        boolean get = path.startsWith("GET ");
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(cloud.url() + (get ? path.substring(4) : path))
                .header("Authorization", "Bearer " + SPManager.getInstance(app).getEC001Token());
        if (!get) request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString()));
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Adds a car to the account and returns its id. */
    protected String addCar(String name) {
        return call("userCar/save", "name", name, "capacity", 60, "endurance", 400).getAsJsonObject("data").get("id").getAsString();
    }

    /** The charger as the app's list shows it to this account. */
    protected HomeChargerEntity charger() {
        return new Gson().fromJson(cloud.liveChargers(userId).get(SN), HomeChargerEntity.class);
    }

    /** Navigates to the route and starts the activity it asked for. */
    protected <T extends Activity> ActivityController<T> open(String path, Object... extras) {
        ARouterHelper.getInstance().startActivity(path, extras);
        return started();
    }

    /** Starts the activity that the last startActivity call asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = keep(Robolectric.buildActivity(type, intent).setup());
            // a moment passes before the user acts on the new screen (the app drops quick repeats of a tap)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the screen to close it after the test. */
    protected <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** The route of the activity that the last startActivity call asked for, without starting it. */
    protected String nextRoute() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The text of the toast shown last (the app's toasts have their own layout), or null. */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        android.widget.TextView text = toast.getView().findViewById(R.id.tv_toast);
        return text == null ? null : text.getText().toString();
    }

    /** A view of the dialog shown last, once its show animation has run. */
    protected static <V extends android.view.View> V inDialog(int id) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Clicks the confirm (true) or cancel (false) button of the confirm dialog shown last. */
    protected static void answerDialog(boolean confirm) {
        inDialog(confirm ? R.id.tv_confirm : R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper until the condition holds (replies come on the HTTP threads); the app's
     * clock moves on as the real one does.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
