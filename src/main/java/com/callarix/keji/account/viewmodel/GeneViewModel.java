/*
 * Sends a list of integer gene values to the server. updateGene wraps the values in a
 * GeneParamModel and hands that model, together with the one shared mUpdateGene holder, to
 * LoginRepository.updateGene. Observers read the outcome through getUpdateGene.
 */
package com.callarix.keji.account.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.callarix.keji.account.repository.LoginRepository;
import com.callarix.keji.account.repository.paramModel.GeneParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseViewModel;
import com.callarix.keji.base.Resource;

import java.util.ArrayList;

public class GeneViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<BaseModel>> mUpdateGene = new MutableLiveData<>();

    public GeneViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a new request, but results from overlapping calls all go to the same
     * mUpdateGene.
     */
    public void updateGene(ArrayList<Integer> vals) {
        GeneParamModel paramModel = new GeneParamModel();
        paramModel.setGenes(vals);
        LoginRepository.updateGene(paramModel, mUpdateGene);

    }

    public MutableLiveData<Resource<BaseModel>> getUpdateGene() {
        return mUpdateGene;
    }
}
