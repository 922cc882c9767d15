/*
 * Adds five routes of group "city" to the caller's map: four activities and one fragment. Three of
 * the activities carry parameter type tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.city.view.CitiListActivity;
import com.callarix.keji.city.view.CityAllActivity;
import com.callarix.keji.city.view.CityHomeDetailActivity;
import com.callarix.keji.city.view.CityListFragment;
import com.callarix.keji.city.view.CitySubCommentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$city implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "topic_id" and "userId" both carry code 8. "userId" has the same code on CityAllActivity, so
    // both screens expect that value in the same form.
    atlas.put("/city/CitiListActivity", RouteMeta.build(RouteType.ACTIVITY, CitiListActivity.class, "/city/citilistactivity", "city", new HashMap<String, Integer>() {{put("topic_id", 8); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/city/CityAllActivity", RouteMeta.build(RouteType.ACTIVITY, CityAllActivity.class, "/city/cityallactivity", "city", new HashMap<String, Integer>() {{put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/city/CityHomeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CityHomeDetailActivity.class, "/city/cityhomedetailactivity", "city", null, -1, Integer.MIN_VALUE));
    atlas.put("/city/CityListFragment", RouteMeta.build(RouteType.FRAGMENT, CityListFragment.class, "/city/citylistfragment", "city", null, -1, Integer.MIN_VALUE));
    // "data" has code 11 and "is_reply" has code 0. The table holds only names and codes, so
    // nothing here checks which extras a caller actually sends.
    atlas.put("/city/CitySubCommentActivity", RouteMeta.build(RouteType.ACTIVITY, CitySubCommentActivity.class, "/city/citysubcommentactivity", "city", new HashMap<String, Integer>() {{put("data", 11); put("is_reply", 0); }}, -1, Integer.MIN_VALUE));
  }
}
