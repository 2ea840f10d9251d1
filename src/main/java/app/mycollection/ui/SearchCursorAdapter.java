/*
 * Fills search suggestion rows from a cursor. newView inflates a cursor_cell_my_jewellery row, and
 * bindView fills it from the ImageUrl, Title and ProductCode columns, loading the image through
 * Picasso. Column positions are looked up by name on every bind, so the cursor must contain all
 * three columns.
 */
package app.mycollection.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.mycollection2.R;

public final class SearchCursorAdapter extends CursorAdapter {

    public SearchCursorAdapter(Context context, MatrixCursor cursor) {
        // false leaves out the auto-requery and content-observer flags.
        super(context, cursor, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached here; CursorAdapter hands the view to its parent list.
        View view = inflater.inflate(R.layout.cursor_cell_my_jewellery, parent, false);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The IDs are looked up on every bind rather than cached in a holder.
        ImageView ivImage = (ImageView) view.findViewById(R.id.curosrcell_myj_iv_image);

        TextView tvTitle = (TextView) view.findViewById(R.id.cusrorcell_myj_tv_title);
        TextView tvProductCode = (TextView) view.findViewById(R.id.cursorcell_myj_tv_prodcode);

        // getColumnIndex returns -1 when a column is absent; the result is not checked before
        // getString.
        final int columnIndex = cursor.getColumnIndex("ImageUrl");
        String imgUrl = cursor.getString(columnIndex);
        int titleIndex = cursor.getColumnIndex("Title");
        String title = cursor.getString(titleIndex);
        int productCodeIndex = cursor.getColumnIndex("ProductCode");
        String productCode = cursor.getString(productCodeIndex);
        RequestCreator request = Picasso
                .get()
                .load(imgUrl);
        // With no placeholder the ImageView is not cleared while loading, and no fade animates the
        // new image in.
        request.noPlaceholder();
        request.noFade();
        // A null callback means nothing is notified when the load succeeds or fails.
        request.into(ivImage, null);
        tvTitle.setText(title);
        tvProductCode.setText(productCode);
    }

}
