// Stand-in for SwipeMenuListView (not served by the registry): fills the swipe menu of each row
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
