/*
 * Feeds a fixed list of five filter rows to the search filter screen's RecyclerView: jewellery
 * type, gemstone, collection, metal and origin. onCreateViewHolder inflates a row, checks that its
 * four child views exist and wraps them in a binding and a FilterOptionViewHolder.
 * onBindViewHolder reads the current search filter and that row's option list from the fragment's
 * view model. It builds a FilterOptionModel for the position and stores it, with the options, on
 * the holder, which uses both later when the user picks or clears a value. Button text, styling
 * and enabled state all derive from the model's current value.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import app.search.JewellerySearchFilter;
import tasks.TaskExecutor;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import uk.co.gemtv.mycollection2.R;

/*
items positions = 0 to 4
 */
public final class FilterOptionAdapter extends RecyclerView.Adapter {

  /**
   * Owning fragment. It supplies resources and the view model, and through the holder it also
   * supplies the context for the choice dialog.
   */
  public final FragmentMyCollectionSearchFilter filter;

  public FilterOptionAdapter(FragmentMyCollectionSearchFilter filter) {
    this. filter = filter;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holderIfce, int position) {
    FilterOptionViewHolder holder = (FilterOptionViewHolder) holderIfce;
    Intrinsics.checkNotNullParameter(holder, "holder");
    FragmentMyCollectionSearchFilter fragment = this.filter;
    // While the view model has no filter value, nothing is bound, and the row keeps whatever it
    // showed before.
    JewellerySearchFilter filter = (JewellerySearchFilter) fragment.getViewModel().getSearchFilter().getValue();

    if(filter != null) {

      FilterOptionModel curModel;
      List<String> currentOptions;
      if (position == 0) {
        String title = fragment.getResources().getString(R.string.details_jewellery_type);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st\u2026g.details_jewellery_type)");

        // The key string is what FilterOptionViewHolder.applySelection switches on, so it must
        // match a case label there or the selection is never stored.
        curModel = new FilterOptionModel(title, filter.jewelleryType, "JewelleryType");

        // A missing option list becomes an empty list. An empty list later disables the select
        // button rather than causing a null failure.
        Object options = fragment.getViewModel().getJewelleryTypes().getValue();
        if (options == null) {
          options = new ArrayList<>();
        }
        currentOptions = (List<String>) options;

      } else if (position == 1) {
        String title = fragment.getResources().getString(R.string.gemstone);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.gemstone)");

        // Which gemstone field is shown depends on includeAccentStones. applySelection writes to
        // the same field and nulls the other one.
        String value = filter.includeAccentStones ? filter.anyGemstone : filter.leadGemstone;
        curModel = new FilterOptionModel(title, value, "Gemstone");
        Object options = fragment.getViewModel().getGemstones().getValue();
        if (options == null) {
          options = new ArrayList<>();
        }
        currentOptions = (List<String>) options;
      } else if (position == 2) {
        String title = fragment.getResources().getString(R.string.details_collection);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.details_collection)");

        curModel = new FilterOptionModel(title, filter.collection, "Collection");
        Object options = fragment.getViewModel().getCollections().getValue();
        if (options == null) {
          options = new ArrayList<>();
        }
        currentOptions = (List<String>) options;
      } else if (position == 3) {
        String title = fragment.getResources().getString(R.string.details_metal);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.details_metal)");

        curModel = new FilterOptionModel(title, filter.metal, "Metal");
        Object options = fragment.getViewModel().getMetals().getValue();
        if (options == null) {
          options = new ArrayList<>();
        }
        currentOptions = (List<String>) options;
      } else {
        // Positions beyond 4 bind nothing. getItemCount keeps positions in the range 0 to 4.
        if (position != 4) {
          return;
        }

        String title = fragment.getResources().getString(R.string.details_item_origin);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.details_item_origin)");

        curModel = new FilterOptionModel(title, filter.origin, "Origin");
        Object options = fragment.getViewModel().getOrigins().getValue();
        if (options == null) {
          options = new ArrayList<>();
        }
        currentOptions = (List<String>) options;
      }

      // The holder keeps the model and the options so its click handler can build the choice
      // dialog without rebinding.
      holder.model = curModel;
      holder.boundOptions = currentOptions;
      TaskExecutor binding = holder.binding;
      ((TextView) binding.titleView).setText((CharSequence) curModel.title);

      // An empty value shows (None), null shows the localized Select prompt, and anything else
      // shows the value itself. For example, a metal value of Gold shows Gold.
      String selectTxtToDisplay = (String) curModel.value;
      ((Button) binding.selectButton).setText(
          (CharSequence) (Intrinsics.areEqual(selectTxtToDisplay, "") ? "(None)"
              : (selectTxtToDisplay == null ? holder.adapter.filter.getResources().getString(R.string.select)
                  : selectTxtToDisplay))
      );

      // Only null counts as unset. The empty string counts as a chosen value, so a row showing
      // (None) still gets the default button background, white text and a visible remove button.
      // An unset row gets a transparent background, colorPrimary text and a hidden remove button.
      // The select button is disabled whenever the option list is empty.
      boolean hasValue = selectTxtToDisplay != null;

      ((Button) binding.selectButton).setBackgroundResource(hasValue ? android.R.drawable.btn_default : uk.co.gemtv.R.color.transparent);

      ((Button) binding.selectButton).setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), hasValue ? uk.co.gemtv.R.color.white : uk.co.gemtv.R.color.colorPrimary));

      ((ImageButton) binding.removeButton).setVisibility(hasValue ? View.VISIBLE : View.INVISIBLE);

      ((Button) binding.selectButton).setEnabled(!currentOptions.isEmpty());

    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    Intrinsics.checkNotNullParameter((Object) parent, "parent");
    View view = LayoutInflater.from(parent.getContext())
        .inflate(uk.co.gemtv.R.layout.cell_filter_parameter, parent, false);

    // Each required child is looked up in turn, and id always holds the one being checked. That
    // way the exception below names the first view that is missing.
    int id = uk.co.gemtv.R.id.filteropt_btn_select;
    Button b_select = (Button) ViewBindings.findChildViewById(view, id);
    if (b_select != null) {
      id = uk.co.gemtv.R.id.filteropt_ib_remove;
      ImageButton ib_remove = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (ib_remove != null) {
        id = uk.co.gemtv.R.id.filteropt_tv_title;
        TextView tv_title = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv_title != null) {
          id = uk.co.gemtv.R.id.guideline55;
          Guideline it = (Guideline) ViewBindings.findChildViewById(view, id);
          if (it != null) {
            ConstraintLayout cl = (ConstraintLayout)view;
            TaskExecutor binding = new TaskExecutor(cl, (View) b_select, (View) ib_remove, (View) tv_title, it, 14);
            return new FilterOptionViewHolder(this, binding);
          }
        }
      }
    }
    // Reached only when one of the lookups above returns null. The message carries that view's
    // resource name.
    String message = "Missing required view with ID: ";
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(message + resourceName);
  }

  public int getItemCount()
  {
    // Always five rows, matching positions 0 to 4 in onBindViewHolder.
    return 5;
  }

}
