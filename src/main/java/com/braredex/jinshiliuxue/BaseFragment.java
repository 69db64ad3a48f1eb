/*
 * Base for the app's fragments. onCreate takes the three API clients from the App object and
 * registers with the default EventBus; onCreateView inflates the subclass layout, binds views,
 * then runs initData and initView. The empty, content and error states act on a ZZFrameLayout with
 * id zzFrameLayout inside that root view, and the first-load changes are posted to the activity's
 * UI thread. Requests collect in one CompositeSubscription that onDestroy unsubscribes, along with
 * unregistering from EventBus. Progress dialogs and chat are passed to a hosting BaseActivity.
 */
package com.braredex.jinshiliuxue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.network.AirTicketApi;
import com.braredex.jinshiliuxue.network.ApiService;
import com.braredex.jinshiliuxue.network.ApiService2;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类：与 BaseActivity 相同的加载状态、进度框、订阅管理与在线咨询，状态切换在本页的视图里进行
 */
public abstract class BaseFragment extends Fragment {
    /**
     * These three clients are copied from App.apiServices in onCreate and stay null until then.
     */
    public AirTicketApi flightApiService;// 接口
    public ApiService baseApiService;
    public ApiService2 uhouzzApiService;

    protected Gson gson;
    protected EventBus mEventBus;

    /**
     * 子类在调用 super.onCreateView 之前设置的布局
     */
    protected int rootViewId;
    /**
     * Kept so that findFrame can locate the state layout later. It is null before onCreateView.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Created only when addSubscription is first called.
     */
    private CompositeSubscription mCompositeSubscription;

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Called by CheckFirstRequest only when the network is available, and again from the reload
     * button. The flag is passed through unchanged so implementations can tell the first load
     * (BaseActivity.FIRST) from later ones.
     */
    public abstract void firstRequest(int flag);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host Application to be App.
        App app = (App) getActivity().getApplication();
        this.flightApiService = app.apiServices.flightApi;
        this.baseApiService = app.apiServices.apiService;
        this.uhouzzApiService = app.apiServices.miscApi;
        this.gson = new Gson();
        this.mEventBus = EventBus.getDefault();
        // Pairs with the unregister in onDestroy, so events keep reaching the fragment while its
        // view is destroyed and recreated.
        mEventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(rootViewId, container, false);
        // 与 BaseActivity.setContentView 相同的顺序：先绑定视图，再 initData、initView；出错时显示错误页
        try {
            // Binding first lets initData and initView use the bound fields. An exception from any
            // of the three steps is caught and turns the page into the error state instead of
            // propagating.
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            // rootView is already assigned at this point, so findFrame can still reach the error
            // frame even when binding failed.
            showNetError(BaseActivity.FIRST);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind drops the bound view references so they do not outlive the view. Nulling the
        // field stops a second unbind from running before the next bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight so their callbacks do not run against a destroyed
        // fragment. The null check covers fragments that never added a subscription.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mEventBus.unregister(this);
    }

    /**
     * With no network and a flag other than FIRST, showNetError changes nothing, so the call has
     * no visible effect.
     */
    public void CheckFirstRequest(int flag) {
        // 有网络才请求，否则显示错误页；不显示加载页：首页与“我的”页的 firstRequest 不切换状态，加载页会一直盖住内容
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            firstRequest(flag);
        } else {
            showNetError(flag);
        }
    }

    /**
     * Returns null before onCreateView or when the layout has no zzFrameLayout, and every state
     * method then does nothing.
     */
    private ZZFrameLayout findFrame() {
        return rootView == null ? null : (ZZFrameLayout) rootView.findViewById(R.id.zzFrameLayout);
    }

    /**
     * Drops the runnable when the fragment is detached, so callbacks that arrive after it leaves
     * its activity are ignored.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    // 显示内容
    public void showData(final int flag, final String emptyMsg) {
        // Only the FIRST flag posts to the UI thread and shows the empty message. Other flags call
        // showContent directly on the caller's thread.
        final ZZFrameLayout zzFrameLayout = findFrame();
        if (zzFrameLayout != null) {
            if (flag == BaseActivity.FIRST) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zzFrameLayout.show(emptyMsg);// 显示请求数据为空
                    }
                });
            } else {
                zzFrameLayout.showContent();
            }
        }
    }

    // 显示内容，数据为空时提供在线咨询
    public void showAdvisoryData(int flag) {
        // The empty state is shown with an empty message, then the advisory views are revealed and
        // the button is wired to conversationWrapper.
        final ZZFrameLayout zzFrameLayout = findFrame();
        if (zzFrameLayout != null) {
            if (flag == BaseActivity.FIRST) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zzFrameLayout.show("");
                        TextView advisory = (TextView) zzFrameLayout.findViewById(R.id.advisory);
                        TextView advisoryTxt = (TextView) zzFrameLayout.findViewById(R.id.advisory_txt);
                        // Both advisory views are made visible only when the advisory view exists
                        // in the layout.
                        if (advisory != null) {
                            advisoryTxt.setVisibility(View.VISIBLE);
                            advisory.setVisibility(View.VISIBLE);
                            advisory.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    conversationWrapper();
                                }
                            });
                        }
                    }
                });
            } else {
                zzFrameLayout.showContent();
            }
        }
    }

    /**
     * Only a first load shows the error page; failures on later loads leave the frame as it is.
     * The reload button reruns CheckFirstRequest with FIRST, so a retry passes through the same
     * network check.
     */
    public void showNetError(int flag) {
        final ZZFrameLayout zzFrameLayout = findFrame();
        if (zzFrameLayout != null && flag == BaseActivity.FIRST) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    zzFrameLayout.showError();
                    Button button = (Button) zzFrameLayout.findViewById(R.id.reload_btn);
                    if (button != null) {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CheckFirstRequest(BaseActivity.FIRST);
                            }
                        });
                    }
                }
            });
        }
    }

    // 进度框与在线咨询由宿主 BaseActivity 处理
    public void showDialog() {
        // When the host is not a BaseActivity, or getActivity returns null after detaching,
        // instanceof is false and nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void cancelDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelDialog();
        }
    }

    public void conversationWrapper() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).conversationWrapper();
        }
    }

    /**
     * Creating the composite lazily means fragments without requests never allocate one. A
     * subscription added after onDestroy has unsubscribed the composite is unsubscribed
     * immediately by CompositeSubscription.
     */
    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
