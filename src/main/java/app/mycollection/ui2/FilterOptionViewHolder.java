/*
 * Row holder for one search filter option. The select button opens a single-choice dialog of the
 * bound options, and the remove button clears the value. FilterOptionAdapter.onBindViewHolder must
 * set model and boundOptions before either button is tapped. applySelection stores a value into
 * the view model's current JewellerySearchFilter under the field named by model.key, calls
 * updateFilter and asks the adapter to rebind this row.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;
import app.search.JewellerySearchFilter;
import tasks.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public static final int DEFAULT_POSITION = 0;

  public final FilterOptionAdapter adapter;
  public final TaskExecutor binding;
  /**
   * Set by FilterOptionAdapter.onBindViewHolder. It is read for the dialog title, the pre-checked
   * item and the key in applySelection.
   */
  public FilterOptionModel model;
  /**
   * Option strings for this row as bound. An empty-string entry is shown as (None) in the dialog.
   */
  public List boundOptions;

  /**
   * Registers this holder as the click listener of both buttons. onClick tells the two apart by
   * comparing the view with each button.
   */
  public FilterOptionViewHolder(FilterOptionAdapter adapter, TaskExecutor binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;

    ((Button) binding.selectButton).setOnClickListener(this);
    ((ImageButton) binding.removeButton).setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    final TaskExecutor binding = this.binding;
    if (Intrinsics.areEqual(view, (Button) binding.selectButton)) {
      List options = this.boundOptions;
      // Tapping before any bind throws an uninitialized-property exception. The Kotlin helper
      // always throws, so the explicit throw null is never reached.
      if (options == null) {
        Intrinsics.throwUninitializedPropertyAccessException("boundOpts");
        throw null;
      }
      // index of the empty option in the unsorted list, or -1
      Iterator iterator = options.iterator();
      // Linear scan: noneIndex ends at the position of the first empty string, or -1 if there is
      // none. For example, options Ring, empty, Necklace give 1. Only whether it is above -1
      // matters below.
      int noneIndex = 0;
      while (true) {
        if (!iterator.hasNext()) {
          noneIndex = -1;
          break;
        }
        if (Intrinsics.areEqual((String) iterator.next(), "")) {
          break;
        }
        noneIndex++;
      }
      options = this.boundOptions;
      if (options == null) {
        Intrinsics.throwUninitializedPropertyAccessException("boundOpts");
        throw null;
      }
      // The options are sorted with SortComparator(0) and copied into a mutable list, so one entry
      // can be replaced without touching boundOptions.
      List oits = CollectionsKt.toList(CollectionsKt.sortedWith(options, new SortComparator(0)));
      final ArrayList choices = new ArrayList(oits);

      // The empty entry is relabelled (None) in the sorted copy. indexOf locates it again because
      // sorting may have moved it from noneIndex.
      if (noneIndex > -1) {
        choices.set(choices.indexOf(""), "(None)");
      }

      Timber.d("sanit oits sozer = " + choices.size());
      AlertDialog.Builder builder = (new AlertDialog.Builder(view.getContext())).setTitle(this.model.title);
      CharSequence[] items = (CharSequence[]) choices.toArray(new String[0]);
      // With -1, no item is pre-checked. That happens when the value is null or not found in
      // choices.
      int checked = -1;

      // The match runs against the relabelled list, so a stored empty value finds no entry and
      // nothing is checked.
      if (this.model.value != null) {
        Iterator choiceIterator = choices.iterator();
        int index = 0;

        while (choiceIterator.hasNext()) {
          String it = (String) choiceIterator.next();
          if (Intrinsics.areEqual(this.model.value, it)) {
            checked = index;
            break;
          }
          index++;
        }
      }

      // Taps are handled by MediaDialogClickListener with kind 2. It receives the same choices
      // list that backs items, so a tapped index points into it.
      AlertDialog.Builder aldb = builder.setSingleChoiceItems(items, checked, new MediaDialogClickListener(this, 2, choices));
      Dialog dialog = aldb.create();
      dialog.show();

      // The title font is changed after show, when the dialog's platform alertTitle view can be
      // looked up. The step is skipped if the fragment has no context or the view is not found.
      FragmentMyCollectionSearchFilter myCollectionSearchFilter = this.adapter.filter;
      Context context = myCollectionSearchFilter.getContext();
      if (context != null) {
        int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextView = (TextView) dialog.findViewById(titleId);
        if (titleTextView != null) {
          titleTextView.setTypeface(ResourcesCompat.getFont(view.getContext(), uk.co.gemtv.R.font.fontfamily_montserrat));
        }
      }

    } else {
      if (Intrinsics.areEqual(view, (ImageButton) binding.removeButton)) {
        // Passing null resets the button to the Select prompt and nulls the filter field for this
        // row's key.
        applySelection( null);
        ((ImageButton) binding.removeButton).setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Writes a selection in three steps: the button text first, then the field matching model.key,
   * then updateFilter and a rebind of this row. A key with no matching case changes only the text
   * and triggers the rebind. If the view model has no filter, nothing changes and a debug line is
   * logged.
   */
  public final void applySelection(String selection) {
    FilterOptionAdapter optionAdapter = this.adapter;
    JewellerySearchFilter params = (JewellerySearchFilter) optionAdapter.filter.getViewModel().getSearchFilter().getValue();
    if (params != null) {
      FragmentMyCollectionSearchFilter filter = optionAdapter.filter;

      ((Button) binding.selectButton).setText(
          selection != null ? selection : filter.getResources().getString(uk.co.gemtv.mycollection2.R.string.select));

      String key = this.model.key;

      switch (key) {
        case "JewelleryType":
          params.jewelleryType = selection;

          filter.getViewModel().updateFilter(params);
          break;
        case "Metal":
          params.metal = selection;

          filter.getViewModel().updateFilter(params);
          break;
        case "Gemstone":
          boolean includeAccentStones = params.includeAccentStones;
          // With includeAccentStones set, selecting Ruby sets anyGemstone to Ruby and leadGemstone
          // to null. Without it, the reverse happens.
          params.anyGemstone = includeAccentStones ? selection : null;
          params.leadGemstone = includeAccentStones ? null : selection;

          filter.getViewModel().updateFilter(params);
          break;
        case "Collection":
          params.collection = selection;

          filter.getViewModel().updateFilter(params);
          break;
        case "Origin":
          params.origin = selection;

          filter.getViewModel().updateFilter(params);
          break;
      }

      // The rebind runs onBindViewHolder, which recomputes the row's text, styling and remove
      // button from the view model's filter.
      optionAdapter.notifyItemChanged(this.getBindingAdapterPosition());
    }

    if (params == null) {
      Timber.d("Filter PARAMS is null");
    }
  }

}
