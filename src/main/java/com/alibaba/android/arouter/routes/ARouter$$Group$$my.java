/*
 * Fills a route table supplied by the caller with the "my" group: nineteen routes keyed by path,
 * eighteen to activities and one to a fragment. The class keeps no fields, and loadInto only
 * writes into the map it is given. Calling it again replaces the same nineteen keys with new
 * metadata objects. Only the route to TiXianActivity declares an extra; every other entry passes
 * null for its extras map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.my.view.AccountSecurityActivity;
import com.callarix.keji.my.view.CancelAccountActivity;
import com.callarix.keji.my.view.ChongZhiActivity;
import com.callarix.keji.my.view.ChongZhiAgreementActivity;
import com.callarix.keji.my.view.DiscountRecentActivity;
import com.callarix.keji.my.view.FeedBackActivity;
import com.callarix.keji.my.view.InvitationActivity;
import com.callarix.keji.my.view.ModifyPswActivity;
import com.callarix.keji.my.view.ModifyTelephoneActivity;
import com.callarix.keji.my.view.MyFragment;
import com.callarix.keji.my.view.MyWalletActivity;
import com.callarix.keji.my.view.PayManagerActivity;
import com.callarix.keji.my.view.PrivacyActivity;
import com.callarix.keji.my.view.SettingActivity;
import com.callarix.keji.my.view.SettingPayPswActivity;
import com.callarix.keji.my.view.ShieldActivity;
import com.callarix.keji.my.view.TiXianActivity;
import com.callarix.keji.my.view.UserAgreementActivity;
import com.callarix.keji.my.view.WalletActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  /**
   * Each entry goes in with Map.put, so any entry already under the same key is replaced, not
   * merged. The nineteen keys here are all distinct, so one call adds nineteen entries to an empty
   * map. A null atlas throws on the first put before any route is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to build are, in order: the route kind, the target class, the lowercased path,
    // the group name, a map of extra names to integer codes (null when none), and two trailing
    // ints. Those two ints are -1 and Integer.MIN_VALUE on every route in this group.
    atlas.put("/my/AccountSecurityActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/my/accountsecurityactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/CancelAccountActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/my/cancelaccountactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/ChongZhiActivity", RouteMeta.build(RouteType.ACTIVITY, ChongZhiActivity.class, "/my/chongzhiactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/ChongZhiAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, ChongZhiAgreementActivity.class, "/my/chongzhiagreementactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/DiscountRecentActivity", RouteMeta.build(RouteType.ACTIVITY, DiscountRecentActivity.class, "/my/discountrecentactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/my/feedbackactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/InvitationActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationActivity.class, "/my/invitationactivity", "my", null, -1, Integer.MIN_VALUE));
    // The key and path both come from the class name, so renaming ModifyPswActivity without
    // editing this line leaves the old string pointing at the new class.
    atlas.put("/my/ModifyPswActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPswActivity.class, "/my/modifypswactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/ModifyTelephoneActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyTelephoneActivity.class, "/my/modifytelephoneactivity", "my", null, -1, Integer.MIN_VALUE));
    // MyFragment is the only FRAGMENT entry in this group, and its group string "my" matches the
    // "/my/" prefix like the rest.
    atlas.put("/my/MyFragment", RouteMeta.build(RouteType.FRAGMENT, MyFragment.class, "/my/myfragment", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/my/mywalletactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/PayManagerActivity", RouteMeta.build(RouteType.ACTIVITY, PayManagerActivity.class, "/my/paymanageractivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/PrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/my/privacyactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/settingactivity", "my", null, -1, Integer.MIN_VALUE));
    // The group argument is the literal "my" on every line, the same as the segment after the
    // leading slash in each key.
    atlas.put("/my/SettingPayPswActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPayPswActivity.class, "/my/settingpaypswactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/ShieldActivity", RouteMeta.build(RouteType.ACTIVITY, ShieldActivity.class, "/my/shieldactivity", "my", null, -1, Integer.MIN_VALUE));
    // The extras map is an anonymous HashMap subclass filled in its instance initializer. It holds
    // one name, user_money, with code 7, and no other route in this group uses that code.
    atlas.put("/my/TiXianActivity", RouteMeta.build(RouteType.ACTIVITY, TiXianActivity.class, "/my/tixianactivity", "my", new HashMap<String, Integer>() {{put("user_money", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/my/useragreementactivity", "my", null, -1, Integer.MIN_VALUE));
    // Last of the nineteen puts. The entries follow alphabetical order of the class names, but the
    // map does not depend on that order.
    atlas.put("/my/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/my/walletactivity", "my", null, -1, Integer.MIN_VALUE));
  }
}
