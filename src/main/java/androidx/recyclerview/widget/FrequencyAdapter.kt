package androidx.recyclerview.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import uk.co.gemtv.R

/**
 * Pages of the subscription frequency sheet: one frequency name each.
 */
class FrequencyAdapter : RecyclerView.Adapter<FrequencyAdapter.Page>() {
    private var frequencies: List<SettingSubscriptionFrequency> = emptyList()

    /** Shows these frequencies instead of the ones before. */
    fun swapAdapter(frequencies: List<SettingSubscriptionFrequency>) {
        this.frequencies = frequencies
        notifyDataSetChanged()
    }

    override fun getItemCount() = frequencies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.cell_checkout_frequency, parent, false) as TextView)

    override fun onBindViewHolder(holder: Page, position: Int) {
        holder.name.text = frequencies[position].frequencyTypeName
    }

    class Page(val name: TextView) : RecyclerView.ViewHolder(name)
}
