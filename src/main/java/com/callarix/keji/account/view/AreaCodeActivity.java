package com.callarix.keji.account.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.ActivityAreaCodeBinding;
import com.callarix.keji.account.model.AreaCodeListModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.model.SelectAreaCodeEvent;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the area codes. The chosen one goes back as JSON under "select_area" with result code
 * 10010 to a caller that waits for a result, and as a SelectAreaCodeEvent to one that listens.
 */
@Route(path = "/account/AreaCodeActivity")
public class AreaCodeActivity extends BaseActivity {
    public static final int RESULT_SELECT_AREA = 10010;

    ActivityAreaCodeBinding mDataBind;
    private final List<AreaCodeModel> mAreaCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        mDataBind.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBind.rvAreaCode.setLayoutManager(new LinearLayoutManager(this));
        mDataBind.rvAreaCode.setAdapter(mAdapter);
        ServiceApi.baseGetNoTokenRequest("user/areaCode", AreaCodeListModel.class)
                .subscribe(new HttpObserver<Resource<AreaCodeListModel>>() {
                    @Override
                    public void onNext(Resource<AreaCodeListModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS && resource.data.getAreaCodes() != null) {
                            mAreaCodes.clear();
                            mAreaCodes.addAll(resource.data.getAreaCodes());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void onSelect(AreaCodeModel model) {
        SelectAreaCodeEvent event = new SelectAreaCodeEvent();
        event.areaCodeModel = model;
        EventBus.getDefault().post(event);
        Intent data = new Intent();
        data.putExtra("select_area", JsonUtil.toJson(model));
        setResult(RESULT_SELECT_AREA, data);
        finish();
    }

    private final RecyclerView.Adapter<AreaCodeHolder> mAdapter = new RecyclerView.Adapter<AreaCodeHolder>() {
        @NonNull
        @Override
        public AreaCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AreaCodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_code, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AreaCodeHolder holder, int position) {
            final AreaCodeModel model = mAreaCodes.get(position);
            holder.tvAreaName.setText(model.getCn());
            holder.tvAreaCode.setText(model.getPhone_code());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelect(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAreaCodes.size();
        }
    };

    static class AreaCodeHolder extends RecyclerView.ViewHolder {
        TextView tvAreaName;
        TextView tvAreaCode;

        AreaCodeHolder(View itemView) {
            super(itemView);
            tvAreaName = itemView.findViewById(R.id.tv_area_name);
            tvAreaCode = itemView.findViewById(R.id.tv_area_code);
        }
    }

    @Override
    public String getActivityTitle() {
        return "选择地区";
    }
}
