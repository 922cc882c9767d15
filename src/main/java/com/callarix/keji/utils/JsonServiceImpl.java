/*
 * Registers with ARouter under "/jsonUtil/json" as its serialization service and hands every
 * conversion to the shared Gson in JsonUtil. init does nothing.
 */
package com.callarix.keji.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

@Route(path = "/jsonUtil/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        // A parse failure comes back as null here, because JsonUtil.fromJson swallows it.
        return JsonUtil.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtil.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {

        // Goes through getInstance, so this path creates the Gson when it is missing, and parse
        // exceptions reach the caller.
        return JsonUtil.getInstance().fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {

    }
}
