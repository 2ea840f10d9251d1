/*
 * Wires a text field, two buttons and six LiveData streams of a fragment-scoped StateViewModel to
 * handler objects, each given this fragment and an integer argument. All wiring happens in
 * onViewCreated, so it is redone for every new view.
 */
package cx.amber.auth

import app.account.StateViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentDeleteAccountStartBinding
import app.session.SessionViewModel
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.DeleteAccountCallback
import app.auth.ui.DeleteAccountClickListener
import app.auth.ui.DeleteAccountTextWatcher
import uk.co.gemtv.auth.R

class FragmentDeleteAccountStart : Fragment(R.layout.fragment_delete_account_start) {

    val viewBinding: FragmentDeleteAccountStartBinding by viewLifecycleLazy(BindingFactory(3, this))

    /**
     * Scoped to this fragment, so its state survives configuration changes but is dropped when the
     * fragment is removed.
     */
    val viewModel: StateViewModel by viewModels()

    /**
     * Activity scope gives every fragment in the host activity the same SessionViewModel instance,
     * which outlives this screen.
     */
    val loginViewModel: SessionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The watcher attaches to the current view's field, so a recreated view gets a fresh
        // listener rather than a stale one.
        viewBinding.etInput.addTextChangedListener(DeleteAccountTextWatcher(this))
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // returning from the back stack does not stack duplicate callbacks.
        viewModel.loaded.observe(viewLifecycleOwner, CallbackObserver(3, DeleteAccountCallback(this, 0)))
        viewModel.errorState.observe(viewLifecycleOwner, CallbackObserver(4, DeleteAccountCallback(this, 1)))
        viewModel.enabled.observe(viewLifecycleOwner, CallbackObserver(5, DeleteAccountCallback(this, 2)))
        viewModel.items.observe(viewLifecycleOwner, CallbackObserver(6, DeleteAccountCallback(this, 3)))
        viewModel.selection.observe(viewLifecycleOwner, CallbackObserver(7, DeleteAccountCallback(this, 4)))
        viewModel.message.observe(viewLifecycleOwner, CallbackObserver(8, DeleteAccountCallback(this, 5)))
        // Both buttons use the same listener type, told apart by the integer argument.
        viewBinding.btnPrimary.setOnClickListener(DeleteAccountClickListener(this, 0))
        viewBinding.btnSecondary.setOnClickListener(DeleteAccountClickListener(this, 1))
    }

}
