// Stand-in for the host's fragment helpers: put a fragment into a container, or show a popup
// dialog fragment, each with its arguments and tag.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ViewUtils {
    public static Fragment loadFragment(Activity activity, int containerId, FragmentManager fm, Bundle args,
                                        Class<? extends Fragment> cls, String tag) {
        Fragment fragment = Fragment.instantiate(activity, cls.getName(), args);
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    public static DialogFragment showPopupComponent(Activity activity, FragmentManager fm, Bundle args,
                                                    Class<? extends DialogFragment> cls, String tag) {
        if (activity == null || fm == null) return null;
        DialogFragment fragment = (DialogFragment) Fragment.instantiate(activity, cls.getName(), args);
        fragment.show(fm, tag);
        return fragment;
    }
}
