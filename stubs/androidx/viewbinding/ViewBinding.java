// Stand-in for androidx.databinding:viewbinding (not served): what every generated *Binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
