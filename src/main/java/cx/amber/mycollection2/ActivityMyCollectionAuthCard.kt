package cx.amber.mycollection2

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import app.mycollection.coroutines.MyCollectionViewModel
import app.binding.CardPageBinding
import kotlin.math.abs
import app.base.ThemedActivity
import app.mycollection.ui2.AuthCardBackPressedCallback
import app.mycollection.ui2.AuthCardStateHandler
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.MyCollectionCardGroupListener
import app.mycollection.ui2.PageChangeListener
import app.mycollection.ui2.PostponedTransitionCallback

/**
 * Shows the authentication cards of a collection item in a pager
 **/
class ActivityMyCollectionAuthCard : ThemedActivity() {

    // Define a variable to hold the view binding generated from the XML layout file
    @JvmField var binding: CardPageBinding? = null

    val viewModel: MyCollectionViewModel by viewModels()

    val transitionHelper = AuthCardBackPressedCallback(this)

    fun getMyCollectionViewModel(): MyCollectionViewModel {
        return viewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(transitionHelper)

        // Restore the stored sync date and the hidden card setting
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        MyJewelleryUser.lastModifiedDate = preferences.getString(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "") ?: ""
        MyJewelleryUser.showHiddenAuthCards = preferences.getBoolean(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkShowHiddenAuthCards", false)

        // Inflate the UI components and assign the root layout as the content view
        val tempBindingRef = CardPageBinding.inflate(layoutInflater)
        binding = tempBindingRef
        setContentView(tempBindingRef.layout)
        val pager = tempBindingRef.pager as ViewPager2

        getMyCollectionViewModel().shareTokenLiveData.value =  intent.getStringExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName")?:""


        // Keeps two pages on each side attached, so the neighbouring cards are already laid out
        // and scaled when they slide in.
        pager.offscreenPageLimit = 2

        // Scale is |(|position|) - 1| / 2 + 0.6. Centred page: position 0 gives 1.1. Neighbour at
        // ±1 gives 0.6. Halfway, ±0.5 gives 0.85. Two pages away, ±2 gives 1.1 again.
        pager.setPageTransformer { page, position ->
            val normalizedPosition = abs(abs(position) - 1)
            page.scaleX = normalizedPosition / 2 + 0.6f
            page.scaleY = normalizedPosition / 2 + 0.6f
        }

        // Track the selected card whenever the pager page changes
        pager.registerOnPageChangeCallback(PageChangeListener(this, 0))

        // Show the progress bar while the view model is loading
        getMyCollectionViewModel().isLoading.observe(this, LiveDataObserverAdapter(0, AuthCardStateHandler(0, this)))

        // The loaded card becomes the pager's pages
        getMyCollectionViewModel().activeViewLiveData.observe(this, LiveDataObserverAdapter(1, AuthCardStateHandler(1, this)))

        // Set up a observer to display a message when the viewModel encounters an exception
        getMyCollectionViewModel().errorMessage.observe(this, LiveDataObserverAdapter(2, AuthCardStateHandler(2, this)))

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
            Picasso.get().load(viewItem.getImageUrl())
                .fit()
                .centerInside()
                .into(binding!!.image, PostponedTransitionCallback(this, 0))
        }

        val descItem: MyCollectionItemSmall? =
            intent.getParcelableExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikMyJewelleryItemSmall")

        // When both item extras are present, each one triggers a lookup and an image load, and
        // whichever image finishes last is the one shown.
        if (descItem != null) {
            // Delay proceeding with the transition until after the image is loaded
            postponeEnterTransition()

            // Set up the view model parameters in order to pre-populate the pager with the selected card
            getMyCollectionViewModel().lookupItem(descItem.lookupToken)

            // Provide the transition name for shared element transitions
            binding!!.image.transitionName = intent.getStringExtra(
                "cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName"
            )?:""

            Picasso.get().load(descItem.imageUrl)
                .fit()
                .centerInside()
                .into(binding!!.image, PostponedTransitionCallback(this, 1))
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
        SignalRJewelleryHub.addDelegate(hubDelegate)
        SignalRJewelleryHub.create(NetworkConfig.getUrl(UrlType.SocketMyJewellery))
    }

    override fun onStop() {
        super.onStop()
        SignalRJewelleryHub.removeDelegate(hubDelegate)
        // Unlike ActivityMyCollection, this stops the hub on every onStop with no inUse check.
        SignalRJewelleryHub.stopHubConnection()
    }

    override fun onDestroy() {
        this.binding = null
        super.onDestroy()
    }


    val hubDelegate = MyCollectionCardGroupListener(this, 1)
}
