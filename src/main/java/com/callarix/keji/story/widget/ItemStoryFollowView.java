/*
 * Shows one story in the follow feed: an optional year/month/day marker, the author's avatar and
 * name, the time of day, a cover image sized to its aspect ratio, and a corner icon for
 * multi-picture or video posts. Each constructor inflates the layout and caches the child views
 * through init. setUIFormBean then stores the StoryListBean and passes its VoBean to the setters.
 * The stored bean is shared state: setHead reads the user id from it, so the bean must be stored
 * before setHead runs.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.PicLinkUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;
import com.callarix.keji.wllibrary.GlideApp;
import com.callarix.keji.wllibrary.GlideOptions;

import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ItemStoryFollowView extends FrameLayout {

    private Context mContext;
    private TextView tvYear;
    private LinearLayout viewMonth;
    private TextView tvMonth;
    private TextView tvDay;
    private HeadImageView hivHead;
    private UserNameView unvUsername;
    private TextView tvDate;
    private ImageView ivImg;
    private ImageView ivTag;
    /**
     * Bean from the last setUIFormBean call; it is null until then.
     */
    private StoryHomeListModel.StoryListBean mModel;

    public ItemStoryFollowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemStoryFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemStoryFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        inflate(mContext, R.layout.item_follow_story, this);
        tvYear = findViewById(R.id.tv_year);
        viewMonth = findViewById(R.id.view_month);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        hivHead = findViewById(R.id.hiv_head);
        unvUsername = findViewById(R.id.unv_username);
        tvDate = findViewById(R.id.tv_date);
        ivImg = findViewById(R.id.iv_img);
        ivTag = findViewById(R.id.iv_tag);
    }

    public void setUIFormBean(StoryHomeListModel.StoryListBean model) {
        mModel=model;
        StoryHomeListModel.StoryListBean.VoBean vo = model.getVo();
        // The date must hold a day part and a time part separated by a space. Index 0 feeds the
        // date marker and index 1 the time label, so a value without a space throws here.
        String[] dateStrs = vo.getDate().split(" ");
        setHead(vo.getUserVo().getHeadImage());
        setUserName(vo.getUserVo().getUsername());
        setDate(dateStrs[1]);
        setImg(vo.getImages(),vo.getVideo());
        setTagView(vo.getImages(),vo.getVideo());
        setShowDate(vo.isShowTime(),dateStrs[0]);
    }

    private void setShowDate(boolean isShowDate, String dateStr) {
        tvYear.setVisibility(isShowDate ? VISIBLE : GONE);
        viewMonth.setVisibility(isShowDate ? VISIBLE : GONE);
        if (isShowDate) {
            String[] dates = dateStr.split("-");
            // Date.getYear counts years from 1900, so adding 1900 gives the calendar year as text
            // to compare with the first dash-separated field.
            String year = (new Date().getYear() + 1900) + "";
            // The year line shows only for posts from other years. Month and day are always set,
            // and the day gets a trailing dot. The day part needs three dash-separated fields or
            // the indexing fails.
            if (TextUtils.equals(dates[0], year)) {
                tvYear.setVisibility(GONE);
            } else {
                tvYear.setText(dates[0]);
                tvYear.setVisibility(VISIBLE);
            }
            tvMonth.setText(dates[1]);
            tvDay.setText(dates[2] + ".");
        }
    }

    public void setHead(String head) {
        // Reads mModel, so calling this before setUIFormBean throws.
        hivHead.setData(head,mModel.getVo().getUserVo().getUserId());
    }

    public void setUserName(String name) {
        unvUsername.setTextView(name);
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    /**
     * With both pictures and a video, loadImg runs twice, and the video call, made last, decides
     * the final size and cover.
     */
    private void setImg(List<String> imgUrls, String vadio) {
        if (imgUrls != null && !imgUrls.isEmpty())
            loadImg(imgUrls.get(0), null);

        if (vadio != null) {
            loadImg(null, vadio);
        }
    }

    private void setTagView(List<String> imgUrls, String vadio) {
        // Hidden first, so a later call with a single-picture bean clears an icon left by an
        // earlier call.
        ivTag.setVisibility(GONE);
        if (imgUrls != null && imgUrls.size() > 1) {
            ivTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.ic_story_plaza_pictures_n);
        }

        // Checked after the picture count, so the video icon replaces the multi-picture icon when
        // both apply.
        if (!TextUtils.isEmpty(vadio)) {
            ivTag.setVisibility(VISIBLE);
            ivTag.setImageResource(R.drawable.ic_story_plaza_video_n);
        }
    }


    public void loadImg(String imgUrl, String vedio) {
        // The default box is the window width less 30dp, at 16:9. For example, an available width
        // of 1000 px gives a height of 1000 * 9 / 16 = 562.
        int finalHeight = (UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(30)) * 9 / 16;
        int finalWidth = UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(30);
        try {
            int heigth;
            int width;
            if (imgUrl != null) {
                // Dimensions come as "height" and "width" entries. A null map keeps the 16:9
                // default.
                Map<String, Integer> pairs = PicLinkUtils.getPicInfo(imgUrl);

                if (pairs != null) {
                    heigth = pairs.get("height");
                    width = pairs.get("width");
                    // A landscape image keeps the full width and scales its height: 800x400 in
                    // 1000 px gives 400 * 1000 / 800 = 500. Otherwise the height takes the full
                    // width value and the width scales: an image 400 wide and 800 tall gives
                    // height 1000 and width 400 * 1000 / 800 = 500.
                    if (heigth < width) {
                        finalHeight = heigth * finalWidth / width;
                    } else {
                        finalHeight = finalWidth;
                        finalWidth = width * finalWidth / heigth;
                    }
                }

            }
            if (vedio != null) {
                Map<String, Integer> pairs = PicLinkUtils.getPicInfo(vedio);
                if (pairs != null) {
                    heigth = pairs.get("height");
                    width = pairs.get("width");
                    // Same sizing rule as for pictures, applied to the dimensions reported for the
                    // video link.
                    if (heigth < width) {
                        finalHeight = heigth * finalWidth / width;
                    } else {
                        finalHeight = finalWidth;
                        finalWidth = width * finalWidth / heigth;
                    }
                }
                // For a video, the image loaded is the cover URL from OssParameter.getVideoPic,
                // which replaces any picture URL passed in.
                imgUrl = OssParameter.getVideoPic(vedio);
            }

        } catch (Exception e) {
            // Any exception while reading the size, such as a missing entry or a zero width, drops
            // the computed box; the image then fills the width at its own height.
            finalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        ivImg.getLayoutParams().width = finalWidth;
        ivImg.getLayoutParams().height = finalHeight;

        imgUrl = GlideLoadUtil.changeImg(imgUrl);

        // Rounded 6dp corners are combined with CenterInside, which fits the bitmap inside the box
        // without cropping. The shared placeholder image shows while loading and on failure.
        MultiTransformation multi = new MultiTransformation(new RoundedCornersTransformation(UIUtils.dip2px(6), 0), new CenterInside());
        GlideApp.with(ivImg).load(imgUrl).apply(GlideOptions.bitmapTransform(multi)
                .placeholder(GlideLoadUtil.mImgnone)
                .error(GlideLoadUtil.mImgnone)
        ).into(ivImg);
    }

}
