package com.callarix.keji.myinfo.fragment;

/**
 * The users a user follows (关注).
 */
public class seemeFragment extends CtxListFragment {

    public seemeFragment(String seemenum, String code) {
        super(seemenum, code, "2");
    }
}
