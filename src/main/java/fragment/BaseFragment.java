package fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that reports when it is really seen. In a ViewPager only the current page is visible
 * (setUserVisibleHint); elsewhere the fragment counts as visible once its view exists.
 * onFragmentFirstVisible runs once, before the first onFragmentVisibleChange(true).
 */
public class BaseFragment extends Fragment {

    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is kept and handled in onViewCreated.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (!isFragmentVisible) {
                showVisible();
            }
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                showVisible();
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFragmentVisible = false;
    }

    private void showVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        isFragmentVisible = true;
        onFragmentVisibleChange(true);
    }

    /**
     * 第一次对用户可见, e.g. for the first load.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 可见状态改变
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
