/*
 * Shows the user's collected questions under a "我的收藏" top bar with a back button. The question
 * list fragment is looked up through ARouter with is_collect_list set to true and added into
 * fl_content.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.other.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/other/CollectionActivity")
public class CollectionActivity extends BaseActivity {
    private Topbar topbar;
    private FrameLayout flContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        findView();


        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.setTitle("我的收藏");
        // For a fragment route, navigation returns a new fragment instance. The cast requires that
        // route to produce a BaseFragment.
        BaseFragment fragment =  (BaseFragment) ARouter.getInstance().build("/question/QuestionListFragment").withBoolean("is_collect_list",true).navigation();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment)
                .commit();

    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        flContent = findViewById(R.id.fl_content);
    }

    @Override
    public String getActivityTitle() {
        return "我的收藏";
    }
}
