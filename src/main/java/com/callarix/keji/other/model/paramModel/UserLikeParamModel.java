/*
 * Request parameters extending BaseParamModel with one integer likeId, which defaults to 0 until
 * set.
 */
package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class UserLikeParamModel extends BaseParamModel {



    private int likeId;

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }
}
