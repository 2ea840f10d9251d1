/*
 * Holds the views of a search bar: a search button, an image button stored as clearButton, a
 * results RecyclerView and an EditText for input. The constructor maps its arguments to these
 * fields in that order.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBarBinding
{
	@NonNull public final Button searchButton;
	@NonNull public final ImageButton clearButton;
	@NonNull public final RecyclerView results;
	@NonNull public final EditText input;

	public SearchBarBinding(@NonNull Button button, @NonNull ImageButton imgbutton, @NonNull RecyclerView recycler, @NonNull EditText edit) {
		this.searchButton = button;
		this.clearButton = imgbutton;
		this.results = recycler;
		this.input = edit;
	}
}
