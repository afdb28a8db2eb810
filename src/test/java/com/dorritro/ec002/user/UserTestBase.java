package com.dorritro.ec002.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The app (the real App through the test Application) with its cloud base URL pointed at the cloud
 * stand-in, as the stored "ECBaseUrl" setting does at start. Screens are opened by their route, as
 * the app's callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserTestBase {
    protected static final String EMAIL = "driver@example.com";
    protected static final String PASSWORD = "Charge2024";
    protected CloudServer cloud;
    protected Application app;
    protected String token;
    /** The screens started by next(), to move them through their life cycle. */
    protected final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    @Before
    public void startCloud() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the double-click guard keeps click times in a static map, and the clock restarts with each test
        java.lang.reflect.Field clicks = AppUtils.class.getDeclaredField("sLastClickTimes");
        clicks.setAccessible(true);
        ((android.util.SparseArray<?>) clicks.get(null)).clear();
        // the Wi-Fi helper keeps the Application it was first given; each test has a new one
        java.lang.reflect.Field wifiApp = WifiManagerProxy.class.getDeclaredField("mApplication");
        wifiApp.setAccessible(true);
        wifiApp.set(WifiManagerProxy.get(), null);
        cloud = new CloudServer();
        cloud.start();
        BaseUrlInterceptor.API_EC001 = cloud.url();
        // Retrofit keeps the base URL it was built with: build it again for this server
        Method init = Class.forName("com.dorritro.ec002.lib_base.http.api.BaseApi").getDeclaredMethod("initRetrofit");
        init.setAccessible(true);
        init.invoke(UserApiManager.getInstance());
    }

    @After
    public void stopCloud() throws Exception {
        cloud.shutdown();
        BaseUrlInterceptor.DEVICE_URL = com.dorritro.ec002.testing.TestApp.NO_DEVICE_URL;
    }

    /** Signs in to the cloud as the app's login does (token, account and password stored). */
    protected String signIn() {
        token = cloud.addAccount(EMAIL, AesHelper.encryptPass(PASSWORD));
        StartAppUtils.saveLoginAccountInfo(app, cloud.userOf(token), token, EMAIL, PASSWORD);
        return token;
    }

    /** Asks the cloud stand-in directly (as this account), to check what it keeps. */
    protected JsonObject cloudCall(String method, String path, String json) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(cloud.url() + path)
                .header("Authorization", "Bearer " + token);
        if ("POST".equals(method)) {
            request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Navigates to the route as the app does and starts the screen it resolves to. */
    protected <T extends Activity> T open(String path, Object... extras) throws Exception {
        ARouterHelper.getInstance().startActivity(path, extras);
        return next();
    }

    /** Starts the activity that the last startActivity asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    protected static void await(BooleanSupplier condition) {
        com.dorritro.ec002.testing.StandInTestBase.await(condition);
    }

    /** Taps the view, a moment after the last tap (the app ignores a second tap within 500 ms). */
    protected static void click(Activity activity, int id) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Text of the last toast (the app's toasts have their own layout), or null. */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view showing this text in the dialog shown last (the app's popups show in a dialog window). */
    protected static void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A small picture file, as one picked from the album. */
    protected java.io.File picture(String name) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        java.io.File file = new java.io.File(app.getCacheDir(), name);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the view showing this text on the screen (e.g. a toolbar action). */
    protected static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the screen", view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the list row at this position. */
    protected static void clickItem(Activity activity, int recyclerId, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen comes back to the front, as when the screen over it closes (screens check it before acting on events). */
    protected void onTop(Activity activity) {
        controllers.get(activity).pause().resume();
    }
}
