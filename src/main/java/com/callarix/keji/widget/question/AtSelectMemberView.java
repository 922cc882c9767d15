/*
 * Shows a strip summarising the members mentioned with @: a count line with the number in red, up
 * to three round avatars, and an extra view that appears only when there are more than three. It
 * stays hidden until setData receives a non-empty list, and hides itself again for a null or empty
 * one. Taps are routed to a CallBack: the close icon reports closing, and any other tap on the
 * strip reports a request to open the member list.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.List;

public class AtSelectMemberView extends FrameLayout {

    ImageView ivHead1, ivHead2, ivHead3;
    TextView tvAtCount, tvTemp;
    private CallBack mCallBack;

    public AtSelectMemberView(@NonNull Context context) {
        this(context, null);
    }

    public AtSelectMemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtSelectMemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The strip starts hidden, so it takes no space until setData has members to show.
        setVisibility(GONE);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_at_select_member, this);
        tvAtCount = findViewById(R.id.tv_at_count);
        ivHead1 = findViewById(R.id.iv_head_1);
        ivHead2 = findViewById(R.id.iv_head_2);
        ivHead3 = findViewById(R.id.iv_head_3);
        tvTemp = findViewById(R.id.tv_temp);
        // The close icon has its own listener, which takes the tap, so tapping it does not also
        // fire the strip-wide listener below.
        findViewById(R.id.iv_close_select_at).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.closeViewClickListener();
                }
            }
        });
        // 进入到at成员列表
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.enterSelectAtMemberClickListener();
                }
            }
        });
    }

    public void setData(List<BaseModel.AtBean> atList) {
        if (atList != null && atList.size() > 0) {
            setVisibility(VISIBLE);
            // Html.fromHtml turns the font tag into styled text, so only the count is red, e.g.
            // "提到了3人：" with 3 in red.
            String str = String.format("提到了<font color='#ff0000'>%d</font>人：", atList.size());
            tvAtCount.setText(Html.fromHtml(str));
            String headUrl1 = null;
            String headUrl2 = null;
            String headUrl3 = null;
            // 不足三人时取到的头像为null
            try {
                headUrl1 = atList.get(0).getHeadImage();
                headUrl2 = atList.get(1).getHeadImage();
                headUrl3 = atList.get(2).getHeadImage();
            } catch (Exception e) {

            }
            if (headUrl1 != null) {
                GlideLoadUtil.loadPathCircleCrop(ivHead1, headUrl1);
                ivHead1.setVisibility(VISIBLE);
            } else {
                ivHead1.setVisibility(GONE);
            }
            if (headUrl2 != null) {
                GlideLoadUtil.loadPathCircleCrop(ivHead2, headUrl2);
                ivHead2.setVisibility(VISIBLE);
            } else {
                ivHead2.setVisibility(GONE);
            }
            if (headUrl3 != null) {
                GlideLoadUtil.loadPathCircleCrop(ivHead3, headUrl3);
                ivHead3.setVisibility(VISIBLE);
            } else {
                ivHead3.setVisibility(GONE);
            }
            // tvTemp is visible only when there are more members than avatar slots.
            tvTemp.setVisibility(atList.size() > 3 ? VISIBLE : GONE);
        } else { //没人
            setVisibility(GONE);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void closeViewClickListener();

        void enterSelectAtMemberClickListener();
    }
}
