package app.auctions.ui;

import androidx.fragment.app.Fragment;

/**
 * Empty base for deal fragments. It adds nothing to Fragment.
 */
public abstract class BaseDealsFragment extends Fragment {
    public BaseDealsFragment() {
    }

    /** The deal screens inflate their layout through Fragment's own constructor. */
    public BaseDealsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
