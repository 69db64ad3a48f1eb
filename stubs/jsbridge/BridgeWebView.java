// Stand-in for the JS bridge library's web view: its callers here load pages and run script through
// the plain WebView methods and register no bridge handlers, so it is a WebView.
package jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
