// Stand-in for PictureSelector 2.x (not served by the registry): the options of one picking
package com.luck.picture.lib.config;

import java.io.Serializable;

public class PictureSelectionConfig implements Serializable {
    public int mimeType = PictureConfig.TYPE_IMAGE;
    public boolean camera;
    public int themeStyleId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public boolean isCamera = true;
    public boolean enableCrop;
    public boolean isCompress;
    public int minimumCompressSize = 100;
    public boolean isGif;
    public boolean enablePreview = true;
    public int aspectRatioX;
    public int aspectRatioY;
}
