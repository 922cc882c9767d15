/*
 * Bottom comment bar for a question screen. It combines a text box with @-mentions, an emoji
 * panel, one optional picture and one optional place, and Submit hands all of them to a
 * host-supplied CallBack. The host must call setFragmentManager, then init to inflate and wire the
 * layout, then setupPan with its Activity so the kpswitch helpers can track the soft keyboard.
 * Mentions round-trip through EventBus: typing "@" registers this view and opens a picker route
 * with a fresh tag, and only the event carrying that tag is accepted. Reply prefixes set through
 * setToUser stay in the text but are stripped before anything is reported or submitted, and
 * submitSuccess resets the bar for the next comment.
 */
package com.callarix.keji.widget.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.MyViewPagerAdapter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.UnRegisterAtMenberEvent;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionCommentView extends FrameLayout {
    private KPSwitchFSPanelLinearLayout kp;
    private FrameLayout viewSelectPicContent;
    private View viewSelectPicRoot;
    private TextView tvSubmit;
    private MentionEditText etComment;
    private ImageView ivCommentPic;
    private String targetId;
    private CallBack mCallBack;
    ImageView ivEmoji;
    /**
     * The single picked picture, or null; it alone can make a post valid even when the text is
     * empty.
     */
    private LocalMedia mPic;
    /**
     * Tag of the pending mention request; each time the picker opens it is replaced with the
     * current time in milliseconds, so answers to an older request are ignored.
     */
    private String mTaskId = "000";
    public List<AtMenberEvent> mAtModels = new ArrayList<>();
    private List<String> mAts;
    ViewPager chatExpressionViewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    private String toUserId = null; // 提交时要@的用户Id
    /**
     * Reply prefix currently at the start of the text, built by setToUserInfo; empty and null both
     * mean no prefix, since every check goes through TextUtils.isEmpty.
     */
    private String toUserNameText = "";
    private String toDefultUserId = null;// 默认的@userId
    /**
     * Last soft-keyboard state reported by the listener installed in setupPan.
     */
    private boolean isShowingKeyBorad = false;
    /**
     * Constructors only call super and nothing is inflated here, so init has to run before any
     * other method touches the child views.
     */
    public QuestionCommentView(@NonNull Context context) {
        super(context);
    }

    public QuestionCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before init, which builds the emoji pager adapter from it.
     */
    FragmentManager mFragmentManager;

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    public void init() {
        inflate(getContext(), R.layout.question_bottom_comment, this);
        kp = findViewById(R.id.kpSwitchFSPanelFrameLayout);
        etComment = findViewById(R.id.et_comment);
        tvSubmit = findViewById(R.id.tv_submit);
        viewSelectPicRoot = findViewById(R.id.view_select_pic);
        viewSelectPicContent = findViewById(R.id.view_select_pic_content);
        ivCommentPic = findViewById(R.id.iv_comment_pic);
        ivEmoji = findViewById(R.id.iv_emoji);
        chatExpressionViewpager = findViewById(R.id.chat_expression_viewpager);
        viewAnswerAddress = findViewById(R.id.view_answer_address);
        tvAddress = findViewById(R.id.tv_address);
        ivLocation = findViewById(R.id.iv_location);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.selectAddress();
            }
        });
        // ACTION_DOWN on the backdrop closes the keyboard, the panel and the bar; returning true
        // for every action consumes the whole gesture so it never reaches views beneath.
        findViewById(R.id.view_comment_back).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    hide();
                }
                return true;
            }
        });
        findViewById(R.id.iv_close_address).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAddress();
            }
        });
        findViewById(R.id.iv_delete_emoji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatching KEYCODE_DEL lets the edit text delete the
                // way a hardware backspace would.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etComment.dispatchKeyEvent(keyEvent);
            }
        });
        ivLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.selectAddress();
            }
        });

        // The emoji pager holds one fragment page, whose clicks are inserted at the cursor by the
        // callback below.
        ChatEmojiFragment chatEmojiFragment = new ChatEmojiFragment();
        myViewPagerAdapter = new MyViewPagerAdapter(mFragmentManager);
        myViewPagerAdapter.addFragment(chatEmojiFragment, null);
        chatExpressionViewpager.setAdapter(myViewPagerAdapter);
        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String text) {
                // Registering here and unregistering in onAtMenber or onUnRegisterAtMenber keeps
                // this view subscribed only while a picker opened from it is pending.
                EventBus.getDefault().register(QuestionCommentView.this);
                mTaskId = System.currentTimeMillis() + "";
                ARouter.getInstance().build("/other/AtMemberActivity").withString("tag", mTaskId).navigation();
            }
        });
        chatEmojiFragment.setCallBack(new ChatEmojiFragment.CallBack() {
            @Override
            public void setClickEmoji(String emoji) {
                int index = etComment.getSelectionStart(); // 获取光标所在位置
                Editable edit = etComment.getEditableText(); // 获取EditText的文字
                // A negative index (no selection) falls back to appending; an index equal to the
                // length also appends, which is the same as inserting at the end.
                if (index < 0 || index >= edit.length()) {
                    edit.append(emoji);
                } else {
                    edit.insert(index, emoji); // 光标所在位置插入文字
                }
            }
        });
        findViewById(R.id.iv_comment_at).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = etComment.getSelectionStart(); // 获取光标所在位置
                Editable edit = etComment.getEditableText(); // 获取EditText的文字
                if (index < 0 || index >= edit.length()) {
                    edit.append("@");
                } else {
                    edit.insert(index, "@"); // 光标所在位置插入文字
                }
            }
        });

        findViewById(R.id.iv_close_select_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPic = null;
                viewSelectPicRoot.setVisibility(GONE);
                ivCommentPic.setEnabled(true);
                ivCommentPic.setImageResource(R.drawable.ic_questionlist_detail_tabbar_picture_n);
                checkCanPost();
            }
        });
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submitted text is the edit text minus the reply prefix, so "回复@Ann：hello
                // @Bob " becomes "hello @Bob ". The code of each picked mention is then collected
                // if its "@Bob " form, trailing space included, is still present.
                if (mCallBack != null) {
                    String content = etComment.getText().toString();
                    if (!TextUtils.isEmpty(toUserNameText)) {
                        content = content.replace(toUserNameText, "");
                    }
                    ArrayList<String> ats = new ArrayList<>();
                    if (!TextUtils.isEmpty(content)) {
                        for (AtMenberEvent at : mAtModels) {
                            if (content.contains("@" + at.username + " ")) {
                                ats.add(at.code);
                            }
                        }
                    }
                    // Returns without calling back when the stripped text is empty and there is no
                    // picture, so a bare reply prefix posts nothing, even though checkCanPost
                    // enabled the button.
                    if (TextUtils.isEmpty(content) && mPic == null) return;
                    mCallBack.submit(targetId, content, mPic, ats, toUserId, mAddressPoiItem);
                }
            }
        });

        ivCommentPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture picker opens only when Config allows sending pictures; otherwise a
                // short toast states the level required.
                if (Config.isCanSendPic()) {
                    if (mCallBack != null) mCallBack.selectPic();
                } else {
                    Toast.makeText(getContext(), "3级以上可以使用评论图片功能", Toast.LENGTH_SHORT).show();
                }

            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change refreshes the Submit button and reports the text to the
                // callback without the reply prefix.
                checkCanPost();
                if (mCallBack != null) {
                    if (TextUtils.isEmpty(toUserNameText)) {
                        mCallBack.setCommentChangeListener(charSequence.toString());
                    } else {
                        mCallBack.setCommentChangeListener(charSequence.toString().replace(toUserNameText, ""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Drops the chosen place and restores the location icon so another place can be picked; used
     * by the close icon and by submitSuccess.
     */
    private void closeAddress() {
        mAddressPoiItem = null;
        viewAnswerAddress.setVisibility(GONE);
        ivLocation.setClickable(true);
        ivLocation.setImageResource(R.drawable.ic_questionlist_detail_tabbar_location_n);
    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        // Events with another tag, from another instance or an older request, are ignored without
        // unregistering.
        if (!TextUtils.equals(mTaskId, event.tag)) return;
        EventBus.getDefault().unregister(this);
        // The name is registered as a pattern and the event is kept in mAtModels, then "name " is
        // inserted at the cursor; the trailing space is what Submit looks for after "@" plus the
        // username.
        etComment.addAtPattern(event);
        mAtModels.add(event);
        int index = etComment.getSelectionStart(); // 获取光标所在位置
        Editable edit = etComment.getEditableText(); // 获取EditText的文字
        if (index < 0 || index >= edit.length()) {
            edit.append(event.username + " ");
        } else {
            edit.insert(index, event.username + " "); // 光标所在位置插入文字
        }
        // Keyboard and bar are reshown 200 ms later rather than at once.
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, 200);
    }

    @Subscribe
    public void onUnRegisterAtMenber(UnRegisterAtMenberEvent event) {
        // When the matching tag comes back this way, the pending request ends without inserting
        // anything.
        if (!TextUtils.equals(mTaskId, event.tag)) return;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records the reply target that submitSuccess restores, then applies it the same way setToUser
     * does.
     */
    public void setDefultUserId(String toUserId, String userName) {
        this.toDefultUserId = toUserId;
        setToUser(toUserId, userName);
    }

    /**
     * Swaps the reply prefix while keeping what the user typed. With text "回复@Ann：hi", switching
     * to Bob strips the old prefix to leave "hi", setToUserInfo sets the text to "回复@Bob：", and
     * the two are joined into "回复@Bob：hi".
     */
    public void setToUser(String toUserId, String userName) {
        String text = etComment.getText().toString();
        if (!TextUtils.isEmpty(toUserNameText)) {
            text = text.replace(toUserNameText, "");
        }
        setToUserInfo(toUserId, userName);
        etComment.setText(etComment.getText().toString() + text);
        this.show();
    }

    /**
     * Replaces the whole text with the new prefix and registers it as a pattern; typed text is
     * lost unless the caller re-adds it, as setToUser does.
     */
    public void setToUserInfo(String toUserId, String userName) {
        this.toUserId = toUserId;
        toUserNameText = "回复@" + userName + "：";
        etComment.addPattern(toUserNameText);
        etComment.setText(toUserNameText);
    }

    public void setId(String id) {
        this.targetId = id;
    }

    public void setText(String hint) {
        tvSubmit.setText(hint);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void submit(String id, final String content, LocalMedia localMedia, List<String> ats, String toUserId, PoiItem mAddressPoiItem);

        void selectPic();

        void selectAddress();

        void setCommentChangeListener(CharSequence charSequence);
    }

    /**
     * Needs init first because it uses kp. The listener records the keyboard state and closes the
     * whole bar when the panel is gone. ivEmoji shows the keyboard icon only while the panel is
     * shown with the keyboard down, and the expression icon otherwise.
     */
    public void setupPan(final Activity activity) {
        KeyboardUtil.attach(activity, kp, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                isShowingKeyBorad = isShowing;
                if (kp.getVisibility() == GONE) {
                    hide();
                }
                if (!isShowing && kp.isShown()) {
                    ivEmoji.setImageResource(R.drawable.ic_questionlist_detail_tabbar_keyboard_n);
                } else
                    ivEmoji.setImageResource(R.drawable.ic_questionlist_detail_tabbar_expression_n);
            }
        });
        // Lets ivEmoji switch etComment between the emoji panel and the soft keyboard.
        KPSwitchConflictUtil.attach(kp, ivEmoji, etComment);
    }

    /**
     * Shows a preview 160 dp tall, sized by the picture's height-to-width ratio. A ratio of 1.5 or
     * more gives a 140 dp wide box, 2/3 or less spans the window width minus 20 dp, and anything
     * in between is 160 by 160. For example, 1080x1920 has a ratio of 1.78 and gets the narrow
     * box.
     */
    public void selectPic(LocalMedia localMedia) {
        try {
            // The compressed file is preferred over the original; when neither path is set,
            // nothing changes.
            String path = localMedia.getCompressPath();
            if (TextUtils.isEmpty(path))
                path = localMedia.getPath();
            if (TextUtils.isEmpty(path)) return;
            viewSelectPicRoot.setVisibility(VISIBLE);
            int pic = UIUtils.dip2px(160);
            FrameLayout.LayoutParams layoutParams = null;
            // With a width of 0, the float division gives Infinity, which selects the narrow box,
            // or NaN for a 0x0 picture, which fails both tests and falls to the square box.
            float proportion = (float) localMedia.getHeight() / (float) localMedia.getWidth();
            if (proportion >= 1.5f) {
                layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(140), pic);
            }
            if (proportion <= 2f / 3) {
                layoutParams = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(20), pic);
            }
            if (layoutParams == null)
                layoutParams = new FrameLayout.LayoutParams(pic, pic);

            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setTag(R.id.img_tag, path);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                }
            });
            // Index 0 holds the preview from an earlier call; removing it only when there is more
            // than one child keeps the container's other child, and the new preview takes its
            // place.
            if (viewSelectPicContent.getChildCount() > 1)
                viewSelectPicContent.removeViewAt(0);
            viewSelectPicContent.addView(imageView, 0);
            imageView.setLayoutParams(layoutParams);
            this.mPic = localMedia;
            GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);
            // Disabling the picture icon limits the comment to one picture until it is closed or
            // the comment is submitted.
            ivCommentPic.setEnabled(false);
            ivCommentPic.setImageResource(R.drawable.ic_questionlist_detail_tabbar_picture_d_v2);
            checkCanPost();
        } catch (Exception e) {

        }

    }

    /**
     * Resets text, mentions, picture, patterns and place after the host reports a successful post;
     * toUserId falls back to the default from setDefultUserId, while the reply prefix is
     * forgotten.
     */
    public void submitSuccess() {
        hide();
        etComment.setText("");
        mAtModels.clear();
        mPic = null;
        viewSelectPicRoot.setVisibility(GONE);
        mAts = new ArrayList<>();
        ivCommentPic.setEnabled(true);
        ivCommentPic.setImageResource(R.drawable.ic_questionlist_detail_tabbar_picture_n);
        etComment.clearPattern();
        toUserId = toDefultUserId;
        toUserNameText = null;
        closeAddress();
    }

    public void submitFail() {

    }


    /**
     * Submit is enabled whenever there is a picture or any text, reply prefix included.
     */
    public void checkCanPost() {
        if (mPic != null || !TextUtils.isEmpty(etComment.getText().toString())) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * Created on first use and reused by later hideKeyboard calls.
     */
    Dialog mHideInputDialog;

    /**
     * Ignores calls within 1000 ms of the previous accepted one; otherwise it shows an undimmed
     * Dialog and dismisses it 100 ms later.
     */
    public void hideKeyboard() {
        if (System.currentTimeMillis() - hideTime < 1000) return;
        hideTime = System.currentTimeMillis();
        if (mHideInputDialog == null) {
            mHideInputDialog = new Dialog(getContext());
            mHideInputDialog.getWindow().setDimAmount(0);
        }
        mHideInputDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHideInputDialog != null) mHideInputDialog.dismiss();
            }
        }, 100);
    }

    /**
     * Returns true and starts hideKeyboard only when the setupPan listener last reported the
     * keyboard as showing.
     */
    public boolean checkShowingKeyBorad() {
        if (isShowingKeyBorad) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Waits 200 ms before showing the keyboard; show does the same at once and also makes the bar
     * visible.
     */
    public void showKeyBoard() {
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KPSwitchConflictUtil.showKeyboard(kp, etComment);
            }
        }, 200);
    }

    public void show() {
        KPSwitchConflictUtil.showKeyboard(kp, etComment);
        setVisibility(VISIBLE);
    }

    /**
     * Closes the panel and keyboard before hiding the bar; the backdrop touch, the keyboard
     * listener and submitSuccess all end here.
     */
    public void hide() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(kp);
        setVisibility(GONE);
    }

    boolean mCurrentStateIsShow = false;

    /**
     * Remembers whether the panel area is visible, for resetState to restore later.
     */
    public void saveState() {
        mCurrentStateIsShow = kp.getVisibility() == GONE ? false : true;
    }

    /**
     * Restores the saved state after 100 ms, showing (which also opens the keyboard) or hiding;
     * the flag defaults to hidden.
     */
    public void resetState() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentStateIsShow) {
                    show();
                } else hide();
            }
        }, 100);
    }

    /**
     * Time of the last accepted hideKeyboard call, in milliseconds.
     */
    long hideTime = 0;
    TextView tvAddress;
    ImageView ivLocation;
    View viewAnswerAddress;
    /**
     * Place chosen through selectAddress and passed to submit; null when there is none.
     */
    PoiItem mAddressPoiItem;

    /**
     * Shows the place title and disables the location icon until closeAddress runs; the PoiItem
     * must not be null, because its title is read.
     */
    public void selectAddress(PoiItem mAddressPoiItem) {
        this.mAddressPoiItem = mAddressPoiItem;
        tvAddress.setText(mAddressPoiItem.getTitle());
        viewAnswerAddress.setVisibility(VISIBLE);
        ivLocation.setClickable(false);
        ivLocation.setImageResource(R.drawable.ic_questionlist_detail_tabbar_location_d);
    }

    /**
     * Hides only the location icon; an address already shown stays visible.
     */
    public void hideLocation() {
        ivLocation.setVisibility(GONE);
    }


}
