// Stand-in for com.android.databinding:viewbinding, which no registry serves;
// android.databinding.ViewDataBinding (com.android.databinding:library 9.x) implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
