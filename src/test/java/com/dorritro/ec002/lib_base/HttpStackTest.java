/*
 * Checks how a request made through BaseApiRequest's Retrofit/OkHttp client is delivered to a
 * NetWorkCallBack by BasePresenter.parse. setUp points BaseUrlInterceptor.API_EC001 at a
 * MockWebServer, builds Api through TestApi, and gives the presenter a proxy BaseView that answers
 * getContext with the activity and returns null for every other method. run records each callback
 * as a short string in seen and polls until one arrives, so each test enqueues responses, calls
 * run and compares seen.
 */
package com.dorritro.ec002.lib_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import io.reactivex.Observable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.http.GET;

/** A request goes through the app's Retrofit/OkHttp stack and BasePresenter.parse maps its result. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
  /**
   * One GET of the relative path item, which the tests expect to reach the server as
   * /iot-app/item.
   */
  interface Api {
    @GET("item") Observable<HttpResult<String>> item();
  }

  /** The shape of the app's ApiManagers, with pass-through parameter and token interceptors. */
  static class TestApi extends BaseApiRequest {
    /**
     * Both interceptors pass the request on unchanged, so the server sees only what Retrofit
     * built.
     */
    @Override protected Interceptor createCommonParamInterceptor(Context context) { return chain -> chain.proceed(chain.request()); }
    @Override protected Interceptor createTokenInterceptor(Context context) { return chain -> chain.proceed(chain.request()); }
  }

  /**
   * request only forwards to parse, letting the tests drive it with any observable and callback.
   */
  static class Presenter extends BasePresenter<BaseView> {
    Presenter(BaseView view) { super(view); }
    <T> void request(Observable<T> o, NetWorkCallBack<T> cb) { parse(o, cb); }
  }

  private final MockWebServer server = new MockWebServer();
  private final List<String> seen = new ArrayList<>();
  private Presenter presenter;
  private AppCompatActivity activity;
  private Api api;

  @Before
  public void setUp() throws Exception {
    server.start();
    // Set before createService on the next line; the /iot-app/ prefix is what successReachesOnNext
    // finds in the request path.
    BaseUrlInterceptor.API_EC001 = server.url("/iot-app/").toString();
    api = new TestApi().createService(Api.class);
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class<?>[] {BaseView.class},
        (p, m, a) -> m.getName().equals("getContext") ? activity : null);
    presenter = new Presenter(view);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  /**
   * Polls at most 200 rounds of a 10 ms sleep plus a main-looper idle, about two seconds, and
   * stops at the first recorded callback; if none arrives the loop just ends and the assertion on
   * seen fails.
   */
  private <T> void run(Observable<T> o) throws Exception {
    presenter.request(o, new NetWorkCallBack<T>() {
      @Override public void onNext(T t, boolean isCache) { seen.add("next:" + describe(t)); }
      @Override public void onErrorMessage(int code, String msg, T d) { seen.add("error:" + code + ":" + msg); }
      @Override public void onError(Throwable e) { seen.add("failure:" + e.getClass().getSimpleName()); }
    });
    for (int i = 0; i < 200 && seen.isEmpty(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  private static String describe(Object t) {
    // For an HttpResult only getResult is shown, so a body whose data is charger is recorded as
    // next:charger.
    if (t instanceof HttpResult) return String.valueOf(((HttpResult<?>) t).getResult());
    return String.valueOf(t);
  }

  @Test
  public void successReachesOnNext() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"charger\"}"));
    run(api.item());
    assertEquals("[next:charger]", seen.toString());
    // takeRequest gives the first request the server received, confirming item was appended to
    // /iot-app/.
    assertEquals("/iot-app/item", server.takeRequest().getPath());
  }

  @Test
  public void tokenCodesKeepTheServerMessage() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"code\":602,\"msg\":\"logged in elsewhere\",\"data\":null}"));
    run(api.item());
    // Here the server's msg text reaches onErrorMessage as sent, unlike the code in the next test.
    assertEquals("[error:602:logged in elsewhere]", seen.toString());
  }

  @Test
  public void otherCodesGetTheLocalMessage() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"code\":12345,\"msg\":\"raw\",\"data\":null}"));
    run(api.item());
    String generic = activity.getString(R.string.status_error_load_fail_tips);
    // For this code the server's msg raw is replaced by the app's status_error_load_fail_tips
    // string.
    assertEquals("[error:12345:" + generic + "]", seen.toString());
  }

  @Test
  public void serverFailureIsRetriedThenReported() throws Exception {
    // Four 500 answers are queued so each retry also meets a failure; the test needs more than one
    // request and a single HttpException in onError.
    for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setResponseCode(500));
    run(api.item());
    assertEquals("[failure:HttpException]", seen.toString());
    assertTrue("retried", server.getRequestCount() > 1);
  }
}
