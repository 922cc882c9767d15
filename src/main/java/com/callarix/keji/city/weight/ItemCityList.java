/*
 * A list row view for one city post: it shows the author's avatar and name, the date, a cover
 * image and the title. Every constructor inflates R.layout.item_city_list into this FrameLayout
 * and caches the child views, so the row is ready whether it is built in code or from XML. An
 * adapter then calls setUI with one CityListBean to fill the cached views.
 */
package com.callarix.keji.city.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.city.R;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.CityImageView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

public class ItemCityList extends FrameLayout {
    private Context mContext;

    private HeadImageView hivHead;
    private UserNameView unvUserName;
    private TextView tvDate;
    private CityImageView civImg;
    private TextView tvTitle;

    /**
     * Each constructor ends in init, so the view fields are set before setUI can be called.
     */
    public ItemCityList(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemCityList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCityList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout, so the lookups below find their
        // views inside this row; they would return null if this step came later.
        inflate(context, R.layout.item_city_list, this);
        hivHead = findViewById(R.id.hiv_head);
        unvUserName = findViewById(R.id.unv_user_name);
        tvDate = findViewById(R.id.tv_date);
        civImg = findViewById(R.id.civ_img);
        tvTitle = findViewById(R.id.tv_title);
    }

    /**
     * The row data is read through model.getVo() and its user object, so both must be non-null or
     * this throws a NullPointerException.
     */
    public void setUI(CityListModel.CityListBean model) {
        // Adding "" turns the user id into text, so an id of 42 is passed as "42".
        hivHead.setData(model.getVo().getUserVo().getHeadImage(), model.getVo().getUserVo().getUserId() + "");
        unvUserName.setTextView(model.getVo().getUserVo().getUsername());
        tvDate.setText(model.getVo().getDate());
        GlideLoadUtil.loadPath(civImg, model.getVo().getCover());
        tvTitle.setText(model.getVo().getTitle());
    }
}
