/*
 * Registers a single activity route in the "me" group by putting its metadata into the route table
 * that the caller passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.my.view.AboutWLActivity;

import java.util.Map;

public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the class name's mixed case, while the path stored inside the metadata is
    // the lowercased form.
    atlas.put("/me/AboutWLActivity", RouteMeta.build(RouteType.ACTIVITY, AboutWLActivity.class, "/me/aboutwlactivity", "me", null, -1, Integer.MIN_VALUE));
  }
}
