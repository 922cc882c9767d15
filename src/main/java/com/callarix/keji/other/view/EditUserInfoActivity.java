/*
 * Shows the user's profile, with avatar, nickname, sex, age, hometown, signature and a
 * three-column photo grid, and sends each row to one shared edit screen. An EditUserInfoPresenter
 * made in onCreate loads the detail on every onResume and hands it back through
 * setUserDetailModel, so edits show up on return. Taps reach toModifyUserInfoActivity through
 * onClickEditInfo or the photo adapter's callback. That method opens /other/ModifyUserInfoActivity
 * with a fragment path, title and add-photo flag. On destroy, the user detail stored in Config is
 * posted as an EditUserInfoEvent.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.EditUserInfoEvent;
import com.callarix.keji.model.PicListModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.EditUserInfoPicAdapter;
import com.callarix.keji.other.presenter.EditUserInfoPresenter;
import com.callarix.keji.other.weight.EditUserInfoItemView;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.AgeUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.Topbar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/other/EditUserInfoActivity")
public class EditUserInfoActivity extends BaseActivity {
    private Topbar topbar;
    private ImageView ivHead;
    private EditUserInfoItemView eivNickName;
    private EditUserInfoItemView eivSex;
    private EditUserInfoItemView eivAge;
    private EditUserInfoItemView eivHomeTown;
    private EditUserInfoItemView eivSignature;
    private RecyclerView rvPic;
    EditUserInfoPicAdapter mPicAdapter;
    EditUserInfoPresenter mPresenter;

    /** The older profile screen opens this one by this name. */
    public static void startThisActivity(Context context) {
        ARouter.getInstance().build("/other/EditUserInfoActivity").navigation(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        findView();
        initView();
        // Must be set here in onCreate, because onResume calls mPresenter.getUserDetail
        // immediately afterwards.
        mPresenter = new EditUserInfoPresenter(this);
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        ivHead = findViewById(R.id.iv_head);
        eivNickName = findViewById(R.id.eiv_nickname);
        eivSex = findViewById(R.id.eiv_sex);
        eivAge = findViewById(R.id.eiv_age);
        eivHomeTown = findViewById(R.id.eiv_hometown);
        eivSignature = findViewById(R.id.eiv_signature);
        rvPic = findViewById(R.id.rv_pic);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("编辑资料");

    }


    private void initView() {
        mPicAdapter = new EditUserInfoPicAdapter();
        // Three columns; PicItemDecoration's i % 3 and i / 3 math depends on this span count.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvPic.setLayoutManager(manager);
        rvPic.setAdapter(mPicAdapter);
        rvPic.addItemDecoration(new PicItemDecoration());
        // The adapter only reports whether the tapped cell is the add cell. Both cases open the
        // album fragment, and only isAddPic differs.
        mPicAdapter.setCallBack(new EditUserInfoPicAdapter.CallBack() {
            @Override
            public void onItemClick(boolean isAddPic) {
                toModifyUserInfoActivity("/other/ModifyPicFragment", "相册", isAddPic);
            }
        });
    }

    /**
     * Splits the 8 dp gap by adapter index so that edge columns and edge rows are offset only on
     * their inner side.
     */
    class PicItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position of the view being measured.
            int position = parent.getChildAdapterPosition(view);
            // The single pass sets outRect for that index i (column i % 3, row i / 3).
            // Worked numbers: at density 3, dip2px(8) = 24 and 24 / 3 = 8
            // px on the inner side of edge columns; the middle column gets 8 / 2 = 4 px on each
            // side. Integer division truncates. Rows from the fourth on get no vertical offset.
            for (int i = position; i <= position; i++) {
                // For a view being removed, getChildAdapterPosition can return NO_POSITION (-1).
                // In Java -1 % 3 is -1, so no column branch matches, and -1 / 3 is 0, so only a
                // bottom offset is set.
                int left = 0;
                int right = 0;
                int top = 0;
                int bottom = 0;
                //是否第一列
                if (i % 3 == 0) {
                    right = UIUtils.dip2px(8) / 3;
                }

                // Neighbouring offsets add up: at density 3, column 0's right 8 px plus column 1's
                // left 4 px gives a 12 px gap, and columns 1 and 2 meet the same way.
                if (i % 3 == 1) {
                    left = UIUtils.dip2px(8) / 3 / 2;
                    right = UIUtils.dip2px(8) / 3 / 2;
                }

                if (i % 3 == 2) {
                    left = UIUtils.dip2px(8) / 3;
                }
                // Rows follow the same pattern, so rows 0 and 1 meet at 8 + 4 = 12 px, and rows 1
                // and 2 meet at 4 + 8 = 12 px.
                if (i / 3 == 0)
                    bottom = UIUtils.dip2px(8) / 3;
                if (i / 3 == 1) {
                    top = UIUtils.dip2px(8) / 3 / 2;
                    bottom = UIUtils.dip2px(8) / 3 / 2;
                }
                if (i / 3 == 2)
                    top = UIUtils.dip2px(8) / 3;
                outRect.set(left, top, right, bottom);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate.
        mPresenter.getUserDetail();
    }

    public void setUserDetailModel(UserDetailModel model) {
        // Every row reads model.getPersonal(), so a detail without it cannot be shown.
        GlideLoadUtil.loadPathCircleCrop(ivHead, model.getPersonal().getHeadImage());
        eivNickName.setContent(model.getPersonal().getUsername());
        eivSex.setContent(model.getPersonal().isSex()?"男":"女");
        // Age arrives as a birth time in a numeric string that AgeUtils turns into an age;
        // Long.parseLong throws if the string is null or not a number.
        eivAge.setContent(AgeUtils.getAgeFromBirthTime(Long.parseLong(model.getPersonal().getAge()))+"");
        String hometown = model.getPersonal().getHometown();
        String signature = model.getPersonal().getSignature();
        // An empty hometown shows a grey #8A8A8F prompt and a real one is drawn in black. Both
        // branches set the color because the same row is refilled on each resume.
        if (TextUtils.isEmpty(hometown)){
            eivHomeTown.setContent("您来自哪里呢");
            eivHomeTown.setContentColor(Color.parseColor("#8A8A8F"));
        }else {
            eivHomeTown.setContent(model.getPersonal().getHometown());
            eivHomeTown.setContentColor(Color.parseColor("#000000"));
        }
        if (TextUtils.isEmpty(signature)){
            eivSignature.setContent("关于您的更多说明");
            eivSignature.setContentColor(Color.parseColor("#8A8A8F"));
        }else {
            eivSignature.setContent(model.getPersonal().getSignature());
            eivSignature.setContentColor(Color.parseColor("#000000"));
        }
        // The grid comes from the detail's images list; setImgData can replace it later.
        mPicAdapter.setData(model.getPersonal().getImages());
    }

    public void getUserDetailModelError() {

    }

    /** The older edit presenter's answers: its album list, and the end of its upload. */
    public void setImgData(List<PicListModel.DataBean.UserPicListBean> list) {
        // Keeps each bean's picture path, in list order, for the same setData that
        // setUserDetailModel uses.
        List<String> pics = new ArrayList<>();
        for (PicListModel.DataBean.UserPicListBean bean : list) pics.add(bean.getUserPic());
        mPicAdapter.setData(pics);
    }

    public void uploadSuccess() {
        // A finished upload reloads the whole detail rather than patching the grid.
        mPresenter.getUserDetail();
    }

    public void uploadFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onClickEditInfo(View view) {
        // Taps are ignored while the presenter's data is null, so no editor opens before the first
        // load has finished.
        if (mPresenter.getData()==null)
            return;
        // A view id that matches none of the branches leaves path and title null, and the edit
        // screen is still opened with those nulls.
        String path = null;
        String title=null;
        if (view.getId() == R.id.view_head){
            path = "/other/ModifyHeadImgFragment";
            title ="头像";
        }else if (view.getId() == R.id.eiv_nickname){
            path = "/other/ModifyNickNameFragment";
            title = "昵称";
        }else if (view.getId() == R.id.eiv_sex){
            path = "/other/ModifySexFragment";
            title = "性别";
        }else if (view.getId() == R.id.eiv_age){
            path = "/other/ModifyAgeFragment";
            title = "年龄";
        }else if (view.getId() == R.id.eiv_hometown){
            path = "/other/ModifyHometownFragment";
            title = "家乡";
        }else if (view.getId() == R.id.eiv_signature){
            path = "/other/ModifySignatureFragment";
            title = "签名";
        }
        toModifyUserInfoActivity(path, title,false);
    }

    /**
     * Every field uses this one activity; the fragment route in modifyUserInfoPath selects which
     * editor it hosts, and topTitle and isAddPic go along as extras.
     */
    private void toModifyUserInfoActivity(String path, String topTitle,boolean isAddPic) {
        ARouter.getInstance()
                .build("/other/ModifyUserInfoActivity")
                .withString("modifyUserInfoPath", path)
                .withString("topTitle", topTitle)
                .withBoolean("isAddPic", isAddPic)
                .withTransition(R.anim.moda_in, R.anim.defult)
                .navigation(this);
    }

    @Override
    protected void onDestroy() {
        // This posts after super.onDestroy on every destroy, including configuration changes, with
        // whatever detail Config holds at that moment, such as one saved by EditSignatureActivity.
        super.onDestroy();
        EditUserInfoEvent editUserInfoEvent = new EditUserInfoEvent();
        editUserInfoEvent.setModel(Config.getUserDetailInfo());
        EventBus.getDefault().post(editUserInfoEvent);
    }

    @Override
    public String getActivityTitle() {
        return "编辑用户信息";
    }
}
