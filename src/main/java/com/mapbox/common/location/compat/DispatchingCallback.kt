/*
 * Handles the media viewer's menu choices to delete, rotate or share the attachment on the pager
 * page now shown. onNavigationItemSelected hands every item to a, which finds the attachment by
 * indexing the view model's primary results with the ViewPager2's current item. Delete opens a
 * confirmation dialog whose positive button passes the attachment to MediaDialogClickListener.
 * Rotate decodes a local file in the activity's lifecycle coroutine scope, or else loads the image
 * from a remote URL into MediaBitmapCallback. Share writes the bitmap now on screen as a JPEG in
 * the cache directory and opens a system share chooser for it.
 */
package com.mapbox.common.location.compat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationBarView

import cx.amber.mycollection2.ActivityMyCollectionMediaViewer

import app.camera.CameraUtils
import app.cart.ImageLoader
import app.mycollection.ui2.DialogDismissListener
import app.mycollection.ui2.decodeBitmapCoroutine
import app.mycollection.ui2.MediaBitmapCallback
import app.mycollection.ui2.MediaDialogClickListener

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

import uk.co.gemtv.mycollection2.R

/**
 * The media viewer's menu (rotate, share, delete the picture on the current page); target is the
 * ActivityMyCollectionMediaViewer. The other roles merged into this class (Mapbox location and
 * snapshot callbacks) are the library's and are not kept here; the section tab titles and the QR
 * scanner's permission re-check are done where they are used (SearchResultsHandler, QrScannerFragment).
 */
class DispatchingCallback(val kind: Int, val target: Any?) :
  NavigationBarView.OnItemSelectedListener {

  /**
   * Returning false tells the navigation bar not to show the tapped item as selected, so the menu
   * acts only as a set of commands.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    a(item)
    return false
  }

  /**
   * The target must be an ActivityMyCollectionMediaViewer, or the cast throws. The method does
   * nothing when the results list is null or the page index has no attachment.
   */
  fun a(item: MenuItem) {
    // handle menu item clicks here
    val attachments = (target as ActivityMyCollectionMediaViewer).collectionViewModel.primaryResults.value as List<*>?
      ?: return

    // getOrNull keeps an out-of-range page from throwing: with 3 attachments and currentItem 5 it
    // yields null, and the method returns.
    val attachment = attachments.getOrNull((target.binding!!.footer as androidx.viewpager2.widget.ViewPager2).currentItem) as cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment? ?: return

    when (item.itemId) {
      R.id.menu_myjmedia_delete -> {
        val fontMontserrat =
          ResourcesCompat.getFont(target, uk.co.gemtv.R.font.fontfamily_montserrat)

        val builder = AlertDialog.Builder(target)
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
        alertDialog.show()
        // The fonts are set after show(), once the dialog's views exist; the ?. calls skip any
        // view that is not found.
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
          CameraUtils.getExistingFile(target, attachment.localFilename, false)
        // The comparison with true also covers a null file, which falls through to the remote
        // load.
        if (tempFile?.exists() == true) {
          target.lifecycle.coroutineScope.launch {
            decodeBitmapCoroutine(
              tempFile, target, attachment
            )
          }
        } else {
          // The URL is the string resource's prefix followed directly by localFilename, with no
          // separator added.
          ImageLoader.createLoader(target)
            .load(
              target.getString(uk.co.gemtv.R.string.cdn_images_my_collection_attachment) + attachment.localFilename
            )
            .into(MediaBitmapCallback(target, attachment))
        }
      }

      R.id.menu_myjmedia_share -> {
        // handle share item click here
        val binding2: ActivityMyCollectionMediaViewer = target
        // The cache copy is named after globalFilename, while rotate looks up the local file by
        // localFilename.
        val dir = binding2.cacheDir.toString() + File.separator + attachment.globalFilename
        val imageFile = File(dir)

        // This needs a FileProvider whose authority is the package name plus ".fileprovider" and
        // which covers the cache directory. The URI depends only on the path, so it can be made
        // before the file is written.
        val photo: Uri? = FileProvider.getUriForFile(
          binding2, binding2.packageName + ".fileprovider", imageFile
        )

        // The ViewPager2's first child is its inner RecyclerView. Its view holder at currentItem
        // is the page now on screen.
        val recycler = (binding2.binding!!.footer as android.view.ViewGroup).getChildAt(0) as? RecyclerView
          ?: return

        val holder = recycler.findViewHolderForAdapterPosition((binding2.binding!!.footer as androidx.viewpager2.widget.ViewPager2).currentItem)
          ?: return

        val imageView = holder.itemView.findViewById<ImageView?>(R.id.cell_media_image_iv_image)
          ?: return

        val drawable = imageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap

        // Deleting first means an earlier copy with the same name is replaced by the current
        // bitmap, written at JPEG quality 100.
        imageFile.delete()
        val fOut = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()

        // build the share intent for the saved image and open the system chooser
        val shareBuilder = ShareCompat.IntentBuilder(binding2)
        shareBuilder.setType("image/*")
        shareBuilder.setSubject(binding2.resources.getString(R.string.share))
        // The stream holds only the photo URI when one was obtained.
        if (photo != null) {
          shareBuilder.setStream(photo)
        }
        shareBuilder.setChooserTitle(R.string.share_image)
        val chooserIntent = shareBuilder.createChooserIntent()
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        binding2.startActivity(chooserIntent)
      }
    }
  }
}
