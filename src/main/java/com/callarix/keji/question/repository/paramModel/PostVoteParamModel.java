/*
 * Holds the option id sent when a vote is posted, on top of whatever fields BaseParamModel
 * carries.
 */
package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class PostVoteParamModel extends BaseParamModel{
    private String optionId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
