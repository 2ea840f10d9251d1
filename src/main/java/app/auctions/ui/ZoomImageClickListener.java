/*
 * Image binder that takes the href at the requested position and asks the zoomer to load that full
 * image; the position must lie within the list's bounds.
 */
package app.auctions.ui;

import android.widget.ImageView;

import app.auction.ui.ImageBinder;
import cx.amber.gemporia.appauctions.FragmentImageZoomer;

import java.util.List;

public final class ZoomImageClickListener implements ImageBinder {
   public final FragmentImageZoomer zoomer;

   public ZoomImageClickListener(FragmentImageZoomer zoomer) {
      this.zoomer = zoomer;
   }

   public void bindImages(int position, List imageHrefs, ImageView imageView) {
      String href = (String)imageHrefs.get(position);
      this.zoomer.loadFullImage(href);
   }
}
