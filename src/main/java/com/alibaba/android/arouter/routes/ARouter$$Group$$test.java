package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.main.VideoPlayerActivity;
import com.callarix.keji.test.TestActivity;
import com.callarix.keji.test.TestPayActivity;

import java.util.Map;

/**
 * Group "test": the screens under "/test/...".
 */
public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/TestActivity", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/test/testactivity", "test", null, -1, Integer.MIN_VALUE));
    atlas.put("/test/TestPayActivity", RouteMeta.build(RouteType.ACTIVITY, TestPayActivity.class, "/test/testpayactivity", "test", null, -1, Integer.MIN_VALUE));
    atlas.put("/test/VideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/test/videoplayeractivity", "test", null, -1, Integer.MIN_VALUE));
  }
}
