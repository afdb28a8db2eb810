package com.dorritro.ec002.testing;

import android.content.Context;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records every ARouter navigation to a screen (path and extras) before ARouter resolves it, so a test can see
 * where a screen sends the user even when the target screen is not in the build.
 * ARouter asks for a PretreatmentService on each navigation; install() registers this one.
 */
public class RouteRecorder implements PretreatmentService {
  public static final List<Postcard> postcards = new ArrayList<>();

  public static void install() {
    postcards.clear();
    try {
      RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, "/test/routeRecorder", "test", -1, Integer.MIN_VALUE);
      warehouse("providersIndex").put(PretreatmentService.class.getName(), meta);
      warehouse("routes").put(meta.getPath(), meta);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, RouteMeta> warehouse(String name) throws ReflectiveOperationException {
    Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
    f.setAccessible(true);
    return (Map<String, RouteMeta>) f.get(null);
  }

  public static Postcard last() {
    return postcards.isEmpty() ? null : postcards.get(postcards.size() - 1);
  }

  @Override
  public boolean onPretreatment(Context context, Postcard postcard) {
    // ARouter's own services (e.g. /arouter/service/autowired for inject) are not screens
    if (!postcard.getPath().startsWith("/arouter/")) {
      postcards.add(postcard);
    }
    return true;
  }

  @Override
  public void init(Context context) {
  }
}
