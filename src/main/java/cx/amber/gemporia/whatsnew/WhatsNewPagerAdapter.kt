package cx.amber.gemporia.whatsnew

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.network.AppServiceSupplier

/**
 * One page per release note, oldest first, each a FragmentWhatsNewCell with its note in the
 * arguments.
 */
class WhatsNewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val releaseNotes = AppServiceSupplier.releaseNotes()

    override fun getItemCount(): Int = releaseNotes.size

    override fun createFragment(position: Int): Fragment = FragmentWhatsNew.FragmentWhatsNewCell().apply {
        arguments = bundleOf(FragmentWhatsNew.PK_BK_WHATS_NEW to releaseNotes[position])
    }
}
