// Stand-in for the Aliyun short-video SDK (not served by the registry): how a frame is fitted into the output size
package com.aliyun.struct.common;

public enum ScaleMode {
    /** Letterbox: the whole frame is kept. */
    LB,
    /** Pan and scan: the output is filled and the frame cropped. */
    PS
}
