package cx.amber.mycollection2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import socket.signalr.HubConnectionManager
import app.mycollection.coroutines.MyCollectionViewModel
import app.binding.CardPageBinding
import kotlin.jvm.internal.j_2
import kotlin.math.abs
import kotlinx.coroutines.launch
import pa.MyCollectionUser
import pd.AppSettings
import pd.ImageCallback
import uk.co.gemtv.mycollection2.R
import w1.PreferenceNameProvider
import app.base.ThemedActivity
import app.mycollection.ui2.AuthCardBackPressedCallback

/**
 * Shows the authentication cards of a collection item in a pager
 **/
class ActivityMyCollectionAuthCard : ThemedActivity() {

    // Define a variable to hold the view binding generated from the XML layout file
    private var binding: CardPageBinding? = null

    private val authCardViewModel: MyCollectionViewModel by viewModels()

    private val transitionHelper = AuthCardBackPressedCallback(this)

    fun getMyCollectionViewModel(): MyCollectionViewModel {
        return authCardViewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(transitionHelper)

        // Restore the stored sync date and the hidden card setting
        val preferences = getSharedPreferences(PreferenceNameProvider.get(this), Context.MODE_PRIVATE)
        MyCollectionUser.lastModifiedDate = preferences.getString(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "") ?: ""
        MyCollectionUser.showHiddenAuthCards = preferences.getBoolean(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkShowHiddenAuthCards", false)

        // Inflate the UI components and assign the root layout as the content view
        val tempBindingRef = CardPageBinding.inflate(layoutInflater)
        binding = tempBindingRef
        setContentView(tempBindingRef.root)

        getMyCollectionViewModel().shareTokenLiveData.value =  intent.getStringExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName")?:""


        // Keeps two pages on each side attached, so the neighbouring cards are already laid out
        // and scaled when they slide in.
        binding!!.pager.offscreenPageLimit = 2

        // Scale is |(|position|) - 1| / 2 + 0.6. Centred page: position 0 gives 1.1. Neighbour at
        // ±1 gives 0.6. Halfway, ±0.5 gives 0.85. Two pages away, ±2 gives 1.1 again.
        binding!!.pager.setPageTransformer { page, position ->
            val normalizedPosition = abs(abs(position) - 1)
            page.scaleX = normalizedPosition / 2 + 0.6f
            page.scaleY = normalizedPosition / 2 + 0.6f
        }

        // Track the selected card whenever the pager page changes
        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                getMyCollectionViewModel().selectedCard.value = position
            }
        })

        // Show the progress bar while the view model is loading
        getMyCollectionViewModel().isLoading.observe(
            this,
            Observer{isLoading ->

                // Show the loading spinner if the viewModel is fetching remote data
                binding!!.pbFetching.isVisible = (isLoading == true)

            }
        )

        // Disable paging while the loaded page is active
        getMyCollectionViewModel().activeViewLiveData.observe(
            this,
            Observer {
                // Swiping is disabled while the loaded page is active, so the selected card cannot
                // change under it.
                binding!!.pager.isEnabled = (it != R.id.page_loaded)
            }
        )

        // Set up a observer to display a message when the viewModel encounters an exception
        getMyCollectionViewModel().errorMessage.observe(
            this,
            Observer { errorMessage ->

                if (errorMessage != null) {

                    // Inform the user of the error
                    MessageHelper(this)
                        .show(errorMessage, "ERROR", Gravity.TOP or Gravity.FILL_HORIZONTAL, false)

                    // LiveData redelivers its last value to a new observer. Clearing it to null
                    // means the same error is not shown again, and the null check above skips the
                    // cleared value.
                    lifecycleScope.launch {

                        // Clear the error message from the viewModel
                        getMyCollectionViewModel().errorMessage.value = null
                    }
                }
            }
        )

        // Examine the parameters passed in via the intent to identify any highlighted item
        val viewItem: MyCollectionItemSmallSearchable? =
            intent.getParcelableExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikMyJewelleryItemSmallSearchable")
        if (viewItem != null) {

            // Delay proceeding with the transition until after the image is loaded
            postponeEnterTransition()

            // Set up the view model parameters in order to pre-populate the pager with the selected card
            getMyCollectionViewModel().lookupItem(viewItem.getLookupToken())

            // Provide the transition name for shared element transitions
            binding!!.image.transitionName = intent.getStringExtra(
                "cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName")?:""

            // Success and error both start the postponed transition, so a failed image load never
            // leaves the entry transition waiting.
            AppSettings.get().load(viewItem.getImageUrl())
                .setCrossFadeEnabled(true)
                .centerInside()
                .setPreserveAspectRatio(true)
                .into(binding!!.image, object : ImageCallback {
                    override fun onSuccess() {
                        startPostponedEnterTransition()
                    }

                    override fun onError(e: Exception) {
                        startPostponedEnterTransition()
                    }
                })
        }

        val descItem: MyCollectionItemSmall? =
            intent.getParcelableExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikMyJewelleryItemSmall")

        // When both item extras are present, each one triggers a lookup and an image load, and
        // whichever image finishes last is the one shown.
        if (descItem != null) {
            // Delay proceeding with the transition until after the image is loaded
            postponeEnterTransition()

            // Set up the view model parameters in order to pre-populate the pager with the selected card
            getMyCollectionViewModel().lookupItem(descItem.getLookupToken())

            // Provide the transition name for shared element transitions
            binding!!.image.transitionName = intent.getStringExtra(
                "cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName"
            )?:""

            AppSettings.get().load(descItem.getImageUrl())
                .setCrossFadeEnabled(true)
                .centerInside()
                .setPreserveAspectRatio(true)
                .into(binding!!.image, object : ImageCallback {
                    override fun onSuccess() {
                        startPostponedEnterTransition()
                    }

                    override fun onError(e: Exception) {
                        startPostponedEnterTransition()
                    }
                })
        }

        // An explicit lookup token extra takes precedence. The link's id is used only when that
        // extra is absent.
        var lookupToken = intent.getStringExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikLookupToken")
        if (lookupToken != null)
            getMyCollectionViewModel().lookupItem(lookupToken)

        // Check intent for an incoming share link and initiate a lookup if found
        if (lookupToken==null) {
        val uri: Uri? = intent?.data
        // Only the first query parameter is checked, so a link with id in any other position
        // starts no lookup.
        if (uri?.queryParameterNames?.firstOrNull() == "id") {
            lookupToken = intent?.data?.getQueryParameter("id")
            if (lookupToken != null) {
                getMyCollectionViewModel().lookupItem(lookupToken!!)
            }
        }
            }
    }

    override fun onStart() {
        super.onStart()
        // The delegates list is shared, and this check keeps at most one entry for this delegate.
        // Registering here and removing it in onStop limits hub messages to while the activity is
        // started.
        if (!HubConnectionManager.delegates.contains(hubDelegate)) {
            HubConnectionManager.delegates.add(hubDelegate)
        }
        HubConnectionManager.start(j_2.B(3))
    }

    override fun onStop() {
        super.onStop()
        if (HubConnectionManager.delegates.contains(hubDelegate)) {
            HubConnectionManager.delegates.remove(hubDelegate)
        }
        // Unlike ActivityMyCollection, this stops the hub on every onStop with no inUse check.
        HubConnectionManager.stop()
    }

    override fun onDestroy() {
        this.binding = null
        super.onDestroy()
    }


    inner class HubDelegate : MyJsonHubReceiver(
        CollectionBranch::class.java
    )
    {
        /**
         * Writes each CollectionBranch pushed by the hub into the local database, using the view
         * model's metadata.
         */
        override fun collectionBranch(branch: CollectionBranch) {
            branch.updateLocalBranchDb( getMyCollectionViewModel().getMeta() )
        }
    }
    val hubDelegate = HubDelegate()
}
