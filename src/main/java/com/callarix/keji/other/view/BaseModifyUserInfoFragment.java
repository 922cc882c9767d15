/*
 * Base for fragments that edit one part of the user profile. onCreate caches the stored user
 * detail. createParamModel starts an update request that carries the current sex as 1 for true and
 * 0 for false. Subclasses supply the changed data and its type.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;

import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.config.Config;

public abstract class BaseModifyUserInfoFragment extends BaseFragment {

    UserDetailModel mUserDetailModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserDetailModel = Config.getUserDetailInfo();
    }

    public UpdateUserinfoParamModel createParamModel(){

        UpdateUserinfoParamModel paramModel = new UpdateUserinfoParamModel();

        paramModel.setSex(mUserDetailModel.getPersonal().isSex() ? 1 : 0);

        return paramModel;
    }


    /**
     * May throw, for instance on invalid input, so callers must handle the exception.
     */
    abstract UpdateUserinfoParamModel getModifyData() throws Exception;
    abstract ModifyUserInfoType getModifyType();

}
