/*
 * Supplies a new ViaFileChooser bound to the given activity on each create call.
 */
package app.filechooser;

import android.app.Activity;

import hybrid.provider.WebViewProvider;

public class ViaFileChooserFactory extends WebViewProvider.WebViewProviderFactory {

    @Override
    public WebViewProvider create(Activity activity) {
        return new ViaFileChooser(activity);
    }
}
