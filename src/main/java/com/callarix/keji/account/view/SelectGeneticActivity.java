/*
 * Activity form of gene selection that works through data binding and a GeneViewModel. Each of the
 * six buttons stores its selected state as a Boolean tag. onClickBtn flips and recolors a button,
 * allowing at most three on. The submit button turns the tags into gene numbers 1 to 6 and passes
 * them to updateGene. A SUCCESS result from the view model's LiveData triggers
 * CheckUserInfo.checkComplete.
 */
package com.callarix.keji.account.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.ActivitySelectGeneBinding;
import com.callarix.keji.account.viewmodel.GeneViewModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.widget.button.WLButton;

import java.util.ArrayList;

@Route(path = "/account/SelectGeneticActivity")
public class SelectGeneticActivity extends BaseActivity {

    ActivitySelectGeneBinding mDataBing;
    GeneViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gene);
        mDataBing = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        mViewModel = ViewModelProviders.of(this).get(GeneViewModel.class);
        init();
    }

    private void init() {

        // Every tag must start as false, because onClickBtn and getSelectGeneCount cast it to
        // boolean, and a null tag would throw on unboxing.
        mDataBing.btnLive.setTag(false);
        mDataBing.btnEmotion.setTag(false);
        mDataBing.btnTechnology.setTag(false);
        mDataBing.btnSport.setTag(false);
        mDataBing.btnFun.setTag(false);
        mDataBing.btnOther.setTag(false);

        // The observer follows this activity's lifecycle; an ERROR result is received but nothing
        // is done with it.
        mViewModel.getUpdateGene().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> resource) {
                if (resource.status == Resource.Status.SUCCESS) {
                    CheckUserInfo.checkComplete();
                } else if (resource.status == Resource.Status.ERROR) {

                }
            }
        });

        mDataBing.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.updateGene(getSelectGeneCount());
            }
        });

    }

    /**
     * When three are already on, a tap on an unselected button is ignored, but a selected one can
     * still be turned off. For example, with Live, Fun and Other on, tapping Sport does nothing,
     * while tapping Fun clears it.
     */
    public void onClickBtn(View view){
        if ((getSelectGeneCount().size() >= 3)) {
            if (!(boolean) view.getTag()) {
                return;
            }
        }
        // Flips the stored state first, so the color chosen below reflects the new state.
        view.setTag(!(boolean) view.getTag());

        if ((boolean) view.getTag()) {
            ((WLButton) view).setUnPressedColor(getResources().getColor(R.color.ffa043));
        } else {
            ((WLButton) view).setUnPressedColor(getResources().getColor(R.color.allc));
        }

    }

    /**
     * Numbers follow the fixed button order, not the tap order. For example, tapping Sport then
     * Live yields [1, 4].
     */
    private ArrayList<Integer> getSelectGeneCount() {
        ArrayList<Integer> selectGene = new ArrayList<>();
        if ((boolean) mDataBing.btnLive.getTag()) {
            selectGene.add(1);
        }
        if ((boolean) mDataBing.btnEmotion.getTag()) {
            selectGene.add(2);
        }
        if ((boolean) mDataBing.btnTechnology.getTag()) {
            selectGene.add(3);
        }
        if ((boolean) mDataBing.btnSport.getTag()) {
            selectGene.add(4);
        }
        if ((boolean) mDataBing.btnFun.getTag()) {
            selectGene.add(5);
        }
        if ((boolean) mDataBing.btnOther.getTag()) {
            selectGene.add(6);
        }
        return selectGene;
    }

    @Override
    public String getActivityTitle() {
        return "选择基因";
    }
}
