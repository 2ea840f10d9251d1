/*
 * Shows a product's details as a list of DetailRow items: title rows, key/value rows and
 * description rows, each with its own layout and holder. loadProductDetails starts row building on
 * a background dispatcher and follows the suspend-function convention for its return value.
 * getItemViewType maps each row's type to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the row at that position. Rows of any other type get
 * an empty placeholder view.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.g2_2;
import androidx.recyclerview.widget.w0_2;

import app.diff.ItemDiffCallback;

import cast.CastController;

import cells.KeyValueBinding;
import cells.TextCellBinding;

import checks.Intrinsics;

import continuations.Continuation;

import cx.amber.auctionslibdata.network.models.AmberProductDetails;

import dispatch.Dispatchers;

import intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import rows.DetailRow;

import uk.co.gemtv.appauctions.R;

import units.Unit;

import views.ViewFinder;

public final class ProductDetailsAdapter extends w0_2 {

    /**
     * View-type ids equal the DetailRow.type values they stand for: 1 for title, 2 for key/value,
     * 3 for description. 0 covers every other type.
     */
    public final int titleViewType;
    public final int keyValueViewType;
    public final int descriptionViewType;

	public ProductDetailsAdapter() {
		super(new ItemDiffCallback(0));
		this.titleViewType = 1;
		this.keyValueViewType = 2;
		this.descriptionViewType = 3;
	}

	// Builds the detail rows off the main thread.
	public final Object loadProductDetails(Context context, AmberProductDetails amberProductDetails, Continuation continuation) {
		ArrayList arrayList = new ArrayList();
		// The builder receives a fresh list along with the context, the details and this adapter,
		// and runs on Dispatchers.background through CastController.withContext.
		Object result = CastController.withContext(Dispatchers.background, new ProductDetailRowBuilder(arrayList, context, amberProductDetails, this, null), continuation);
		// The suspension marker is passed through so the caller suspends. Otherwise completion is
		// reported as Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}

	public final int getItemViewType(int position) {
		// Example: type 2 returns keyValueViewType, while type 7 falls past all three checks to 0,
		// which onCreateViewHolder answers with an EmptyViewHolder.
		int type = ((DetailRow) a.f.get(position)).type;
		if (type != 1) {
			return type != 2 ? type != 3 ? 0 : this.descriptionViewType : this.keyValueViewType;
		}
		return this.titleViewType;
	}

	public final void onBindViewHolder(g2_2 holder, int position) {
		Intrinsics.checkNotNullParameter("holder", holder);
		// Each branch works out the view type again and checks the holder with instanceof, so a
		// holder of the wrong class is left untouched instead of failing a cast. Rows of other
		// types match no branch and bind nothing.
		if (getItemViewType(position) == this.titleViewType) {
			TitleViewHolder titleViewHolder = holder instanceof TitleViewHolder ? (TitleViewHolder) holder : null;
			if (titleViewHolder != null) {
				Object obj = this.a.f.get(position);
				Intrinsics.checkNotNullExpressionValue("currentList[position]", obj);
				titleViewHolder.binding.text.setText(((DetailRow) obj).value);
				return;
			}
			return;
		}
		if (getItemViewType(position) == this.keyValueViewType) {
			KeyValueViewHolder keyValueViewHolder = holder instanceof KeyValueViewHolder ? (KeyValueViewHolder) holder : null;
			if (keyValueViewHolder != null) {
				Object obj2 = this.a.f.get(position);
				Intrinsics.checkNotNullExpressionValue("currentList[position]", obj2);
				DetailRow detailRow = (DetailRow) obj2;
				// Key/value rows split across two text views: key into keyText, value into
				// valueText.
				keyValueViewHolder.binding.keyText.setText(detailRow.key);
				((TextView) keyValueViewHolder.binding.valueText).setText(detailRow.value);
				return;
			}
			return;
		}
		if (getItemViewType(position) == this.descriptionViewType) {
			DescriptionViewHolder descriptionViewHolder = holder instanceof DescriptionViewHolder ? (DescriptionViewHolder) holder : null;
			if (descriptionViewHolder != null) {
				Object obj3 = this.a.f.get(position);
				Intrinsics.checkNotNullExpressionValue("currentList[position]", obj3);
				descriptionViewHolder.binding.text.setText(((DetailRow) obj3).value);
			}
		}
	}

	public final g2_2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Intrinsics.checkNotNullParameter("parent", viewGroup);
		// Each known view type inflates its layout without attaching it, looks up its required
		// children, and throws NullPointerException naming the first id it cannot find.
		if (viewType == this.descriptionViewType) {
			Context context = viewGroup.getContext();
			LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
			View viewInflate = layoutInflaterFrom.inflate(R.layout.cell_product_details_description, viewGroup, false);
			int missingId = R.id.details_description_tv_description;
			TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.details_description_tv_description);
			if (textView != null) {
				return new DescriptionViewHolder(new TextCellBinding((ConstraintLayout) viewInflate, textView, 0));
			}
			throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
		}
		if (viewType == this.titleViewType) {
			Context context2 = viewGroup.getContext();
			LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(context2);
			View viewInflate2 = layoutInflaterFrom2.inflate(R.layout.cell_product_details_title, viewGroup, false);
			int missingId2 = R.id.product_details_tv_title;
			TextView textView2 = (TextView) ViewFinder.findChildViewById(viewInflate2, R.id.product_details_tv_title);
			if (textView2 != null) {
				return new TitleViewHolder(new TextCellBinding((ConstraintLayout) viewInflate2, textView2, 1));
			}
			throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId2)));
		}
		if (viewType == this.keyValueViewType) {
			Context context3 = viewGroup.getContext();
			LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(context3);
			View viewInflate3 = layoutInflaterFrom3.inflate(R.layout.cell_product_details_key_value, viewGroup, false);
			// guideline5 is checked only for presence and is not kept in the binding.
			int missingId3 = R.id.guideline5;
			if (((Guideline) ViewFinder.findChildViewById(viewInflate3, R.id.guideline5)) != null) {
				missingId3 = R.id.product_details_tv_key;
				TextView textView3 = (TextView) ViewFinder.findChildViewById(viewInflate3, R.id.product_details_tv_key);
				if (textView3 != null) {
					missingId3 = R.id.product_details_tv_value;
					TextView textView4 = (TextView) ViewFinder.findChildViewById(viewInflate3, R.id.product_details_tv_value);
					if (textView4 != null) {
						return new KeyValueViewHolder(new KeyValueBinding(textView3, textView4, (ConstraintLayout) viewInflate3));
					}
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(missingId3)));
		}
		// Unknown view types get a bare View with no content, matching the 0 view type that
		// getItemViewType returns for unrecognised rows.
		Context context4 = viewGroup.getContext();
		View view4 = new View(context4);
		return new EmptyViewHolder(view4);
	}
}
