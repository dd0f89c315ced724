package app.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Ensures subclasses drop cached view lookups when the view is destroyed.
 */
abstract public class BaseFragment extends Fragment {
    abstract public void clearCachedViews();

    @Override
    public void onDestroyView() {
        // The super call sets the called-super flag Fragment checks after this callback; removing it makes the
        // fragment throw.
        super.onDestroyView();
        clearCachedViews();
    }
}
