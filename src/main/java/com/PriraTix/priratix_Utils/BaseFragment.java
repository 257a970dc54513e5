package com.PriraTix.priratix_Utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment that calls lazyLoad once, the first time it is visible: when its activity is created
 * while it is not hidden, or later when it is shown.
 */
public abstract class BaseFragment extends Fragment {

    private boolean mLoaded;

    protected abstract void lazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLoad();
    }

    private void checkLoad() {
        if (!mLoaded && isAdded() && !isHidden()) {
            mLoaded = true;
            lazyLoad();
        }
    }
}
