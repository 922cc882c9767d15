/*
 * Adds seven activity routes keyed under the prefix "/libView/", each stored with the lowercased
 * group "libview". Three routes carry a single-entry parameter table and four pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.view.AgreementWebActivity;
import com.callarix.keji.view.BaseWebActivity;
import com.callarix.keji.view.ComplainActivity;
import com.callarix.keji.view.DeviceIdComplainActivity;
import com.callarix.keji.view.OutLineDialogActivity;
import com.callarix.keji.view.SelectRimLocationActivity;
import com.callarix.keji.view.ShareActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$libView implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AgreementWebActivity declares "type" with code 3. The two routes below declare "url" and
    // "data", both with code 8, each naming one value the router may inject.
    atlas.put("/libView/AgreementWebActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementWebActivity.class, "/libview/agreementwebactivity", "libview", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The key keeps the camel-case "libView" while the stored path and group are lowercased. A
    // lookup with "/libview/basewebactivity" will not match this map entry.
    atlas.put("/libView/BaseWebActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/libview/basewebactivity", "libview", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/libView/ComplainActivity", RouteMeta.build(RouteType.ACTIVITY, ComplainActivity.class, "/libview/complainactivity", "libview", new HashMap<String, Integer>() {{put("data", 8); }}, -1, Integer.MIN_VALUE));
    // DeviceIdComplainActivity and the three routes after it declare no parameters.
    atlas.put("/libView/DeviceIdComplainActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceIdComplainActivity.class, "/libview/deviceidcomplainactivity", "libview", null, -1, Integer.MIN_VALUE));
    atlas.put("/libView/OutLineDialogActivity", RouteMeta.build(RouteType.ACTIVITY, OutLineDialogActivity.class, "/libview/outlinedialogactivity", "libview", null, -1, Integer.MIN_VALUE));
    atlas.put("/libView/SelectRimLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectRimLocationActivity.class, "/libview/selectrimlocationactivity", "libview", null, -1, Integer.MIN_VALUE));
    atlas.put("/libView/ShareActivity", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/libview/shareactivity", "libview", null, -1, Integer.MIN_VALUE));
  }
}
