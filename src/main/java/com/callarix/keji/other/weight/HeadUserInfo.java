/*
 * Renders a user's profile header: a photo banner, avatar, name, counts, badges, gene labels,
 * remark and phone, and a like button and a follow/edit button. The host calls setUI with a
 * UserDetailModel, which stores the model, works out whether the profile belongs to the logged-in
 * user, and fans the model's fields out to the individual setters. Most setters and all click
 * handlers read the stored model, so setUI must run before them; several setters also write their
 * value back into that model, so later clicks see the updated state. Layout sizing happens once at
 * construction, using cached screen measurements when they exist and measuring after the first
 * layout pass when they don't.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.paramModel.UserLikeParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.AgeUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.gene.GeneType;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.button.WLPressedLinearLayout;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

import java.util.List;

public class HeadUserInfo extends FrameLayout {
    private ConvenientBanner cbBanner;
    private WLButton btnEditInfo;
    private TextView tvZanCount;
    private WLPressedLinearLayout viewUserHead;
    private ImageView ivUserHead;
    private LinearLayout viewUserName;
    private UserNameView unvUserName;
    private TextView tvDesc;
    private LinearLayout viewDetailInfo;
    private TextView tvFollowCount;
    private TextView tvFansCount;
    private TextView tvAnswerCount;
    private TextView tvAge;
    private TextView tvAddress;
    private TextView tvLevel;
    private WLTextView tvGene1;
    private WLTextView tvGene2;
    private WLTextView tvGene3;
    private ImageView ivHelp;
    private ImageView ivLikeIcon;
    private ImageView ivSex;
    private TextView tvCode;
    private View viewAuthentication;
    private WLPressedLinearLayout viewLike;
    private View viewRemark;
    private View viewTelephone;
    private TextView tvRemark;
    private TextView tvPhone;
    private View viewAddress;
    /**
     * Set only by setUI. setHeadView, setLike, setUserName, setDesc, setRemarkTelephone and setAge
     * dereference it without a null check, so calling them before setUI throws a
     * NullPointerException.
     */
    private UserDetailModel mUserDetailModel;
    private Context mContext;
    /**
     * Chooses between owner behaviour (edit profile, open like list) and visitor behaviour
     * (follow, like). setUI sets it before setLike and setFollowBtn run, which both branch on it.
     */
    private boolean isCurrentUser = false;

    public HeadUserInfo(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeadUserInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadUserInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, caches every child it touches later, and wires the click
     * listeners that don't depend on the model. The listeners read mUserDetailModel when clicked,
     * not when registered.
     */
    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.head_user_info, this);

        cbBanner = findViewById(R.id.cbBanner);
        btnEditInfo = findViewById(R.id.btn_edit_info);
        tvZanCount = findViewById(R.id.tv_zan_count);
        viewUserHead = findViewById(R.id.view_user_head);
        ivUserHead = findViewById(R.id.iv_user_head);
        viewUserName = findViewById(R.id.view_user_name);
        unvUserName = findViewById(R.id.unv_user_name);
        tvDesc = findViewById(R.id.tv_desc);
        viewDetailInfo = findViewById(R.id.view_detail_info);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        tvAnswerCount = findViewById(R.id.tv_answer_count);
        tvAge = findViewById(R.id.tv_age);
        tvAddress = findViewById(R.id.tv_address);
        tvLevel = findViewById(R.id.tv_level);
        tvGene1 = findViewById(R.id.tv_gene_1);
        tvGene2 = findViewById(R.id.tv_gene_2);
        tvGene3 = findViewById(R.id.tv_gene_3);
        ivHelp = findViewById(R.id.iv_help);
        ivLikeIcon = findViewById(R.id.iv_like_icon);
        ivSex = findViewById(R.id.iv_sex);
        tvCode = findViewById(R.id.tv_code);
        viewAuthentication = findViewById(R.id.view_authentication);
        viewLike = findViewById(R.id.view_like);
        viewRemark = findViewById(R.id.view_remark);
        viewTelephone = findViewById(R.id.view_phone);
        tvRemark = findViewById(R.id.tv_remark);
        tvPhone = findViewById(R.id.tv_phone);
        viewAddress = findViewById(R.id.view_address);
        // Opens the agreement page. The type value 7 is passed through unchanged.
        findViewById(R.id.iv_help).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/libView/AgreementWebActivity")
                        .withInt("type", 7)
                        .navigation();
            }
        });
        // The follow, fans and answer views open the same list screen with tab index 0, 1 and 2
        // respectively.
        findViewById(R.id.view_follow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toFollowFansAnswerList(0);
            }
        });
        findViewById(R.id.view_fans).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toFollowFansAnswerList(1);
            }
        });
        findViewById(R.id.view_answer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toFollowFansAnswerList(2);
            }
        });
        ivUserHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Before setUI the model is null and getPersonal throws. The catch swallows
                    // that and any other exception, so the tap does nothing.
                    GlideLoadUtil.showTopImgSingle(v, mUserDetailModel.getPersonal().getHeadImage());
                } catch (Exception e) {

                }
            }
        });
        initView();
    }

    /**
     * Does nothing until a model is set. The user id is sent as a string and the three counts come
     * from the model, not from the text views, so they reflect the last setUI data.
     */
    private void toFollowFansAnswerList(int index) {
        if (mUserDetailModel == null) {
            return;
        }
        ARouter.getInstance()
                .build("/other/FollowFansAnswerActivity")
                .withInt("index", index)
                .withString("user_id", mUserDetailModel.getPersonal().getUserId() + "")
                .withInt("follow_count", mUserDetailModel.getPersonal().getFollowNum())
                .withInt("fans_count", mUserDetailModel.getPersonal().getFansNum())
                .withInt("answer_count", mUserDetailModel.getPersonal().getAnswerNum())
                .navigation();
    }

    // Banner height is 3/4 of the window width; the avatar overlaps the banner's bottom edge by half its height.
    private void initView() {
        // The cache holds these two values across instances. Once any header has measured them,
        // later headers size themselves at once without waiting for layout.
        Integer windowWidth = (Integer) WLLibrary.mAcache.getAsObject("windows_width");
        Integer userInfoHeight = (Integer) WLLibrary.mAcache.getAsObject("user_info_height");
        if (windowWidth != null && userInfoHeight != null && windowWidth > 0 && userInfoHeight > 0) {
            // Integer division runs before multiplication. For a 1080 px window, 1080/4*3 = 810.
            // For 1079 px, 1079/4 = 269 and 269*3 = 807.
            cbBanner.getLayoutParams().height = windowWidth / 4 * 3;
            ((RelativeLayout.LayoutParams) viewUserHead.getLayoutParams()).topMargin = (windowWidth / 4 * 3) - (userInfoHeight / 2);
        } else {
            // With no usable cached size, the work is deferred until after the view has been laid
            // out, so viewUserHead.getHeight() returns a measured height instead of 0. The results
            // are then cached for the next instance.
            post(new Runnable() {
                @Override
                public void run() {
                    Integer windowWidth = UIUtils.getWindowWidth(mContext);
                    Integer userInfoHeight = viewUserHead.getHeight();
                    WLLibrary.mAcache.put("windows_width", windowWidth);
                    WLLibrary.mAcache.put("user_info_height", userInfoHeight);
                    cbBanner.getLayoutParams().height = windowWidth / 4 * 3;
                    ((RelativeLayout.LayoutParams) viewUserHead.getLayoutParams()).topMargin = (windowWidth / 4 * 3) - (userInfoHeight / 2);
                }
            });
        }
    }

    /**
     * Call this whenever new profile data arrives; it rebinds every part of the header. Only a
     * non-null userDetailModel with a non-null getPersonal() works, and the login info must be
     * present for the owner check.
     */
    public void setUI(UserDetailModel userDetailModel) {
        mUserDetailModel = userDetailModel;
        // The numeric user id is turned into a string so it can be compared with the logged-in id
        // string. An equal pair marks the profile as the current user's own.
        isCurrentUser = TextUtils.equals(userDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId());
        // A new carousel is built on each call, auto-advancing every 3000 ms. Tapping a page opens
        // the full image list at that position, read from the stored model at tap time.
        new UserInfoCarouselFigure(
                cbBanner,
                userDetailModel.getPersonal().getImages(),
                ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT,
                3000L).setItemOnClick(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GlideLoadUtil.showMulideImg(cbBanner, mUserDetailModel.getPersonal().getImages(), position);
            }
        });
        // isSex false picks the girl icon and true picks the boy icon.
        ivSex.setImageResource(
                !userDetailModel.getPersonal().isSex() ?
                        R.drawable.data_sex_girl_icon_n :
                        R.drawable.data_sex_boy_icon_n);
        tvCode.setText("问聊号：" + userDetailModel.getPersonal().getCode());
        viewAuthentication.setVisibility(userDetailModel.getPersonal().isAuth() ? VISIBLE : GONE);
        setHeadView(userDetailModel.getPersonal().getHeadImage());
        // setLike and setFollowBtn must follow the isCurrentUser assignment above, because their
        // listeners and styling depend on it.
        setLike(userDetailModel.getPersonal().isLike(), userDetailModel.getPersonal().getLikeNum());
        setUserName(userDetailModel.getPersonal().getUsername());
        setDesc(userDetailModel.getPersonal().getSignature());
        setFansCount(userDetailModel.getPersonal().getFansNum());
        setAnswerCount(userDetailModel.getPersonal().getAnswerNum());
        setAddress(userDetailModel.getPersonal().getHometown());
        setLevel(userDetailModel.getPersonal().getLevel() + "");
        setGene(userDetailModel.getPersonal().getActiveGenes());
        setFollowCount(userDetailModel.getPersonal().getFollowNum());
        setFollowBtn(userDetailModel.getPersonal().isFollow());
        setRemarkTelephone();
        setAge();

    }

    /**
     * Public so a caller can restyle the button after a follow change. For the owner the button
     * only navigates to profile editing, and its colours and text are left as the layout defines
     * them.
     */
    public void setFollowBtn(boolean isFollow) {
        if (isCurrentUser) {
            btnEditInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/other/EditUserInfoActivity")
                            .navigation();
                }
            });
        } else {
            btnEditInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the follow flag from the model at click time, not the isFollow
                    // argument. Unfollowing asks for confirmation in a dialog; following calls
                    // BasePresenter.follow directly.
                    if (mUserDetailModel.getPersonal().isFollow()) {
                        new MaterialDialog.Builder(mContext)
                                .title("取消关注")
                                .content("是否取消对Ta的关注")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        BasePresenter.follow(mUserDetailModel.getPersonal().getUserId() + "");
                                    }
                                })
                                .positiveText("确认")
                                .negativeText("取消")
                                .show();
                    } else {
                        BasePresenter.follow(mUserDetailModel.getPersonal().getUserId() + "");
                    }
                }
            });
            // The red stroke is used in both states. Followed shows red fill with white text; not
            // followed shows white fill with red text.
            btnEditInfo.setStrokeColor(mContext.getResources().getColor(R.color.base_red));
            if (isFollow) {
                btnEditInfo.setUnPressedColor(mContext.getResources().getColor(R.color.base_red));
                btnEditInfo.setText("正在关注");
                btnEditInfo.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                btnEditInfo.setUnPressedColor(mContext.getResources().getColor(R.color.white));
                btnEditInfo.setText("关注");
                btnEditInfo.setTextColor(mContext.getResources().getColor(R.color.base_red));
            }
        }
    }

    /**
     * The URL is written back into the model so the avatar tap listener in init previews the same
     * image that is shown. The image is loaded with a circular crop.
     */
    private void setHeadView(String headImage) {
        mUserDetailModel.getPersonal().setHeadImage(headImage);
        GlideLoadUtil.loadPathCircleCrop(ivUserHead, headImage);
    }

    /**
     * Writes the like state and count into the model first, then rebuilds the listener and
     * styling, so repeated calls after each toggle keep the view and the model in step. The owner
     * gets a link to the list of likers and no like styling.
     */
    private void setLike(boolean isLike, int likeNum) {
        mUserDetailModel.getPersonal().setLike(isLike);
        mUserDetailModel.getPersonal().setLikeNum(likeNum);
        if (isCurrentUser) {
            viewLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/other/LikeListActivity")
                            .withInt("like_count", mUserDetailModel.getPersonal().getLikeNum())
                            .navigation();
                }
            });
        } else {
            // A visitor's like tap posts the profile's user id to user/like. The local state
            // changes only when the response status is SUCCESS, so a failed request leaves the
            // display as it was.
            viewLike.setStrokeColor(mContext.getResources().getColor(R.color.base_red));
            viewLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserLikeParamModel userLikeParamModel = new UserLikeParamModel();
                    userLikeParamModel.setLikeId(mUserDetailModel.getPersonal().getUserId());
                    ServiceApi.basePostRequest("user/like", userLikeParamModel, BaseModel.class)
                            .subscribe(new HttpObserver<Resource<BaseModel>>() {
                                @Override
                                public void onNext(Resource<BaseModel> baseModelResource) {
                                    super.onNext(baseModelResource);
                                    if (baseModelResource.status == Resource.Status.SUCCESS) {
                                        int likeNum;
                                        // The count is adjusted locally rather than re-fetched. If
                                        // the like count is 5 and isLike is false, success calls
                                        // setLike(true, 6); tapping again and succeeding calls
                                        // setLike(false, 5).
                                        if (mUserDetailModel.getPersonal().isLike()) {
                                            likeNum = mUserDetailModel.getPersonal().getLikeNum() - 1;
                                        } else {
                                            likeNum = mUserDetailModel.getPersonal().getLikeNum() + 1;
                                        }
                                        setLike(!mUserDetailModel.getPersonal().isLike(), likeNum);
                                    }
                                }
                            });
                }
            });
            if (isLike) {
                ivLikeIcon.setImageResource(R.drawable.ic_data_like_h);
                tvZanCount.setTextColor(mContext.getResources().getColor(R.color.white));
                viewLike.setUnPressedColor(mContext.getResources().getColor(R.color.base_red));
            } else {
                ivLikeIcon.setImageResource(R.drawable.ic_data_like_other_n);
                tvZanCount.setTextColor(mContext.getResources().getColor(R.color.base_red));
                viewLike.setUnPressedColor(mContext.getResources().getColor(R.color.white));
            }
        }
        // The count text is set for both owner and visitor.
        tvZanCount.setText(likeNum + "");
    }

    public void setUserName(String userName) {
        mUserDetailModel.getPersonal().setUsername(userName);
        unvUserName.setTextView(userName);
    }

    public void setDesc(String desc) {
        mUserDetailModel.getPersonal().setSignature(desc);
        tvDesc.setText(desc);
    }

    /**
     * This only updates the text. The count that toFollowFansAnswerList passes on still comes from
     * the model.
     */
    public void setFollowCount(int followCount) {
        tvFollowCount.setText(followCount + "");
    }

    public void setFansCount(int fansCount) {
        tvFansCount.setText(fansCount + "");
    }

    private void setAnswerCount(int answerCount) {
        tvAnswerCount.setText(answerCount + "");
    }

    /**
     * An empty or null hometown hides the whole address row instead of showing a blank label.
     */
    private void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            viewAddress.setVisibility(GONE);
        } else {
            viewAddress.setVisibility(VISIBLE);
            tvAddress.setText(address);
        }
    }

    /**
     * A level of 3 is shown as "3 Lv".
     */
    private void setLevel(String level) {
        tvLevel.setText(level + " Lv");
    }

    private void setGene(List<Integer> gene) {
        // Only three labels exist. Entries beyond the third are not shown.
        WLTextView[] tvGenes = {tvGene1, tvGene2, tvGene3};
        // All three labels are hidden first, so a shorter or null list on a later call doesn't
        // leave stale labels visible.
        tvGene1.setVisibility(GONE);
        tvGene2.setVisibility(GONE);
        tvGene3.setVisibility(GONE);
        if (gene != null) {
            for (int i = 0; i < gene.size() && i < tvGenes.length; i++) {
                tvGenes[i].setVisibility(VISIBLE);
                // Each gene id is turned into its display text by GeneType.toCnString.
                tvGenes[i].setText(GeneType.toCnString(gene.get(i)));
            }
        }
    }


    /**
     * Public and reads only the stored model, so a caller can refresh these rows after editing the
     * remark or phone in the model.
     */
    public void setRemarkTelephone() {
        if (TextUtils.isEmpty(mUserDetailModel.getPersonal().getRemark())) {
            viewRemark.setVisibility(GONE);
        } else {
            viewRemark.setVisibility(VISIBLE);
            tvRemark.setText(mUserDetailModel.getPersonal().getRemark());

        }
        // The phone row is hidden when there is no number or when the profile is the logged-in
        // user's own; the id comparison is the same one setUI uses for isCurrentUser.
        if (TextUtils.isEmpty(mUserDetailModel.getPersonal().getTelephone()) || TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
            viewTelephone.setVisibility(GONE);
        } else {
            viewTelephone.setVisibility(VISIBLE);
            tvPhone.setText(mUserDetailModel.getPersonal().getTelephone());
        }
    }

    /**
     * The model's age field is treated as a birth time held in a string and parsed as a long. A
     * null or non-numeric value makes Long.parseLong throw, and because setUI calls this last,
     * every other field is already bound by then.
     */
    public void setAge() {
        tvAge.setText(AgeUtils.getAgeFromBirthTime(Long.parseLong(mUserDetailModel.getPersonal().getAge())) + "");
    }
}
