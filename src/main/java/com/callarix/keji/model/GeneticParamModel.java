package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

public class GeneticParamModel extends BaseParamModel {
    private List<Integer> genes;
    private boolean invite;

    public List<Integer> getGenes() {
        return genes;
    }

    public void setGenes(List<Integer> genes) {
        this.genes = genes;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }
}
