/*
 * Fragment that only shows a fixed layout, whose id is passed to the Fragment constructor.
 */
package cx.amber.gemporia.appauctions;

import androidx.fragment.app.Fragment;

public final class FragmentAuctionsBlank extends Fragment {
    public FragmentAuctionsBlank() {
        super(uk.co.gemtv.appauctions.R.layout.fragment_blank);
    }
}
