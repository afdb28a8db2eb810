/*
 * Runs RecordApiManager requests against a local CloudServer under Robolectric, with the login
 * token saved through StartAppUtils. Before each test the server starts,
 * BaseUrlInterceptor.API_EC001 is pointed at it, and the manager's cached singleton is cleared by
 * reflection, so getInstance builds a client for the new URL. tearDown shuts the server down. The
 * helper sends one list-money-unit request and blocks for its first item. The tests then check the
 * CODE in the response and, for an unknown token, the TokenInvalidEvent codes posted on RxBus.
 */
package com.dorritro.ec002.common.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import com.dorritro.ec002.common.api.manager.RecordApiManager;
import com.dorritro.ec002.common.bean.record.RecordMoneyUnitEntity;
import com.dorritro.ec002.common.event.user.TokenInvalidEvent;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.stubs.CloudServer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request through an API manager reaches the cloud stand-in with the login token; a dead token is announced. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
  private final CloudServer server = new CloudServer();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server.start();
    // Each test's server has its own URL, so the static base URL is replaced before any request is
    // built.
    BaseUrlInterceptor.API_EC001 = server.url();
    // the manager builds its Retrofit (base URL) once; start from a fresh one for this server
    Field instance = RecordApiManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // A null static makes the next getInstance build a new manager. Without this, a manager left
    // from an earlier test would keep the previous server's URL.
    instance.set(null, null);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private static ListResult<RecordMoneyUnitEntity> listMoneyUnit() {
    // The body is an empty JSON object. blockingFirst waits on the calling thread for the first
    // item, so the tests need no scheduler handling.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
    return RecordApiManager.getInstance().getApis().listMoneyUnit(body).blockingFirst();
  }

  @Test
  public void requestCarriesLoginToken() {
    String token = server.addAccount("a@example.com", "pwd");
    StartAppUtils.saveLoginAccountInfo(app, "", token, "a@example.com", "pwd");
    ListResult<RecordMoneyUnitEntity> units = listMoneyUnit();
    assertEquals(200, units.CODE);
    assertEquals("\u20ac", units.getRecords().get(0).getCodeValue());
  }

  @Test
  public void unknownTokenRaisesTokenInvalidEvent() {
    AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    List<Integer> codes = new ArrayList<>();
    // The subscription is registered with the activity as its owner and records each event's
    // tokenInvalidCode, so the list shows how often the unknown token was announced.
    RxBus.getInstance().toObservable(owner, TokenInvalidEvent.class).subscribe(e -> codes.add(e.tokenInvalidCode));
    StartAppUtils.saveLoginAccountInfo(app, "", "no-such-token", "a@example.com", "pwd");
    assertEquals(600, listMoneyUnit().CODE);
    // Exactly one event is expected, carrying the same 600 the response returned. A second
    // announcement would make the list [600, 600].
    assertEquals(List.of(600), codes);
  }
}
