/*
 * Lets the user choose a province / city / area hometown from the bundled province.json and offers
 * the joined string as the hometown edit. onCreateViewLazy shows the saved hometown, builds three
 * index-aligned lists from the JSON, then searches them for the saved value's indices.
 * initJsonData must run before initData, because initData searches options1Items. The click
 * listener creates the three-level picker once, preselected at those indices. A confirmed choice
 * is joined into mHometown, and getModifyData sends it only when it is set.
 */
package com.callarix.keji.other.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.AddressOptionModel;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.file.FileUtils;

import java.util.ArrayList;

import org.json.JSONArray;

@Route(path = "/other/ModifyHometownFragment")
public class ModifyHometownFragment extends BaseModifyUserInfoFragment {

    private OptionsPickerView pvOptions;
    /**
     * Index-aligned lists: options1Items[i] is province i, options2Items[i] holds its city names,
     * and options3Items[i][c] holds the area names of city c in that province. The picker and
     * onOptionsSelect both index into them with the same positions.
     */
    private ArrayList<AddressOptionModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    TextView tvHometown;

    private String mHometown;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_hometown);

        tvHometown = findViewById(R.id.tv_hometown);
        tvHometown.setText(mUserDetailModel.getPersonal().getHometown());
        initJsonData();
        initData();
        findViewById(R.id.view_hometown).setOnClickListener(onClickSelectHometown);
    }

    /**
     * 所有省/市
     */
    private void initJsonData() {//解析data

        // Parsing is skipped once provinces are loaded. If the view is recreated on the same
        // instance, no second copy is appended to options2Items and options3Items.
        if(options1Items==null||options1Items.size()==0) {
            String JsonData = new FileUtils().getJson(getContext(), "province.json");//获取json文件数据
            ArrayList<AddressOptionModel> jsonBean = new ArrayList<>();
            // Any parse error is printed and swallowed. jsonBean keeps whatever provinces parsed
            // before the failure, possibly none, which leaves the picker lists short or empty.
            try {
                JSONArray dataArray = new JSONArray(JsonData);
                Gson gson = new Gson();
                for (int i = 0; i < dataArray.length(); i++) {
                    AddressOptionModel cityInfo = gson.fromJson(dataArray.optJSONObject(i).toString(), AddressOptionModel.class);
                    jsonBean.add(cityInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getCityList().get(c).getName();
                    CityList.add(CityName);//添加城市
                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (jsonBean.get(i).getCityList().get(c).getArea() == null
                            || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                        // A city without areas still gets one third-level entry, the empty string.
                        // Selecting it joins as "Province City " with a trailing space.
                        City_AreaList.add("");
                    } else {
                        for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                            String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                            City_AreaList.add(AreaName);//添加该城市所有地区数据
                        }
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);
                /**
                 * 添加地区数据
                 */
                options3Items.add(Province_AreaList);
            }
        }
    }

    private void initData(){

        try {
            // The saved hometown is split on single spaces into province, city and area tokens.
            // With only two tokens, reading ss[2] throws, and the catch leaves op1 and op2 set
            // while op3 stays 0. A null hometown throws at once and leaves all three indices at 0.
            String ss[] = mUserDetailModel.getPersonal().getHometown().split(" ");

            for(int i = 0;i<options1Items.size();i++){

                AddressOptionModel addressOptionModel = options1Items.get(i);
                // Matching is by substring, so a token "A" matches a name "AB". The first
                // province, city and area whose names contain the tokens are taken.
                if(addressOptionModel.getName().contains(ss[0])){
                    op1 = i;
                    for(int j = 0;j<addressOptionModel.getCityList().size();j++){
                        AddressOptionModel.CityBean cityBean= addressOptionModel.getCityList().get(j);
                        if(cityBean.getName().contains(ss[1])){
                            op2 = j;
                            for(int k = 0;k<cityBean.getArea().size();k++){
                                if(cityBean.getArea().get(k).contains(ss[2])){
                                   op3 = k;
                                    // The method returns only on a full three-level match.
                                    // Otherwise the search goes on through later provinces, and
                                    // op1 and op2 keep the last partial match.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * The preselected wheel positions default to 0, so the first province, city and area are shown
     * when nothing matches.
     */
    int op1=0,op2=0,op3=0;

    View.OnClickListener onClickSelectHometown = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The picker is built on the first click only. The lists and the op1..op3 preselection
            // are applied once, at creation, and later opens show the wheels where they were left.
            if(pvOptions==null){
                pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        // Joined with single spaces, the format that initData splits on.
                        mHometown = options1Items.get(options1).getPickerViewText()
                                + " " + options2Items.get(options1).get(options2)
                                + " " + options3Items.get(options1).get(options2).get(options3);
                        tvHometown.setText(mHometown);
                    }
                })

                        .setLayoutRes(R.layout.widget_address_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                                final TextView ivCancel = v.findViewById(R.id.iv_cancel);

                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData calls onOptionsSelect with the current three
                                        // positions before dismissing. Cancel dismisses without
                                        // touching mHometown.
                                        pvOptions.returnData();
                                        pvOptions.dismiss();
                                    }
                                });

                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions.dismiss();
                                    }
                                });
                            }
                        })



                        .setTitleText("城市选择")
                        .setDividerColor(Color.WHITE)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();

                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.setSelectOptions(op1,op2,op3);

            }
            pvOptions.show();
        }
    };

    @Override
    UpdateUserinfoParamModel getModifyData() {

        UpdateUserinfoParamModel paramModel = null;
        // The result stays null until a choice has been confirmed in the picker.
        if (!TextUtils.isEmpty(mHometown)) {
            paramModel = createParamModel();
            paramModel.setHometown(mHometown);
        }
        return paramModel;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.hometown;
    }
}
