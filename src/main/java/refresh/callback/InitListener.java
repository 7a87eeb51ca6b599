/*
 * Callback invoked once a refresh layout has been initialized.
 */
package refresh.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface InitListener {
    void onInitialized(@NonNull RefreshLayout layout);
}
