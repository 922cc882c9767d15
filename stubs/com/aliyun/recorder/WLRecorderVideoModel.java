// Stand-in for the Aliyun recorder module (not served by the registry): the recorded video (path, size, length), as the trimvideo model
package com.aliyun.recorder;

public class WLRecorderVideoModel extends com.callarix.trimvideo.WLRecorderVideoModel {
}
