// Stand-in for svlibrary (not served by the registry): hears searches and the search view opening and closing
package com.shahroz.svlibrary.interfaces;

public interface onSearchListener {
    void onSearch(String query);

    void searchViewOpened();

    void searchViewClosed();

    void onCancelSearch();
}
