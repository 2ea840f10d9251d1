package cx.amber.gemporia.core.data.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of a card's media (the story, the attachments and the add button), three a row. */
class GridLayoutManagerWrapper(context: Context) : GridLayoutManager(context, 3)
