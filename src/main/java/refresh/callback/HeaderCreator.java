package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.api.RefreshHeader;
import refresh.api.RefreshLayout;

public interface HeaderCreator {
    /**
     * Builds a header for the given layout and must never return null.
     */
    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
