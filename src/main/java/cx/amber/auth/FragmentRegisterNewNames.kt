/*
 * COLLECTS A TITLE, FIRST NAME, SURNAME AND A CONTACT NUMBER THAT MAY BE LEFT EMPTY, AS ONE STEP
 * OF REGISTRATION, AND HANDS THEM ON THROUGH THE ACTIVITY-SCOPED AppViewModel. WHEN THE VIEW IS
 * CREATED IT WIRES THE THREE BUTTONS AND THE KEYBOARD ACTION. IT ALSO OBSERVES deleting AND items,
 * AND STARTS FetchResponseCoroutine UNLESS deleting IS ALREADY TRUE. CONTINUE RUNS
 * validateAndContinue, WHICH CHECKS THE FIELDS IN A FIXED ORDER, STORES A RegisterPartNew IN
 * navigation USING A TITLE ID TAKEN FROM items, AND MOVES TO THE EMAIL AND PASSWORD SCREEN. THE
 * OTHER TWO BUTTONS ONLY NAVIGATE.
 */
package cx.amber.auth

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.RegisterNamesEditorListener
import app.auth.ui.RegisterNamesUiUpdater
import com.google.android.material.snackbar.Snackbar
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.register.model.RegisterPartNew
import uk.co.gemtv.R
import uk.co.gemtv.auth.R as AuthR
import app.account.AppViewModel
import app.account.FetchResponseCoroutine
import databinding.FragmentRegisterNewNamesBinding
import kotlinx.coroutines.Dispatchers

/**
 * THE FRAGMENT IS ITS OWN CLICK LISTENER, SO onClick TELLS THE BUTTONS APART BY COMPARING THE
 * CLICKED VIEW WITH EACH BINDING FIELD.
 */
class FragmentRegisterNewNames : Fragment(AuthR.layout.fragment_register_new_names), View.OnClickListener {

    val viewBinding: FragmentRegisterNewNamesBinding by viewLifecycleLazy(BindingFactory(7, this))

    // USES THE ANDROIDX EXTENSION TO SHARE VIEWMODEL
    private val viewModel: AppViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // SET ON EVERY RESUME, NOT ONCE, SO THE ACTIVITY TITLE IS PUT BACK EACH TIME THIS SCREEN
        // BECOMES ACTIVE AGAIN.
        activity?.title = resources.getString(R.string.register)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.previousOrderButton.setOnClickListener(this)
        viewBinding.loginButton.setOnClickListener(this)
        viewBinding.continueButton.setOnClickListener(this)

        // ACTION LISTENER FOR KEYBOARD
        viewBinding.contactNumberInput.setOnEditorActionListener(RegisterNamesEditorListener(this))

        // BOTH OBSERVERS FOLLOW viewLifecycleOwner, SO THEY ARE REMOVED WITH THE VIEW AND ARE NOT
        // DOUBLED WHEN THE VIEW IS RECREATED.
        viewModel.deleting.observe(viewLifecycleOwner, CallbackObserver(18, RegisterNamesUiUpdater(this, 0)))
        viewModel.items.observe(viewLifecycleOwner, CallbackObserver(19, RegisterNamesUiUpdater(this, 1)))

        // ONLY STARTS THE REQUEST WHEN IT IS NOT ALREADY RUNNING
        if (viewModel.deleting.value != true) {
            // THE FLAG IS SET ON THE MAIN THREAD BEFORE THE LAUNCH, SO A RECREATED VIEW READING
            // THE SAME SHARED VIEWMODEL SEES TRUE AND SKIPS A SECOND FETCH.
            viewModel.deleting.value = true
            // THE JOB RUNS ON THE IO DISPATCHER COMBINED WITH viewModel.scope RATHER THAN IN A
            // FRAGMENT SCOPE, SO IT IS NOT TIED TO THIS FRAGMENT'S VIEW.
            CoroutineScope(Dispatchers.IO + viewModel.scope).launch { FetchResponseCoroutine(viewModel).run() }
        }
    }

    // ----------------------------------------------------------------------------------------------------
    fun validateAndContinue() {
        // HIDES THE SOFT KEYBOARD BEFORE ANY ERROR IS SHOWN, BUT ONLY WHEN SOME VIEW HAS FOCUS AND
        // THE INPUT METHOD IS ACCEPTING TEXT.
        activity?.run { val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager; currentFocus?.windowToken?.let { if (manager.isAcceptingText) manager.hideSoftInputFromWindow(it, 0) } }
        // ALL ERROR STATES ARE CLEARED FIRST, SO ONLY THE FIELD THAT FAILS ON THIS TRY ENDS UP
        // MARKED.
        viewBinding.firstNameLayout.isErrorEnabled = false
        viewBinding.surnameLayout.isErrorEnabled = false
        viewBinding.contactNumberLayout.isErrorEnabled = false
        viewBinding.titleBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurfaceSoft))

        val firstName = viewBinding.firstNameInput.text.toString()
        val surname = viewBinding.surnameInput.text.toString()
        val contact = viewBinding.contactNumberInput.text.toString()
        val titlePosition = viewBinding.titleSpinner.selectedItemPosition
        var validate = false

        // ONLY THE FIRST FAILING CHECK IS REPORTED, IN THIS ORDER: TITLE, FIRST NAME, SURNAME,
        // CONTACT NUMBER.
        when {
            // POSITION 0 COUNTS AS NO TITLE CHOSEN; REAL TITLES START AT POSITION 1.
            titlePosition == 0 -> {
                viewBinding.titleBackground.setBackgroundResource(R.color.error_red)
                view?.let { Snackbar.make(it, R.string.please_select_your_title, Snackbar.LENGTH_SHORT).show() }
            }

            firstName.isEmpty() -> {
                viewBinding.firstNameLayout.error = resources.getString(R.string.please_enter_your_first_name)
                viewBinding.firstNameLayout.isErrorEnabled = true
                viewBinding.firstNameInput.requestFocus()
            }

            surname.isEmpty() -> {
                viewBinding.surnameLayout.error = resources.getString(R.string.please_enter_your_surname)
                viewBinding.surnameLayout.isErrorEnabled = true
                viewBinding.surnameInput.requestFocus()
            }

            // VALIDATE PHONE NUMBER
            (!TextUtils.isDigitsOnly(contact) || (contact.length < 10 && contact.isNotEmpty())) -> {
                // AN EMPTY NUMBER PASSES, BECAUSE isDigitsOnly IS TRUE FOR EMPTY TEXT AND THE
                // LENGTH RULE SKIPS IT. "12345" FAILS AS SHORTER THAN 10, AND "0123456789X" FAILS
                // ON THE LETTER.
                viewBinding.contactNumberLayout.error = resources.getString(R.string.please_enter_valid_contact_number)
                viewBinding.contactNumberLayout.isErrorEnabled = true
                viewBinding.contactNumberInput.requestFocus()
            }

            else -> validate = true
        }

        if (validate) {
            // THE SPINNER RUNS ONE AHEAD OF items BECAUSE POSITION 0 IS THE NO-TITLE ENTRY, SO
            // POSITION 3 READS titles[2].
            viewModel.items.value?.let { titles ->
                val id = titles[titlePosition - 1].id
                // THE DETAILS ARE KEPT IN THE SHARED VIEWMODEL RATHER THAN PASSED AS NAVIGATION
                // ARGUMENTS.
                val partNew = RegisterPartNew(viewBinding.firstNameInput.text.toString(), viewBinding.surnameInput.text.toString(), viewBinding.contactNumberInput.text.toString(), id)
                viewModel.navigation.value = partNew
                viewModel.refreshing.value = null
            }
            findNavController().navigate(AuthR.id.action_fragmentRegisterNewNames_to_fragmentRegisterEmailPassword)
        }
    }

    // ----------------------------------------------------------------------------------------------------
    override fun onClick(v: View) {
        // A CLICK FROM ANY OTHER VIEW MATCHES NO BRANCH AND DOES NOTHING.
        when {
            v == viewBinding.previousOrderButton -> findNavController().navigate(AuthR.id.action_fragmentRegisterNewNames_to_fragmentRegisterPreviousOrderDetails)
            v == viewBinding.loginButton -> findNavController().navigate(AuthR.id.action_fragmentRegisterNewNames_to_fragmentLogin)
            v == viewBinding.continueButton -> validateAndContinue()
        }
    }
}
