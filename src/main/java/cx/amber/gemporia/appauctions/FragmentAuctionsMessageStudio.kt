/*
 * Shows a studio chat screen: a message list and a text box with a send button, bound to
 * activity-scoped view models. onViewCreated wires the listeners, sets up the list and input, and
 * registers observers for the user result, the send response, the message list, the active
 * message, the sending flag and the shared layout. All of them are tied to viewLifecycleOwner, so
 * they stop when the view is destroyed. The send button leads to sendMessage(), which either hands
 * the text and selected channel to auctionsViewModel or asks the host login activity to show a
 * login dialog. hideKeyboard() runs on every pause.
 */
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
import app.auctions.ui.AuctionEventHandler
import app.auctions.ui.BaseDealsFragment
import app.auctions.ui.BindingFactory
import auctionsui.ContentAdapter
import app.auctions.ui.MessageEditorActionListener
import app.auctions.ui.MessageStudioLambda
import app.auctions.ui.MessageTextWatcher
import auctionsui.ObserverAdapter
import app.auctions.ui.SwitchingObserver
import app.auctions.ui.StudioCallback
import auctionsui.StudioClickListener
import app.auctions.ui.StudioEventListener
import app.auth.ui.BaseLoginActivity
import binding2.MsgStudioBinding
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.session.SessionViewModel
import uk.co.gemtv.appauctions.R

class FragmentAuctionsMessageStudio : BaseDealsFragment(R.layout.fragment_auctions_message_studio2) {
    /**
     * Built lazily for the current view lifecycle, so it may only be read from onViewCreated until
     * the view is destroyed.
     */
    val viewBinding: MsgStudioBinding by viewLifecycleLazy { BindingFactory(5, this).invoke() as MsgStudioBinding }
    /**
     * These view models are scoped to the activity, so other fragments in the same activity see
     * the same state.
     */
    val auctionsViewModel: AuctionsViewModel by activityViewModels()
    val sharedViewModel: ChannelListViewModel by activityViewModels()
    private val userViewModel: AppViewModel by activityViewModels()
    private val loginViewModel: SessionViewModel by activityViewModels()
    val maxMessageLength = 140
    /**
     * Created once per fragment instance rather than per view, and reattached to the new
     * RecyclerView each time the view is created.
     */
    val messagesAdapter = ContentAdapter(this)
    /**
     * Reset to true on every onViewCreated.
     */
    var shouldRefresh = true

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewBinding.sendButton.setOnClickListener(StudioClickListener(5, this))
        shouldRefresh = true
        userViewModel.result.observe(viewLifecycleOwner, SwitchingObserver(13, MessageStudioLambda(1, this)))
        auctionsViewModel.sendStudioMessageResponse.observe(
            viewLifecycleOwner,
            ObserverAdapter(14, AuctionEventHandler(view, 2, this))
        )

        val messagesList = viewBinding.messagesList
        // fails early when the fragment is not attached
        requireContext()
        val layoutManager = LinearLayoutManager(requireContext())
        // stackFromEnd pins the items to the bottom of the list, so a short conversation sits next
        // to the input box, as in a chat.
        layoutManager.stackFromEnd = true
        messagesList.setLayoutManager(layoutManager)
        viewBinding.messagesList.setAdapter(messagesAdapter)
        viewBinding.messageInput.setOnEditorActionListener(MessageEditorActionListener(this))
        viewBinding.messageInput.setKeyboardDelegate(StudioEventListener(this))
        // Assigning the array replaces any filters set in the layout, leaving only the length
        // limit.
        viewBinding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxMessageLength))
        viewBinding.messageInput.addTextChangedListener(MessageTextWatcher(this))
        auctionsViewModel.studioMessageList.observe(viewLifecycleOwner, SwitchingObserver(15, MessageStudioLambda(2, this)))
        auctionsViewModel.activeStudioMessage.observe(viewLifecycleOwner) { view.post { auctionsViewModel.studioMessageList.value?.let(MessageStudioLambda(2, this)) } } // the list grows in place, unnoticed by its observers
        auctionsViewModel.isSendingStudioMessage.observe(viewLifecycleOwner, SwitchingObserver(16, MessageStudioLambda(3, this)))
        sharedViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(17, MessageStudioLambda(0, this)))
    }

    fun sendMessage() {
        if (loginViewModel.isLoggedIn) {
            // With no selected channel nothing is sent, and the typed text stays in the box.
            auctionsViewModel.selectedChannel.value?.let { channel ->
                val text = viewBinding.messageInput.text.toString()
                val viewModel = auctionsViewModel
                val channelId = channel.channelId
                // The view model marks itself as sending before the request goes out, so observers
                // see the busy state before any result arrives.
                viewModel.studioMessageSend(channelId, text)
            }
        } else {
            // The safe cast gives null when the host is not a BaseLoginActivity, so the tap then
            // does nothing.
            val loginActivity = activity as? BaseLoginActivity
            loginActivity?.showLoginDialog(StudioCallback(this))
        }
    }

    fun hideKeyboard() {
        // With no activity or no focused view the keyboard step is skipped, but the saved state
        // below is still written.
        activity?.let { activity ->
            activity.currentFocus?.let { focusedView ->
                val inputMethodManager = requireContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
        // Stores true in portrait and false in landscape under "IsBottomNavShowing" in the shared
        // saved state.
        sharedViewModel.savedState.set(
            "IsBottomNavShowing",
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }
}
