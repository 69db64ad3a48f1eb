// Stand-in for a shrunk Rx helper of the LeanCloud SDK (not served): an Observable that saves an
// installation and emits once (null) when the save is done, or the error.
package cn.a.a;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

import rx.Observable;
import rx.Subscriber;

public class c_2 {

    public static Observable<Void> a(final AVInstallation installation) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                installation.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e != null) {
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
