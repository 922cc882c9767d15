// Stand-in for RxGalleryFinal (not served by the registry): the picking screen; hands the chosen images to the waiting subscriber
package cn.finalteam.rxgalleryfinal.ui.activity;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;

public class MediaActivity extends PictureSelectorActivity {

    @Override
    protected void deliver(List<LocalMedia> chosen) {
        int max = RxGalleryFinalApi.getSize();
        if (chosen.size() > max && RxGalleryListener.getInstance().getMultiImageCheckedListener() != null) {
            RxGalleryListener.getInstance().getMultiImageCheckedListener().selectedImgMax(chosen.get(max), true, max);
        }
        List<MediaBean> result = new ArrayList<>();
        for (LocalMedia m : chosen.subList(0, Math.min(max, chosen.size()))) {
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(m.getPath());
            bean.setMimeType(m.getPictureType());
            bean.setWidth(m.getWidth());
            bean.setHeight(m.getHeight());
            result.add(bean);
        }
        RxGalleryFinalApi.deliver(new ImageMultipleResultEvent(result));
    }
}
