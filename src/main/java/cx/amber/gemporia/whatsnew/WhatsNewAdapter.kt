package cx.amber.gemporia.whatsnew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import model.WhatsNewCellItem
import uk.co.gemtv.R

/**
 * The points of one release note, one row each. Points may hold inline HTML (bold, line breaks).
 */
class WhatsNewAdapter(private val item: WhatsNewCellItem) : RecyclerView.Adapter<WhatsNewAdapter.PointViewHolder>() {

    class PointViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PointViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_whats_new_point, parent, false) as TextView
    )

    override fun getItemCount(): Int = item.points.size

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.text.text = HtmlCompat.fromHtml(item.points[position], HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
