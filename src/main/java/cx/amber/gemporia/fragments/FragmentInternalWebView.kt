/*
 * Shows a web page chosen through the activity-scoped StartupViewModel: once the view exists it
 * enables JavaScript, installs an InternalWebViewClient tied to this fragment, then follows the
 * view model's title and url LiveData to set the activity title and load each url.
 */
package cx.amber.gemporia.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentInternalWebViewBinding
import app.checkout.InternalWebViewClient
import uk.co.gemtv.R
import app.navigation.StartupViewModel

class FragmentInternalWebView() : Fragment(R.layout.fragment_internal_web_view) {
    /**Shared view model.*/
    private val viewModel: StartupViewModel by activityViewModels()
    /**View binding delegate.*/
    private val viewBinding: FragmentInternalWebViewBinding by viewLifecycleLazy {
        FragmentInternalWebViewBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val client = InternalWebViewClient(this)
        // The settings and client are applied before the url observer is registered, so a url the
        // view model already holds loads with both in place.
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.webViewClient = client
        viewModel.title.observe(viewLifecycleOwner) { requireActivity().setTitle(it) }
        viewModel.url.observe(viewLifecycleOwner) { viewBinding.webView.loadUrl(it) }
    }
}
