package com.mapbox.common.location.compat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.p4_2
import androidx.appcompat.widget.w2_2
import androidx.core.content.FileProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.bindgen.Expected
import com.mapbox.common.location.LiveTrackingClient
import com.mapbox.common.location.LocationClientStartStopCallback
import com.mapbox.common.location.LocationError
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.SnapshotCompleteCallback
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener

import cx.amber.mycollection2.ActivityMyCollectionMediaViewer

import animation.HeaderAnimationCallback
import app.camera.CameraUtils
import app.support.PermissionDialogBuilder
import fonts.FontLoader
import app.ui.shape.AppUtils
import labels.LabelBinder
import labels.LabelItem
import collection.parcel.MyCollectionItemSection
import share.StreamExtras
import app.mycollection.ui2.DialogDismissListener
import ui.LoadMediaBitmapWorker
import app.mycollection.ui2.MediaBitmapCallback
import app.mycollection.ui2.MediaDialogClickListener
import app.mycollection.ui2.QrScannerFragment

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

import uk.co.gemtv.mycollection2.R

/**
 * kind selects which handler a call is routed to, and target must be the type that branch casts it
 * to, or the cast throws ClassCastException.
 */
class DispatchingCallback(val kind: Int, val target: Any?) :
  Expected.Action<Any>,
  LocationClientStartStopCallback,
  SnapshotCompleteCallback,
  QueryFeaturesCallback,
  HeaderAnimationCallback,
  LabelBinder,
  ActivityResultCallback<Any?>,
  w2_2 {

  /**
   * kind 0 goes to Snapshotter; every other value goes to the puck-location listener.
   */
  override fun run(expected: Expected<*, *>) {
    when (kind) {
      0 -> Snapshotter.a(target as Snapshotter, expected)
      else -> LocationComponentPluginImpl.b(target as PuckLocatedAtPointListener, expected)
    }
  }

  /**
   * kind 0 expects a LiveTrackingClient, 1 a List and any other value a LocationError, so value
   * must match the kind.
   */
  override fun run(value: Any?) {
    when (kind) {
      0 -> LocationEngineImpl.a(target as LocationEngineImpl, value as LiveTrackingClient)
      1 -> `LocationEngineImpl$liveTrackingObserver$1`.a(target as LocationEngineImpl, value as List<*>)
      else -> `LocationEngineImpl$liveTrackingObserver$1`.b(target as LocationEngineImpl, value as LocationError)
    }
  }

  override fun run(error: LocationError?) {
    LocationEngineImpl.b(target as LocationEngineCallback<*>, error)
  }

  override fun clearAnchorAnimation() {
    (target as View).clearAnimation()
  }

  override fun bindItemText(holder: LabelItem, i: Int) {
    var myCollectionItemSection: MyCollectionItemSection? = null
    // An index past the end of the list leaves the section null, so the header binds an empty
    // string instead of throwing.
    if (i < (target as List<*>).size) {
      myCollectionItemSection = (target as List<*>)[i] as MyCollectionItemSection
    }
    var headerString: String = ""
    if (myCollectionItemSection != null) {
      headerString = myCollectionItemSection.title
      // A section with an empty title shows "(None)", so a real section never gets a blank header.
      if (headerString.isEmpty()) {
        headerString = "(None)"
      }
    }
    holder.setText(headerString)
  }

  override fun onActivityResult(result: Any?) {
    // The result must be a non-null Boolean; only true re-checks camera permission.
    if (result as Boolean) {
      (target as QrScannerFragment).checkCameraPermission()
    }
  }

  override fun a(item: MenuItem) {
    // handle menu item clicks here
    val attachments = (target as ActivityMyCollectionMediaViewer).viewModel.attachments.value
      ?: return

    // The attachment is taken from the pager's current page; a null entry ends the handler without
    // doing anything.
    val attachment = attachments[target.binding!!.footer.currentItem] ?: return

    when (item.itemId) {
      R.id.menu_myjmedia_delete -> {
        val fontMontserrat =
          FontLoader.getFont(target, uk.co.gemtv.R.font.fontfamily_montserrat)

        val builder = PermissionDialogBuilder(target)
        builder.setTitle(R.string.delete)
        builder.setMessage(R.string.are_you_sure_you_want_to_delete_this_item)
        builder.setNegativeButton(
          R.string.cancel,
          DialogDismissListener(1)
        )

        builder.setPositiveButton(
          R.string.delete,
          MediaDialogClickListener(target, 0, attachment)
        )
        val alertDialog = builder.create()
        // The message and button views are looked up in the dialog's window after show(), so the
        // typeface is applied here.
        alertDialog.show()
        alertDialog.window?.findViewById<TextView?>(android.R.id.message)
          ?.typeface = fontMontserrat

        alertDialog.window?.findViewById<Button?>(android.R.id.button1)
          ?.typeface = fontMontserrat

        alertDialog.window?.findViewById<Button?>(android.R.id.button2)
          ?.typeface = fontMontserrat
      }

      R.id.menu_myjmedia_rotate -> {
        // we want to check for a valid file first here...
        val tempFile =
          CameraUtils.getLocalFile(target, attachment.localFilename, false)
        // An existing local file is decoded in a coroutine tied to the activity lifecycle;
        // otherwise the image is loaded from the resource prefix plus the local file name.
        if (tempFile?.exists() == true) {
          target.lifecycle.coroutineScope.launch(
            block = LoadMediaBitmapWorker(
              tempFile, target, attachment, null
            )
          )
        } else {
          AppUtils.imageLoader(target)
            .load(
              target.getString(uk.co.gemtv.R.string.cdn_images_my_collection_attachment) + attachment.localFilename
            )
            .into(MediaBitmapCallback(target, attachment))
        }
      }

      R.id.menu_myjmedia_share -> {
        // handle share item click here
        val binding2: ActivityMyCollectionMediaViewer = target
        val dir = binding2.cacheDir.toString() + File.separator + attachment.globalFilename
        val imageFile = File(dir)

        val photo: Uri? = FileProvider.b(
          binding2, imageFile
        )

        // The image to share is the one shown on the current page; if the recycler, holder or
        // image view is missing, nothing is shared.
        val recycler = binding2.binding!!.footer.getChildAt(0) as? RecyclerView
          ?: return

        val holder = recycler.F(binding2.binding!!.footer.currentItem)
          ?: return

        val imageView = holder.w.findViewById<ImageView?>(R.id.cell_media_image_iv_image)
          ?: return

        val drawable = imageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap

        // Any older cache file at this path is replaced with the displayed bitmap, written as JPEG
        // at quality 100.
        imageFile.delete()
        val fOut = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()

        // build the share intent for the saved image and open the system chooser
        val shareBuilder = p4_2(binding2, 1)
        val shareIntent = shareBuilder.b as Intent
        shareIntent.setType("image/*")
        shareIntent.putExtra("android.intent.extra.SUBJECT", binding2.resources.getString(R.string.share))
        // The stream list is reset, then holds only the photo URI when one was obtained.
        shareBuilder.g = null
        if (photo != null) {
          val newStreams = ArrayList<Uri>()
          shareBuilder.g = newStreams
          newStreams.add(photo)
        }
        shareBuilder.c = (shareBuilder.a as Context).getText(R.string.share_image)

        // To, CC and BCC lists set on the builder are copied onto the intent as extras, then
        // cleared.
        val toAddresses = shareBuilder.d as ArrayList<*>?
        if (toAddresses != null) {
          shareBuilder.b("android.intent.extra.EMAIL", toAddresses)
          shareBuilder.d = null
        }
        val ccAddresses = shareBuilder.e as ArrayList<*>?
        if (ccAddresses != null) {
          shareBuilder.b("android.intent.extra.CC", ccAddresses)
          shareBuilder.e = null
        }
        val bccAddresses = shareBuilder.f as ArrayList<*>?
        if (bccAddresses != null) {
          shareBuilder.b("android.intent.extra.BCC", bccAddresses)
          shareBuilder.f = null
        }

        val streams = shareBuilder.g as ArrayList<*>?
        if (!(streams != null && streams.size > 1)) {
          shareIntent.setAction("android.intent.action.SEND")
          val currentStreams = shareBuilder.g as ArrayList<*>?
          if (currentStreams == null || currentStreams.isEmpty()) {
            shareIntent.removeExtra("android.intent.extra.STREAM")
            StreamExtras.clearStreams(shareIntent)
          } else {
            shareIntent.putExtra(
              "android.intent.extra.STREAM",
              (shareBuilder.g as ArrayList<*>)[0] as Parcelable
            )
            StreamExtras.attachStreams(shareIntent, shareBuilder.g as ArrayList<*>)
          }
        } else {
          shareIntent.setAction("android.intent.action.SEND_MULTIPLE")
          @Suppress("UNCHECKED_CAST")
          shareIntent.putParcelableArrayListExtra(
            "android.intent.extra.STREAM",
            shareBuilder.g as ArrayList<Parcelable>
          )
          StreamExtras.attachStreams(shareIntent, shareBuilder.g as ArrayList<*>)
        }

        val chooserIntent = Intent.createChooser(shareBuilder.b as Intent, shareBuilder.c as CharSequence?)
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        binding2.startActivity(chooserIntent)
      }
    }
  }
}
