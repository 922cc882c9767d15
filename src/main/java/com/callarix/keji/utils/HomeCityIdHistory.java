package com.callarix.keji.utils;

import android.text.TextUtils;

import com.callarix.keji.WLLibrary;

public class HomeCityIdHistory {


    public static void saveCityId(String cityId){
        if(TextUtils.isEmpty(cityId))return;
        String history = WLLibrary.mAcache.getAsString("history_city_id");
        if (history == null) history = "";
        // Ids are matched whole between commas, so "12" is not found inside ",123". Each new id is
        // appended after a comma, so the string starts with ",".
        if(!(history + ",").contains("," + cityId + ",")){
            history = history+","+cityId;
            WLLibrary.mAcache.put("history_city_id",history);
        }
    }


    /**
     * Uses the same whole-id test as saveCityId; an empty or null id is never new.
     */
    public static boolean isNewCity(String cityId){
        if(TextUtils.isEmpty(cityId))return false;
        String history = WLLibrary.mAcache.getAsString("history_city_id");
        if (history == null) history = "";
        if(!(history + ",").contains("," + cityId + ",")){
            return true;
        }
        return false;
    }


}
