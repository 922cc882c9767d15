/*
 * Registers JsonServiceImpl as a PROVIDER route at "/jsonUtil/json", so the router hands back a
 * service object instead of starting a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.utils.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$jsonUtil implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored group is "jsonutil", lowercase, though the key keeps "jsonUtil".
    atlas.put("/jsonUtil/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/jsonutil/json", "jsonutil", null, -1, Integer.MIN_VALUE));
  }
}
