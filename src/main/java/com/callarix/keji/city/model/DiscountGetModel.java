/*
 * Response type for the discount claim request; it adds nothing to BaseModel.
 */
package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;

public class DiscountGetModel extends BaseModel {
}
