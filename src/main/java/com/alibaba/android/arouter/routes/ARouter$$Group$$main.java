/*
 * Adds four activity routes of group "main". None declares parameters, and each uses priority -1
 * and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.main.IntroActivity;
import com.callarix.keji.main.MainActivity;
import com.callarix.keji.main.TestActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the class name's case, while the stored path is lowercased. A second put
    // under any of these keys would replace its entry.
    atlas.put("/main/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/homeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/IntroActivity", RouteMeta.build(RouteType.ACTIVITY, IntroActivity.class, "/main/introactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/TestActivity", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/main/testactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
