/*
 * Supplies the two static map pages of an auth card to a RecyclerView. There are no items until
 * data is set, then exactly two. Position 0 builds a main map URL with one style and attribution.
 * Position 1 builds a second style without attribution, plus an overlay URL filtered to the origin
 * country of the card's first gemstone. Both URLs go to a runnable posted on the holder's root
 * view. onCreateViewHolder checks that every expected child exists but keeps only five views in
 * the StaticMapBinding.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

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

import androidx.viewbinding.ViewBindings;

import bindings.StaticMapBinding;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import uk.co.gemtv.mycollection2.R;

/*
the two static maps of the auth card
 */
public final class StaticMapAdapter extends RecyclerView.Adapter {

  /**
   * Host fragment. Its context inflates the rows, and its companion builds the map URLs.
   */
  public final MapsCardFragment host;
  /**
   * Card whose maps are shown. While it is null, getItemCount is 0 and onBindViewHolder draws
   * nothing.
   */
  public MyCollectionAuthCard data;

  public StaticMapAdapter(MapsCardFragment host) {
    this.host = host;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holderIfce, int position) {
    StaticMapViewHolder holder = (StaticMapViewHolder) holderIfce;
    String mapUrl;
    boolean showAttribution;
    Intrinsics.checkNotNullParameter(holder, "holder");
    final MyCollectionAuthCard card = this.data;
    if (card != null) {
      // Stays null for page 0, so only page 1 passes an overlay URL to the runnable.
      String mapIconUrl = null;
      switch (position) {
        case 0:
          String style = "YOUR_MAPBOX_STYLE_ID_1";
          // Only the first map asks buildMapUrl to include attribution.
          showAttribution = true;
          mapUrl = MapsCardFragment.Companion.buildMapUrl(card, style, showAttribution);
          break;
        case 1:

          String style2 = "YOUR_MAPBOX_STYLE_ID_2";
          showAttribution = false;
          mapUrl = MapsCardFragment.Companion.buildMapUrl(card, style2, showAttribution);

          // Origin comes from the first gemstone in the card's list. With no gemstones, or a
          // gemstone without an origin, an empty name is used in the filter below.
          MyCollectionGemstone lastEntry = (MyCollectionGemstone) kotlin.collections.CollectionsKt.firstOrNull(card.gemstones);
          String origin = lastEntry != null ? lastEntry.getOrigin() : null;
          // The origin is placed inside the URL-encoded filter expression that selects the country
          // boundary whose name_en equals it.
          mapIconUrl = "https://api.mapbox.com/styles/v1/exampleuser/YOUR_MAPBOX_STYLE_ID_1/static/0,0,0/600x600?access_token=YOUR_MAPBOX_ACCESS_TOKEN&setfilter=[%22==%22,%22name_en%22,%22"
              + (origin != null ? origin : "")
              + "%22]&layer_id=country-boundaries&logo=false&attribution=false";
          break;

        default:
          // Positions other than 0 and 1 bind nothing.
          return;
      }

      Intrinsics.checkNotNullParameter(mapUrl, "mainMapUrl");
      // Posting queues the work on the root view's message queue instead of running it inside
      // bind.
      holder.binding.root.post(new com.mapbox.common.a_2(holder, mapUrl, mapIconUrl));
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflates with the host fragment's context. requireContext throws if the fragment is not
    // attached when a row is created.
    View view = LayoutInflater.from(this.host.requireContext())
        .inflate(R.layout.cardfrag_staticmap, parent, false);
    // Every child id is checked in order, and id always holds the current one, so the exception
    // below names the first missing view. Only the attribution container, the world map card and
    // the two map images are kept; the other views are only checked for presence.
    int id = R.id.cardfrag_cl_mapbox_attribution;
    ConstraintLayout clMapButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (clMapButton != null) {
      id = R.id.cardfrag_cv_mainmap;
      if ((CardView) ViewBindings.findChildViewById(view, id) != null) {
        id = R.id.cardfrag_cv_worldmapcard;
        CardView cvWorldMapCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (cvWorldMapCard != null) {
          id = R.id.cardfrag_iv_mainmapmarker;
          if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.cardfrag_iv_mapattr;
            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
              id = R.id.cardfrag_iv_minimapmarker;
              if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.cardfrag_iv_pinecho1;
                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                  id = R.id.cardfrag_iv_pinecho2;
                  if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.cardfrag_iv_pinecho3;
                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                      id = R.id.cardfrag_iv_staticmap;
                      ImageView ivStaticMap = (ImageView) ViewBindings.findChildViewById(view, id);
                      if (ivStaticMap != null) {
                        id = R.id.cardfrag_iv_worldmap;
                        ImageView ivWorldMap = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivWorldMap != null) {
                          id = R.id.cardfrag_pb_maploading;
                          if ((ProgressBar) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.cardfrag_tv_copyright;
                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                              id = R.id.cardfrag_tv_mappoffline;
                              if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.cardfrag_tv_origin;
                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                  id = R.id.guideline3;
                                  if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.imageView5;
                                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                      id = R.id.vreview_iv_thumbnail;
                                      if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                        ConstraintLayout cl_staticmap = (ConstraintLayout)view;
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

    // Reached only when a lookup above returns null. The message gives the missing view's resource
    // name.
    String message = "Missing required view with ID: ";
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(message + resourceName);
  }

  public int getItemCount() {
    // Two pages once data is set, matching the two cases handled in onBindViewHolder.
    return this.data == null ? 0 : 2;
  }

}
