/*
 * Carries one proposal String for a request, null until set and stored without checks.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class ProposalParamModel extends BaseParamModel {
    private String proposal;

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }
}
