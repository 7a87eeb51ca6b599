package refresh.callback;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

public interface LayoutListener {
    /**
     * Notified with the non-null RefreshLayout after its layout pass.
     */
    void onLayout(@NonNull RefreshLayout layout);
}
