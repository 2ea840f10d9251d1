package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the My Jewellery search-and-filter screen (fragment_my_jewellery2_search_filter),
 * in the order ViewBindingFactory passes them.
 */
public final class SearchFilterBinding
{
	@NonNull public final Button startQrButton;
	@NonNull public final Button viewOnMapButton;
	@NonNull public final CheckBox includeAccentCheck;
	@NonNull public final CheckBox includeOutOfStockCheck;
	@NonNull public final FrameLayout fragmentContainer;
	@NonNull public final LinearLayout searchButton;
	@NonNull public final RecyclerView filterOptionsList;
	@NonNull public final TextView groupBy;
	@NonNull public final TextView resultCountTv;
	@NonNull public final TextView sortBy;
	@NonNull public final CheckBox showHiddenCheck;
	@NonNull public final ConstraintLayout myCollectionFragmentSearchFilterProgressLl;
	@NonNull public final ProgressBar myCollectionFragmentSearchFilterProgressPb;

	public SearchFilterBinding(@NonNull Button startQrButton, @NonNull Button viewOnMapButton,
			@NonNull CheckBox includeAccentCheck, @NonNull CheckBox includeOutOfStockCheck,
			@NonNull FrameLayout fragmentContainer, @NonNull LinearLayout searchButton,
			@NonNull RecyclerView filterOptionsList, @NonNull TextView groupBy, @NonNull TextView resultCountTv,
			@NonNull TextView sortBy, @NonNull CheckBox showHiddenCheck, @NonNull ConstraintLayout progressLl,
			@NonNull ProgressBar progressPb) {
		this.startQrButton = startQrButton;
		this.viewOnMapButton = viewOnMapButton;
		this.includeAccentCheck = includeAccentCheck;
		this.includeOutOfStockCheck = includeOutOfStockCheck;
		this.fragmentContainer = fragmentContainer;
		this.searchButton = searchButton;
		this.filterOptionsList = filterOptionsList;
		this.groupBy = groupBy;
		this.resultCountTv = resultCountTv;
		this.sortBy = sortBy;
		this.showHiddenCheck = showHiddenCheck;
		this.myCollectionFragmentSearchFilterProgressLl = progressLl;
		this.myCollectionFragmentSearchFilterProgressPb = progressPb;
	}
}
