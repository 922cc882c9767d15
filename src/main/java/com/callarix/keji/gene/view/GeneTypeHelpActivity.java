/*
 * Shows a static help screen about gene types, opened from the help link on the gene selection
 * screen. It sets the layout, gives the top bar its title, and wires the back button to finish the
 * activity.
 */
package com.callarix.keji.gene.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.gene.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/gene/GeneTypeHelpActivity")
public class GeneTypeHelpActivity extends BaseActivity {

    @Override
    public String getActivityTitle() {
        return "基因说明";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_type_help);

        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("基因说明");
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
