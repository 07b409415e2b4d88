// Stand-in for XXPermissions (com.hjq.permissions): checks with ContextCompat, asks Android through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (getDenied(mContext, mPermissions).isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
        } else if (mContext instanceof FragmentActivity && !((FragmentActivity) mContext).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = mPermissions.toArray(new String[0]);
            fragment.mCallback = callback;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            dispatch(mContext, mPermissions, callback);
        }
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Every permission goes through checkSelfPermission in this stub, special ones such as
            // SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE included, so those count as denied;
            // XXPermissions checks them through their own system APIs and opens their settings
            // pages to ask for them.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    static void dispatch(Context context, List<String> permissions, OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean never = false;
        if (context instanceof Activity) {
            for (String permission : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            }
        }
        callback.onDenied(denied, never);
    }

    public static final class RequestFragment extends Fragment {
        String[] mPermissions;
        OnPermissionCallback mCallback;
        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                        if (mCallback != null) {
                            dispatch(activity, Arrays.asList(mPermissions), mCallback);
                        }
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            mLauncher.launch(mPermissions);
        }
    }
}
