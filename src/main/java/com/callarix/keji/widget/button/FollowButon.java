/*
 * Compound follow button that inflates its layout into itself and switches between followed and
 * not-followed looks through setFollow(). Every constructor calls init(), so the child references
 * are set however the view is created.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.wllibrary.R;

public class FollowButon extends LinearLayout {
    private Context mContext;
    private View ivFollowAdd;
    private LinearLayout viewFollowBtn;
    private TextView tvFollow;

    public FollowButon(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public FollowButon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public FollowButon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }
    private void init(){
        // attachToRoot is true, so the inflated children belong to this LinearLayout and the
        // findViewById calls on this can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_follow_btn2, FollowButon.this, true);
         viewFollowBtn = this.findViewById(R.id.view_follow_btn_2);
         ivFollowAdd = this.findViewById(R.id.iv_follow_add_2);
         tvFollow = this.findViewById(R.id.tv_follow_2);
    }
  public void setFollow(boolean isFollow){
        // Followed shows a red background, hides the plus icon and uses white text. Not followed
        // shows a grey background, the icon and red text. Each call sets all four properties, so
        // states can be switched repeatedly.
        if (isFollow){
            viewFollowBtn.setBackgroundResource(R.drawable.btn_solid_red);
            ivFollowAdd.setVisibility(View.GONE);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollow.setText("已关注");
        }else {
            viewFollowBtn.setBackgroundResource(R.drawable.btn_solid_grey);
            ivFollowAdd.setVisibility(View.VISIBLE);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.base_red));
            tvFollow.setText("关注");
        }
  }
}
