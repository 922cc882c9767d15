package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class RTokenModel extends BaseModel {
}
