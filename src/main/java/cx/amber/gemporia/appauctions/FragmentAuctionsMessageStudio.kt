package cx.amber.gemporia.appauctions

import app.account.AppViewModel
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import appstate.ChannelListViewModel
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import auctiondata.SendMessageTask
import app.auctions.ui.AuctionEventHandler
import app.auctions.ui.BaseDealsFragment
import app.auctions.ui.BindingFactory
import auctionsui.ContentAdapter
import app.auctions.ui.MessageEditorActionListener
import app.auctions.ui.MessageStudioLambda
import app.auctions.ui.MessageTextWatcher
import auctionsui.ObserverAdapter
import app.auctions.ui.StudioCallback
import auctionsui.StudioClickListener
import app.auctions.ui.StudioEventListener
import app.auth.ui.BaseLoginActivity
import cx.amber.gemporia.appauctions.databinding.FragmentAuctionsMessageStudio2Binding
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.session.SessionViewModel
import uk.co.gemtv.appauctions.R

/**
 * Chat screen for the selected live channel. Messages go out through the auctions view model, and
 * typed text is capped at maxMessageLength characters.
 */
class FragmentAuctionsMessageStudio : BaseDealsFragment(R.layout.fragment_auctions_message_studio2) {
    internal val viewBinding: FragmentAuctionsMessageStudio2Binding by viewLifecycleLazy(BindingFactory(5, this))
    val auctionsViewModel: AuctionsViewModel by activityViewModels()
    val sharedViewModel: ChannelListViewModel by activityViewModels()
    private val userViewModel: AppViewModel by activityViewModels()
    private val loginViewModel: SessionViewModel by activityViewModels()
    val maxMessageLength = 140
    val messagesAdapter = ContentAdapter(this)
    var shouldRefresh = true

    override fun R() {
        f0_3 = true
        hideKeyboard()
    }

    override fun V(view: View, bundle: Bundle?) {
        viewBinding.sendButton.setOnClickListener(StudioClickListener(5, this))
        // Reset on every view creation, so a recreated view starts with a refresh pending again.
        shouldRefresh = true
        userViewModel.accountState().e(z(), ObserverAdapter(13, MessageStudioLambda(this, 1)))
        auctionsViewModel.studioEvents.e(
            z(),
            ObserverAdapter(14, AuctionEventHandler(view, 2, this))
        )

        val messagesList = viewBinding.messagesList
        // fails early when the fragment is not attached
        b0()
        val layoutManager = LinearLayoutManager(1)
        layoutManager.o1(true)
        messagesList.setLayoutManager(layoutManager)
        viewBinding.messagesList.setAdapter(messagesAdapter)
        viewBinding.messageInput.setOnEditorActionListener(MessageEditorActionListener(this))
        viewBinding.messageInput.setKeyboardDelegate(StudioEventListener(this))
        // LengthFilter truncates longer input, including pasted text, to 140 characters before it
        // reaches the text watcher.
        viewBinding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxMessageLength))
        viewBinding.messageInput.addTextChangedListener(MessageTextWatcher(this))
        auctionsViewModel.chatMessages.e(z(), ObserverAdapter(15, MessageStudioLambda(this, 2)))
        auctionsViewModel.sendResult.e(z(), ObserverAdapter(16, MessageStudioLambda(this, 3)))
        sharedViewModel.layoutEvents.e(z(), ObserverAdapter(17, MessageStudioLambda(this, 0)))
    }

    /**
     * Only logged-in users can send. If no channel is selected, nothing happens and the text stays
     * in the input.
     */
    fun sendMessage() {
        if (loginViewModel.isLoggedIn()) {
            (auctionsViewModel.selectedChannel.d() as AmberLiveChannel?)?.let { channel ->
                val text = viewBinding.messageInput.text.toString()
                val viewModel = auctionsViewModel
                val channelId = channel.channelId
                // isSending is set before the task is launched, so observers see the busy state
                // before any result arrives.
                viewModel.isSending.k(true)
                ib.a_2.K(
                    hb.a_2.a(yh.d0_2.b.plus(viewModel.viewModelJob)),
                    null,
                    SendMessageTask(viewModel, channelId, text, null),
                    3
                )
            }
        } else {
            // A host that is not a BaseLoginActivity gets no login dialog, and the tap is silently
            // dropped.
            val loginActivity = o() as? BaseLoginActivity
            loginActivity?.showLoginDialog(StudioCallback(this))
        }
    }

    fun hideKeyboard() {
        // The keyboard is only hidden when there is an activity and a focused view. The bottom-nav
        // flag below is written either way.
        o()?.let { activity ->
            activity.currentFocus?.let { focusedView ->
                val inputMethodManager = b0().getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
        // Stored as true only in portrait. Landscape and undefined orientations both record false.
        sharedViewModel.savedStateHandle.d(
            "IsBottomNavShowing",
            v().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }
}
