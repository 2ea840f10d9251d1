package app.mycollection.ui2;

import android.content.DialogInterface;

import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;
import filters.FilterHolder;

/**
 * Every kind dismisses the dialog. Only the static field read differs, and unlisted kinds take the
 * default branch.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

  public final int kind;

  public DialogDismissListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // Kind 3 is the one the map credits dialog uses.
    switch(kind) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        int dialogVisible = ActivityMyCollectionMediaViewer.DIALOG_VISIBLE$delegate;
        dialog.dismiss();
        break;
      case 2:
        FilterHolder filterHolder = FrontPageCardFragment.sharedHelper;
        dialog.dismiss();
        break;
      case 3:
        int defaultKind = StaticMapViewHolder.DEFAULT_KIND;
        dialog.dismiss();
        break;
      case 4:
        vh.h_2[] kProperty = MyCollectionFragment.properties;
        dialog.dismiss();
        break;
      case 5:
        kProperty = MyCollectionFragment.properties;
        dialog.dismiss();
        break;
      case 6:
        kProperty = MyCollectionFragment.properties;
        dialog.dismiss();
        break;
      case 7:
        kProperty = MyCollectionFragment.properties;
        dialog.dismiss();
        break;
      default:
        kProperty = QrScannerFragment.viewBindingProperties;
        dialog.dismiss();
    }
  }

}
