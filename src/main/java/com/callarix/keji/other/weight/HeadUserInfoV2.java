/*
 * Builds the header of a user profile page. It inflates a layout, wires the buttons in init, and
 * fills every widget from a UserDetailModel in setUI. That model is kept in mUserDetailModel and
 * shared by the click handlers, which do nothing until setUI has stored it; setLike and
 * setUserName write changes back into it. Comparing mUserId with the logged-in user's id switches
 * on own-profile behaviour: the view_other_btn group is hidden, the like button opens the like
 * list instead of sending a like, and an add-picture prompt appears when there are no images.
 * Buttons open other screens through ARouter paths.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.paramModel.UserLikeParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLPressedLinearLayout;
import com.callarix.keji.widget.button.WLSquarePressedLinearLayout;

public class HeadUserInfoV2 extends FrameLayout {
    Context mContext;
    //顶部图片轮播
    ConvenientBanner convenientBanner;
    //点赞
    WLSquarePressedLinearLayout viewZan;
    TextView tvZanCount;
    //头像
    ImageView ivHead;
    //昵称
    TextView tvUserName;
    //ID
    TextView tvWlCode;
    //关注数量
    TextView tvFollowCount;
    //粉丝数量
    TextView tvFansCount;
    //用户简介
    TextView tvIntro;
    //性别图片
    ImageView ivSex;
    //关注按钮
    WLPressedLinearLayout viewFollow;
    ImageView ivFollowIcon;
    TextView tvFollow;
    ImageView ivTopBg;
    TextView tvFriendState;
    View viewFriend;
    View viewChat;
    TextView tvNickName;
    View tvTopTemp;
    View viewAddPic;
    TextView tvPicIndex;
    View viewTopBanner;

    /**
     * 用来判断是不是自己的资料页
     */
    String mUserId;
    /**
     * Only this constructor sets mUserId, and it does so before init because init reads it at
     * once; the other constructors leave it null, so the own-profile checks compare null with the
     * logged-in id.
     */
    public HeadUserInfoV2(@NonNull Context context,String mUserId) {
        super(context);
        this.mUserId = mUserId;
        init(context);
    }

    public HeadUserInfoV2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeadUserInfoV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadUserInfoV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Moves the banner by two thirds of marginTop, but only while marginTop is less than the
     * banner's height, so larger values leave the last offset in place. Integer division runs
     * first: marginTop 100 gives 100 / 3 = 33, then 66 pixels.
     */
    public void setBannerMargintTop(int marginTop) {
        if (marginTop < viewTopBanner.getHeight()) {
            viewTopBanner.setTranslationY(marginTop / 3 * 2);
        }
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        inflate(mContext, R.layout.head_user_info_v2, this);
        viewTopBanner = findViewById(R.id.view_top_banner);
        convenientBanner = findViewById(R.id.cbBanner);
        viewZan = findViewById(R.id.view_zan);
        tvZanCount = findViewById(R.id.tv_zan_count);
        ivHead = findViewById(R.id.iv_head);
        tvUserName = findViewById(R.id.tv_user_name);
        tvWlCode = findViewById(R.id.tv_wl_code);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        tvIntro = findViewById(R.id.tv_intro);
        ivSex = findViewById(R.id.iv_sex);
        ivTopBg = findViewById(R.id.iv_top_bg);
        viewFollow = findViewById(R.id.view_follow);
        ivFollowIcon = findViewById(R.id.iv_follow_icon);
        tvFollow = findViewById(R.id.tv_follow);
        tvFriendState = findViewById(R.id.tv_friend_state);
        viewFriend = findViewById(R.id.view_frient);
        viewChat = findViewById(R.id.view_chat);
        tvNickName = findViewById(R.id.tv_nickname);
        tvTopTemp = findViewById(R.id.tv_top_temp);
        viewAddPic = findViewById(R.id.view_add_pic);
        tvPicIndex = findViewById(R.id.tv_pic_index);

        // Checked once at construction, so the view_other_btn group stays as decided here even if
        // setUI later loads another user.
        if (TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            findViewById(R.id.view_other_btn).setVisibility(GONE);
        }
        // Listeners are attached before setUI supplies the model, so each handler that reads
        // mUserDetailModel returns early while it is null.
        viewFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel == null) {
                    return;
                }
                ARouter.getInstance().build("/chat/AddFriendActivity")
                        .withString("code", "" + mUserDetailModel.getPersonal().getUserId())
                        .navigation();
            }
        });

        viewChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel == null) {
                    return;
                }
                // Passes the name, avatar and friend flag along with the id, and is_group false
                // marks it as a one-to-one chat.
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code", "" + mUserDetailModel.getPersonal().getUserId())
                        .withString("user_name", mUserDetailModel.getPersonal().getUsername())
                        .withString("head_img", mUserDetailModel.getPersonal().getHeadImage())
                        .withBoolean("is_friend", mUserDetailModel.getPersonal().isFriend())
                        .withBoolean("is_group", false)
                        .navigation();
            }
        });
        viewFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel != null) {
                    // Only sends the follow request; this handler does not change the button,
                    // which is redrawn through the public setFollowBtn.
                    BasePresenter.follow("" + mUserDetailModel.getPersonal().getUserId());
                }
            }
        });
        viewZan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel == null) {
                    return;
                }
                // On one's own profile a tap opens the like list with the current count; on
                // another user's profile it posts to user/like.
                if (TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
                    ARouter.getInstance().build("/other/LikeListActivity")
                            .withInt("like_count", mUserDetailModel.getPersonal().getLikeNum())
                            .navigation();

                } else {
                    UserLikeParamModel userLikeParamModel = new UserLikeParamModel();
                    userLikeParamModel.setLikeId(mUserDetailModel.getPersonal().getUserId());
                    // The request carries only the target user id and is the same whether the user
                    // is liked or not; local state flips only when the result status is SUCCESS.
                    ServiceApi.basePostRequest("user/like", userLikeParamModel, BaseModel.class)
                            .subscribe(new HttpObserver<Resource<BaseModel>>() {
                                @Override
                                public void onNext(Resource<BaseModel> baseModelResource) {
                                    super.onNext(baseModelResource);
                                    if (baseModelResource.status == Resource.Status.SUCCESS) {
                                        // Flips the cached state: liked with 5 becomes unliked
                                        // with 4, unliked with 5 becomes liked with 6. setLike
                                        // stores both values in the model, so the next tap starts
                                        // from them.
                                        int likeNum = mUserDetailModel.getPersonal().isLike() ?
                                                mUserDetailModel.getPersonal().getLikeNum() - 1 :
                                                mUserDetailModel.getPersonal().getLikeNum() + 1;

                                        setLike(!mUserDetailModel.getPersonal().isLike(), likeNum);
                                    }
                                }
                            });

                }
            }
        });
        viewAddPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/other/EditUserInfoActivity")
                        .navigation();
            }
        });
        findViewById(R.id.view_to_follow_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is used for the follow list and 1 for the fans list of the same screen.
                toFollowFansAnswerList(0);
            }
        });
        findViewById(R.id.view_to_fans_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toFollowFansAnswerList(1);
            }
        });

        // 按下位置落在底部中间的头像区域时，转交给头像点击
        convenientBanner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is tested. The target is a band 75dp either side of the centre
                // and the bottom 75dp: if dip2px(75) is 225 on a 1080-pixel-wide banner, x must
                // lie between 315 and 765 and y must exceed height - 225.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean isInX = (event.getX() > (v.getWidth() / 2 - UIUtils.dip2px(75))
                            && event.getX() < (v.getWidth() / 2 +
                            UIUtils.dip2px(75))) ? true : false;
                    boolean isInY = ((event.getY() > v.getHeight() - UIUtils.dip2px(75)) ?
                            true : false);

                    if (isInX && isInY) {
                        ivHead.performClick();
                        // Returning true consumes the touch so the banner does not also handle it;
                        // every other event returns false and reaches the banner normally.
                        return true;
                    }
                }
                return false;
            }
        });
        ((TopPicRelativeLayout) findViewById(R.id.top_pic)).headView(ivHead);
    }

    /**
     * Set by setUI and null until then, which is what the click handlers test.
     */
    UserDetailModel mUserDetailModel;

    public void setUI(UserDetailModel model) {
        mUserDetailModel = model;
        // A new carousel helper is built on every setUI call from the current image list.
        UserInfoCarouselFigure uif = new UserInfoCarouselFigure(convenientBanner, model.getPersonal().getImages(), 3000);
        uif.setItemOnClick(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the images from the stored model when tapped and passes them with the
                // tapped position to GlideLoadUtil.showMulideImg.
                GlideLoadUtil.showMulideImg(convenientBanner, mUserDetailModel.getPersonal().getImages(), position);
            }
        });
        ConvenientBanner cbBanner = uif.getBanner();
        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the third of five images shows 3/5.
                tvPicIndex.setText((position + 1) + "/" + mUserDetailModel.getPersonal().getImages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dots are hidden because tvPicIndex shows the position as text.
        cbBanner.setPointViewVisible(false);
        // With a null or empty list the counter is hidden; otherwise it is set to 1/n here,
        // because onPageSelected runs only when the page changes.
        if (model.getPersonal().getImages() == null || model.getPersonal().getImages().size() == 0) {
            tvPicIndex.setVisibility(GONE);
        } else {
            tvPicIndex.setText("1/" + model.getPersonal().getImages().size());
            tvPicIndex.setVisibility(VISIBLE);
        }
        //设置是否点赞
        setLike(model.getPersonal().isLike(), model.getPersonal().getLikeNum());
        //设置头像
        setHeadView(model.getPersonal().getHeadImage());
        //设置用户名
        setRemarkTelephone();
        //设置问聊ID
        setWlCode(model.getPersonal().getCode());
        //设置关注数量
        setFollowCount(model.getPersonal().getFollowNum());
        //设置粉丝数量
        setFansCount(model.getPersonal().getFansNum());
        //设置用户简介
        setDesc(model.getPersonal().getSignature());
        //设置性别
        setSex(model.getPersonal().isSex());
        //设置是否关注
        setFollowBtn(model.getPersonal().isFollow());
        //设置是否为朋友
        setFriend(model.getPersonal().isFriend());
        //设置顶部
        setTopView(model);
        //设置是否认证

        setAuth();


        // The avatar listener is set here, not in init, so taps forwarded to ivHead by the banner
        // or TopPicRelativeLayout do nothing before setUI runs.
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel != null) {
                    GlideLoadUtil.showTopImgSingle(v, mUserDetailModel.getPersonal().getHeadImage());
                }

            }
        });

    }

    /**
     * Shows the verification badge only when an auth name exists; nothing here hides it, so
     * otherwise it keeps its layout visibility.
     */
    private void setAuth() {
        if (!TextUtils.isEmpty(mUserDetailModel.getPersonal().getAuthName())) {
            findViewById(R.id.view_auth).setVisibility(VISIBLE);
            // This local ivHead holds the badge image and shadows the avatar field.
            ImageView ivHead = findViewById(R.id.iv_auth_image);
            TextView tvName = findViewById(R.id.tv_auth_name);
            GlideLoadUtil.loadPath(ivHead, mUserDetailModel.getPersonal().getAuthImage());
            tvName.setText(mUserDetailModel.getPersonal().getAuthName());
        }

    }

    /**
     * Colours swap between the states: followed gives a white background with red text and 已关注,
     * not followed a red background with white text and 关注.
     */
    public void setFollowBtn(boolean isFollow) {
        viewFollow.setUnPressedColor(isFollow ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.base_red));
        ivFollowIcon.setImageResource(isFollow ? R.drawable.ic_data_follow_h : R.drawable.ic_data_follow_n);
        tvFollow.setText(isFollow ? "已关注" : "关注");
        tvFollow.setTextColor(isFollow ? getResources().getColor(R.color.base_red) :
                getResources().getColor(R.color.white));
    }

    private void setHeadView(String url) {
        GlideLoadUtil.loadPathCircleCrop(ivHead, url);
    }

    /**
     * Writes the state into the model before drawing, so the like handler reads the new values
     * next time; mUserDetailModel must already be set. Unliked uses half-transparent black (alpha
     * 0x7f).
     */
    private void setLike(boolean isLike, int count) {
        mUserDetailModel.getPersonal().setLike(isLike);
        mUserDetailModel.getPersonal().setLikeNum(count);

        int color = isLike ? getResources().getColor(R.color.base_red) :
                Color.parseColor("#7f000000");
        viewZan.setUnPressedColor(color);
        tvZanCount.setText("" + count);
    }

    /**
     * Needs setUI to have run first, since it writes into the stored model before redrawing the
     * names.
     */
    public void setUserName(String userName) {
        mUserDetailModel.getPersonal().setUsername(userName);
        setRemarkTelephone();
    }

    public void setDesc(String desc) {
        tvIntro.setText(desc);
    }

    public void setFollowCount(int count) {
        tvFollowCount.setText("" + count);
    }

    public void setFansCount(int count) {
        tvFansCount.setText("" + count);
    }

    public void setRemarkTelephone() {
        String remarkTel = mUserDetailModel.getPersonal().getRemark();
        // A remark, when present, becomes the main name and the real username moves to the
        // secondary tvNickName line; without one only the username shows.
        if (TextUtils.isEmpty(remarkTel)) {
            tvNickName.setVisibility(GONE);
            tvUserName.setText(mUserDetailModel.getPersonal().getUsername());
        } else {
            tvNickName.setVisibility(VISIBLE);
            tvUserName.setText(mUserDetailModel.getPersonal().getRemark());
            tvNickName.setText(mUserDetailModel.getPersonal().getUsername());
        }
    }

    public void setFriend(boolean isFriend) {
        // Friends lose the add-friend button, and the label text changes with the state.
        viewFriend.setVisibility(isFriend ? GONE : VISIBLE);
        tvFriendState.setText(isFriend ? "发送信息" : "问聊互动");
    }

    public void setSex(boolean isBoy) {
        ivSex.setImageResource(isBoy ? R.drawable.data_sex_boy_icon_n : R.drawable.data_sex_girl_icon_n);
    }

    public void setWlCode(String wlCode) {
        tvWlCode.setVisibility(VISIBLE);
        tvWlCode.setText("问聊ID：" + wlCode);
    }

    public void setTopView(UserDetailModel mUserInfo) {
        //如果不是自己，正常显示

        tvTopTemp.setVisibility(GONE);
        // Resets to the default look first, so a later call with new data undoes an earlier
        // placeholder.
        viewAddPic.setVisibility(GONE);
        ivTopBg.setVisibility(VISIBLE);
        // Any other user's profile keeps the default.
        if (!TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            return;
        }

        //如果是自己
        //如果有图片直接显示
        if(mUserDetailModel.getPersonal().getImages() != null &&
                mUserDetailModel.getPersonal().getImages().size() > 0){
            // One's own profile with images also keeps the default.
            return;
        }


        // Only one's own profile with a null or empty image list gets here: the placeholder and
        // add-picture button replace the top background.
        tvTopTemp.setVisibility(VISIBLE);
        viewAddPic.setVisibility(VISIBLE);
        ivTopBg.setVisibility(GONE);
    }

    /**
     * Does nothing before setUI; otherwise passes the list index with the user id and both counts.
     */
    private void toFollowFansAnswerList(int index) {
        if (mUserDetailModel == null) {
            return;
        }
        ARouter.getInstance().build("/other/FollowFansAnswerActivity")
                .withInt("index", index)
                .withString("user_id", "" + mUserDetailModel.getPersonal().getUserId())
                .withInt("follow_count", mUserDetailModel.getPersonal().getFollowNum())
                .withInt("fans_count", mUserDetailModel.getPersonal().getFansNum())
                .navigation();
    }


    /**
     * Jumps the banner to the given zero-based page.
     */
    public void setHeadImage(int position) {
        convenientBanner.setcurrentitem(position);
    }
}
