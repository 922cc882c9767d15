// Stand-in for RxPermissions 0.9.x (not served by the registry): asks Android for permissions and emits whether all were granted
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** true when every permission is (or, once the user answers, has been) granted. */
    public Observable<Boolean> request(final String... permissions) {
        boolean all = true;
        for (String permission : permissions) all &= isGranted(permission);
        if (all) return Observable.just(true);
        return Observable.defer(() -> {
            RequestFragment fragment = fragment();
            PublishSubject<Boolean> subject = PublishSubject.create();
            fragment.pending = subject;
            fragment.requestPermissions(permissions, 42);
            return subject.take(1);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** A view-less fragment that hears the answer to the permission request. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
            if (pending != null) {
                PublishSubject<Boolean> subject = pending;
                pending = null;
                subject.onNext(all);
                subject.onComplete();
            }
        }
    }
}
