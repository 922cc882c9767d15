/*
 * RecyclerView adapter that lists phone contacts under sticky letter headers, with local search
 * over usernames. Rows are bound from a filtered list, which starts as a copy of the full list and
 * is replaced by searchWord. The row button either opens an SMS invitation for an unregistered
 * contact, or remembers the contact and opens the add-friend screen. The caller then calls
 * setBeanAddFriendOp so the remembered row shows a pending state. The context and the user's own
 * name are captured lazily on first view creation.
 */
package com.callarix.keji.module.chat.adapter;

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

import com.callarix.keji.R;
import com.callarix.keji.model.ContactsBean;
import com.callarix.keji.module.chat.presenter.ChatCreateGroupViewPresenter;
import com.callarix.keji.module.chat.view.AddFriendActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请通讯录好友
 */

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> implements StickyHeaderAdapter<AddressBookAdapter.HeaderHolder> {
    private List<ContactsBean> mDatas;
    /**
     * The list that rows and headers read from. Every position passed to bind and header methods
     * indexes this list, not mDatas.
     */
    private List<ContactsBean> mFilteredList; //本地搜索
    private Context mContext;
    private int mIndex = 1;
    private ChatCreateGroupViewPresenter mViewModel;
    private ArrayMap<String, Integer> lettes;
    /**
     * The last registered contact whose add button was tapped; it stays null until one is tapped.
     */
    private ContactsBean mBean;
    /**
     * The logged-in user's name, used to fill the SMS invitation text.
     */
    private String mMyName;

    /**
     * The filtered list starts as a new copy of the data, so an empty list is used when datas is
     * null.
     */
    public AddressBookAdapter(List<ContactsBean> datas, ChatCreateGroupViewPresenter viewModel, ArrayMap<String, Integer> lettes) {
        this.mDatas = datas;
        mFilteredList = new ArrayList<>();
        if (mDatas != null) {
            mFilteredList.addAll(mDatas);
        }
        this.mViewModel = viewModel;
        this.lettes = lettes;
    }

    /**
     * Meant to be called after a friend request is sent. It marks the last tapped contact as
     * pending and rebinds all rows, and does nothing if no contact was tapped.
     */
    public void setBeanAddFriendOp() {
        if (mBean != null) {
            mBean.setAddFriendOp(true);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty word restores mDatas itself, not a copy. Otherwise each username is matched by
     * case-sensitive substring: "an" matches "Dan" but not "AN".
     */
    public void searchWord(String word) {
        if (TextUtils.isEmpty(word)) {
            mFilteredList = mDatas;
        } else {
            mFilteredList = new ArrayList<>();
            for (ContactsBean bean : mDatas != null ? mDatas : new ArrayList<ContactsBean>()) {
                if (bean.getUsername().contains(word)) {
                    mFilteredList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both are captured once, on the first view created. This needs login info to be present,
        // since getLoginInfo().getUserVo() is dereferenced directly.
        if (mContext == null) {
            mContext = parent.getContext();
            mMyName = Config.getLoginInfo().getUserVo().getUsername();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_book_add_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setUI(mFilteredList.get(position));
    }

    @Override
    public int getItemCount() {
        if (mFilteredList == null) {
            return 0;
        }
        return mFilteredList.size();
    }

    @Override
    public long getHeaderId(int position) {
        try {
            // The header id is the first byte of the initials in the platform charset, so rows
            // with equal initials share a header; "a" gives 97. Case matters here ("A" gives 65),
            // even though the header text below is uppercased.
            return mFilteredList.get(position).getInitials().getBytes()[0];
        } catch (IndexOutOfBoundsException e) {

        }
        // For an out-of-range position, the header id falls back to the first contact of the full
        // list.
        return mDatas.get(0).getInitials().getBytes()[0];
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvUserName;
        private TextView tvContent;
        //文字
        private TextView tvSysMsg;
        //按钮
        private Button btnAccess;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvUserName = itemView.findViewById(R.id.tv_username);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvSysMsg = itemView.findViewById(R.id.tv_sys_msg);
            btnAccess = itemView.findViewById(R.id.bt_accept);
            btnAccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the contact most recently bound to this row by setUI, so a
                    // recycled row acts on its current contact.
                    ContactsBean bean = (ContactsBean) view.getTag();
                    //不是注册用户
                    if (bean.isNotRegister()) {
                        // This opens the SMS composer to the contact's phone number, with the
                        // invitation body where the literal XXX is replaced by the user's own
                        // name.
                        Uri smsToUri = Uri.parse("smsto:" + bean.getTelephone());
                        Intent smsToIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        smsToIntent.putExtra("sms_body", "我是XXX，邀请你一起加入”问聊“——让社交回归生活，感知身边真实的瞬息下载地>>>http://www.app.example/".replace("XXX", mMyName));
                        mContext.startActivity(smsToIntent);
                    } else {
                        // The contact is remembered so that setBeanAddFriendOp can mark this row
                        // after the request; the add-friend screen gets the contact's code.
                        mBean = bean;
                        AddFriendActivity.startThisActivity(mContext, bean.getCode());
                    }
                }
            });
        }

        /**
         * Rows are recycled, so each case must set visibility, text and colors again. The three
         * registered checks run in order, so pending wins over friend: a registered contact that
         * is both friend and pending ends showing "等待通过" in red.
         */
        public void setUI(ContactsBean bean) {
            GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
            tvUserName.setText(bean.getUsername());
            btnAccess.setTag(bean);
            // Cleared first so that an unregistered contact in a recycled row does not keep the
            // previous row's nickname.
            tvContent.setText("");
            if (bean.isNotRegister()) {
                btnAccess.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
                btnAccess.setText("邀请");
                btnAccess.setVisibility(View.VISIBLE);
                btnAccess.setTextColor(mContext.getResources().getColor(R.color.base_red));
                tvSysMsg.setVisibility(View.INVISIBLE);
            } else {
                tvContent.setText("昵称：" + bean.getRemarkName());
            }
            // A registered friend hides the button and shows the grey "已添加" label.
            if (!bean.isNotRegister() && bean.isFriend()) {
                tvSysMsg.setText("已添加");
                tvSysMsg.setTextColor(Color.parseColor("#999999"));
                tvSysMsg.setVisibility(View.VISIBLE);
                btnAccess.setVisibility(View.INVISIBLE);
            }
            if (!bean.isNotRegister() && bean.isAddFriendOp()) {
                btnAccess.setVisibility(View.INVISIBLE);
                tvSysMsg.setVisibility(View.VISIBLE);
                tvSysMsg.setText("等待通过");
                tvSysMsg.setTextColor(mContext.getResources().getColor(R.color.base_red));
            }
            // A registered contact that is neither friend nor pending gets the filled red "添加"
            // button and hides the label.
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

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }
}
