// Stand-in for previewlibrary (not served by the registry): the event that the previewed image changed to another index
package com.previewlibrary;

public class ImageChageEvent {
    private final int index;

    public ImageChageEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
