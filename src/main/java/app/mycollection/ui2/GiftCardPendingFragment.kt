/*
 * Shows a pending gift card taken from the shared view model. When the active value is a
 * MyCollectionAuthCard, the fragment joins that card's share group, wires the button and posts QR
 * rendering to the frame. showQrCode encodes a share link built from the pending token into a
 * bitmap sized to the image view. It then calls giftLink, which opens a share chooser and joins
 * the same group again. With no pending token, the image is cleared and no chooser is shown.
 */
package app.mycollection.ui2

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FrameButtonBinding
import app.mycollection.coroutines.MyCollectionViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import app.session.SessionViewModel
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import timber.log.Timber
import uk.co.gemtv.mycollection2.R
import java.util.EnumMap

class GiftCardPendingFragment : Fragment(R.layout.fragment_my_collection_gift_card_pending) {
    /**
     * Built lazily through ViewBindingFactory kind 5; the cast throws if that factory returns
     * another binding type.
     */
    val viewBinding by viewLifecycleLazy { ViewBindingFactory(5, this)() as FrameButtonBinding }
    val sessionViewModel: SessionViewModel by activityViewModels()
    val viewModel: MyCollectionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.activeViewLiveData.value as MyCollectionAuthCard?)?.let {
            it.basicInfo.shareByMePendingToken?.let { shareToken ->
                SignalRJewelleryHub.joinCardGroup(
                    SignalRJewelleryHub.AuthCardShareGroup(
                        shareToken,
                        sessionViewModel.userId,
                        sessionViewModel.securityKey,
                        NetworkConfig.platformId
                    )
                )
            }
            viewBinding.button.setOnClickListener(ItemActionClickListener(this, 0, it.basicInfo))
            // Posting defers rendering to a later main-thread message, so the QR size uses the
            // image's width and height as measured by then.
            viewBinding.frame.post { showQrCode(it.basicInfo) }
        }
    }
    fun showQrCode(item: MyCollectionItemSmall) {
        // A null token is treated like an empty one and only clears the image.
        if ((item.shareByMePendingToken ?: "").isNotEmpty()) {
            val link = "https://share.example/gift/?shareToken=${item.shareByMePendingToken}"
            //set the link from the users collection into clickable view for the preview image
            viewBinding.image.setOnClickListener(ShareLinkClickListener(this, link, item))
            val ctx = context
            ctx?.let {
                val darkMode =
                    it.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                // In dark mode the background colour is transparent and the foreground is white;
                // otherwise the background is colorPrimary.
                val background = when (darkMode) {
                    true -> ContextCompat.getColor(it, uk.co.gemtv.R.color.transparent)
                    false -> ContextCompat.getColor(it, uk.co.gemtv.R.color.colorPrimary)
                }
                val foreground = when (darkMode) {
                    true -> ContextCompat.getColor(it, uk.co.gemtv.R.color.white)
                    false -> -0x1
                }
                try {
                    // EnumMap keyed on EncodeHintType; only MARGIN is set, to 1.
                    val hints: MutableMap<EncodeHintType, Any?> =
                        EnumMap<EncodeHintType, Any?>(EncodeHintType::class.java)
                    hints[EncodeHintType.MARGIN] = 1
                    // image transparency based upon dark mode - or not
                    val bitMatrix = QRCodeWriter().encode(
                        link,
                        BarcodeFormat.QR_CODE,
                        viewBinding.image.width,
                        viewBinding.image.height,
                        hints
                    )
                    // The bitmap takes the matrix's dimensions, not the view's, so every x,y in
                    // the loops is inside the matrix.
                    val width = bitMatrix.width
                    val height = bitMatrix.height
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            // A set module gets the colour held in background, and an unset one
                            // gets the colour in foreground.
                            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) background else foreground)
                        }
                    }
                    viewBinding.image.setImageBitmap(bitmap)
                    // Because giftLink sits inside the try, a failure there also clears the image
                    // and is only logged.
                    giftLink(link, item.shareByMePendingToken ?: "")

                } catch (e: Exception) {
                    // display default image for no token
                    viewBinding.image.setImageDrawable(null)
                    Timber.d("error creating giftlink QR code: $e")
                }

            }
        } else {
            // display default image for no token
            viewBinding.image.setImageDrawable(null)
        }

    }

    fun giftLink(link : String, shareToken: String) {
        // handle an item to gift
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, link)
        share.setType("text/plain")
        // startActivity and resources both need the fragment to be attached; otherwise they throw,
        // and the caller's catch absorbs that.
        startActivity(Intent.createChooser(share, resources.getString(R.string.gift_this_card)))
        // This repeats the join done in onViewCreated for the same token.
        SignalRJewelleryHub.joinCardGroup(
            SignalRJewelleryHub.AuthCardShareGroup(
                shareToken,
                sessionViewModel.userId,
                sessionViewModel.securityKey,
                NetworkConfig.platformId
            )
        )
    }
}
