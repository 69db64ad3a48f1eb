/*
 * Binds the views of a chat-list fragment's layout to that fragment's fields and sends clicks on
 * the login-or-register and register views to the fragment's onClick. The constructor looks up
 * each view by id and throws if one is missing. unbind() clears the fields and both click
 * listeners, and a second call throws because the target is already gone.
 */
package com.avoscloud.leanchatlib;

import android.support.v4.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatMsgListFragment_ViewBinding<T extends ChatMsgListFragment> implements Unbinder {
    /**
     * Kept only so unbind() can remove the click listener set on this view.
     */
    private View loginOrRegisterListenerView;
    protected T target;
    private View registerListenerView;

    /**
     * Each required lookup throws when its id is absent from source, and the quoted field name
     * goes into the error message.
     */
    public ChatMsgListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, com.braredex.jinshiliuxue.R.id.list_view, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.braredex.jinshiliuxue.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View loginOrRegisterView = Utils.findRequiredView(source, com.braredex.jinshiliuxue.R.id.login_or_register, "field 'mLoginOrRegister' and method 'onClick'");
        target.mLoginOrRegister = Utils.castView(loginOrRegisterView, com.braredex.jinshiliuxue.R.id.login_or_register, "field 'mLoginOrRegister'", TextView.class);
        this.loginOrRegisterListenerView = loginOrRegisterView;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps reach onClick once.
        loginOrRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View registerView = Utils.findRequiredView(source, com.braredex.jinshiliuxue.R.id.register, "field 'mRegister' and method 'onClick'");
        target.mRegister = Utils.castView(registerView, com.braredex.jinshiliuxue.R.id.register, "field 'mRegister'", TextView.class);
        this.registerListenerView = registerView;
        // The register view shares the same onClick as the login-or-register view, so the fragment
        // tells them apart by the view passed in.
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNoLoginLayout = Utils.findRequiredViewAsType(source, com.braredex.jinshiliuxue.R.id.no_login_layout, "field 'mNoLoginLayout'", LinearLayout.class);
        target.mGrayLayout = Utils.findRequiredView(source, com.braredex.jinshiliuxue.R.id.gray_layout, "field 'mGrayLayout'");
        target.mLoginedLayout = Utils.findRequiredViewAsType(source, com.braredex.jinshiliuxue.R.id.logined_layout, "field 'mLoginedLayout'", LinearLayout.class);
        target.mFlPageChat = Utils.findRequiredViewAsType(source, com.braredex.jinshiliuxue.R.id.fl_page_chat, "field 'mFlPageChat'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target at the end is what sends any later call to the exception below.
        T t = this.target;
        if (t != null) {
            t.title = null;
            t.listView = null;
            t.swipeRefreshLayout = null;
            t.mLoginOrRegister = null;
            t.mRegister = null;
            t.mNoLoginLayout = null;
            t.mGrayLayout = null;
            t.mLoginedLayout = null;
            t.mFlPageChat = null;
            // Listeners are removed before the stored views are dropped, so the views no longer
            // hold references to the fragment.
            this.loginOrRegisterListenerView.setOnClickListener(null);
            this.loginOrRegisterListenerView = null;
            this.registerListenerView.setOnClickListener(null);
            this.registerListenerView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
