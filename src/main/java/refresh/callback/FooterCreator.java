package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.api.RefreshFooter;
import refresh.api.RefreshLayout;

public interface FooterCreator {
    /**
     * Builds a footer for the given layout and must never return null.
     */
    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
