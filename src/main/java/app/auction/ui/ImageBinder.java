/*
 * Single-method callback taking a selected position, a list of image strings and a target image
 * view.
 */
package app.auction.ui;

import android.widget.ImageView;

import java.util.List;

public interface ImageBinder {
  void bindImages(final int selectedItemPosition, final List<String> images, ImageView toImageView);
}
