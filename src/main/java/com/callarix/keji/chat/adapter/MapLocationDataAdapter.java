/*
 * Lists AMap POI results and tracks one selected POI. Its title and a built address string go to a
 * CallBack so the screen can show the current pick. setNewData makes the first result the
 * selection, setSelectIndex replaces it, and both notify the callback.
 */
package com.callarix.keji.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;

import java.util.List;

public class MapLocationDataAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder> {

    /**
     * Stays null until a non-empty setNewData or a setSelectIndex call; callBack reads its title
     * and address.
     */
    private PoiItem mSelectPoiItem;
    private CallBack mCallBack;
    private View mOldView;

    public MapLocationDataAdapter() {
        super(R.layout.item_map_location_data);
    }

    @Override
    public void setNewData(@Nullable List<PoiItem> data) {
        // Null or empty data is ignored entirely, so the previous rows and selection remain.
        if(data == null || data.size() == 0)return;

        mSelectPoiItem = data.get(0);
        mOldView = null;
        super.setNewData(data);
        callBack();
    }

    /**
     * Makes poiItem the selection and pushes it to the callback; the rows themselves are not
     * redrawn.
     */
    public void setSelectIndex(PoiItem poiItem,int index){
        mSelectPoiItem = poiItem;
        callBack();
    }

    public PoiItem getSelectPoiIten(){
        return mSelectPoiItem;
    }

    private void callBack(){
        if(mCallBack != null){
            mCallBack.setTopLocation(mSelectPoiItem.getTitle(),getAddress(mSelectPoiItem));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address,getAddress(item));
    }

    /**
     * Joins province, city and snippet with no separators, skipping empty parts; if all are empty,
     * the result is "". Example: "Guangdong", "Shenzhen", "Keyuan Rd 1" gives
     * "GuangdongShenzhenKeyuan Rd 1".
     */
    public String getAddress(PoiItem item) {
        String address = "";
        if(!TextUtils.isEmpty(item.getProvinceName())){
            address += item.getProvinceName();
        }
        if(!TextUtils.isEmpty(item.getCityName())){
            address += item.getCityName();
        }
        if(!TextUtils.isEmpty(item.getSnippet())){
            address += item.getSnippet();
        }
        return address;
    }

    public interface CallBack{
        void setTopLocation(String Address,String detailAddress);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
