/*
 * Binds twenty-four view fields of ChatActivity to views in its layout and releases them on
 * unbind. The constructor looks up each id under source and assigns it directly to the target's
 * field. Every lookup here is a required one, so a layout missing any of these ids fails when the
 * binding is created. unbind nulls the same twenty-four fields in the same order and then drops
 * the target, so a second unbind throws.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Twenty-three of the lookups cast to a widget type; a view whose class does not match fails
    // in the same way as a missing one.
    target.chatMore = Utils.findRequiredViewAsType(source, R.id.chat_more, "field 'chatMore'", ImageButton.class);
    target.chatImoji = Utils.findRequiredViewAsType(source, R.id.chat_imoji, "field 'chatImoji'", ImageButton.class);
    target.chatPic = Utils.findRequiredViewAsType(source, R.id.chat_pic, "field 'chatPic'", ImageButton.class);
    target.chatLocation = Utils.findRequiredViewAsType(source, R.id.chat_location, "field 'chatLocation'", ImageButton.class);
    target.bottemLin = Utils.findRequiredViewAsType(source, R.id.bottem_lin, "field 'bottemLin'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'editText'", EditText.class);
    target.chatfacecontainer = Utils.findRequiredViewAsType(source, R.id.imoji_face, "field 'chatfacecontainer'", LinearLayout.class);
    // Plain findRequiredView does no type cast, so any view with this id is accepted.
    target.chatLine = Utils.findRequiredView(source, R.id.chat_line, "field 'chatLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'viewPager'", ViewPager.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.bottem_express, "field 'face'", ImageButton.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.bottem_like, "field 'like'", ImageButton.class);
    target.panda = Utils.findRequiredViewAsType(source, R.id.bottem_panda, "field 'panda'", ImageButton.class);
    // The field name keeps its underscore; the quoted text is only used to name it in the error
    // message.
    target.panda_title = Utils.findRequiredViewAsType(source, R.id.panda_title, "field 'panda_title'", LinearLayout.class);
    target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.chatOpenvoice = Utils.findRequiredViewAsType(source, R.id.chat_openvoice, "field 'chatOpenvoice'", ImageButton.class);
    target.chatSendmessage = Utils.findRequiredViewAsType(source, R.id.chat_sendmessage, "field 'chatSendmessage'", Button.class);
    target.chatListview = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListview'", ListView.class);
    // The field colleagueName is bound from chat_toolbar_name, while its error text says
    // 'chatToolbarName'. Only the assignment decides which field is set.
    target.colleagueName = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_name, "field 'chatToolbarName'", TextView.class);
    target.checkIswilltobemyfriend = Utils.findRequiredViewAsType(source, R.id.check_iswilltobemyfriend, "field 'checkIswilltobemyfriend'", RelativeLayout.class);
    target.chatBack = Utils.findRequiredViewAsType(source, R.id.chat_back, "field 'chatBack'", LinearLayout.class);
    // The declared class is the project's AutoSwipeRefreshLayout, so a stock refresh layout under
    // this id would fail the cast.
    target.chatSwiperefresh = Utils.findRequiredViewAsType(source, R.id.chat_swiperefresh, "field 'chatSwiperefresh'", AutoSwipeRefreshLayout.class);
    target.chatVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_voice_time, "field 'chatVoiceTime'", TextView.class);
    target.chatBottemLayout = Utils.findRequiredViewAsType(source, R.id.chat_bottem_layout, "field 'chatBottemLayout'", RelativeLayout.class);
    target.chatAddtomyfriendlist = Utils.findRequiredViewAsType(source, R.id.chat_addtomyfriendlist, "field 'chatAddtomyfriendlist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this makes unbinding a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here. A field added to one list must be added
    // to the other.
    target.chatMore = null;
    target.chatImoji = null;
    target.chatPic = null;
    target.chatLocation = null;
    target.bottemLin = null;
    target.editText = null;
    target.chatfacecontainer = null;
    target.chatLine = null;
    target.viewPager = null;
    target.face = null;
    target.like = null;
    target.panda = null;
    target.panda_title = null;
    target.faceDotsContainer = null;
    target.chatOpenvoice = null;
    target.chatSendmessage = null;
    target.chatListview = null;
    target.colleagueName = null;
    target.checkIswilltobemyfriend = null;
    target.chatBack = null;
    target.chatSwiperefresh = null;
    target.chatVoiceTime = null;
    target.chatBottemLayout = null;
    target.chatAddtomyfriendlist = null;

    // Clearing target last is what lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
