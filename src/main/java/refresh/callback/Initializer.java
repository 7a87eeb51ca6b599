/*
 * Hook that receives a context and a refresh layout so it can configure the layout.
 */
package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface Initializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
