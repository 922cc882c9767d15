/*
 * Edits the option list of a vote as a column of VoteItemView rows. Two rows come from the
 * inflated layout and further rows are created on demand. Rows call back through
 * VoteItemView.CallBack to add or remove themselves, and itemVotes is kept in step with the
 * children of mViewItemContent so that numbering and the add and close controls can be recomputed.
 * setListData fills rows from strings, getListData reads them back, and removals are reported
 * through VoteCallBack.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.callarix.keji.R;

import java.util.ArrayList;
import java.util.List;

public class VotelView extends LinearLayout implements VoteItemView.CallBack {
    private LinearLayout mViewItemContent;
    private VoteItemView itemVote1, itemVote2;
    /**
     * Once this many rows exist, the newest row also hides its add control, so no row offers
     * adding.
     */
    private int MAX_ITEM = 32;

    /**
     * Kept in the same order as the rows on screen; entry i shows number i + 1, and the last entry
     * is normally the one showing an add control.
     */
    private List<VoteItemView> itemVotes;

    private Context mContext;

    public VotelView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VotelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VotelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Attaching the layout to this view makes its rows children of this view, so the lookups
        // below find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_vote, this, true);
        mViewItemContent = findViewById(R.id.view_item_content);

        itemVotes = new ArrayList<>();

        itemVote1 = findViewById(R.id.item_vote1);
        itemVote2 = findViewById(R.id.item_vote2);

        itemVote1.onCallBack(this);
        itemVote2.onCallBack(this);

        itemVotes.add(itemVote1);
        itemVotes.add(itemVote2);
        itemVote1.setHideText("必填");
        itemVote2.setHideText("必填");
        itemVote1.setIndex(1);
        itemVote2.setIndex(2);
        // Close stays hidden while only two rows exist, and the first row loses its add control so
        // that only the second row offers it.
        itemVote1.hideClose();
        itemVote2.hideClose();
        itemVote1.hideAdd();
    }

    @Override
    public void removeView(VoteItemView itemView) {
        for (int i = 0; i < itemVotes.size(); i++) {
            itemVotes.get(i).clearEtFocus();
        }
        // Taken before removal so the callback gets a 1-based position: removing row 2 of 4
        // renumbers the rest 1 to 3 and reports removeItem(3, 2).
        int ind = itemVotes.indexOf(itemView);
        itemVotes.remove(itemView);
        mViewItemContent.removeView(itemView);
        for (int i = 0; i < itemVotes.size(); i++) {
            itemVotes.get(i).setIndex(i + 1);
        }
        // The new last row regains the add control, even if it had been hidden at the MAX_ITEM
        // limit.
        itemVotes.get(itemVotes.size() - 1).showAdd();
        if (mVoteCallBack != null) {
            mVoteCallBack.removeItem(itemVotes.size(), ind + 1);
        }
        if (itemVotes.size() <= 2) {
            itemVotes.get(0).hideClose();
            itemVotes.get(1).hideClose();
        }
    }

    @Override
    public void addItem() {
        for (int i = 0; i < itemVotes.size(); i++) {
            itemVotes.get(i).clearEtFocus();
        }
        VoteItemView itemView = new VoteItemView(mContext);
        itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The new row is numbered after the existing ones and asks for focus before it is
        // attached.
        itemView.setIndex(itemVotes.size() + 1);
        itemView.onCallBack(this);
        itemView.requestEtFocus();
        itemVotes.add(itemView);
        mViewItemContent.addView(itemView);
        // The former last row gives up its add control, and with more than two rows the first two
        // show close again.
        itemVotes.get(itemVotes.size() - 2).hideAdd();
        if (itemVotes.size() >= MAX_ITEM) {
            itemVotes.get(itemVotes.size() - 1).hideAdd();
        }
        itemVotes.get(0).showClose();
        itemVotes.get(1).showClose();
    }

    public int getAnswerCount() {
        if (itemVotes == null) return 0;
        return itemVotes.size();
    }

    public void setListData(List<String> list) {
        if (list == null) {
            return;
        }
        // The existing options are reused, so only the extra entries create views. For
        // example, 5 entries with two options present add 3 options.
        int count = list.size() - itemVotes.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                addItem();
            }
        }
        // Rows beyond a shorter list keep their current text.
        for (int i = 0; i < itemVotes.size() && i < list.size(); i++) {
            itemVotes.get(i).setText(list.get(i));
        }
    }

    public List<String> getListData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < itemVotes.size(); i++) {
            // Any row failing legal() or left empty makes the whole result null, so a non-null
            // list holds one text per row, in row order.
            if (!itemVotes.get(i).legal()) {
                return null;
            }
            if (TextUtils.isEmpty(itemVotes.get(i).getText())) {
                return null;
            }
            if (!TextUtils.isEmpty(itemVotes.get(i).getText())) {
                list.add(itemVotes.get(i).getText());
            }
        }
        return list;
    }

    private VoteCallBack mVoteCallBack;

    public void setVoteCallBack(VoteCallBack voteCallBack) {
        mVoteCallBack = voteCallBack;
    }

    public interface VoteCallBack {
        void removeItem(int listSize, int ind);
    }
}
