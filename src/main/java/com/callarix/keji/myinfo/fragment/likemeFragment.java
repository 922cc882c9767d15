package com.callarix.keji.myinfo.fragment;

/**
 * The users who liked a user's questions and answers (赞).
 */
public class likemeFragment extends CtxListFragment {

    public likemeFragment(String likenum, String code) {
        super(likenum, code, "3");
    }
}
