// Stand-in for ConvenientBanner (not served by the registry): hears clicks on a page
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
