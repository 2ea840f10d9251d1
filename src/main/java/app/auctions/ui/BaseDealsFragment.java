package app.auctions.ui;

import androidx.fragment.app.Fragment;

/**
 * Empty base for deal fragments. It adds nothing to Fragment.
 */
public abstract class BaseDealsFragment extends Fragment {
}
