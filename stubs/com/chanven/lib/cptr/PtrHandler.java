// Stand-in for the pull-to-refresh library's handler type: PtrFrameLayout asks it whether a pull may
// start and tells it when a refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull on the frame may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Called once when a released pull starts a refresh; the caller ends it with refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
