// Stand-in for the floating action menu (toanvc, not served by the registry): a round floating action button
package toan.android.floatingactionmenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    private String mTitle;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF3F51B5);
            setBackground(circle);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        setContentDescription(title);
    }

    public void setIcon(int icon) {
        setImageResource(icon);
    }

    public String getTitle() {
        return mTitle;
    }
}
