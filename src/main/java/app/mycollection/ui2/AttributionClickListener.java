package app.mycollection.ui2;

import android.view.View;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;

/*
mapbox attribution buttons
 */
public final class AttributionClickListener implements View.OnClickListener {

  /**
   * Selects the click behaviour: 0 opens the Mapbox and OpenStreetMap credits dialog, and any
   * other value shows nothing.
   */
  public final int kind;

  public AttributionClickListener(int kind) {
    this.kind = kind;
  }

  @Override public void onClick(View v) {
    switch (kind) {
      case 0:
        f.l_2 builder = (new f.l_2(v.getContext())).setTitle("");
        builder.a.f = "© Mapbox\n© OpenStreetMap";
        builder.b("OK", new DialogDismissListener(3));
        builder.create().show();
        break;
      default:
        vh.h_2[] kProperty = FragmentMyCollectionSearchFilter.delegatedProperties;
        break;
    }
  }

}
