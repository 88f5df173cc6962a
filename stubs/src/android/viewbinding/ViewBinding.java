// Stand-in for android.viewbinding.ViewBinding (the view binding library's one interface), not served on Maven Central.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
