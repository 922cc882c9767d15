// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding is not served): the interface ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
