package app.mycollection.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import bindings.StaticMapBinding;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;
import app.mycollection.dao.MyCollectionAuthCard;
import uk.co.gemtv.mycollection2.R;

/*
the two static maps of the auth card
 */
public final class StaticMapAdapter extends RecyclerView.Adapter {

  public final MapsCardFragment host;
  /**
   * While null, getItemCount returns 0 and binding does nothing.
   */
  public MyCollectionAuthCard data;

  public StaticMapAdapter(MapsCardFragment host) {
    this.host = host;
  }

  /**
   * Position 0 shows the first style with attribution. Position 1 shows the second style without
   * attribution, plus a world map filtered by gemstone origin. Other positions are ignored.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holderIfce, int position) {
    StaticMapViewHolder holder = (StaticMapViewHolder) holderIfce;
    String mapUrl;
    boolean showAttribution;
    hb.a_2.l("holder", holder);
    final MyCollectionAuthCard card = this.data;
    if (card != null) {
      String mapIconUrl = null;
      switch (position) {
        case 0:
          String style = "YOUR_MAPBOX_STYLE_ID_1";
          showAttribution = true;
          mapUrl = MapsCardFragment.buildMapUrl(card, style, showAttribution);
          break;
        case 1:

          String style2 = "YOUR_MAPBOX_STYLE_ID_2";
          showAttribution = false;
          mapUrl = MapsCardFragment.buildMapUrl(card, style2, showAttribution);

          // If no gemstone is picked or it has no origin, the filter value below is an empty
          // string.
          MyCollectionGemstone lastEntry = (MyCollectionGemstone)eh.m_2.z0(card.gemstones);
          String origin = lastEntry != null ? lastEntry.getOrigin() : null;
          // The origin is matched against name_en in the country-boundaries layer. %22 is an
          // encoded double quote around each filter value.
          mapIconUrl = "https://api.mapbox.com/styles/v1/exampleuser/YOUR_MAPBOX_STYLE_ID_1/static/0,0,0/600x600?access_token=YOUR_MAPBOX_ACCESS_TOKEN&setfilter=[%22==%22,%22name_en%22,%22"
              + (origin != null ? origin : "")
              + "%22]&layer_id=country-boundaries&logo=false&attribution=false";
          break;

        default:
          return;
      }

      hb.a_2.l("mainMapUrl", mapUrl);
      // Posted to the root view, so loading runs later on the UI thread rather than inside this
      // bind call.
      holder.binding.root.post(new com.mapbox.common.a_2(holder, mapUrl, mapIconUrl));
    }
  }

  /**
   * Checks that every view the layout must contain is present. id always holds the last id looked
   * up, so the exception names the first missing view.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    hb.a_2.l("parent", parent);
    View view = LayoutInflater.from(this.host.b0())
        .inflate(R.layout.cardfrag_staticmap, parent, false);
    int id = R.id.cardfrag_cl_mapbox_attribution;
    ConstraintLayout clMapButton = (ConstraintLayout) wi.g_2.u(view, id);
    if (clMapButton != null) {
      id = R.id.cardfrag_cv_mainmap;
      if ((CardView) wi.g_2.u(view, id) != null) {
        id = R.id.cardfrag_cv_worldmapcard;
        CardView cvWorldMapCard = (CardView) wi.g_2.u(view, id);
        if (cvWorldMapCard != null) {
          id = R.id.cardfrag_iv_mainmapmarker;
          if ((ImageView) wi.g_2.u(view, id) != null) {
            id = R.id.cardfrag_iv_mapattr;
            if ((ImageView) wi.g_2.u(view, id) != null) {
              id = R.id.cardfrag_iv_minimapmarker;
              if ((ImageView) wi.g_2.u(view, id) != null) {
                id = R.id.cardfrag_iv_pinecho1;
                if ((ImageView) wi.g_2.u(view, id) != null) {
                  id = R.id.cardfrag_iv_pinecho2;
                  if ((ImageView) wi.g_2.u(view, id) != null) {
                    id = R.id.cardfrag_iv_pinecho3;
                    if ((ImageView) wi.g_2.u(view, id) != null) {
                      id = R.id.cardfrag_iv_staticmap;
                      ImageView ivStaticMap = (ImageView) wi.g_2.u(view, id);
                      if (ivStaticMap != null) {
                        id = R.id.cardfrag_iv_worldmap;
                        ImageView ivWorldMap = (ImageView) wi.g_2.u(view, id);
                        if (ivWorldMap != null) {
                          id = R.id.cardfrag_pb_maploading;
                          if ((ProgressBar) wi.g_2.u(view, id) != null) {
                            id = R.id.cardfrag_tv_copyright;
                            if ((TextView) wi.g_2.u(view, id) != null) {
                              id = R.id.cardfrag_tv_mappoffline;
                              if ((TextView) wi.g_2.u(view, id) != null) {
                                id = R.id.cardfrag_tv_origin;
                                if ((TextView) wi.g_2.u(view, id) != null) {
                                  id = R.id.guideline3;
                                  if ((Guideline) wi.g_2.u(view, id) != null) {
                                    id = R.id.imageView5;
                                    if ((ImageView) wi.g_2.u(view, id) != null) {
                                      id = R.id.vreview_iv_thumbnail;
                                      if ((ImageView) wi.g_2.u(view, id) != null) {
                                        ConstraintLayout cl_staticmap = (ConstraintLayout)view;
                                        // Only these five views are kept. The others are checked
                                        // for presence only.
                                        StaticMapBinding binding = new StaticMapBinding(cl_staticmap, clMapButton, cvWorldMapCard, ivStaticMap, ivWorldMap);
                                        return new StaticMapViewHolder(binding);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    String message = "Missing required view with ID: ";
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(message + resourceName);
  }

  public int getItemCount() {
    // Exactly two maps once data is set.
    return this.data == null ? 0 : 2;
  }

}
