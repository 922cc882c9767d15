// Stand-in for svlibrary (not served by the registry): hears picks from the search results
package com.shahroz.svlibrary.interfaces;

public interface onSimpleSearchActionsListener {
    void onItemClicked(String item);

    void onScroll();

    void error(String localizedMessage);
}
