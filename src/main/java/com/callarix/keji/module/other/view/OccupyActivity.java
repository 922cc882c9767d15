package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.OccupyModel;
import com.callarix.keji.model.OtherInfoParamModel;
import com.callarix.keji.module.other.adapter.OccupyAdapter;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.refresh.EmptyDataView;

/**
 * The places a user occupies (province, city, district, town). An empty code means the signed-in user.
 */
public class OccupyActivity extends BaseActivity {

    public static void startThisActivity(Context context, String code) {
        Intent intent = new Intent(context, OccupyActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    OccupyAdapter mOccupyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvOccupy = findViewById(R.id.rv_occupy);
        rvOccupy.setLayoutManager(new GridLayoutManager(this, 2));
        mOccupyAdapter = new OccupyAdapter();
        mOccupyAdapter.setEmptyView(EmptyDataView.emptyDataView("还没有占领的地方"));
        rvOccupy.setAdapter(mOccupyAdapter);

        OtherInfoParamModel paramModel = new OtherInfoParamModel();
        paramModel.setCode(getIntent().getStringExtra("code"));
        ServiceApi.occupyList(paramModel, OccupyModel.class).subscribe(new HttpObserver<OccupyModel>() {
            @Override
            public void onNext(OccupyModel model) {
                super.onNext(model);
                mOccupyAdapter.setNewData(model.getData().getOccupyViewList());
            }
        });
    }
}
