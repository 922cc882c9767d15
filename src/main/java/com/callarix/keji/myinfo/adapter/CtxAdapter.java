/*
 * Supplies rows to an AdapterView for a list of users, each row showing a name, an avatar, a like
 * count and a follow state, and lets the user follow from the row. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag. It refills every field on each call, because a
 * reused row still carries the previous item's values. Tapping the not-followed label switches the
 * row and the list item to followed at once, then FollowHis sends the request. On error, matching
 * items are set back to "0" and the list redraws.
 */
package com.callarix.keji.myinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.GlideApp;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.myinfo.model.entity.HisCtx;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.StringIsNullUtil;

import java.util.List;

import rx.Observer;

public class CtxAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged;
     * it must not be null, since getCount reads its size.
     */
    private List<HisCtx.SelfUserBean> list;
    private Context context;

    public CtxAdapter(Context context, List<HisCtx.SelfUserBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ctx_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ctxUsername.setText(list.get(position).getUserName());
        // The like bar shows only for non-empty text above zero: "3" shows it with 3, while "0" or
        // empty hides it; parseInt throws on non-numeric text.
        if (!StringIsNullUtil.isNull(list.get(position).getLikeNum()) && Integer.parseInt(list.get(position).getLikeNum()) > 0) {
            viewHolder.likemeLinear.setVisibility(View.VISIBLE);
            viewHolder.likemeCount.setText(list.get(position).getLikeNum());
        } else {
            viewHolder.likemeLinear.setVisibility(View.GONE);
        }
        // Only the exact string "0" means not followed; any other value shows the followed label.
        if (list.get(position).getIsFollow().equals("0")) {
            viewHolder.ctxNoseehis.setVisibility(View.VISIBLE);
            viewHolder.ctxSeehis.setVisibility(View.GONE);
        } else {
            viewHolder.ctxNoseehis.setVisibility(View.GONE);
            viewHolder.ctxSeehis.setVisibility(View.VISIBLE);
        }
        // Final copy so the anonymous listener can reach this row's holder.
        final ViewHolder viewHolder1 = viewHolder;
        viewHolder.ctxNoseehis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.ctxNoseehis.setVisibility(View.GONE);
                viewHolder1.ctxSeehis.setVisibility(View.VISIBLE);
                // The item is marked followed before the request, so a redraw keeps the followed
                // state; onError undoes it.
                list.get(position).setIsFollow("1");
                FollowHis(list.get(position).getToken());
            }
        });
        // Glide shows the default avatar until the photo loads into the round image.
        GlideApp.with(context).load(list.get(position).getPhotoUrl()).placeholder(R.mipmap.unknown_avatar).into(viewHolder.ctxRoundimage);
        return convertView;
    }

    /**
     * Sends the follow request with the app's code and the target's token; onNext and onCompleted
     * do nothing, because the row was already switched.
     */
    public void FollowHis(final String token) {
        HttpData.getInstance().FollowPeople(MyApplication.getInstance().getCode(), token, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The follow did not happen, so the row goes back to the not-followed state.
                for (HisCtx.SelfUserBean bean : list) {
                    // Matches by token rather than by position, so every item with that token is
                    // reset; a null token matches nothing.
                    if (token != null && token.equals(bean.getToken())) {
                        bean.setIsFollow("0");
                    }
                }
                // Redraws the rows so the not-followed label appears again.
                notifyDataSetChanged();
            }

            @Override
            public void onNext(DeleteGif deleteGif) {

            }
        });
    }

    /**
     * ButterKnife fills these package-visible fields through CtxAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.ctx_roundimage)
        RoundImageView ctxRoundimage;
        @BindView(R.id.ctx_username)
        TextView ctxUsername;
        @BindView(R.id.likeme_count)
        TextView likemeCount;
        @BindView(R.id.likeme_linear)
        LinearLayout likemeLinear;
        @BindView(R.id.ctx_seehis)
        TextView ctxSeehis;
        @BindView(R.id.ctx_noseehis)
        TextView ctxNoseehis;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
