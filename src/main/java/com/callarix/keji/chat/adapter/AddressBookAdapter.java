/*
 * Shows address-book contacts in a list with sticky letter headers, where each row offers either
 * an add-friend button or an SMS invite. The constructor copies the given contacts into a display
 * list, and searchWord swaps that list for the contacts whose username contains the query.
 * Binding, item count and headers all read the display list; header ids come from each contact's
 * initials. Clicking the add button opens the add-friend screen and remembers that contact, so a
 * later setBeanAddFriendOp call can mark it as pending. The context and the current user's name
 * are captured when the first row is created, so clicks and binds rely on at least one row having
 * been created.
 */
package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.ContactsBean;
import com.callarix.keji.chat.presenter.ChatCreateGroupViewPresenter;
import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> implements StickyHeaderAdapter<AddressBookAdapter.HeaderHolder> {

  private ArrayMap<String, Integer> lettes; //存放字母按列表排序
  private List<ContactsBean> mDatas;
  private List<ContactsBean> mFilteredList;//展示数据
  private Context mContext;
  private ChatCreateGroupViewPresenter mViewModel;
  /**
   * Contact whose add-friend screen was last opened from a row click; setBeanAddFriendOp marks
   * this one.
   */
  private ContactsBean mBean;
  /**
   * Current user's username, read once from the login info; it replaces the placeholder in the
   * invite SMS text.
   */
  private String mMyName;
  private int mIndex = 1;

  public AddressBookAdapter(
      List<ContactsBean> datas,
      ChatCreateGroupViewPresenter viewModel,
      ArrayMap<String, Integer> lettes) {
    mDatas = datas;
    // The display list is a separate list from the caller's, so filtering never edits mDatas; null
    // input leaves it empty.
    mFilteredList = new ArrayList<>();
    if (mDatas != null) {
      mFilteredList.addAll(mDatas);
    }
    mViewModel = viewModel;
    this.lettes = lettes;
  }

  /**
   * Flags the remembered contact as having a sent friend request so setUI shows the pending state;
   * does nothing before any add button was clicked, and refreshes every row because the contact's
   * position is not kept.
   */
  public void setBeanAddFriendOp() {
    if (mBean != null) {
      mBean.setAddFriendOp(true);
      notifyDataSetChanged();
    }
  }

  /**
   * 搜索数据
   */
  public void searchWord(String newText) {
    // An empty or null query shows the full list again, using the mDatas list itself rather than a
    // copy.
    if (TextUtils.isEmpty(newText)) {
      mFilteredList = mDatas;
    } else {
      mFilteredList = new ArrayList<>();
      for (ContactsBean c : mDatas != null ? mDatas : new ArrayList<ContactsBean>()) {
        // Case-sensitive substring match: "an" matches "Jane" but not "ANNA".
        if (c.getUsername().contains(newText)) {
          mFilteredList.add(c);
        }
      }
    }
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Context and user name are fetched only on the first call and reused by every holder and
    // click handler.
    if (mContext == null) {
      mContext = parent.getContext();
      mMyName = Config.getLoginInfo().getUserVo().getUsername();
    }
    View view = LayoutInflater.from(mContext).inflate(
        R.layout.item_address_book_add_friend, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull AddressBookAdapter.ViewHolder holder, int position) {
    holder.setUI(mFilteredList.get(position));
  }

  @Override
  public int getItemCount() {
    if (mFilteredList == null) {
      return 0;
    }
    return mFilteredList.size();
  }

  /*StickyHeaderAdapter操作*/
  @Override
  public long getHeaderId(int position) {
    try {
      String letName = mFilteredList.get(position).getInitials();
      // The header id is the first byte of the initials in the platform default charset, so
      // consecutive rows whose initials start with the same byte share one header; for "a" the id
      // is 97.
      return letName.getBytes()[0];
    } catch (IndexOutOfBoundsException e) {
      // A position past the display list falls back to the header id of the first contact in the
      // full list.
      return mDatas.get(0).getInitials().getBytes()[0];
    }
  }

  @Override
  public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
    return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
  }

  @Override
  public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
    holder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivHead;
    private TextView tvUserName;
    private TextView tvContent;
    private Button btnAccess;
    private TextView tvSysMsg;

    public ViewHolder(View itemView) {
      super(itemView);
      ivHead = itemView.findViewById(R.id.iv_head);
      tvUserName = itemView.findViewById(R.id.tv_username);
      tvContent = itemView.findViewById(R.id.tv_content);
      tvSysMsg = itemView.findViewById(R.id.tv_sys_msg);
      btnAccess = itemView.findViewById(R.id.bt_accept);
      // The clicked contact comes from the tag that setUI puts on the button.
      btnAccess.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ContactsBean bean = (ContactsBean) v.getTag();
          if (!bean.isNotRegister()) {
            mBean = bean;
            AddFriendActivity.startThisActivity(mContext, bean.getCode());
          } else {//用户未注册，直接邀请
            // Unregistered numbers get the SMS app opened to their phone number, with the invite
            // text carrying the user's own name.
            Uri smsToUri = Uri.parse("smsto:" + bean.getTelephone());
            Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            String string = "我是XXX，邀请您一起下载”问聊“——解决问题从未如此之快——>>>http://www.chatapp.example/";
            mIntent.putExtra("sms_body", string.replace("XXX", mMyName));
            mContext.startActivity(mIntent);
          }
        }
      });
    }

    /**
     * Holders are recycled, so every branch sets the button and status visibility again; the
     * blocks run in order and a later one overrides an earlier one.
     */
    public void setUI(ContactsBean bean) {
      GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
      tvUserName.setText(bean.getUsername());
      btnAccess.setTag(bean);
      tvContent.setText("");

      if (bean.isNotRegister()) {//未注册的手机号码
        btnAccess.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
        btnAccess.setText("邀请");
        btnAccess.setVisibility(View.VISIBLE);
        btnAccess.setTextColor(mContext.getResources().getColor(R.color.base_red));
        tvSysMsg.setVisibility(View.INVISIBLE);
        // Unregistered entries show the remark name in the title instead of the username.
        tvUserName.setText(bean.getRemarkName());
      } else {//已注册用户
        tvContent.setText("昵称：" + bean.getRemarkName());
      }
      if (!bean.isNotRegister() && bean.isFriend()) {//已经是好友
        tvSysMsg.setText("已添加");
        tvSysMsg.setTextColor(Color.parseColor("#999999"));
        tvSysMsg.setVisibility(View.VISIBLE);
        btnAccess.setVisibility(View.INVISIBLE);
      }
      // This block runs after the friend block, so a contact that is both a friend and has a
      // pending request shows "waiting" rather than "added".
      if (!bean.isNotRegister() && bean.isAddFriendOp()) {//曾经发出过好友请求
        btnAccess.setVisibility(View.INVISIBLE);
        tvSysMsg.setVisibility(View.VISIBLE);
        tvSysMsg.setText("等待通过");
        tvSysMsg.setTextColor(mContext.getResources().getColor(R.color.base_red));
      }
      // Registered contacts that are neither friends nor pending get the filled add button.
      if (!bean.isNotRegister() && !bean.isFriend() && !bean.isAddFriendOp()) {
        tvSysMsg.setVisibility(View.INVISIBLE);
        btnAccess.setVisibility(View.VISIBLE);
        btnAccess.setBackground(mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
        btnAccess.setText("添加");
        btnAccess.setTextColor(Color.parseColor("#ffffff"));
      }
    }
  }

  public class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView tv_header;

    public HeaderHolder(View view) {
      super(view);
      tv_header = view.findViewById(R.id.tv_header);
    }
  }
}
