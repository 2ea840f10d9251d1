/*
 * Inflates a cell with a key text and a value text and binds them with the root ConstraintLayout.
 * inflate checks key, value and a guideline in that order, throwing a NullPointerException naming
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uk.co.gemtv.mycollection2.R;

import androidx.viewbinding.ViewBindings;

public final class KeyValueCellBinding
{
	@NonNull public final ConstraintLayout root;
	@NonNull public final TextView key;
	@NonNull public final TextView value;

	public KeyValueCellBinding(@NonNull TextView keyTv, @NonNull TextView valueTv, @NonNull ConstraintLayout rootView)
	{
		this.root = rootView;
		this.key = keyTv;
		this.value = valueTv;
	}

	/**
	 * Inflates the key/value cell and binds its views; throws if a required view is missing.
	 */
	@NonNull
	public static KeyValueCellBinding inflate(LayoutInflater inflater, ViewGroup parent)
	{
		// attachToRoot is false, so the parent only supplies layout parameters.
		View view = inflater.inflate(R.layout.cell_details_key_value, parent, false);

		int id = R.id.deetskeyval_tv_key;

		TextView deetsKey = (TextView) ViewBindings.findChildViewById(view, R.id.deetskeyval_tv_key);
		if (deetsKey != null) {
			id = R.id.deetskeyval_tv_value;
			TextView deetsValue = (TextView) ViewBindings.findChildViewById(view, R.id.deetskeyval_tv_value);
			if (deetsValue != null) {
				id = R.id.guideline12;
				// The guideline must exist but is not kept in the binding; only its presence is
				// checked.
				Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline12);
				if (guideline != null) {
					return new KeyValueCellBinding(deetsKey, deetsValue, (ConstraintLayout) view);
				}
			}
		}

		// id was updated before each lookup, so this names the view not found, for example the
		// value text when only the key exists.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
