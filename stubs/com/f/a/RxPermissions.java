// Stand-in for the RxPermissions library: requestEach asks the platform for the permissions not yet
// granted (through a headless fragment of the activity) and emits one Permission per asked name, in
// order, then completes.
package com.f.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    for (String permission : permissions) {
                        // Each Permission carries no name here, while the library's Permission
                        // also holds the permission's name.
                        subscriber.onNext(new Permission(true, false));
                    }
                    subscriber.onCompleted();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.missing = missing.toArray(new String[missing.size()]);
                fragment.subscriber = subscriber;
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            }
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the missing permissions once added, emits every asked permission's result and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_PERMISSIONS = 42;
        String[] permissions;
        String[] missing;
        Subscriber<? super Permission> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null && missing != null) {
                requestPermissions(missing, REQUEST_PERMISSIONS);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_PERMISSIONS) {
                return;
            }
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                Activity activity = getActivity();
                for (String permission : permissions) {
                    boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    for (int i = 0; i < names.length && i < grantResults.length; i++) {
                        if (names[i].equals(permission)) {
                            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                    subscriber.onNext(new Permission(granted,
                            !granted && activity.shouldShowRequestPermissionRationale(permission)));
                }
                subscriber.onCompleted();
            }
            // The fragment is removed after each answer here; the library keeps one fragment in
            // the activity and reuses it for later requests.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
