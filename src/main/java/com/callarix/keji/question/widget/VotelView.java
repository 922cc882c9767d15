/*
 * A vote editor that keeps an ordered list of VoteItemView rows, starting from two rows declared
 * in its layout, and acts as every row's CallBack. addItem and removeView keep itemVotes and the
 * container's children in the same order, renumber the rows from 1, adjust which rows show add and
 * close controls, and then notify an optional VoteCallBack. setListData grows the list to fit the
 * given strings and fills the rows in order. getListData returns the texts only when every row is
 * non-empty and within its length limit.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.callarix.keji.question.R;

import java.util.ArrayList;
import java.util.List;

public class VotelView extends LinearLayout implements VoteItemView.CallBack {

    private VoteItemView itemVote1;
    private VoteItemView itemVote2;
    private LinearLayout mViewItemContent;
    private List<VoteItemView> itemVotes;
    private VoteCallBack mVoteCallBack;
    private Context mContext;

    /**
     * Row cap. When addItem brings itemVotes to 10 rows, it hides the newest row's add control, so
     * no add control is left showing on the last row.
     */
    private int MAX_ITEM = 10;

    public VotelView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VotelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public VotelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setVoteCallBack(VoteCallBack callBack) {
        this.mVoteCallBack = callBack;
    }

    /**
     * The two starting rows come from the layout, not from addItem. Both close controls are hidden
     * because two is the smallest count removeView leaves. Only the first row's add control is
     * hidden, so the second row carries it.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_vote, this, true);
        mViewItemContent = findViewById(R.id.view_item_content);
        itemVotes = new ArrayList<VoteItemView>();
        findViewById(R.id.view_item_content);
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

        itemVote1.hideClose();
        itemVote2.hideClose();
        itemVote1.hideAdd();
    }

    @Override
    public void removeView(VoteItemView view) {
        // Every row's focus is cleared first. The clears are posted, so they run after this method
        // returns.
        for (int i = 0; i < itemVotes.size(); i++) {
            itemVotes.get(i).clearEtFocus();
        }
        // The position is read before removal so the callback can report it as 1-based. For
        // example, removing the third of four rows calls removeItem(3, 3).
        int index = itemVotes.indexOf(view);
        itemVotes.remove(view);
        mViewItemContent.removeView(view);
        for (int i = 0; i < itemVotes.size(); i++) {
            itemVotes.get(i).setIndex(i + 1);
        }
        itemVotes.get(itemVotes.size() - 1).showAdd();
        if (mVoteCallBack != null) mVoteCallBack.removeItem(itemVotes.size(), index + 1);
        // Once only two rows remain, their close controls are hidden again, which reverses what
        // addItem showed.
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
        // Extra rows are built in code with full-width, wrap-content parameters, and the same
        // row-level callback is set on each.
        VoteItemView view = new VoteItemView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setIndex(itemVotes.size() + 1);
        view.onCallBack(this);
        view.requestEtFocus();
        itemVotes.add(view);
        mViewItemContent.addView(view);
        // After the add, the previous last row sits at size minus 2. For example, with three rows
        // it is the row at position 1, and that row loses its add control.
        itemVotes.get(itemVotes.size() - 2).hideAdd();
        if (itemVotes.size() >= MAX_ITEM) {
            itemVotes.get(itemVotes.size() - 1).hideAdd();
        }
        // A third row now exists, so the first two rows get their close controls back.
        itemVotes.get(0).showClose();
        itemVotes.get(1).showClose();
        if (mVoteCallBack != null) mVoteCallBack.addItem();
    }

    public int getAnswerCount() {
        if (itemVotes == null)
            return 0;
        return itemVotes.size();
    }

    /**
     * The existing rows are reused, so only the extra entries add rows.
     */
    public void setListData(List<String> data) {
        if (data == null)
            return;
        // Example: five strings and two rows give itemCount 3, so addItem runs three times. Each
        // of those calls also notifies mVoteCallBack and moves focus to the new row.
        int itemCount = data.size() - itemVotes.size();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                addItem();
            }
        }
        // Both bounds are checked, so when there are fewer strings than rows, the trailing rows
        // keep their current text.
        for (int i = 0; i < itemVotes.size() && i < data.size(); i++) {
            itemVotes.get(i).setText(data.get(i));
        }
    }

    public List<String> getListData() {
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < itemVotes.size(); i++) {
            // Returns null as soon as any row fails legal() or is empty. Otherwise the list holds
            // one text per row, in display order.
            if (!itemVotes.get(i).legal()) return null;

            if (TextUtils.isEmpty(itemVotes.get(i).getText())) return null;
            if (!TextUtils.isEmpty(itemVotes.get(i).getText())) {
                datas.add(itemVotes.get(i).getText());
            }
        }
        return datas;
    }

    public interface VoteCallBack {
        public void removeItem(int count, int index);

        public void addItem();
    }

}
