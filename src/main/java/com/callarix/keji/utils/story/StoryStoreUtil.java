/*
 * Keeps story data in the private SharedPreferences file "story_store_v2" under three key forms: a
 * user id maps to a JSON detail string, a moment id maps to an int position (default 0), and
 * "post" plus a moment id maps to a comma-joined list of posted story ids. One editor is reused,
 * and apply() updates memory at once but writes to disk asynchronously.
 */
package com.callarix.keji.utils.story;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.JsonUtil;

public class StoryStoreUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public StoryStoreUtil(){
        sp=WLLibrary.mContext.getSharedPreferences( "story_store_v2",0);
        editor=sp.edit();
    }
    public void saveStoryDetail(String userId,String detail){
        editor.putString( userId,detail ).apply();
    }


    public <T> T getData(String userId,Class<T> dataType){
        String s=sp.getString( userId,null );
        if(s!=null){
            return JsonUtil.fromJson( s, dataType );
        }
        return null;
    }

    public boolean hasStoryData(String userId){
        return  !TextUtils.isEmpty( sp.getString( userId,null ) );
    }

    public void saveMommentRecord(int moment_id,int position) {
        editor.putInt(moment_id+"",position).apply();
    }

    public int loadMommentRecord(int moment_id) {
        return sp.getInt(moment_id+"", 0);
    }

    public void savePostMoment(int moment_id,String storyId){
        String s=sp.getString("post"+moment_id,"");
        s+=","+storyId;
        editor.putString("post"+moment_id,s).apply();
    }
    public boolean hasPostMoment(int moment_id,String storyId){
        // A stored ",a,b" plus a trailing comma gives ",a,b,", which contains ",b," but not
        // ",ab,", so only whole ids match.
        return (sp.getString("post"+moment_id,"")+",").contains(","+storyId+",");
    }

}
