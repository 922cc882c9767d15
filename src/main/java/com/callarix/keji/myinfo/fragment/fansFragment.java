package com.callarix.keji.myinfo.fragment;

/**
 * The fans of a user (粉丝).
 */
public class fansFragment extends CtxListFragment {

    public fansFragment(String fansnum, String code) {
        super(fansnum, code, "1");
    }
}
