/*
 * Fills a route table supplied by the caller with the "other" group: thirty-eight routes,
 * twenty-six of activity kind and twelve of fragment kind, each keyed by its path. Fourteen
 * activity routes carry a map from extra names to integer codes, built as anonymous HashMap
 * subclasses. No fragment route carries one. The class holds no state, so repeated calls just
 * overwrite the same keys in whatever map they receive.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.other.view.AnswerFragment;
import com.callarix.keji.other.view.AtMemberActivity;
import com.callarix.keji.other.view.AtMultiMemberActivity;
import com.callarix.keji.other.view.BanUserInfoActivity;
import com.callarix.keji.other.view.CollectionActivity;
import com.callarix.keji.other.view.CouponsDetailActivity;
import com.callarix.keji.other.view.DiscountsActivity;
import com.callarix.keji.other.view.DiscountsReceiveActivity;
import com.callarix.keji.other.view.EditFriendInfoActivity;
import com.callarix.keji.other.view.EditSignatureActivity;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.other.view.EditUserNameActivity;
import com.callarix.keji.other.view.FansFragment;
import com.callarix.keji.other.view.FollowFansAnswerActivity;
import com.callarix.keji.other.view.FollowFragment;
import com.callarix.keji.other.view.ForceExplainActivity;
import com.callarix.keji.other.view.InfluenceFragment;
import com.callarix.keji.other.view.LikeListActivity;
import com.callarix.keji.other.view.ModifyAgeFragment;
import com.callarix.keji.other.view.ModifyHeadImgFragment;
import com.callarix.keji.other.view.ModifyHometownFragment;
import com.callarix.keji.other.view.ModifyNickNameFragment;
import com.callarix.keji.other.view.ModifyPicFragment;
import com.callarix.keji.other.view.ModifySexFragment;
import com.callarix.keji.other.view.ModifySignatureFragment;
import com.callarix.keji.other.view.ModifyUserInfoActivity;
import com.callarix.keji.other.view.PaySuccessActivity;
import com.callarix.keji.other.view.RecommendedFollowActivity;
import com.callarix.keji.other.view.ReportActivity;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.other.view.ShowLocationActivity;
import com.callarix.keji.other.view.ShowPayDetailActivity;
import com.callarix.keji.other.view.UserInfoFragment;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.other.view.activities.Activities20190911Apply;
import com.callarix.keji.other.view.activities.Activities20190911Rank;
import com.callarix.keji.other.view.activities.Activities20190911School;
import com.callarix.keji.other.weight.AdDialog;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$other implements IRouteGroup {
  /**
   * Entries go in through Map.put, so a key already present is overwritten rather than kept. All
   * thirty-eight keys here are distinct, so one call on an empty map leaves it with thirty-eight
   * entries. A null atlas throws on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and path carry the class name's digits unchanged. The single extra, data, uses code 9,
    // which appears nowhere else in this group.
    atlas.put("/other/Activities20190911Apply", RouteMeta.build(RouteType.ACTIVITY, Activities20190911Apply.class, "/other/activities20190911apply", "other", new HashMap<String, Integer>() {{put("data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/Activities20190911Rank", RouteMeta.build(RouteType.ACTIVITY, Activities20190911Rank.class, "/other/activities20190911rank", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/Activities20190911School", RouteMeta.build(RouteType.ACTIVITY, Activities20190911School.class, "/other/activities20190911school", "other", null, -1, Integer.MIN_VALUE));
    // AdDialog comes from the weight package, not view, yet it is registered with the ACTIVITY
    // route kind like the view activities. Its two extras, image and url, share code 8.
    atlas.put("/other/AdDialog", RouteMeta.build(RouteType.ACTIVITY, AdDialog.class, "/other/addialog", "other", new HashMap<String, Integer>() {{put("image", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // First of the twelve fragment routes. Like every fragment entry here, it passes null for
    // extras.
    atlas.put("/other/AnswerFragment", RouteMeta.build(RouteType.FRAGMENT, AnswerFragment.class, "/other/answerfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/AtMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AtMemberActivity.class, "/other/atmemberactivity", "other", null, -1, Integer.MIN_VALUE));
    // One route can mix codes. Here tag and title use 8 while select_at_beans uses 11. The order
    // of the puts inside the initializer has no effect on the resulting map's contents.
    atlas.put("/other/AtMultiMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AtMultiMemberActivity.class, "/other/atmultimemberactivity", "other", new HashMap<String, Integer>() {{put("tag", 8); put("select_at_beans", 11); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // Both extras use code 8. user_id appears again on FollowFansAnswerActivity and on the
    // UserInfoActivity key, with code 8 each time.
    atlas.put("/other/BanUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, BanUserInfoActivity.class, "/other/banuserinfoactivity", "other", new HashMap<String, Integer>() {{put("user_code", 8); put("user_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/other/collectionactivity", "other", null, -1, Integer.MIN_VALUE));
    // Three extras with three different codes: model 9, title_name 8 and type 3. Code 3 is also
    // used by the count extras further down.
    atlas.put("/other/CouponsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CouponsDetailActivity.class, "/other/couponsdetailactivity", "other", new HashMap<String, Integer>() {{put("model", 9); put("title_name", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/DiscountsActivity", RouteMeta.build(RouteType.ACTIVITY, DiscountsActivity.class, "/other/discountsactivity", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/DiscountsReceiveActivity", RouteMeta.build(RouteType.ACTIVITY, DiscountsReceiveActivity.class, "/other/discountsreceiveactivity", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/EditFriendInfoActivity", RouteMeta.build(RouteType.ACTIVITY, EditFriendInfoActivity.class, "/other/editfriendinfoactivity", "other", null, -1, Integer.MIN_VALUE));
    // The extra name, signature, matches the last word of the class name. The same pattern holds
    // for user_name on EditUserNameActivity below.
    atlas.put("/other/EditSignatureActivity", RouteMeta.build(RouteType.ACTIVITY, EditSignatureActivity.class, "/other/editsignatureactivity", "other", new HashMap<String, Integer>() {{put("signature", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/EditUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/other/edituserinfoactivity", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/EditUserNameActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserNameActivity.class, "/other/editusernameactivity", "other", new HashMap<String, Integer>() {{put("user_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/FansFragment", RouteMeta.build(RouteType.FRAGMENT, FansFragment.class, "/other/fansfragment", "other", null, -1, Integer.MIN_VALUE));
    // Four extras: fans_count, follow_count and index use code 3, and user_id uses 8. A HashMap
    // keeps no insertion order, so these names come back in no fixed sequence.
    atlas.put("/other/FollowFansAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, FollowFansAnswerActivity.class, "/other/followfansansweractivity", "other", new HashMap<String, Integer>() {{put("fans_count", 3); put("user_id", 8); put("follow_count", 3); put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/FollowFragment", RouteMeta.build(RouteType.FRAGMENT, FollowFragment.class, "/other/followfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ForceExplainActivity", RouteMeta.build(RouteType.ACTIVITY, ForceExplainActivity.class, "/other/forceexplainactivity", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/InfluenceFragment", RouteMeta.build(RouteType.FRAGMENT, InfluenceFragment.class, "/other/influencefragment", "other", null, -1, Integer.MIN_VALUE));
    // like_count uses code 3, the same as the count extras on FollowFansAnswerActivity.
    atlas.put("/other/LikeListActivity", RouteMeta.build(RouteType.ACTIVITY, LikeListActivity.class, "/other/likelistactivity", "other", new HashMap<String, Integer>() {{put("like_count", 3); }}, -1, Integer.MIN_VALUE));
    // Seven Modify...Fragment routes follow, all of fragment kind with null extras. Their keys
    // differ from their paths only in letter case.
    atlas.put("/other/ModifyAgeFragment", RouteMeta.build(RouteType.FRAGMENT, ModifyAgeFragment.class, "/other/modifyagefragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifyHeadImgFragment", RouteMeta.build(RouteType.FRAGMENT, ModifyHeadImgFragment.class, "/other/modifyheadimgfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifyHometownFragment", RouteMeta.build(RouteType.FRAGMENT, ModifyHometownFragment.class, "/other/modifyhometownfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifyNickNameFragment", RouteMeta.build(RouteType.FRAGMENT, ModifyNickNameFragment.class, "/other/modifynicknamefragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifyPicFragment", RouteMeta.build(RouteType.FRAGMENT, ModifyPicFragment.class, "/other/modifypicfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifySexFragment", RouteMeta.build(RouteType.FRAGMENT, ModifySexFragment.class, "/other/modifysexfragment", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ModifySignatureFragment", RouteMeta.build(RouteType.FRAGMENT, ModifySignatureFragment.class, "/other/modifysignaturefragment", "other", null, -1, Integer.MIN_VALUE));
    // isAddPic is the only extra in this document with code 0. The three names here are camelCase,
    // unlike the snake_case names on most other routes, and they are stored exactly as written.
    atlas.put("/other/ModifyUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyUserInfoActivity.class, "/other/modifyuserinfoactivity", "other", new HashMap<String, Integer>() {{put("modifyUserInfoPath", 8); put("isAddPic", 0); put("topTitle", 8); }}, -1, Integer.MIN_VALUE));
    // A single extra, bean, with code 11, the same code used by select_at_beans and by data on
    // ShowPayDetailActivity.
    atlas.put("/other/PaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/other/paysuccessactivity", "other", new HashMap<String, Integer>() {{put("bean", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/RecommendedFollowActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendedFollowActivity.class, "/other/recommendedfollowactivity", "other", null, -1, Integer.MIN_VALUE));
    // All three extras use code 8 and camelCase names. Contrast userId here with user_id on other
    // routes: they are different strings and so different map keys.
    atlas.put("/other/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/other/reportactivity", "other", new HashMap<String, Integer>() {{put("itemId", 8); put("itemType", 8); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/other/ScanQrcodeActivity", RouteMeta.build(RouteType.ACTIVITY, ScanQrcodeActivity.class, "/other/scanqrcodeactivity", "other", null, -1, Integer.MIN_VALUE));
    atlas.put("/other/ShowLocationActivity", RouteMeta.build(RouteType.ACTIVITY, ShowLocationActivity.class, "/other/showlocationactivity", "other", null, -1, Integer.MIN_VALUE));
    // Four extras with three codes: data 11, total_ancoin 7, and secret and timestamp 8. Code 7
    // appears only here and on user_money in the my group.
    atlas.put("/other/ShowPayDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ShowPayDetailActivity.class, "/other/showpaydetailactivity", "other", new HashMap<String, Integer>() {{put("data", 11); put("total_ancoin", 7); put("secret", 8); put("timestamp", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only entry in these three groups whose key names a class other than its target.
    // "/other/UserInfoActivity" resolves to UserInfoV2Activity, and changing the class leaves the
    // key as it is.
    atlas.put("/other/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoV2Activity.class, "/other/userinfoactivity", "other", new HashMap<String, Integer>() {{put("user_id", 8); }}, -1, Integer.MIN_VALUE));
    // Last entry and the twelfth fragment route. It uses a null extras map and the same trailing
    // -1 and Integer.MIN_VALUE as every other route in the group.
    atlas.put("/other/UserInfoFragment", RouteMeta.build(RouteType.FRAGMENT, UserInfoFragment.class, "/other/userinfofragment", "other", null, -1, Integer.MIN_VALUE));
  }
}
