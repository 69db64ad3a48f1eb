// Stand-in for the pull-to-refresh library's default handler: a refresh may start whenever the
// content is scrolled to its top; subclasses only say what a refresh does.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
