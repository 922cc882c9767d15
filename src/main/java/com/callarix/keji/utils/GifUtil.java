/*
 * Decides whether an item identified by an MD5 string may join the emoji list that saveMyGifBean
 * stores, whole, under the "my_gif" cache key, and returns one of the three status codes declared
 * here.
 */
package com.callarix.keji.utils;

import android.text.TextUtils;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.GifListModel;

public class GifUtil {

    public static int can_add_gif = 1;
    public static int more_count = 2;
    public static int has_gif = 3;

    public static void saveMyGifBean(GifListModel bean){
        WLLibrary.mAcache.put("my_gif",bean);
    }



    public static int isCanAddGifMyGifBean(String paramMD5){
        GifListModel bean = (GifListModel) WLLibrary.mAcache.getAsObject("my_gif");
        if(bean != null){
            // The size check comes before the duplicate check. With 100 saved entries, or an empty
            // MD5, the result is more_count even when the MD5 is already saved. When no list is
            // cached, the result is can_add_gif.
            if(bean.getEmojiList().size()>=100 || TextUtils.isEmpty(paramMD5)){
                return more_count;
            }else{

                for(GifListModel.EmojiListBean emoji:bean.getEmojiList()){
                    if(TextUtils.equals(emoji.getMd5(),paramMD5)){
                        return has_gif;
                    }
                }
            }
        }

        return can_add_gif;
    }


}
