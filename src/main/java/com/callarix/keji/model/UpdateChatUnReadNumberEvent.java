/*
 * Empty BaseModel subclass that adds no fields and no methods.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class UpdateChatUnReadNumberEvent extends BaseModel {
}
