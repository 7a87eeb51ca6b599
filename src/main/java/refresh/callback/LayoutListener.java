/*
 * Callback invoked with the refresh layout when it lays out.
 */
package refresh.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LayoutListener {
    void onLayout(@NonNull RefreshLayout layout);
}
