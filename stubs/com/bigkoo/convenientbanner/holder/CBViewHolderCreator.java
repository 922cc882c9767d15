// Stand-in for ConvenientBanner (not served by the registry): makes a holder for each page
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
