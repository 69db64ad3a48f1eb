/*
 * Looks up each view field of RentHouseMapActivity in the source view and assigns it, failing at
 * once if an ID is missing or has the wrong type. The open and close icons also get click
 * listeners that forward to target.onClick. Those two views are kept so that unbind can detach
 * their listeners. unbind nulls every field and may be called only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentHouseMapActivity_ViewBinding<T extends RentHouseMapActivity> implements Unbinder {
    /**
     * A null value means the bindings have already been cleared; unbind checks for this.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the open icon.
     */
    private View ivOpenView;

    private View ivCloseView;

    public RentHouseMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        // Throws if the ID is absent or the view is not an ImageButton; the quoted text names the
        // field in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", TextView.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
        target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", TextView.class);
        target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", TextView.class);
        target.tab6 = Utils.findRequiredViewAsType(source, R.id.tab6, "field 'tab6'", TextView.class);
        target.tab7 = Utils.findRequiredViewAsType(source, R.id.tab7, "field 'tab7'", TextView.class);
        target.tab8 = Utils.findRequiredViewAsType(source, R.id.tab8, "field 'tab8'", TextView.class);
        target.tab9 = Utils.findRequiredViewAsType(source, R.id.tab9, "field 'tab9'", TextView.class);
        target.tab10 = Utils.findRequiredViewAsType(source, R.id.tab10, "field 'tab10'", TextView.class);
        target.tab11 = Utils.findRequiredViewAsType(source, R.id.tab11, "field 'tab11'", TextView.class);
        target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", LinearLayout.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.activityMapJuli = Utils.findRequiredViewAsType(source, R.id.activity_map_juli, "field 'activityMapJuli'", RelativeLayout.class);
        // The lookup and the cast are separate because the same view also receives the click
        // listener, and the description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
        target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        ivOpenView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a fast double tap toggles the panel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvOpen = Utils.findRequiredViewAsType(source, R.id.rv_open, "field 'mRvOpen'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since the target has already been released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.back = null;
        target.title = null;
        target.iv = null;
        target.tvRight = null;
        target.webView = null;
        target.tab0 = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.tab6 = null;
        target.tab7 = null;
        target.tab8 = null;
        target.tab9 = null;
        target.tab10 = null;
        target.tab11 = null;
        target.tagsLayout = null;
        target.horizontalScrollView = null;
        target.activityMapJuli = null;
        target.mIvOpen = null;
        target.mRvOpen = null;
        target.mIvClose = null;
        target.mLlOpen = null;

        // The listeners are cleared so these views no longer hold the target through the anonymous
        // listener classes.
        ivOpenView.setOnClickListener(null);
        ivOpenView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        // Leaving target null is what makes a later unbind call fail at the check above.
        this.target = null;
    }
}
