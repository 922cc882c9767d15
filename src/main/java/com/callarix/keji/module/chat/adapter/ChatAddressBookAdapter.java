/*
 * Builds an address-book list from a contacts response: registered users first, in one "*"
 * section, then unregistered phone contacts under letter headers. setData sorts and groups the
 * rows in a local list on an RxJava io thread. It hands that list to mData on the main thread, so
 * the adapter's list is only changed there. Each bean's fristLatter flag picks a header or contact
 * view, and its latter field supplies the fast-scroll section name. Contact rows show one of four
 * states: invite, add, added or pending. Their button either opens AddFriendActivity or composes
 * an SMS invitation.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.callarix.keji.R;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.module.chat.view.AddFriendActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatAddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, FastScrollRecyclerView.MeasurableAdapter {
    private Context mContext;
    private static final int LETTER_ITEM = 10002;
    private static final int FRIEND_ITEM = 10001;
    /**
     * Indexed directly by adapter position, with no leading fixed row; header beans carry only
     * latter and fristLatter.
     */
    private List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> mData = new ArrayList<>();

    /**
     * Rows are appended to mData, not swapped in, so each call adds on top of what is already
     * shown. rows is filled inside map() on an io thread and only read by the consumer after map
     * returns.
     */
    public void setData(final ContactsModel.DataBean.ContactsViewBean data) {
        final List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> rows = new ArrayList<>();
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                //已注册的好友列表
                if (data.getFriendViewList() != null) {
                    for (ContactsModel.DataBean.ContactsViewBean.FriendViewListBean listBean : data.getFriendViewList()) {
                        // Every registered contact gets the "*" letter, so they form one section
                        // regardless of name; register=true selects the add, added or pending
                        // states in setUI.
                        listBean.setLatter("*");
                        listBean.setRegister(true);
                        rows.add(listBean);
                    }

                    // The "*" header goes to index 0 only when at least one registered contact
                    // exists, so no empty section is shown.
                    if (rows.size() > 0) {
                        ContactsModel.DataBean.ContactsViewBean.FriendViewListBean addFriendBean = new ContactsModel.DataBean.ContactsViewBean.FriendViewListBean();
                        addFriendBean.setFristLatter(true);
                        addFriendBean.setLatter("*");
                        rows.add(0, addFriendBean);
                    }

                }

                if (data.getNotRegisterList() != null) {
                    List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> registerList = new ArrayList<>();
                    for (ContactsModel.DataBean.ContactsViewBean.NotRegisterListBean listBean : data.getNotRegisterList()) {
                        // Each phone contact becomes a new row bean with phone, name, letter and
                        // register=false; the letter is derived from the name and upper-cased so
                        // case does not split groups.
                        ContactsModel.DataBean.ContactsViewBean.FriendViewListBean addFriendBean = new ContactsModel.DataBean.ContactsViewBean.FriendViewListBean();
                        addFriendBean.setRegister(false);
                        addFriendBean.setTelephone(listBean.getTelephone());
                        addFriendBean.setUsername(listBean.getName());
                        addFriendBean.setLatter(StringUtils.getLetter(listBean.getName()).toUpperCase());
                        registerList.add(addFriendBean);
                    }
                    // Sorting is skipped for zero or one entry. Each pass moves an entry one step
                    // at a time toward the end through remove/add. Example [B, #, A]: # moves past
                    // A giving [B, A, #], then B moves past A giving [A, B, #], so "#" sorts last.
                    if (registerList != null && registerList.size() > 1) {
                        try{
                            for (int i = 0; i < registerList.size(); i++) {
                                for (int j = 0; j < registerList.size() - i - 1; j++) {
                                    // Compares first characters only. A "#" entry is swapped
                                    // forward past any entry that is not "#".
                                    if (!"#".equals(registerList.get(j + 1).getLatter()) && (registerList.get(j).getLatter().charAt(0) > registerList.get(j + 1).getLatter().charAt(0) || "#".equals(registerList.get(j).getLatter()))) {
                                        registerList.add(j + 1, registerList.remove(j));
                                    }
                                }
                            }
                        }catch (Exception e){

                        }

                    }

                    // Each round opens a group with the first remaining contact's letter, adds a
                    // header bean, and moves every contact with that letter behind it; i--
                    // compensates for the shift after remove. Example [A1, A2, B1] becomes [header
                    // A, A1, A2, header B, B1].
                    while (registerList.size() > 0) {
                        ContactsModel.DataBean.ContactsViewBean.FriendViewListBean addFriendBean = new ContactsModel.DataBean.ContactsViewBean.FriendViewListBean();
                        rows.add(addFriendBean);
                        addFriendBean.setLatter(registerList.get(0).getLatter());
                        addFriendBean.setFristLatter(true);
                        for (int i = 0; i < registerList.size(); i++) {
                            if (TextUtils.equals(addFriendBean.getLatter(), registerList.get(i).getLatter())) {
                                rows.add(registerList.remove(i));
                                i--;
                            }
                        }
                    }

                }


                return "";
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the main thread because of observeOn, so mData and
                        // notifyDataSetChanged are only touched from the UI thread.
                        mData.addAll(rows);
                        notifyDataSetChanged();
                    }
                });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case FRIEND_ITEM:
                View friendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book_add_friend, parent, false);
                holder = new FriendItemViewHolder(friendView);
                break;
            case LETTER_ITEM:
                View letterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
                holder = new LetterViewHolder(letterView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FriendItemViewHolder) {
            FriendItemViewHolder viewHolder = (FriendItemViewHolder) holder;
            try {
                viewHolder.setUI(mData.get(position));
            } catch (Exception e) {
                // 异常情况
            }

        } else if (holder instanceof LetterViewHolder) {
            ((LetterViewHolder) holder).tvLetter.setText(mData.get(position).getLatter());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // No position offset here, unlike adapters with a fixed first row; the header flag alone
        // decides the type.
        return mData.get(position).getFristLatter() ? LETTER_ITEM : FRIEND_ITEM;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getViewTypeHeight(RecyclerView recyclerView, @Nullable RecyclerView.ViewHolder viewHolder, int viewType) {
        // Heights feed the fast scroller's thumb position, so they should match the inflated
        // layouts; unknown types count as 0.
        if (viewType == FRIEND_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_address);
        } else if (viewType == LETTER_ITEM) {
            return recyclerView.getResources().getDimensionPixelSize(R.dimen.list_item_letter);
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // Registered contacts all report "*", so the fast scroller shows one section for them.
        return mData.get(position).getLatter();
    }

    /**
     * 好友holder
     */
    class FriendItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvUserName;
        private TextView tvContent;
        private TextView tvSysMsg;
        private Button btnAccess;

        public FriendItemViewHolder(View v) {
            super(v);
            ivHead = v.findViewById(R.id.iv_head);
            tvUserName = v.findViewById(R.id.tv_username);
            tvContent = v.findViewById(R.id.tv_content);
            tvSysMsg = v.findViewById(R.id.tv_sys_msg);
            btnAccess = v.findViewById(R.id.bt_accept);
            btnAccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the bean last bound by setUI, so a recycled row acts on the
                    // contact it currently shows.
                    ContactsModel.DataBean.ContactsViewBean.FriendViewListBean tag = (ContactsModel.DataBean.ContactsViewBean.FriendViewListBean) view.getTag();
                    if (tag.isRegister()) { //已经注册，添加好友
                        // Registered contacts open the add-friend screen with the bean's code.
                        AddFriendActivity.startThisActivity(mContext, tag.getCode()); //添加好友页面
                    } else { //没有注册，短信邀请
                        // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the
                        // contact, and sms_body pre-fills the message. The "XXX" placeholder is
                        // replaced with the logged-in user's name from Config.
                        Uri smsToUri = Uri.parse("smsto:" + tag.getTelephone());
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        String smsStr = "我是XXX，邀请你一起加入”问聊“——让社交回归生活，感知身边真实的瞬息下载地>>>http://www.chatapp.example/";
                        smsStr = smsStr.replace("XXX",Config.getLoginInfo().getUserVo().getUsername());
                        intent.putExtra("sms_body",smsStr);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Because rows are recycled, each branch below sets the visibility of both the button and
         * the status text, and tvContent is cleared first. Not registered gives the outlined
         * invite button; registered and friend shows the grey "added" status. Registered with a
         * pending request shows the red "pending" status, and registered with neither shows the
         * filled add button. When isFriend and isAddFriendOp are both true, the pending block runs
         * later and wins.
         */
        public void setUI(ContactsModel.DataBean.ContactsViewBean.FriendViewListBean friendBean) {
            GlideLoadUtil.loadPathCircleCrop(ivHead, friendBean.getHeadImage());
            tvUserName.setText(friendBean.getUsername());
            btnAccess.setTag(friendBean);
            tvContent.setText("");
            //如果没注册
            if (!friendBean.isRegister()) {
                btnAccess.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
                btnAccess.setText("邀请");
                btnAccess.setVisibility(View.VISIBLE);
                btnAccess.setTextColor(mContext.getResources().getColor(R.color.base_red));
                tvSysMsg.setVisibility(View.INVISIBLE);
            } else {
                // Only registered contacts show the remark name as a subtitle; unregistered rows
                // keep the empty text set above.
                tvContent.setText("昵称：" + friendBean.getRemarkName());
            }
            //已注册&&已经是好友 ==》已添加
            if (friendBean.isRegister() && friendBean.isFriend()) {
                tvSysMsg.setText("已添加");
                tvSysMsg.setTextColor(Color.parseColor("#999999"));
                tvSysMsg.setVisibility(View.VISIBLE);
                btnAccess.setVisibility(View.INVISIBLE);
            }

            //注册&&已经添加申请 ==》等待通过
            if (friendBean.isRegister() && friendBean.isAddFriendOp()) {
                btnAccess.setVisibility(View.INVISIBLE);
                tvSysMsg.setVisibility(View.VISIBLE);
                tvSysMsg.setText("等待通过");
                tvSysMsg.setTextColor(mContext.getResources().getColor(R.color.base_red));
            }
            //注册&&未添加&&未处理 ==》添加
            if (friendBean.isRegister() && !friendBean.isFriend() && !friendBean.isAddFriendOp()) {
                tvSysMsg.setVisibility(View.INVISIBLE);
                btnAccess.setVisibility(View.VISIBLE);
                btnAccess.setBackground(mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
                btnAccess.setText("添加");
                btnAccess.setTextColor(Color.parseColor("#ffffff"));
            }


        }

    }

    /**
     * 字母holder
     */
    class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLetter;

        public LetterViewHolder(View v) {
            super(v);
            tvLetter = v.findViewById(R.id.tv_letter);
        }
    }


}
