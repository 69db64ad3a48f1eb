// Stand-in for the pull-to-refresh library's classic frame: a PtrFrameLayout with its text header
// ("下拉刷新" / "释放立即刷新" / "正在刷新...").
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
