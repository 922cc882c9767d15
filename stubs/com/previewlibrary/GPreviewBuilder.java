// Stand-in for previewlibrary (not served by the registry): the preview options (the kind of page indicator)
package com.previewlibrary;

public final class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }
}
