/*
 * Click handler for map attribution controls. Kind 0 shows an alert with the map data credits and
 * an OK button whose DialogDismissListener closes it. Any other kind ignores the click.
 */
package app.mycollection.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;

/*
mapbox attribution buttons
 */
public final class AttributionClickListener implements View.OnClickListener {

  /**
   * Picks the behaviour in onClick. Only 0 does anything, and StaticMapViewHolder passes that
   * value.
   */
  public final int kind;

  public AttributionClickListener(int kind) {
    this.kind = kind;
  }

  @Override public void onClick(View v) {
    switch (kind) {
      case 0:
        AlertDialog.Builder builder = (new AlertDialog.Builder(v.getContext())).setTitle("");
        builder.setMessage("© Mapbox\n© OpenStreetMap");
        builder.setPositiveButton("OK", new DialogDismissListener(3));
        builder.create().show();
        break;
      default:
        break;
    }
  }

}
