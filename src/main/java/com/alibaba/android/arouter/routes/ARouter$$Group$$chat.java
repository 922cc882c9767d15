/*
 * Adds twelve route entries under group "chat" to the caller's map: eleven activities and one
 * fragment. Each entry is keyed by its mixed-case path and stores a lowercased copy of that path.
 * Three entries carry a table mapping parameter name to type code, which the router consults when
 * filling fields of the target; the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.chat.view.ChatAddFriendActivity;
import com.callarix.keji.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.chat.view.ChatShowLocationActivity;
import com.callarix.keji.chat.view.CommendFriendActivity;
import com.callarix.keji.chat.view.ForwardingMessageActivity;
import com.callarix.keji.chat.view.MapLocationActivity;
import com.callarix.keji.chat.view.NotifyListActivity;
import com.callarix.keji.chat.view.ScanGroupIdActivity;
import com.callarix.keji.chat.view.SearchUserActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/AddFriendActivity", RouteMeta.build(RouteType.ACTIVITY, AddFriendActivity.class, "/chat/addfriendactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ChatAddFriendActivity", RouteMeta.build(RouteType.ACTIVITY, ChatAddFriendActivity.class, "/chat/chataddfriendactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ChatCreateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, ChatCreateGroupActivity.class, "/chat/chatcreategroupactivity", "chat", null, -1, Integer.MIN_VALUE));
    // ChatHomeFragment is the only FRAGMENT route in this group, so requesting it yields a
    // fragment object rather than launching an activity.
    atlas.put("/chat/ChatHomeFragment", RouteMeta.build(RouteType.FRAGMENT, ChatHomeFragment.class, "/chat/chathomefragment", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ChatRoomActivity", RouteMeta.build(RouteType.ACTIVITY, ChatRoomActivity.class, "/chat/chatroomactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ChatShowLocationActivity", RouteMeta.build(RouteType.ACTIVITY, ChatShowLocationActivity.class, "/chat/chatshowlocationactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/CommendFriendActivity", RouteMeta.build(RouteType.ACTIVITY, CommendFriendActivity.class, "/chat/commendfriendactivity", "chat", null, -1, Integer.MIN_VALUE));
    // "message" uses code 10, a code not used in the account group. It therefore names a different
    // value kind from "model" (11) or "code" (8) there.
    atlas.put("/chat/ForwardingMessageActivity", RouteMeta.build(RouteType.ACTIVITY, ForwardingMessageActivity.class, "/chat/forwardingmessageactivity", "chat", new HashMap<String, Integer>() {{put("message", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/chat/MapLocationActivity", RouteMeta.build(RouteType.ACTIVITY, MapLocationActivity.class, "/chat/maplocationactivity", "chat", null, -1, Integer.MIN_VALUE));
    // "pageType" has code 3, the same code as "bind_type" in the account group.
    atlas.put("/chat/NotifyListActivity", RouteMeta.build(RouteType.ACTIVITY, NotifyListActivity.class, "/chat/notifylistactivity", "chat", new HashMap<String, Integer>() {{put("pageType", 3); }}, -1, Integer.MIN_VALUE));
    // "model" here has code 8, while the account group's "model" has code 11. Each table belongs
    // to one route, so the same name can carry different kinds on different screens.
    atlas.put("/chat/ScanGroupIdActivity", RouteMeta.build(RouteType.ACTIVITY, ScanGroupIdActivity.class, "/chat/scangroupidactivity", "chat", new HashMap<String, Integer>() {{put("model", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/chat/SearchUserActivity", RouteMeta.build(RouteType.ACTIVITY, SearchUserActivity.class, "/chat/searchuseractivity", "chat", null, -1, Integer.MIN_VALUE));
  }
}
