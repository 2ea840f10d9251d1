package app.mycollection.ui2

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.mycollection.coroutines.MyCollectionViewModel
import app.mycollection.dao.MyCollectionAuthCard
import app.session.SessionViewModel
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.databinding.FragmentMyCollectionGiftCardPendingBinding
import logging.AppLogger
import socket.signalr.AuthCardShareGroup
import socket.signalr.HubConnectionManager
import uk.co.gemtv.mycollection2.R
import java.util.EnumMap

class pendingGiftFragment : Fragment(R.layout.fragment_my_collection_gift_card_pending) {
    /**
     * Binding is tied to the view lifecycle and created on first access.
     */
    val viewBinding: FragmentMyCollectionGiftCardPendingBinding by viewLifecycleLazy(ViewBindingFactory(5, this))
    val sessionViewModel by m9.c_2.n(
        this,
        SessionViewModel::class,
        ActivityViewModelProducer(20, this),
        FragmentDefaultCreationExtras(this, 10),
        ActivityViewModelProducer(21, this)
    )
    val viewModel by m9.c_2.n(
        this,
        MyCollectionViewModel::class,
        ActivityViewModelProducer(18, this),
        FragmentDefaultCreationExtras(this, 9),
        ActivityViewModelProducer(19, this)
    )

    /**
     * Nothing is wired up when activeViewLiveData holds no MyCollectionAuthCard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.activeViewLiveData.d() as MyCollectionAuthCard?)?.let {
            it.basicInfo.getShareByMePendingToken()?.let { shareToken ->
                HubConnectionManager.joinCardGroup(
                    AuthCardShareGroup(
                        sessionViewModel.getUserId(),
                        kotlin.jvm.internal.j_2.a,
                        shareToken,
                        sessionViewModel.getSecurityKey()
                    )
                )
            }
            viewBinding.button.setOnClickListener(PendingGiftClickListener(this, 0, it.basicInfo))
            viewBinding.frame.post(com.mapbox.common.c_2(this, 7, it.basicInfo))
        }
    }
    fun showQrCode(item: MyCollectionItemSmall) {
        // A null token counts as empty; both clear the image.
        if ((item.getShareByMePendingToken() ?: "").isNotEmpty()) {
            val link = "https://share.example/gift/?shareToken=${item.getShareByMePendingToken()}"
            //set the link from the users collection into clickable view for the preview image
            viewBinding.image.setOnClickListener(ShareLinkClickListener(this, link, item))
            val ctx = o()
            ctx?.let {
                // Only the night bits of uiMode are compared, so other uiMode flags do not affect
                // the result.
                val darkMode =
                    it.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                val background = when (darkMode) {
                    true -> e0.h_2.b(it, uk.co.gemtv.R.color.transparent)
                    false -> e0.h_2.b(it, uk.co.gemtv.R.color.colorPrimary)
                }
                val foreground = when (darkMode) {
                    true -> e0.h_2.b(it, uk.co.gemtv.R.color.white)
                    // -0x1 is 0xFFFFFFFF, opaque white in ARGB.
                    false -> -0x1
                }
                try {
                    // EnumMap keyed on dc.e_2; only MARGIN is set, to 1.
                    val hints: MutableMap<dc.e_2, Any?> =
                        EnumMap<dc.e_2, Any?>(dc.e_2::class.java)
                    hints[dc.e_2.MARGIN] = 1
                    // image transparency based upon dark mode - or not
                    val bitMatrix = a4.u_2(21).b(
                        link,
                        dc.a_2.QR_CODE,
                        viewBinding.image.width,
                        viewBinding.image.height,
                        hints
                    )
                    // The bitmap takes the matrix's own dimensions. For a 300x300 matrix that is
                    // 90,000 setPixel calls.
                    val width = bitMatrix.g()
                    val height = bitMatrix.d()
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            // Set cells get background and clear cells get foreground. In dark
                            // mode the set cells are therefore transparent.
                            bitmap.setPixel(x, y, if (bitMatrix.b(x, y)) background else foreground)
                        }
                    }
                    viewBinding.image.setImageBitmap(bitmap)
                    // The share chooser opens only after the bitmap is set; any earlier exception
                    // skips it.
                    giftLink(link, item.getShareByMePendingToken() ?: "")

                } catch (e: Exception) {
                    // display default image for no token
                    viewBinding.image.setImageDrawable(null)
                    // The failure is logged and not rethrown; the image stays cleared.
                    AppLogger.log("error creating giftlink QR code: $e")
                }

            }
        } else {
            // display default image for no token
            viewBinding.image.setImageDrawable(null)
        }

    }

    /**
     * Sends the link as plain text through a chooser, then joins the card group for shareToken. An
     * empty token is still passed on.
     */
    fun giftLink(link : String, shareToken: String) {
        // handle an item to gift
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, link)
        share.setType("text/plain")
        j0(Intent.createChooser(share, v().getString(R.string.gift_this_card)))
        HubConnectionManager.joinCardGroup(
            AuthCardShareGroup(
                sessionViewModel.getUserId(),
                kotlin.jvm.internal.j_2.a,
                shareToken,
                sessionViewModel.getSecurityKey()
            )
        )
    }
}
