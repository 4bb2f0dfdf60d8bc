// Stand-in for RxPermissions (not served): asks Android for the permissions that are not granted yet, through a
// headless fragment when the host is a FragmentActivity, and emits each answer (requestEach) or whether all were
// granted (request). A plain Activity can't hear the answer, so there it emits the current grant state.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) if (!permission.granted) return false;
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(name)) answers.add(Observable.just(new Permission(name, true, false)));
            else missing.add(name);
        }
        if (!missing.isEmpty()) {
            if (activity instanceof FragmentActivity) {
                answers.add(headless(((FragmentActivity) activity).getSupportFragmentManager()).ask(missing.toArray(new String[0])));
            } else {
                for (String name : missing) answers.add(Observable.just(permission(name)));
            }
        }
        // Answers for granted permissions come before the asked ones here, whatever the argument
        // order, while RxPermissions emits them in the order the permissions were passed.
        return Observable.concat(answers);
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private Permission permission(String name) {
        return new Permission(name, isGranted(name), ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    private static RequestFragment headless(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof RequestFragment) return (RequestFragment) fragment;
        RequestFragment created = new RequestFragment();
        manager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    /** The headless fragment that asks and hears the answers. */
    public static class RequestFragment extends Fragment {
        private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

        Observable<Permission> ask(String[] names) {
            List<Observable<Permission>> answers = new ArrayList<>();
            for (String name : names) {
                PublishSubject<Permission> subject = pending.get(name);
                if (subject == null) pending.put(name, subject = PublishSubject.create());
                answers.add(subject);
            }
            requestPermissions(names, 42);
            return Observable.concat(answers);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The request code is not checked, while RxPermissions' fragment skips results that
            // carry any code other than its own.
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
