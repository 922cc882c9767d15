/*
 * Registers the account module's screens in a router's path table. loadInto adds one RouteMeta per
 * path, keyed by the mixed-case path. Each entry records whether the target is an activity or a
 * fragment, its class, a lowercased copy of the path, the group name "account", and, for two
 * screens, a map from parameter name to type code. The caller supplies the shared map, so these
 * entries join whatever other groups have already put there, and a later put with the same key
 * replaces an earlier one. The router calls loadInto when a path of this group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.account.view.AreaCodeActivity;
import com.callarix.keji.account.view.ForgetPsw1Fragment;
import com.callarix.keji.account.view.ForgetPsw2Fragment;
import com.callarix.keji.account.view.ForgetPswActivity;
import com.callarix.keji.account.view.FristActivity;
import com.callarix.keji.account.view.InviteCodeActivity;
import com.callarix.keji.account.view.LoginAcceptFragment;
import com.callarix.keji.account.view.LoginActivity;
import com.callarix.keji.account.view.LoginMsnFragment;
import com.callarix.keji.account.view.LoginTypeActivity;
import com.callarix.keji.account.view.PasswordFragment;
import com.callarix.keji.account.view.RegistSuccessActivity;
import com.callarix.keji.account.view.RegistV2Activity;
import com.callarix.keji.account.view.RegistV2_1Fragment;
import com.callarix.keji.account.view.RegistV2_2Fragment;
import com.callarix.keji.account.view.RegistV3_1Fragment;
import com.callarix.keji.account.view.RegistV3_2Fragment;
import com.callarix.keji.account.view.RegistV3_3Fragment;
import com.callarix.keji.account.view.RegistV3_4Fragment;
import com.callarix.keji.account.view.RegistV3_5Fragment;
import com.callarix.keji.account.view.RegistV3_6Fragment;
import com.callarix.keji.account.view.RegisterV3Activity;
import com.callarix.keji.account.view.SelectGeneFragment;
import com.callarix.keji.account.view.SelectGeneticActivity;
import com.callarix.keji.account.view.Supplement1Fragment;
import com.callarix.keji.account.view.Supplement2Fragment;
import com.callarix.keji.account.view.SupplementActivity;
import com.callarix.keji.account.view.WechatRegist_1Fragment;
import com.callarix.keji.account.view.WechatRegist_2Fragment;
import com.callarix.keji.account.view.WechatRegisteredActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every key here begins with "/account/", which matches the group string passed to each build
 * call.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Fills the given map in place and returns nothing. It neither clears nor checks the map, so
   * calling it twice rewrites the same 30 keys with equal values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments are, in order: route type, target class, stored path, group,
    // parameter-type map, priority and extra flags. The key keeps its original case while the
    // stored path is lowercased, so a lookup in this map must use "/account/AreaCodeActivity"
    // exactly, not "/account/areacodeactivity". The -1 and Integer.MIN_VALUE pair is the same on
    // every entry in this file.
    atlas.put("/account/AreaCodeActivity", RouteMeta.build(RouteType.ACTIVITY, AreaCodeActivity.class, "/account/areacodeactivity", "account", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route gives the caller a fragment object to host instead of starting an activity.
    // ForgetPsw1Fragment and ForgetPsw2Fragment each get their own path.
    atlas.put("/account/ForgetPsw1Fragment", RouteMeta.build(RouteType.FRAGMENT, ForgetPsw1Fragment.class, "/account/forgetpsw1fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ForgetPsw2Fragment", RouteMeta.build(RouteType.FRAGMENT, ForgetPsw2Fragment.class, "/account/forgetpsw2fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ForgetPswActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPswActivity.class, "/account/forgetpswactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/FristActivity", RouteMeta.build(RouteType.ACTIVITY, FristActivity.class, "/account/fristactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/InviteCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InviteCodeActivity.class, "/account/invitecodeactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginAcceptFragment", RouteMeta.build(RouteType.FRAGMENT, LoginAcceptFragment.class, "/account/loginacceptfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/loginactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginMsnFragment", RouteMeta.build(RouteType.FRAGMENT, LoginMsnFragment.class, "/account/loginmsnfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginTypeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginTypeActivity.class, "/account/logintypeactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PasswordFragment", RouteMeta.build(RouteType.FRAGMENT, PasswordFragment.class, "/account/passwordfragment", "account", null, -1, Integer.MIN_VALUE));
    // The anonymous HashMap lists the one parameter the router may inject into
    // RegistSuccessActivity: "code", with type code 8. Routes that pass null declare no
    // parameters, so this table gives the router nothing to inject for them.
    atlas.put("/account/RegistSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, RegistSuccessActivity.class, "/account/registsuccessactivity", "account", new HashMap<String, Integer>() {{put("code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV2Activity", RouteMeta.build(RouteType.ACTIVITY, RegistV2Activity.class, "/account/registv2activity", "account", null, -1, Integer.MIN_VALUE));
    // Lowercasing keeps the underscore, giving the stored path "/account/registv2_1fragment".
    atlas.put("/account/RegistV2_1Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV2_1Fragment.class, "/account/registv2_1fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV2_2Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV2_2Fragment.class, "/account/registv2_2fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_1Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_1Fragment.class, "/account/registv3_1fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_2Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_2Fragment.class, "/account/registv3_2fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_3Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_3Fragment.class, "/account/registv3_3fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_4Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_4Fragment.class, "/account/registv3_4fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_5Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_5Fragment.class, "/account/registv3_5fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegistV3_6Fragment", RouteMeta.build(RouteType.FRAGMENT, RegistV3_6Fragment.class, "/account/registv3_6fragment", "account", null, -1, Integer.MIN_VALUE));
    // This key spells "Register", while the fragment keys below and above spell "Regist", so
    // callers must copy each string exactly.
    atlas.put("/account/RegisterV3Activity", RouteMeta.build(RouteType.ACTIVITY, RegisterV3Activity.class, "/account/registerv3activity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/SelectGeneFragment", RouteMeta.build(RouteType.FRAGMENT, SelectGeneFragment.class, "/account/selectgenefragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/SelectGeneticActivity", RouteMeta.build(RouteType.ACTIVITY, SelectGeneticActivity.class, "/account/selectgeneticactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/Supplement1Fragment", RouteMeta.build(RouteType.FRAGMENT, Supplement1Fragment.class, "/account/supplement1fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/Supplement2Fragment", RouteMeta.build(RouteType.FRAGMENT, Supplement2Fragment.class, "/account/supplement2fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/SupplementActivity", RouteMeta.build(RouteType.ACTIVITY, SupplementActivity.class, "/account/supplementactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/WechatRegist_1Fragment", RouteMeta.build(RouteType.FRAGMENT, WechatRegist_1Fragment.class, "/account/wechatregist_1fragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/WechatRegist_2Fragment", RouteMeta.build(RouteType.FRAGMENT, WechatRegist_2Fragment.class, "/account/wechatregist_2fragment", "account", null, -1, Integer.MIN_VALUE));
    // This route declares two parameters: "model" with code 11 and "bind_type" with code 3. The
    // code for each name has to match the kind of field it fills on the target class.
    atlas.put("/account/WechatRegisteredActivity", RouteMeta.build(RouteType.ACTIVITY, WechatRegisteredActivity.class, "/account/wechatregisteredactivity", "account", new HashMap<String, Integer>() {{put("model", 11); put("bind_type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
