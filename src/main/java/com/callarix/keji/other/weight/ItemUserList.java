/*
 * Shows one user row: an avatar loaded with a circular crop and the username, both taken from a
 * FollowListModel.FollowListBean. Every constructor inflates the item layout and looks up both
 * views through init, so setData can be called on any instance once it is built.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class ItemUserList extends FrameLayout{

    private Context mContext;
    private TextView tvUserName;
    private ImageView ivUserHead;

    public ItemUserList(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemUserList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemUserList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(mContext, R.layout.item_user,this);
        ivUserHead = findViewById(R.id.iv_user_head);
        tvUserName = findViewById(R.id.tv_user_name);
    }

    /**
     * Overwrites both views on each call, so a reused row shows only the newest bean.
     */
    public void setData(FollowListModel.FollowListBean mFollowBean){
        GlideLoadUtil.loadPathCircleCrop(ivUserHead,mFollowBean.getHeadImage());
        tvUserName.setText(mFollowBean.getUsername());
    }
}
