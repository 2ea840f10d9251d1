/*
 * Dialog button handler that dismisses the dialog on any button click. Every branch of the switch,
 * including the default for kinds outside 0 to 7, calls dismiss, so kind does not change the
 * outcome.
 */
package app.mycollection.ui2;

import android.content.DialogInterface;

import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  /**
   * Set by the caller. AttributionClickListener passes 3 for its OK button.
   */
  public final int kind;

  public DialogDismissListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    switch(kind) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        break;
      case 2:
        dialog.dismiss();
        break;
      case 3:
        int defaultKind = StaticMapViewHolder.DEFAULT_KIND;
        dialog.dismiss();
        break;
      case 4:
        dialog.dismiss();
        break;
      case 5:
        dialog.dismiss();
        break;
      case 6:
        dialog.dismiss();
        break;
      case 7:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
    }
  }

}
