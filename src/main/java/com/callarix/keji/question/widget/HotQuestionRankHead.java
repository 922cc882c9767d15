/*
 * Builds a header showing a cover image and a row of seven day cards, where the user picks one day
 * and the choice is broadcast as an event. init inflates the layout and binds every view. It also
 * sizes the image and the date card from the window width once the image has been laid out.
 * setModel must run before the cards respond to taps: it fills each card's day number, weekday and
 * tag from the model, then attaches one shared click listener. It then selects the seventh card by
 * simulating a tap. That listener repaints all seven cards and posts the chosen day on the default
 * EventBus.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.event.HotQuestionDateClickEvent;
import com.callarix.keji.model.HotQuestionDateModel;
import com.callarix.keji.question.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.wllibrary.GlideApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HotQuestionRankHead extends FrameLayout {

    /**
     * Kept so the posted sizing runnable can read the window width and start Glide after init has
     * returned.
     */
    private Context mContext;

    /**
     * Card n, its day-number text and its weekday text all display the same model entry, index
     * n-1.
     */
    private View viewDate1, viewDate2, viewDate3, viewDate4, viewDate5, viewDate6, viewDate7;
    private TextView tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6, tvDate7;
    private TextView tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7;

    private ImageView ivTopBg;

    /**
     * Background image URL; the posted sizing runnable reads it, so a value stored by setHeadBg
     * before that runnable runs is still loaded.
     */
    String mImgBg;
    private View viewDateCard;

    /**
     * Each of the three constructors goes through init, so the views are bound however the header
     * is created.
     */
    public HotQuestionRankHead(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HotQuestionRankHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotQuestionRankHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.head_question_rank, this);

        viewDate1 = findViewById(R.id.view_date_1);
        viewDate2 = findViewById(R.id.view_date_2);
        viewDate3 = findViewById(R.id.view_date_3);
        viewDate4 = findViewById(R.id.view_date_4);
        viewDate5 = findViewById(R.id.view_date_5);
        viewDate6 = findViewById(R.id.view_date_6);
        viewDate7 = findViewById(R.id.view_date_7);

        tvDate1 = findViewById(R.id.tv_date_1);
        tvDate2 = findViewById(R.id.tv_date_2);
        tvDate3 = findViewById(R.id.tv_date_3);
        tvDate4 = findViewById(R.id.tv_date_4);
        tvDate5 = findViewById(R.id.tv_date_5);
        tvDate6 = findViewById(R.id.tv_date_6);
        tvDate7 = findViewById(R.id.tv_date_7);

        tvWeek1 = findViewById(R.id.tv_week_1);
        tvWeek2 = findViewById(R.id.tv_week_2);
        tvWeek3 = findViewById(R.id.tv_week_3);
        tvWeek4 = findViewById(R.id.tv_week_4);
        tvWeek5 = findViewById(R.id.tv_week_5);
        tvWeek6 = findViewById(R.id.tv_week_6);
        tvWeek7 = findViewById(R.id.tv_week_7);

        ivTopBg = findViewById(R.id.iv_bg);

        viewDateCard = findViewById(R.id.view_date_card);

        // Posting defers the sizing until the image view has been attached and laid out, so its
        // layout params exist and can be changed.
        ivTopBg.post(new Runnable() {
            @Override
            public void run() {
                // Height keeps a 280:375 ratio to the window width, and the card's top margin is
                // 250/280 of that height; a 375px-wide window gives a 280px image and a 250px
                // margin, overlapping the card onto the image.
                ivTopBg.getLayoutParams().height = UIUtils.getWindowWidth(mContext) * 280 / 375;
                ((RelativeLayout.LayoutParams) viewDateCard.getLayoutParams()).topMargin = ivTopBg.getLayoutParams().height * 250 / 280;

                // Loads here only if setHeadBg already stored a URL; otherwise setHeadBg does the
                // loading when called later.
                if (!TextUtils.isEmpty(mImgBg)) {
                    GlideApp.with(mContext).load(mImgBg).into(ivTopBg);
                }
            }
        });

        findViewById(R.id.tv_agreement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page through ARouter, passing the integer extra "type" set
                // to 6.
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type", 6)
                        .navigation();
            }
        });
    }

    /**
     * Called only from setModel, after every card's tag has been set, so a tap before setModel
     * does nothing.
     */
    private void setClickListener() {
        viewDate1.setOnClickListener(mViewClickListener);
        viewDate2.setOnClickListener(mViewClickListener);
        viewDate3.setOnClickListener(mViewClickListener);
        viewDate4.setOnClickListener(mViewClickListener);
        viewDate5.setOnClickListener(mViewClickListener);
        viewDate6.setOnClickListener(mViewClickListener);
        viewDate7.setOnClickListener(mViewClickListener);
    }

    /**
     * The card selected last; the listener compares against it to skip repeated taps on the same
     * card.
     */
    private View mCurrentView;
    private View.OnClickListener mViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap on the selected card neither repaints nor posts again, so calling
            // setModel again while card seven is selected posts no new event.
            if (mCurrentView == v) return;
            mCurrentView = v;
            // Every card is first reset to the unselected background, then only the tapped card
            // gets the highlighted one.
            viewDate1.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate2.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate3.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate4.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate5.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate6.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            viewDate7.setBackgroundResource(R.drawable.border_radius_x6_color_f5);
            v.setBackgroundResource(R.drawable.border_radius_x6_color_hot_question);

            tvDate1.setTextColor(getResources().getColor(R.color.black));
            tvDate2.setTextColor(getResources().getColor(R.color.black));
            tvDate3.setTextColor(getResources().getColor(R.color.black));
            tvDate4.setTextColor(getResources().getColor(R.color.black));
            tvDate5.setTextColor(getResources().getColor(R.color.black));
            tvDate6.setTextColor(getResources().getColor(R.color.black));
            // The seventh card's texts fall back to base_red rather than black, so that day stays
            // marked when it is not selected.
            tvDate7.setTextColor(getResources().getColor(R.color.base_red));

            tvWeek1.setTextColor(getResources().getColor(R.color.black));
            tvWeek2.setTextColor(getResources().getColor(R.color.black));
            tvWeek3.setTextColor(getResources().getColor(R.color.black));
            tvWeek4.setTextColor(getResources().getColor(R.color.black));
            tvWeek5.setTextColor(getResources().getColor(R.color.black));
            tvWeek6.setTextColor(getResources().getColor(R.color.black));
            tvWeek7.setTextColor(getResources().getColor(R.color.base_red));
            // White text is set after the reset, overriding the default colour only on the tapped
            // card.
            if (v == viewDate1) {
                tvDate1.setTextColor(getResources().getColor(R.color.white));
                tvWeek1.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate2) {
                tvDate2.setTextColor(getResources().getColor(R.color.white));
                tvWeek2.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate3) {
                tvDate3.setTextColor(getResources().getColor(R.color.white));
                tvWeek3.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate4) {
                tvDate4.setTextColor(getResources().getColor(R.color.white));
                tvWeek4.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate5) {
                tvDate5.setTextColor(getResources().getColor(R.color.white));
                tvWeek5.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate6) {
                tvDate6.setTextColor(getResources().getColor(R.color.white));
                tvWeek6.setTextColor(getResources().getColor(R.color.white));
            } else if (v == viewDate7) {
                tvDate7.setTextColor(getResources().getColor(R.color.white));
                tvWeek7.setTextColor(getResources().getColor(R.color.white));
            }

            //post click information
            String date = (String) v.getTag();

            // The date comes from the tag setupDate stored on the card, and isCurrentDay is true
            // only when the seventh card was tapped.
            HotQuestionDateClickEvent event = new HotQuestionDateClickEvent();
            event.date = date;
            event.isCurrentDay = v == viewDate7;
            EventBus.getDefault().post(event);
        }
    };

    /**
     * The question list must hold at least seven entries, or get throws IndexOutOfBoundsException;
     * entry 0 fills the first card and entry 6 the seventh.
     */
    public void setModel(HotQuestionDateModel model) {
        setupDate(model.getQuestionList().get(0), tvWeek1, tvDate1, viewDate1);
        setupDate(model.getQuestionList().get(1), tvWeek2, tvDate2, viewDate2);
        setupDate(model.getQuestionList().get(2), tvWeek3, tvDate3, viewDate3);
        setupDate(model.getQuestionList().get(3), tvWeek4, tvDate4, viewDate4);
        setupDate(model.getQuestionList().get(4), tvWeek5, tvDate5, viewDate5);
        setupDate(model.getQuestionList().get(5), tvWeek6, tvDate6, viewDate6);
        setupDate(model.getQuestionList().get(6), tvWeek7, tvDate7, viewDate7);

        // Listeners are attached only after the tags are set, so the click below already posts a
        // valid date.
        setClickListener();

        //init selected viewDate7
        viewDate7.performClick();
    }

    /**
     * Formats the timestamp with the default locale. For example, the 5th in a Chinese locale
     * gives "05-星期五"; splitting on "-" yields "05" and "星期五".
     */
    private void setupDate(HotQuestionDateModel.QuestionListBean bean, TextView weekView, TextView dateView, View cardView) {
        Date date = new Date(bean.getHotTimestamp());
        String dateNow = new SimpleDateFormat("dd-EEEE").format(date);
        String[] dates = dateNow.split("-");
        dateView.setText(dates[0]);
        // Stripping 星期 leaves only the short weekday, e.g. "五"; names without that prefix pass
        // through unchanged.
        weekView.setText(dates[1].replaceAll("星期", ""));
        // The tag holds the entry's own date value, not the formatted text; the click listener
        // sends it in the event.
        cardView.setTag(bean.getDate());
    }

    /**
     * Stores the URL for the posted sizing runnable and loads it immediately as well.
     */
    public void setHeadBg(String imgBg) {
        this.mImgBg = imgBg;
        if (ivTopBg != null) {
            GlideLoadUtil.loadPath(ivTopBg, imgBg);
        }
    }

}
