// Stand-in for the pull-to-refresh library's load-more callback: PtrFrameLayout calls loadMore()
// when its content reaches the end (or its footer is tapped) while load more is enabled.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
