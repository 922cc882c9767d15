// Stand-in for the floating action menu (toanvc, not served by the registry): a floating button that shows or hides its child buttons
package toan.android.floatingactionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The children from the layout are the actions; a main button added last shows or hides them. */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private boolean mExpanded;
    private OnFloatingActionsMenuUpdateListener mListener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FloatingActionButton main = new FloatingActionButton(getContext());
        main.setContentDescription("+");
        main.setImageResource(android.R.drawable.ic_input_add);
        main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(main);
        show(false);
    }

    public void addButton(FloatingActionButton button) {
        addView(button, Math.max(0, getChildCount() - 1));
        button.setVisibility(mExpanded ? VISIBLE : GONE);
    }

    public void removeButton(FloatingActionButton button) {
        removeView(button);
    }

    private void show(boolean expanded) {
        mExpanded = expanded;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void collapse() {
        if (mExpanded) {
            show(false);
            if (mListener != null) mListener.onMenuCollapsed();
        }
    }

    public void expand() {
        if (!mExpanded) {
            show(true);
            if (mListener != null) mListener.onMenuExpanded();
        }
    }

    public void toggle() {
        if (mExpanded) collapse();
        else expand();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }
}
