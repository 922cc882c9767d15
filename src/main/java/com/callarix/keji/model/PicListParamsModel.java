package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class PicListParamsModel extends BaseParamModel {
}
