package com.callarix.keji.account.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;
import java.util.ArrayList;

public class GeneParamModel extends BaseParamModel {

    private ArrayList<Integer> genes;

    public ArrayList<Integer> getGenes() {
        return genes;
    }

    public void setGenes(ArrayList<Integer> genes) {
        this.genes = genes;
    }
}
