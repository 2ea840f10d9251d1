package cx.amber.mycollection2.adapters.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of the collection's cards, spanCount cards a row. */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
