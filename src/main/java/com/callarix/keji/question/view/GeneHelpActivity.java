/*
 * Static help screen opened through the ARouter path "/question/GeneHelpActivity": it inflates its
 * layout, puts a fixed title on the Topbar and closes itself when back is tapped.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/question/GeneHelpActivity")
public class GeneHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_gene_help);
        Topbar topbar = findViewById(R.id.toolbar);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("社交基因是什么");
    }

    @Override
    public String getActivityTitle() {
        // A fixed label kept apart from the Topbar title set in onCreate.
        return "基因说明";
    }
}
