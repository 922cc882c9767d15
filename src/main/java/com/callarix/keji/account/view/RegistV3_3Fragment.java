/*
 * Runs the nickname step of registration: the user types a nickname, the text is cleaned and
 * counted as it changes, and tapping next sends the name to the server for checking before the
 * host RegisterV3Activity stores it and moves to the next page. The next button is disabled while
 * a check is in flight and re-enabled by each server callback and whenever the page becomes
 * visible again. The host calls hideView and startAnim to reveal the widgets in a staggered
 * sequence.
 */
package com.callarix.keji.account.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.account.R;
import com.callarix.keji.account.model.CheckUserNameParamModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/RegistV3_3Fragment")
public class RegistV3_3Fragment extends BaseFragment implements RegistV3Fragment {
    TextView tvTitle;
    EditText etNickname;
    TextView tvWordCount;
    ImageView ivNext;

    /**
     * Assigned in onAttach and used for toasts, storing the accepted nickname and paging forward.
     */
    RegisterV3Activity mRegisterV3Activity;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_3);
        setView();
    }

    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        etNickname = findViewById(R.id.et_nickname);
        tvWordCount = findViewById(R.id.tv_word_count);
        ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPager();
            }
        });
        // Tapping the background dismisses the soft keyboard opened for the nickname field.
        findViewById(R.id.root_view_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etNickname);
            }
        });
        etNickname.addTextChangedListener(twNickName);
        // The length-limiting filter works alongside twNickName, which also rewrites the text and
        // updates the counter.
        etNickname.setFilters(new InputFilter[]{new StringUtils().getFilter(8)});
    }

    private void nextPager() {
        String nickName = etNickname.getText().toString();
        // Only an empty field is rejected here; any other content is left for the server to accept
        // or refuse.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(mRegisterV3Activity, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so a second tap cannot start another check while one is pending.
        ivNext.setEnabled(false);
        CheckUserNameParamModel model = new CheckUserNameParamModel();
        model.setUsername(nickName);
        // Bound to the fragment lifecycle so the callbacks below stop being delivered once that
        // binding ends the stream.
        ServiceApi.basePostRequest("user/username", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            // Reads the field again at response time, so edits made while the
                            // request was pending are what get stored.
                            mRegisterV3Activity.setNickName(etNickname.getText().toString());
                            KeyboardUtil.hideKeyboard(etNickname);
                            mRegisterV3Activity.nextPager();
                        } else if (value.status == Resource.Status.ERROR) {

                        }
                        // Re-enabled after either outcome; on an ERROR status no message is shown
                        // and the user can simply tap again.
                        ivNext.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        // Network or other failures show the exception message and release the
                        // button.
                        Toast.makeText(mRegisterV3Activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                        ivNext.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ivNext.setEnabled(true);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after its views exist, the keyboard opens and the
        // button is re-enabled, undoing any state left from an earlier visit.
        if (isVisibleToUser && etNickname != null) {
            KeyboardUtil.showKeyboard(etNickname);
            if (ivNext != null) {
                ivNext.setEnabled(true);
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRegisterV3Activity = ((RegisterV3Activity) activity);
    }

    @Override
    public void hideView() {
        // INVISIBLE keeps the views laid out so ivNext has a measured size when startAnim computes
        // its pivot.
        tvTitle.setVisibility(View.INVISIBLE);
        etNickname.setVisibility(View.INVISIBLE);
        tvWordCount.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void startAnim() {
        // With no subscribeOn, the first step runs on whichever thread calls startAnim; later
        // steps return to the main thread after each delay.
        Observable.just("")
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        tvTitle.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvTitle.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        etNickname.setVisibility(View.VISIBLE);
                        tvWordCount.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));

                        // The field and the counter share one Animation instance, so they animate
                        // together.
                        etNickname.startAnimation(animation);
                        tvWordCount.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ivNext.setVisibility(View.VISIBLE);
                        ScaleAnimation animation = new ScaleAnimation(
                                0.0f, 1.0f, 0.0f, 1.0f,
                                ivNext.getWidth() / 2, ivNext.getHeight() / 2);
                        animation.setDuration(300);
                        ivNext.startAnimation(animation);
                        return "";
                    }
                }).subscribe();
    }

    /**
     * Created with the fragment, so it already exists when setView attaches it to the field.
     */
    private TextWatcher twNickName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            String rStr = StringUtils.stringFilter(str.toString());
            // A replaced text goes back through setText, which calls this method again; that
            // nested call stops rewriting once the filtered text equals the input, and the cursor
            // is moved to the end.
            if (!str.equals(rStr)) {
                etNickname.setText(rStr);
                etNickname.setSelection(rStr.length());
            }
            // The counter shows the utility's length doubled and truncated against a limit of 16,
            // e.g. a length of 4 shows "8/16".
            tvWordCount.setText((int) (new StringUtils().length(rStr) * 2) + "/16");
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };
}
