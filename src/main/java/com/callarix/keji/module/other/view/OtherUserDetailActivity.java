/*
 * Shows another user's profile as a header of counts, avatar and pictures above a paged list of
 * that user's stories. onCreate reads the "code" extra, builds the list and header in initView,
 * then asks OtherUserInfoPresenter for the profile and the first story page. The public methods
 * setOtherUI, setSotryData, followReturn, followError and userBlockResult apply the results.
 * mOtherUserBean stays null until setOtherUI stores it, and the menu, the message action and
 * onDestroy all read it. setMenu runs from both setOtherUI and onCreateOptionsMenu, so the menu is
 * adjusted whichever of the two happens last.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.jzvd.JZVideoPlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.model.ShieldChangeEvent;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.UserInfoModel;
import com.callarix.keji.model.UserSelfModel;
import com.callarix.keji.module.chat.view.AddFriendActivity;
import com.callarix.keji.module.chat.view.ChatAddressNActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.other.adapter.OtherImgAdapter;
import com.callarix.keji.module.other.presenter.OtherUserInfoPresenter;
import com.callarix.keji.module.story.adapter.StoryListContentAdapter;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.AgeUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.player.Kplayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherUserDetailActivity extends BaseActivity {

	@Nullable
	@BindView(R.id.ques)
	TextView ques;
	@Nullable
	@BindView(R.id.fans1)
	TextView fans1;
	@Nullable
	@BindView(R.id.fans2)
	TextView fans2;
	@Nullable
	@BindView(R.id.follow)
	TextView follow;
	@Nullable
	@BindView(R.id.like)
	TextView like;
	@Nullable
	@BindView(R.id.level)
	TextView level;
	@Nullable
	@BindView(R.id.townNum)
	TextView townNum;
	@Nullable
	@BindView(R.id.districtNum)
	TextView districtNum;
	@Nullable
	@BindView(R.id.cityNum)
	TextView cityNum;
	@Nullable
	@BindView(R.id.provinceNum)
	TextView provinceNum;
	@Nullable
	@BindView(R.id.bt_follow)
	TextView btFollow;
	@Nullable
	@BindView(R.id.rv_img)
	RecyclerView rvImg;
	@Nullable
	@BindView(R.id.to_answer)
	RelativeLayout toAnswer;
	@Nullable
	@BindView(R.id.to_weeklist)
	RelativeLayout toWeeklist;
	@Nullable
	@BindView(R.id.to_ques)
	RelativeLayout toQues;
	@Nullable
	@BindView(R.id.to_follow)
	RelativeLayout toFollow;
	@Nullable
	@BindView(R.id.to_fans)
	RelativeLayout toFans;
	@Nullable
	@BindView(R.id.to_like)
	RelativeLayout toLike;
	@Nullable
	@BindView(R.id.me_toRelease)
	LinearLayout meToRelease;
	@Nullable
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@Nullable
	@BindView(R.id.tv_username)
	TextView tvUsername;
	@Nullable
	@BindView(R.id.iv_sex)
	ImageView ivSex;
	@Nullable
	@BindView(R.id.tv_code)
	TextView tvCode;
	@Nullable
	@BindView(R.id.tv_age)
	TextView tvAge;
	@Nullable
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@Nullable
	@BindView(R.id.tv_intro)
	TextView tvIntro;
	@Nullable
	@BindView(R.id.tv_auth)
	TextView tvAuth;
	@Nullable
	@BindView(R.id.iv_auth)
	ImageView ivAuth;

	/**
	 * Created in onCreate with this activity, and released in onDestroy.
	 */
	OtherUserInfoPresenter mPresenter;

	List<UserInfoModel> mModels;
	RecyclerView rvList;
	/**
	 * Null until setOtherUI runs, and every menu action, setMenu and onDestroy check or depend on
	 * it.
	 */
	UserSelfModel.DataBean.OtherUserBean mOtherUserBean;
	StoryListContentAdapter mUserInfoAdapter;

	ImageView ivSendMsg;
	TextView tvSendMsg;
	View viewAction;

	/**
	 * Local follow state drawn by setFollowBtn; clicks flip it before the request is answered.
	 */
	boolean isFollow;


	/**
	 * User code taken from the "code" intent extra and passed to every profile, story, follow and
	 * navigation call.
	 */
	private String mCode;
	/**
	 * The menu items stay null until onCreateOptionsMenu runs; setMenu uses menuRecommend alone to
	 * tell whether they exist.
	 */
	private MenuItem menuRecommend;
	private MenuItem menuInteraction;
	private MenuItem menuReport;
	private MenuItem menuShield;
	private MenuItem menuDeleteFriend;
	private MenuItem menuEditFriend;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_user_info);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The title starts empty; the scroll listener in initView shows the user name only after
		// the header has scrolled away.
		getSupportActionBar().setTitle("");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				// Every menu action reads mOtherUserBean, so none runs until setOtherUI has stored
				// it.
				if (mOtherUserBean == null) {
					return true;
				}
				if (menuItem.getItemId() == R.id.menu_recommend) {//TA的推荐
					ChatAddressNActivity.startThisActivity(OtherUserDetailActivity.this, mOtherUserBean.getUsername(), mOtherUserBean.getCode(), mOtherUserBean.getHeadImage());
					return true;
				} else if (menuItem.getItemId() == R.id.menu_interaction) {//TA的互动
					ChatRoomActivity.startThisActivity(OtherUserDetailActivity.this, mOtherUserBean.getCode(), mOtherUserBean.getUsername(), mOtherUserBean.getHeadImage(), false);
					return true;
				} else if (menuItem.getItemId() == R.id.menu_report) {//举报
					ReportActivity.startThisActivity(WLApp.mContext, "USER", mOtherUserBean.getCode());
					return true;
				} else if (menuItem.getItemId() == R.id.menu_shield) {//屏蔽用户
					mPresenter.userBlock(mOtherUserBean.getCode());
					return true;
				} else if (menuItem.getItemId() == R.id.menu_delete_friend) {//删除好友
					deleteFriend();
					return true;
				} else if (menuItem.getItemId() == R.id.menu_edit_friend) {//编辑好友

					return true;
				}
				return false;
			}
		});
		// initView runs before the two requests so the adapter and header views exist when results
		// are applied. An empty story id asks for the first page, and load-more passes the last
		// story id instead.
		mPresenter = new OtherUserInfoPresenter(this);
		mCode = getIntent().getStringExtra("code");
		initView();
		mPresenter.getOtherInfoData(mCode);
		mPresenter.getStoryData(mCode, "");

	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		rvList = findViewById(R.id.recycler);
		ivSendMsg = findViewById(R.id.imgIcon);
		tvSendMsg = findViewById(R.id.tv_send_msg);
		viewAction = findViewById(R.id.view_action);

		mModels = new ArrayList<>();
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			// Sums negated dy, so scrolling down drives it negative; only its absolute value is
			// compared.
			private int totalDy = 0;


			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				//累计滑动距离，超过用户名高度后在toolbar显示用户名
				totalDy -= dy;
				// Example: a name view 60px tall plus 26dp converted at a density of 2 (52px)
				// gives 112px, so the title stays empty until the list has scrolled more than
				// 112px.
				if (tvUsername.getHeight() + UIUtils.dip2px(OtherUserDetailActivity.this, 26.0F) > Math.abs(totalDy)) {
					getSupportActionBar().setTitle("");
				} else {
					getSupportActionBar().setTitle(tvUsername.getText());
				}
			}

		});
		mUserInfoAdapter = new StoryListContentAdapter(this);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setAdapter(mUserInfoAdapter);

		rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				// Rows are recycled, so a player leaving the window is released only if it is the
				// one playing now, which stops playback for a row no longer on screen.
				Kplayer videoPlayer = view.findViewById(R.id.story_pary_Video);
				if (videoPlayer != null && videoPlayer.isCurrentPlay()) {
					videoPlayer.release();
				}
			}
		});

		mUserInfoAdapter.setEnableLoadMore(true);
		mUserInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// When the adapter has no data, get(-1) throws and the id stays "0"; otherwise a
				// last story with id 57 gives "57".
				String id = "0";
				try {
					id = mUserInfoAdapter.getData().get(mUserInfoAdapter.getData().size() - 1).getStoryId() + "";
				} catch (Exception e) {

				}
				mPresenter.getStoryData(mCode, id);
			}
		}, rvList);

		mUserInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				StoryDetailsActivity.startThisActivity(OtherUserDetailActivity.this, mUserInfoAdapter.getData().get(position));
			}
		});

		// The header is inflated without a parent and bound before the typeface lines, since those
		// views are null until bind returns.
		View userInfo = LayoutInflater.from(this).inflate(R.layout.view_other_user_info_top, null, false);
		ButterKnife.bind(this, userInfo);

		ques.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		fans1.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		follow.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		like.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		level.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		townNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		districtNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		cityNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
		provinceNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());


		// Added as an adapter header so the profile scrolls with the stories.
		mUserInfoAdapter.addHeaderView(userInfo);
	}

	/**
	 * Friends lose the interaction item and non-friends lose the edit and delete items. Visibility
	 * is only ever set to false here, and the shield title follows the block flag.
	 */
	private void setMenu() {
		if (mOtherUserBean == null || menuRecommend == null) {
			return;
		}
		if (mOtherUserBean.isFriend()) {
			menuInteraction.setVisible(false);
		} else {
			menuEditFriend.setVisible(false);
			menuDeleteFriend.setVisible(false);
		}

		if (mOtherUserBean.isBlock()) {
			menuShield.setTitle("取消屏蔽");
		} else {
			menuShield.setTitle("屏蔽用户");
		}
	}

	/*****************************************
	 * 头部
	 ******************************************************/

	public void setOtherUI(final UserSelfModel.DataBean.OtherUserBean bean) {
		// Stores the bean first so setMenu and the later click handlers can read it, then fills
		// every header view from the bean.
		mOtherUserBean = bean;
		setMenu();
		tvUsername.setText(bean.getUsername());
		// Only the exact string "1" picks the boy icon; any other value, including null, shows the
		// girl icon.
		if (TextUtils.equals(bean.getSex(), "1")) {
			ivSex.setImageResource(R.mipmap.data_boy_icon_n);
		} else {
			ivSex.setImageResource(R.mipmap.data_girl_icon_n);
		}
		ivAuth.setVisibility(mOtherUserBean.isAuth() ? View.VISIBLE : View.GONE);
		tvAuth.setVisibility(mOtherUserBean.isAuth() ? View.VISIBLE : View.GONE);
		GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
		ivHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GlideLoadUtil.showTopImgSingle(ivHead, bean.getHeadImage());
			}
		});
		tvIntro.setText(bean.getSignature());
		tvCode.setText("问号：" + bean.getCode());
		tvAge.setText("年龄：" + AgeUtils.getAgeFromBirthTime(bean.getAge()));
		// An empty or null hometown hides the address row rather than showing a bare label.
		if (TextUtils.isEmpty(bean.getHometown())) {
			tvAddress.setVisibility(View.GONE);
		} else {
			tvAddress.setText("家乡：" + bean.getHometown());
		}
		ques.setText(bean.getQuestionNum() + "");
		fans1.setText(bean.getFansNum() + "");
		// A positive count shows, for example, "+3"; zero or less hides the view.
		if (bean.getAddFansNum() > 0) {
			fans2.setText("+" + bean.getAddFansNum() + "");
		} else {
			fans2.setVisibility(View.GONE);
		}
		follow.setText(bean.getFollowNum() + "");
		like.setText(bean.getLikeNum() + "");

		level.setText("Lv." + bean.getLevel());
		townNum.setText(bean.getTownNum() + "");
		districtNum.setText(bean.getDistrictNum() + "");
		cityNum.setText(bean.getCityNum() + "");
		provinceNum.setText(bean.getProvinceNum() + "");


		rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// A null or empty picture list hides the strip; otherwise a horizontal OtherImgAdapter
		// gets the list and the layout manager set just above.
		if (bean.getPicList() == null || bean.getPicList().size() == 0) {
			rvImg.setVisibility(View.GONE);
		} else {
			rvImg.setVisibility(View.VISIBLE);
			rvImg.setAdapter(new OtherImgAdapter(this, bean.getPicList(), rvImg.getLayoutManager()));
		}

		// Seeds the local state from the server before the button is first drawn.
		isFollow = bean.isFollow();
		setFollowBtn();
		if (bean.isFriend()) {
			ivSendMsg.setImageResource(R.mipmap.send_message);
			tvSendMsg.setText("发送消息");
		} else {
			ivSendMsg.setImageResource(R.mipmap.add_friends);
			tvSendMsg.setText("添加好友");
		}

		// Unfollowing needs confirmation in a dialog, and following runs at once. Both flip
		// isFollow, redraw the button and disable it until followReturn or followError enables it
		// again.
		btFollow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isFollow) {
					new MaterialDialog.Builder(OtherUserDetailActivity.this)
							.title("取消关注")
							.content("是否取消对Ta的关注")
							.positiveText("确认")
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									isFollow = !isFollow;
									setFollowBtn();
									btFollow.setEnabled(false);
									mPresenter.follow(mCode);
								}
							})
							.negativeText("取消")
							.show();

				} else {
					isFollow = !isFollow;
					setFollowBtn();
					btFollow.setEnabled(false);
					mPresenter.follow(mCode);
				}
			}
		});
		viewAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads friend status at click time: friends open the chat room with mCode, and
				// others open the add-friend screen with the bean's code.
				if (mOtherUserBean.isFriend()) {
					ChatRoomActivity.startThisActivity(OtherUserDetailActivity.this, mCode, bean.getUsername(), bean.getHeadImage(), true);
				} else {
					AddFriendActivity.startThisActivity(OtherUserDetailActivity.this, bean.getCode());
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Keeps references to the items so setMenu can change them once the profile has loaded.
		getMenuInflater().inflate(R.menu.other_detail_info, menu);
		menuRecommend = menu.findItem(R.id.menu_recommend);
		menuInteraction = menu.findItem(R.id.menu_interaction);
		menuReport = menu.findItem(R.id.menu_report);
		menuShield = menu.findItem(R.id.menu_shield);
		menuDeleteFriend = menu.findItem(R.id.menu_delete_friend);
		menuEditFriend = menu.findItem(R.id.menu_edit_friend);
		setMenu();
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Offers a list of actions from a string array chosen by friend status; in the friend list
	 * only index 4 does anything, and that is to call deleteFriend.
	 */
	private void showDialog() {
		if (mOtherUserBean.isFriend()) {
			new MaterialDialog.Builder(this)
					.items(R.array.other_user_info_friend)
					.itemsCallback(new MaterialDialog.ListCallback() {
						@Override
						public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
							if (which == 4) {
								deleteFriend();
							}
						}
					})
					.positiveText("取消")
					.show();
		} else {
			new MaterialDialog.Builder(this)
					.items(R.array.other_user_info_no_friend)
					.itemsCallback(new MaterialDialog.ListCallback() {
						@Override
						public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						}
					})
					.positiveText("取消")
					.show();

		}
	}

	/**
	 * Asks for confirmation, and only on the positive button sends the delete request for the
	 * loaded user's code.
	 */
	private void deleteFriend() {
		new MaterialDialog.Builder(this)
				.content("是否删除好友？")
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						mPresenter.deleteFriend(mOtherUserBean.getCode());
					}
				})
				.negativeText("取消")
				.show();
	}

	/**
	 * A solid red background with white "正在关注" means following; a red outline with red "关注" means
	 * not following.
	 */
	private void setFollowBtn() {
		if (isFollow) {
			btFollow.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
			btFollow.setTextColor(Color.parseColor("#ffffff"));
			btFollow.setText("正在关注");
		} else {
			btFollow.setBackground(getResources().getDrawable(R.drawable.btn_stroke_red));
			btFollow.setTextColor(getResources().getColor(R.color.base_red));
			btFollow.setText("关注");
		}
	}


	//故事列表
	public void setSotryData(List<SotryInfoModel.DataBean.StoryViewListBean> models) {
		// Ends the loading state first so the spinner stops even when the page is empty. A
		// non-empty page is appended and returns with load-more still on. An empty page shows the
		// empty footer if the list has no stories, or the no-more footer otherwise, and then
		// load-more is turned off.
		mUserInfoAdapter.loadMoreComplete();
		if (models != null && models.size() != 0) {
			mUserInfoAdapter.addData(models);
			return;
		} else {
			if (mUserInfoAdapter.getData() == null || mUserInfoAdapter.getData().size() == 0) {
				emptyData();
			} else {
				noMore();
			}
		}
		mUserInfoAdapter.setEnableLoadMore(false);
	}

	private void emptyData() {
		// setFooterView puts this message in the footer slot so the header still shows above it.
		View v = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null, false);
		TextView tvMsg = v.findViewById(R.id.tv_empty_data_msg);
		tvMsg.setText("暂时没有新的故事");
		mUserInfoAdapter.setFooterView(v);
	}

	private void noMore() {
		// Marks the end of a list that already holds stories.
		View v = LayoutInflater.from(this).inflate(R.layout.view_no_more, null, false);
		mUserInfoAdapter.setFooterView(v);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Stops any video still playing when the screen is no longer in the foreground.
		JZVideoPlayer.releaseAllVideos();
	}

	//提问 + 关注 + 粉丝 + 喜欢
	@OnClick({R.id.to_fans, R.id.to_follow, R.id.to_ques, R.id.to_like})
	@Optional
	public void onClickToDetailed(View v) {
		// to_ques is not in the switch and keeps QUESTION. The others map as fans FANS, follow
		// FOLLOW, like ZAN.
		int type = OtherDetailQuestionFragment.QUESTION;
		switch (v.getId()) {
			case R.id.to_like:
				type = OtherDetailQuestionFragment.ZAN;
				break;
			case R.id.to_fans:
				type = OtherDetailQuestionFragment.FANS;
				break;
			case R.id.to_follow:
				type = OtherDetailQuestionFragment.FOLLOW;
				break;
		}

		// Opens the list screen for the chosen type and this user's code.
		OtherDetailedListActivity.startThisActivity(this, type, mCode);
	}


	//阵地
	@OnClick(R.id.to_weeklist)
	@Optional
	public void onClickOccupy(View v) {
		// Passes only the user code to the next screen.
		OccupyActivity.startThisActivity(this, mCode);
	}

	public void notifyItemChanged(int position) {
		// The position is ignored and the whole list is rebound.
		mUserInfoAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onLikeEvent(LikeItemEvent event) {
		// Passes each like event to the presenter unchanged.
		mPresenter.setLike(event);
	}

	public static void startThisActivity(Context mContext, String code) {
		Intent intent = new Intent(mContext, OtherUserDetailActivity.class);
		// The extra key must stay "code" to match what onCreate reads.
		intent.putExtra("code", code);
		mContext.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.onDestroy();
		// Posts a ShieldChangeEvent with the user's code only when the profile loaded and the user
		// is not blocked at the moment the screen is destroyed.
		if (mOtherUserBean != null && !mOtherUserBean.isBlock()) {
			ShieldChangeEvent event = new ShieldChangeEvent();
			event.code = mOtherUserBean.getCode();
			EventBus.getDefault().post(event);
		}
	}

	/********************************************* 接口返回 ***************************************************/
	public void followReturn(boolean isFollow) {
		// Enables the button again and adopts the value returned instead of the optimistic one.
		btFollow.setEnabled(true);
		this.isFollow = isFollow;
		setFollowBtn();
	}

	public void followError() {
		btFollow.setEnabled(true);
		// Flips back the optimistic change; for example, when following, a confirmed unfollow sets
		// false, and an error here restores true.
		this.isFollow = !isFollow;
		setFollowBtn();
		Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
	}

	public void userBlockResult(boolean isBlock) {
		// Updates the bean's block flag so setMenu swaps the shield item's title to match.
		Toast.makeText(this, isBlock ? "屏蔽成功" : "已取消屏蔽", Toast.LENGTH_SHORT).show();
		mOtherUserBean.setBlock(isBlock);
		setMenu();
	}

}
