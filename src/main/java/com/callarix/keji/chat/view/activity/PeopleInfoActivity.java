/*
 * Shows another user's profile page and the follow, friend and chat actions for that user.
 * onCreate reads the target's "code" extra, asks PeopleInfoPresenter for the profile and builds a
 * three-page pager of story, question and answer fragments. newData fills the header views and
 * stores the name, photo, friend and follow state that onClick later puts into intents and
 * dialogs. Follow and delete-friend requests go through FollowPresenter and DeleteFriendPresenter,
 * whose success callbacks reshape the sweetAlertDialog that onClick created just before the
 * request, so that dialog must exist before either callback runs.
 */
package com.callarix.keji.chat.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.ImageLook.ImagePagerActivity;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.PeoplePagerAdapter;
import com.callarix.keji.chat.fragment.StoryFragment;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.PeopleInfo;
import com.callarix.keji.chat.presenter.DeleteFriendPresenter;
import com.callarix.keji.chat.presenter.FollowPresenter;
import com.callarix.keji.chat.presenter.PeopleInfoPresenter;
import com.callarix.keji.chat.view.impl.peopleinfoView;
import com.callarix.keji.heardImgeLook.SpaceImageDetailActivity;
import com.callarix.keji.myinfo.fragment.answerFragment;
import com.callarix.keji.myinfo.fragment.quesFragment;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.Select_Photo_Dialog;
import com.callarix.keji.tools.StringIsNullUtil;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.List;

public class PeopleInfoActivity extends baseActivity implements OnTabSelectListener,peopleinfoView,View.OnClickListener,ViewPager.OnPageChangeListener {
    @BindView(R.id.people_back)
    ImageButton peopleBack;
    @BindView(R.id.people_heard)
    RoundImageView peopleHeard;
    @BindView(R.id.people_tel_lin)
    LinearLayout peopleTelLin;
    @BindView(R.id.people_telphone)
    TextView peopleTelphone;
    @BindView(R.id.people_fansnum)
    TextView peopleFansnum;
    @BindView(R.id.people_into_fans)
    LinearLayout peopleIntoFans;
    @BindView(R.id.people_seeme)
    TextView peopleSeeme;
    @BindView(R.id.people_into_seeme)
    LinearLayout peopleIntoSeeme;
    @BindView(R.id.people_likenum)
    TextView peopleLikenum;
    @BindView(R.id.people_into_like)
    LinearLayout peopleIntoLike;
    @BindView(R.id.people_more)
    ImageButton peopleMore;
    @BindView(R.id.people_address)
    TextView peopleAddress;
    @BindView(R.id.people_flownum)
    TextView peopleFlownum;
    @BindView(R.id.people_wenliaonum)
    TextView peopleWenliaonum;
    @BindView(R.id.people_singtrue)
    TextView peopleSingtrue;
    @BindView(R.id.people_tab)
    SlidingTabLayout peopleTab;
    @BindView(R.id.people_viewpager)
    ViewPager peopleViewpager;
    @BindView(R.id.people_into)
    LinearLayout peopleInto;
    @BindView(R.id.people_follow)
    LinearLayout peopleFollow;
    @BindView(R.id.people_bottem_icon)
    ImageView peopleBottemIcon;
    @BindView(R.id.people_username)
    TextView peopleUsername;
    @BindView(R.id.people_status)
    TextView peopleStatus;
    @BindView(R.id.people_sex)
    ImageView peopleSex;

    private final String[] mTitles = {
            "故事", "问题", "回答"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private PeoplePagerAdapter adapter;

    private StoryFragment storyFragment;
    private quesFragment quesFragment;
    private answerFragment answerFragment;
    private SweetAlertDialog sweetAlertDialog;
    private PeopleInfoPresenter presenter;
    private FollowPresenter followPresenter;
    private DeleteFriendPresenter deleteFriendPresenter;

    @BindView(R.id.line)
    LinearLayout line;

    /**
     * The viewed user's code from the "code" extra. It stays "" when the extra is empty or absent,
     * and it goes into every presenter call and every intent below.
     */
    private String code = "";
    private String PhotoUrl = "";
    /**
     * The name shown in the header: the remark name when one is set, otherwise the account name.
     * It is passed to ChatActivity as "Username" and is replaced when RemarksActivity returns a
     * new name.
     */
    private String UserName = "";
    /**
     * Always the account name, never the remark name, so RecommendFriActivity gets the real name
     * even after a remark is set.
     */
    private String NoChangeName = "";
    private String remarksname = "";
    private String remarksTel = "";
    /**
     * The raw friend flag from the server. onClick compares it with "1" and "2", and it stays ""
     * until newData runs.
     */
    private String isFriend = "";
    /**
     * Tracks whether the current user follows this profile. newData sets it from the server and
     * FollowSuccess flips it when the success dialog is confirmed.
     */
    private boolean isFollow = false;
    /**
     * Takes 2 when isFriend is "1" and 3 for any other value. It is 0 until newData runs, so the
     * more-menu buttons take their non-friend branches before the profile loads.
     */
    private int isFriendStatus;
    private int PagerNum = 0;
    public int StoryHeight = 0;
    public int QuesHeight = 0;
    public int AnswerHeight = 0;

    /**
     * Photo URLs for ImagePagerActivity, filled by newData and null until a profile with picture
     * lists arrives.
     */
    private String[] smallPics, bigPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_info);
        ButterKnife.bind(this);
        presenter = new PeopleInfoPresenter(this);
        followPresenter = new FollowPresenter(this);

        // The profile is requested only for a non-empty extra, with the logged-in user's code
        // first and the target code second.
        if (!StringIsNullUtil.isNull(getIntent().getStringExtra("code"))) {
            code = getIntent().getStringExtra("code");
            presenter.LookPeopleInfo(MyApplication.getInstance().getCode(), getIntent().getStringExtra("code"));
        }
        // The fragments are built even when no code was given, in which case they receive "".
        storyFragment = new StoryFragment(code);
        quesFragment = new quesFragment(code, null, 0);
        answerFragment = new answerFragment("", getIntent().getStringExtra("code"), 0);
        mFragments.add(storyFragment);
        mFragments.add(quesFragment);
        mFragments.add(answerFragment);
        // The adapter order fixes the pages: index 0 is the story fragment, 1 the questions and 2
        // the answers.
        adapter = new PeoplePagerAdapter(getSupportFragmentManager(), mFragments);
        peopleViewpager.setAdapter(adapter);
        // The tab layout takes its tabs from the pager's adapter, so the adapter is set first.
        peopleTab.setViewPager(peopleViewpager);
        peopleViewpager.setCurrentItem(0);

        peopleTab.setOnTabSelectListener(this);

        // Every clickable header view goes to the single onClick below, which branches on the view
        // id.
        peopleBack.setOnClickListener(this);
        peopleInto.setOnClickListener(this);
        peopleMore.setOnClickListener(this);
        peopleFollow.setOnClickListener(this);
        peopleHeard.setOnClickListener(this);
        peopleIntoFans.setOnClickListener(this);
        peopleIntoLike.setOnClickListener(this);
        peopleIntoSeeme.setOnClickListener(this);
        peopleViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Inflates one thumbnail per URL and appends it to the line container after any views already
     * there. An empty list adds nothing.
     */
    public void addphoto(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.people_photo_item, null);
            final RoundImageView im = view.findViewById(R.id.people_photo);
            // the tag keeps the photo's index for the pager
            DeleteGif bean = new DeleteGif();
            // The index is stored as a string tag and parsed back on click. For example, the third
            // photo gets "2" and opens the pager at index 2. It indexes smallPics, which newData fills
            // from the same small-picture list passed here.
            bean.setData(i + "");
            im.setTag(bean);
            // A failed load shows the image_load_erro placeholder in place of the photo.
            GlideApp.with(this).load(list.get(i)).error(R.mipmap.image_load_erro).into(im);
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PeopleInfoActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", smallPics);
                    intent.putExtra("yuan", bigPics);
                    // The index is read back from the tag when the click happens, not captured
                    // from the loop variable.
                    intent.putExtra("image_index", Integer.parseInt(((DeleteGif) im.getTag()).getData()));
                    startActivity(intent);
                    // Passing 0 for both animations switches off the activity transition.
                    overridePendingTransition(0, 0);
                }
            });
            // Each new item view goes in after the ones already in line, so thumbnails follow the
            // order of the list.
            line.addView(view);
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {


    }

    /**
     * Presenter callback with the loaded profile. When getOtherUser() is null, no view or field
     * changes.
     */
    @Override
    public void newData(PeopleInfo data) {
        if (data.getOtherUser() != null) {
            // Counts are turned into strings by appending "" before they are shown.
            peopleLikenum.setText(data.getOtherUser().getLikeNum() + "");

            peopleFlownum.setText(data.getOtherUser().getFollowNum() + "");
            peopleFansnum.setText(data.getOtherUser().getFansNum() + "");

            // These strings are kept for the PeopleMoreActivity extras. seemenum holds the follow
            // count, the same number shown in peopleFlownum.
            fansnum = data.getOtherUser().getFansNum() + "";
            seemenum = data.getOtherUser().getFollowNum() + "";
            likenum = data.getOtherUser().getLikeNum() + "";


            // "1" means already followed, shown as grey text on the white background. Any other
            // value shows the red follow button and leaves isFollow false.
            if (data.getOtherUser().getIsFollow().equals("1")) {
                peopleFollow.setBackgroundResource(R.drawable.myinfo_write);
                peopleSeeme.setTextColor(Color.parseColor("#666666"));
                peopleSeeme.setText("已关注");
                isFollow = true;
            } else {
                peopleFollow.setBackgroundResource(R.drawable.people_follow_red);
                peopleSeeme.setTextColor(Color.parseColor("#FFFFFF"));
                peopleSeeme.setText("关注");
                isFollow = false;
            }


            // The account name is stored before the remark check, so NoChangeName is set whichever
            // branch runs.
            NoChangeName = data.getOtherUser().getUserName();
            if (!StringIsNullUtil.isNull(data.getOtherUser().getRemarkName())) {
                peopleUsername.setText(data.getOtherUser().getRemarkName());
                remarksname = data.getOtherUser().getRemarkName();
                UserName = data.getOtherUser().getRemarkName();
            } else {
                peopleUsername.setText(data.getOtherUser().getUserName());
                UserName = data.getOtherUser().getUserName();
            }


            // "1" shows the male icon and "2" the female icon. Any other value, null included,
            // hides the icon, and nothing here makes it visible again.
            if ("1".equals(data.getOtherUser().getSex())) {
                peopleSex.setImageResource(R.mipmap.myinfo_man_icon);
            } else if ("2".equals(data.getOtherUser().getSex())) {
                peopleSex.setImageResource(R.mipmap.myinfo_woman_icon);
            } else {
                peopleSex.setVisibility(View.GONE);
            }

            // For example, isFriend "1" gives isFriendStatus 2 and any other value gives 3.
            isFriend = data.getOtherUser().getIsFriend();
            if ("1".equals(isFriend)) {
                isFriendStatus = 2;
            } else {
                isFriendStatus = 3;
            }
            // The bottom button is labelled only for someone else's profile. With isFriend "1" it
            // offers to send a message, and with "2" to add a friend. On the user's own profile,
            // or for any other flag, the text is cleared and the icon is left as it was.
            if ("1".equals(data.getOtherUser().getIsFriend()) && !code.equals(MyApplication.getInstance().getCode())) {
                peopleStatus.setText("发送消息");
                peopleBottemIcon.setImageResource(R.mipmap.people_sendmessage);
            } else if ("2".equals(data.getOtherUser().getIsFriend()) && !code.equals(MyApplication.getInstance().getCode())) {
                peopleStatus.setText("添加好友");
                peopleBottemIcon.setImageResource(R.mipmap.people_addfriend);
            } else {
                peopleStatus.setText("");

            }

            peopleSingtrue.setText(data.getOtherUser().getSignature());
            peopleAddress.setText(data.getOtherUser().getComeFrom());
            peopleWenliaonum.setText(data.getOtherUser().getToken());

            // The phone row appears only when a remark phone is set, and remarksTel keeps that
            // value for RemarksActivity.
            if (!StringIsNullUtil.isNull(data.getOtherUser().getRemarkTel())) {
                peopleTelLin.setVisibility(View.VISIBLE);
                peopleTelphone.setText(data.getOtherUser().getRemarkTel());
                remarksTel = data.getOtherUser().getRemarkTel();
            } else {
                peopleTelLin.setVisibility(View.GONE);

            }
            // Kept for the chat, recommend and avatar-viewer intents.
            PhotoUrl = data.getOtherUser().getPhotoUrl();
            Glide.with(this).load(data.getOtherUser().getPhotoUrl())
                    .into(peopleHeard);


            // The lists are copied into arrays for ImagePagerActivity: smallPics from the small list,
            // bigPics from the big list. When a list is null, its array keeps whatever it held
            // before.
            if(data.getOtherUser().getPicListSmall()!=null) {
                smallPics = new String[data.getOtherUser().getPicListSmall().size()];
                for (int i = 0; i < data.getOtherUser().getPicListSmall().size(); i++) {
                    smallPics[i] = data.getOtherUser().getPicListSmall().get(i);
                }
            }

            if(data.getOtherUser().getPicListBig()!=null) {
                bigPics = new String[data.getOtherUser().getPicListBig().size()];
                for (int i = 0; i < data.getOtherUser().getPicListBig().size(); i++) {
                    bigPics[i] = data.getOtherUser().getPicListBig().get(i);
                }
            }
            // The thumbnails use the small-picture list, matching smallPics for the click index.
            if (data.getOtherUser().getPicListSmall() != null) {
                addphoto(data.getOtherUser().getPicListSmall());
            }
        }
    }

    @Override
    public void showLoadFailMsg() {


    }

    /**
     * Called by FollowPresenter after a follow or unfollow request. It turns the loading dialog
     * made in onClick into a success dialog, and the button state changes only when OK is tapped.
     */
    @Override
    public void FollowSuccess(DeleteGif data) {
        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Success!");
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.showContentText(false);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // isFollow still holds the state from before the request. True means this was an
                // unfollow, so the red follow button is restored. False means a follow, so the
                // grey followed look is shown.
                if (isFollow) {
                    peopleFollow.setBackgroundResource(R.drawable.people_follow_red);
                    peopleSeeme.setTextColor(Color.parseColor("#FFFFFF"));
                    peopleSeeme.setText("关注");
                    isFollow = false;
                } else {
                    peopleFollow.setBackgroundResource(R.drawable.myinfo_write);
                    peopleSeeme.setTextColor(Color.parseColor("#666666"));
                    peopleSeeme.setText("已关注");
                    isFollow = true;
                }

            }
        });
    }

    /**
     * Called by DeleteFriendPresenter. Confirming the success dialog closes this profile.
     */
    @Override
    public void DeleteFriSucc(DeleteGif data) {
        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Success!");
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.showContentText(false);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * A new presenter is created on each call and sent the logged-in user's code and the viewed
     * user's code. The result arrives in DeleteFriSucc.
     */
    public void DelteteFriend() {
        deleteFriendPresenter = new DeleteFriendPresenter(this);
        deleteFriendPresenter.DeleteFriend(MyApplication.getInstance().getCode(), code);
    }

    /**
     * Count strings set by newData and null before it, so PeopleMoreActivity then receives null
     * extras.
     */
    private String fansnum;
    private String seemenum;
    private String likenum;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.people_back:
                finish();
                break;
            case R.id.people_more:


                // The builder is given isFriendStatus, and the handlers below test the same value,
                // so each button's action depends on whether the users are friends.
                Select_Photo_Dialog.Builder builder = new Select_Photo_Dialog.Builder(this, isFriendStatus);

                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // For a friend, this button opens RemarksActivity with request code 1 and
                        // the current remarks, and onActivityResult applies what it returns. For
                        // anyone else it opens RecommendFriActivity.
                        if (isFriendStatus == 2) {
                            Intent intent = new Intent(PeopleInfoActivity.this, RemarksActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("remarksname", remarksname);
                            intent.putExtra("remarksTel", remarksTel);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(PeopleInfoActivity.this, RecommendFriActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("name", NoChangeName);
                            intent.putExtra("photourl", PhotoUrl);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // For a friend, this button recommends the user. For anyone else it opens
                        // a chat with Type 0.
                        if (isFriendStatus == 2) {
                            Intent intent = new Intent(PeopleInfoActivity.this, RecommendFriActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("name", NoChangeName);
                            intent.putExtra("photourl", PhotoUrl);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PeopleInfoActivity.this, ChatActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("PhotoUrl", PhotoUrl);
                            intent.putExtra("Username", UserName);
                            intent.putExtra("Type", 0);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
                builder.setDelete(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A new warning dialog replaces the field, because DeleteFriSucc later
                        // changes whichever dialog the field holds.
                        sweetAlertDialog = null;
                        sweetAlertDialog = new SweetAlertDialog(PeopleInfoActivity.this, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("是否删除好友?");
                        sweetAlertDialog.setContentText("删除之后，将同时删除与该人的聊天记录");
                        sweetAlertDialog.setCancelText("否,手抖了");
                        sweetAlertDialog.setConfirmText("是,狠心删除");
                        sweetAlertDialog.showCancelButton(true);
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // On confirm, the same dialog turns into a progress dialog and the
                                // delete request is sent. DeleteFriSucc then turns it into the
                                // success state.
                                sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                sDialog.showCancelButton(false);
                                sDialog.setContentText("");
                                sDialog.setTitleText("删除中....");
                                DelteteFriend();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                });
                // This entry always opens the chat, whatever the friend state.
                builder.setLook(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PeopleInfoActivity.this, ChatActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("PhotoUrl", PhotoUrl);
                        intent.putExtra("Username", UserName);
                        intent.putExtra("Type", 0);
                        startActivity(intent);

                        dialog.dismiss();
                    }
                });

                builder.create().show();

                break;
            case R.id.people_into:
                // "1" opens the chat and "2" opens VerificationActivity. Any other value,
                // including "" before the profile loads, does nothing.
                if ("1".equals(isFriend)) {
                    Intent intent = new Intent(PeopleInfoActivity.this, ChatActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("PhotoUrl", PhotoUrl);
                    intent.putExtra("Username", UserName);
                    intent.putExtra("Type", 0);
                    startActivity(intent);
                } else if ("2".equals(isFriend)) {
                    Intent intent = new Intent(PeopleInfoActivity.this, VerificationActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }

                break;
            case R.id.people_into_like:
                // The three counter areas open the same PeopleMoreActivity with all three counts.
                // Only "type" differs: 0 for likes, 1 for fans, 2 for follows.
                Intent like = new Intent(PeopleInfoActivity.this, PeopleMoreActivity.class);
                like.putExtra("fansnum", fansnum);
                like.putExtra("likenum", likenum);
                like.putExtra("seemenum", seemenum);
                like.putExtra("type", 0);
                like.putExtra("code", code);
                startActivity(like);
                break;
            case R.id.people_into_fans:
                Intent fans = new Intent(PeopleInfoActivity.this, PeopleMoreActivity.class);
                fans.putExtra("fansnum", fansnum);
                fans.putExtra("likenum", likenum);
                fans.putExtra("seemenum", seemenum);
                fans.putExtra("code", code);
                fans.putExtra("type", 1);
                startActivity(fans);
                break;
            case R.id.people_into_seeme:
                Intent seeme = new Intent(PeopleInfoActivity.this, PeopleMoreActivity.class);
                seeme.putExtra("fansnum", fansnum);
                seeme.putExtra("likenum", likenum);
                seeme.putExtra("seemenum", seemenum);
                seeme.putExtra("code", code);
                seeme.putExtra("type", 2);
                startActivity(seeme);
                break;
            case R.id.people_follow:
                // Unfollowing asks for confirmation first, and the request is sent only from the
                // confirm button. Following sends the request at once.
                if (isFollow) {
                    sweetAlertDialog = null;
                    sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("是否取消关注?");
                    sweetAlertDialog.setContentText("取消之后，将不显示对方的故事动态 ");
                    sweetAlertDialog.setCancelText("否,手抖了");
                    sweetAlertDialog.setConfirmText("是,狠心取消");
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                            sDialog.showCancelButton(false);
                            sDialog.setContentText("");
                            sDialog.setTitleText("Loading....");
                            followPresenter.NotFollow(MyApplication.getInstance().getCode(), code);
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    sweetAlertDialog = null;
                    // The progress dialog cannot be cancelled, so it stays until FollowSuccess
                    // replaces its content. It is stored in the field because FollowSuccess works
                    // on that field.
                    sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitleText("Loading...");
                    followPresenter.Follow(MyApplication.getInstance().getCode(), code);
                    sweetAlertDialog.show();
                }
                break;
            case R.id.people_heard:
                Intent photointent = new Intent(PeopleInfoActivity.this, SpaceImageDetailActivity.class);
                photointent.putExtra("tag", "1");
                // The check reads this profile's PhotoUrl, which is also the value sent.
                if (PhotoUrl != null && !"".equals(PhotoUrl)) {
                    photointent.putExtra("images", PhotoUrl);
                }
                // The avatar's on-screen position and size are passed along with a fixed position
                // of 1 and tag "1".
                photointent.putExtra("position", 1);
                int[] location = new int[2];

                // getLocationOnScreen writes x into index 0 and y into index 1 of the array.
                peopleHeard.getLocationOnScreen(location);
                photointent.putExtra("locationX", location[0]);
                photointent.putExtra("locationY", location[1]);

                photointent.putExtra("width", peopleHeard.getWidth());
                photointent.putExtra("height", peopleHeard.getHeight());

                PeopleInfoActivity.this.startActivity(photointent);
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, sent to RemarksActivity from the more menu, is handled here.
        // resultCode is not checked.
        switch (requestCode) {

            case 1:
                if (data != null) {
                    // Only non-empty values are applied, so an empty returned name or phone leaves
                    // the current remark as it is. A new name also replaces UserName, so later
                    // chat intents carry it.
                    if (!StringIsNullUtil.isNull(data.getStringExtra("name"))) {
                        peopleUsername.setText(data.getStringExtra("name"));
                        remarksname = data.getStringExtra("name");
                        UserName = data.getStringExtra("name");
                    }

                    if (!StringIsNullUtil.isNull(data.getStringExtra("tel"))) {
                        peopleTelLin.setVisibility(View.VISIBLE);
                        peopleTelphone.setText(data.getStringExtra("tel"));
                        remarksTel = data.getStringExtra("tel");
                    }


                }
                break;
            default:
                break;
        }
        // super is called after the remark handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page changes need no handling here. The pager is linked to the tabs through setViewPager in
     * onCreate.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
