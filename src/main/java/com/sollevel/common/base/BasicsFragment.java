package com.sollevel.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Root of the library's fragments.
 */
public abstract class BasicsFragment extends Fragment {
    /**
     * Log tag: the simple name of the concrete fragment.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * The activity this fragment is attached to, or null while detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
