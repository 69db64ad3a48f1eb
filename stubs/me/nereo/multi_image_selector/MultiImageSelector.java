// Stand-in for the multi image selector library's entry point: opens MultiImageSelectorActivity for
// a result from the given activity (through a headless fragment) and emits the picked paths, then
// completes; a cancelled pick completes without a value.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MultiImageSelector {

    private final Activity activity;
    private boolean showCamera = true;

    private MultiImageSelector(Activity activity) {
        this.activity = activity;
    }

    public static MultiImageSelector create(Activity activity) {
        return new MultiImageSelector(activity);
    }

    /** Whether the picker offers a "拍照" tile first (on by default). */
    public MultiImageSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Picks one image: emits its path. */
    public Observable<String> single() {
        Intent intent = newIntent(MultiImageSelectorActivity.MODE_SINGLE, 1, null);
        return start(intent).filter(new Func1<List<String>, Boolean>() {
            @Override
            public Boolean call(List<String> paths) {
                return !paths.isEmpty();
            }
        }).map(new Func1<List<String>, String>() {
            @Override
            public String call(List<String> paths) {
                return paths.get(0);
            }
        });
    }

    /** Picks up to count images, starting with origin marked: emits all the marked paths. */
    public Observable<List<String>> multi(List<String> origin, int count) {
        return start(newIntent(MultiImageSelectorActivity.MODE_MULTI, count, origin));
    }

    private Intent newIntent(int mode, int count, List<String> origin) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        if (origin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, new ArrayList<>(origin));
        }
        return intent;
    }

    private Observable<List<String>> start(final Intent intent) {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                ResultFragment fragment = new ResultFragment();
                fragment.intent = intent;
                fragment.subscriber = subscriber;
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            }
        });
    }

    /** Starts the picker once added, hands its result to the subscriber and removes itself. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_IMAGE = 2;
        Intent intent;
        Subscriber<? super List<String>> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null && intent != null) {
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_IMAGE) {
                return;
            }
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    subscriber.onNext(paths != null ? paths : new ArrayList<String>());
                }
                subscriber.onCompleted();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
