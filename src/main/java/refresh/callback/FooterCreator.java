/*
 * Factory the refresh layout calls to build its footer view, given the context and the layout.
 */
package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FooterCreator {
    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
