/*
 * Turns an integer selector and an owner object into either a basket menu provider or a view
 * binding assembled from the owner fragment's current view hierarchy. Selector 0 only wraps the
 * owner as an activity. Selectors 1 to 11, and every other value, each cast the owner to one
 * particular fragment type, take its root view through requireView, and look up a fixed list of
 * child ids one after another with ViewBindings.findChildViewById. Views the binding keeps are
 * held in locals and passed to its constructor, while the rest are looked up only to prove the
 * layout contains them. The first lookup that yields null ends the call with a
 * NullPointerException naming that id.
 */
package app.auctions.ui

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout

import binding.ActionBarBinding
import binding.AddToBasketBinding
import binding.ButtonListBinding
import binding.DemoFilterBinding
import binding.ListPanelBinding
import binding2.LivePriceBinding
import binding2.MsgStudioBinding
import binding2.ProductDetailsBinding
import binding.ProductListBinding
import binding.TabsBinding
import binding.TabsSimpleBinding
import binding.VideoPanelHolderBinding
import binding2.ZoomerBinding

import cx.amber.gemporia.appauctions.FragmentAuctionsChannels
import cx.amber.gemporia.appauctions.FragmentAuctionsLive
import cx.amber.gemporia.appauctions.FragmentAuctionsLivePriceBar
import cx.amber.gemporia.appauctions.FragmentAuctionsLiveVideo
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio
import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails
import cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule
import cx.amber.gemporia.appauctions.FragmentImageZoomer
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter
import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel
import cx.amber.gemporia.appauctions.ui.MessageStudioEditText
import cx.amber.gemporia.core.ui.views.PageControl
import cx.amber.gemporia.core.ui.views.PriceDropTextView

import uk.co.gemtv.appauctions.R

import androidx.viewbinding.ViewBindings

/**
 * Builds the object selected by [kind] for [owner]: a menu provider, or the view binding
 * of the owning fragment's view, throwing when a required child view is missing.
 */
class BindingFactory(val kind: Int, val owner: Any) : () -> Any {
    /**
     * Every call builds a new result and repeats every lookup against the current view; nothing is
     * cached between calls.
     */
    override fun invoke(): Any {
        // The selector is matched against the fixed values 0 to 11. Anything else, including
        // negative numbers, falls through to the request-demo filter branch at the end, so an
        // unexpected kind either builds a DemoFilterBinding or fails that branch's owner cast
        // instead of being rejected. The declared return type is Any, so callers have to cast the
        // result to the binding or provider they expect.
        when(kind) {
            // No view is touched here. The owner is only cast to AuctionBaseActivity, which throws
            // ClassCastException for any other owner type, and a fresh BasketMenuProvider is
            // returned on each call.
            0 -> return BasketMenuProvider(owner as AuctionBaseActivity)
            1 -> {
                // requireView throws IllegalStateException when the fragment has no view yet or
                // its view has been destroyed, so this branch may only run while the fragment's
                // view exists. An owner of the wrong type fails even earlier, with
                // ClassCastException.
                val properView = (owner as FragmentAuctionsChannels).requireView()
                // The idN locals repeat the ids used in the lookups below and serve only to name
                // the missing view in the exception text. Their numbering follows the order in
                // which the views are checked, so a new check needs its id added here and in the
                // matching else branch.
                val id1 = R.id.bitem_tv_tap_to_change_qty
                val id2 = R.id.channels_btn_tvschedule
                val id3 = R.id.channels_fl_dividertop
                val id4 = R.id.channels_fl_video_blanker
                val id5 = R.id.channels_rv_contents
                // findChildViewById returns null when no view below the root carries the id. The
                // nullable cast lets that null through, but still throws ClassCastException if the
                // id belongs to a view of another type. This text view is only tested for presence
                // and is not kept in the binding.
                if((ViewBindings.findChildViewById<View>(properView, R.id.bitem_tv_tap_to_change_qty) as TextView?) != null) {
                    val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.channels_btn_tvschedule) as Button?
                    if(properView2 != null) {
                        // The top divider is required to exist but is not stored. Only the
                        // schedule button, the video blanker and the list are passed on.
                        if((ViewBindings.findChildViewById<View>(properView, R.id.channels_fl_dividertop) as FrameLayout?) != null) {
                            val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.channels_fl_video_blanker) as FrameLayout?
                            if(properView3 != null) {
                                // The list is the last view checked and the last constructor
                                // argument. The constructor takes the root, schedule button, video
                                // blanker and list, which matches the order of the kept lookups
                                // except that the root comes first.
                                val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.channels_rv_contents) as RecyclerView?
                                if(properView4 != null) {
                                    // Reached only when all five ids resolved. The root is cast to
                                    // ConstraintLayout here, so a root of another type raises
                                    // ClassCastException only after every child check has passed.
                                    return ListPanelBinding(properView as ConstraintLayout, properView2, properView3, properView4)
                                }
                                else {
                                    // Each else branch reports the id of the check it belongs to.
                                    // For example, if the first four views are found but
                                    // channels_rv_contents is absent, the message ends with that
                                    // id's full resource name, in the package:id/name form
                                    // returned by getResourceName. The exception is thrown
                                    // deliberately, not from a null dereference.
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // The outermost check runs first. When several views are missing, only the
                    // earliest one in check order is named, and a later missing view is reported
                    // only once this one exists.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            2 -> {
                // Ten ids are checked here, and seven values reach ProductListBinding. They are
                // the video blanker, the bound add-to-basket include, the list, the no-auction
                // text, the everybody-pays MotionLayout, and its item and price texts.
                val properView = (owner as FragmentAuctionsLive).requireView()
                val id1 = R.id.auctiondata_fl_video_blanker
                val id2 = R.id.auctiondata_inc_add_to_basket
                val id3 = R.id.auctiondata_rv_recyclerview
                val id4 = R.id.auctiondata_tv_no_auction
                val id5 = R.id.auctions_cl_everybody_pays
                val id6 = R.id.auctions_ml_everybody_pays
                val id7 = R.id.auctions_tv_everybody_pays_item
                val id8 = R.id.auctions_tv_everybody_pays_label
                val id9 = R.id.auctions_tv_everybody_pays_price
                val id10 = R.id.guideline15
                // The video blanker is looked up first and kept, so its absence is reported as id1
                // before the include or any other view is examined.
                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.auctiondata_fl_video_blanker) as FrameLayout?
                if(properView2 != null) {
                    // The include is fetched as a plain View because it is handed whole to its own
                    // binding class rather than cast to a single widget type.
                    val properView3: View? = ViewBindings.findChildViewById<View>(properView, R.id.auctiondata_inc_add_to_basket)
                    if(properView3 != null) {
                        // Binding the include happens before the root cast and before the
                        // remaining eight lookups. Any exception raised inside
                        // AddToBasketBinding.bind therefore surfaces ahead of those checks, even
                        // when they would also fail.
                        val properView4 = AddToBasketBinding.bind(properView3)
                        // the root must be a ConstraintLayout
                        val properView5 = properView as ConstraintLayout
                        // This lookup runs after the root cast just above. A root that is not a
                        // ConstraintLayout stops the call with ClassCastException before the list,
                        // texts, MotionLayout and guideline are looked up.
                        val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.auctiondata_rv_recyclerview) as RecyclerView?
                        if(properView6 != null) {
                            val properView7 = ViewBindings.findChildViewById<View>(properView, R.id.auctiondata_tv_no_auction) as TextView?
                            if(properView7 != null) {
                                // The everybody-pays ConstraintLayout container must exist but is
                                // not passed on. Its MotionLayout and two of its three texts are
                                // kept, while the label text is only checked.
                                if((ViewBindings.findChildViewById<View>(properView, R.id.auctions_cl_everybody_pays) as ConstraintLayout?) != null) {
                                    // This view is cast to MotionLayout and kept. A plain
                                    // ConstraintLayout registered under this id would throw
                                    // ClassCastException rather than the missing-view exception.
                                    val properView8 = ViewBindings.findChildViewById<View>(properView, R.id.auctions_ml_everybody_pays) as MotionLayout?
                                    if(properView8 != null) {
                                        val properView9 = ViewBindings.findChildViewById<View>(properView, R.id.auctions_tv_everybody_pays_item) as TextView?
                                        if(properView9 != null) {
                                            if((ViewBindings.findChildViewById<View>(properView, R.id.auctions_tv_everybody_pays_label) as TextView?) != null) {
                                                val properView10 = ViewBindings.findChildViewById<View>(properView, R.id.auctions_tv_everybody_pays_price) as TextView?
                                                if(properView10 != null) {
                                                    // guideline15 is the last presence-only check. Even
                                                    // with every other view found, a missing guideline
                                                    // still prevents the binding from being built.
                                                    if((ViewBindings.findChildViewById<View>(properView, R.id.guideline15) as Guideline?) != null) {
                                                        return ProductListBinding(properView2, properView4, properView6, properView7, properView8, properView9, properView10)
                                                    }
                                                    else {
                                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id10))
                                                    }
                                                }
                                                else {
                                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id9))
                                                }
                                            }
                                            else {
                                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id8))
                                            }
                                        }
                                        else {
                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id7))
                                        }
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        // This message names the include itself. It is produced when the include
                        // is absent from the root, before AddToBasketBinding.bind ever runs.
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            3 -> {
                // This branch expects the root itself to be a MotionLayout rather than a
                // ConstraintLayout. It keeps seven values for LivePriceBinding: the root, the
                // price-drop view and five texts.
                val properView = (owner as FragmentAuctionsLivePriceBar).requireView()
                val id1 = R.id.guideline12
                val id2 = R.id.live_price_cl_details
                val id3 = R.id.live_price_cl_everybody_pays
                val id4 = R.id.live_price_pdtv_price
                val id5 = R.id.live_price_tv_everybody_pays_label
                val id6 = R.id.live_price_tv_everybody_pays_price
                val id7 = R.id.live_price_tv_loading_data
                val id8 = R.id.live_price_tv_product_code
                val id9 = R.id.live_price_tv_product_title
                val id10 = R.id.live_price_tv_qty
                // The first three checks, guideline12 and the two containers, are presence-only
                // and run before the root cast. They are therefore reported ahead of a wrong root
                // type.
                if((ViewBindings.findChildViewById<View>(properView, R.id.guideline12) as Guideline?) != null) {
                    if((ViewBindings.findChildViewById<View>(properView, R.id.live_price_cl_details) as ConstraintLayout?) != null) {
                        if((ViewBindings.findChildViewById<View>(properView, R.id.live_price_cl_everybody_pays) as ConstraintLayout?) != null) {
                            // This cast throws ClassCastException for any other root type. It runs
                            // after three checks and before the seven remaining lookups, so a
                            // ConstraintLayout root with all children present fails here rather
                            // than with a missing-id message.
                            val properView2 = properView as MotionLayout
                            // The price view must be a PriceDropTextView. A plain TextView under
                            // this id fails the cast with ClassCastException.
                            val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_pdtv_price) as PriceDropTextView?
                            if(properView3 != null) {
                                // The everybody-pays label must be present but is dropped, unlike
                                // the price text beside it, which is kept.
                                if((ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_everybody_pays_label) as TextView?) != null) {
                                    val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_everybody_pays_price) as TextView?
                                    if(properView4 != null) {
                                        val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_loading_data) as TextView?
                                        if(properView5 != null) {
                                            val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_product_code) as TextView?
                                            if(properView6 != null) {
                                                val properView7 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_product_title) as TextView?
                                                if(properView7 != null) {
                                                    // The quantity text is the tenth and last lookup,
                                                    // matching id10 in the message below.
                                                    val properView8 = ViewBindings.findChildViewById<View>(properView, R.id.live_price_tv_qty) as TextView?
                                                    if(properView8 != null) {
                                                        return LivePriceBinding(properView2, properView3, properView4, properView5, properView6, properView7, properView8)
                                                    }
                                                    else {
                                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id10))
                                                    }
                                                }
                                                else {
                                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id9))
                                                }
                                            }
                                            else {
                                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id8))
                                            }
                                        }
                                        else {
                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id7))
                                        }
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // Presence-only views fail the call just as kept ones do. A layout without
                    // guideline12 never reaches the root cast or any later lookup.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            4 -> {
                // Eleven ids are required here, yet VideoPanelHolderBinding receives only the
                // video panel and the root MotionLayout. The other nine views are looked up solely
                // to confirm the layout has them.
                val properView = (owner as FragmentAuctionsLiveVideo).requireView()
                val id1 = R.id.frameLayout3
                val id2 = R.id.live_video_cl_current_product
                val id3 = R.id.live_video_cl_everybody_pays
                val id4 = R.id.live_video_fl_dummy_video_container
                val id5 = R.id.live_video_gvp_video_panel
                val id6 = R.id.live_video_ml_texts
                val id7 = R.id.live_video_pdtv_price
                val id8 = R.id.live_video_tv_everybody_pays_price
                val id9 = R.id.live_video_tv_product_code
                val id10 = R.id.live_video_tv_product_title
                val id11 = R.id.textView8
                // Four presence-only checks come first, so a missing frameLayout3 or container is
                // reported before the video panel is looked up.
                if((ViewBindings.findChildViewById<View>(properView, R.id.frameLayout3) as FrameLayout?) != null) {
                    if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_cl_current_product) as ConstraintLayout?) != null) {
                        if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_cl_everybody_pays) as ConstraintLayout?) != null) {
                            if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_fl_dummy_video_container) as FrameLayout?) != null) {
                                // The panel lookup casts to AuctionsVideoPanel. A different view
                                // type registered under this id throws ClassCastException rather
                                // than the missing-view exception.
                                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.live_video_gvp_video_panel) as AuctionsVideoPanel?
                                if(properView2 != null) {
                                    // The root is cast to MotionLayout after the panel is found
                                    // and before the six remaining checks. A wrong root type
                                    // therefore ends the call before any of those views is
                                    // checked.
                                    val properView3 = properView as MotionLayout
                                    // The nested live_video_ml_texts MotionLayout is a separate
                                    // child from the root MotionLayout. It is only checked, not
                                    // stored.
                                    if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_ml_texts) as MotionLayout?) != null) {
                                        if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_pdtv_price) as PriceDropTextView?) != null) {
                                            if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_tv_everybody_pays_price) as TextView?) != null) {
                                                if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_tv_product_code) as TextView?) != null) {
                                                    if((ViewBindings.findChildViewById<View>(properView, R.id.live_video_tv_product_title) as TextView?) != null) {
                                                        // textView8 is the last of the presence-only checks.
                                                        // Only after it resolves is the two-argument binding
                                                        // returned.
                                                        if((ViewBindings.findChildViewById<View>(properView, R.id.textView8) as TextView?) != null) {
                                                            return VideoPanelHolderBinding(properView2, properView3)
                                                        }
                                                        else {
                                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id11))
                                                        }
                                                    }
                                                    else {
                                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id10))
                                                    }
                                                }
                                                else {
                                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id9))
                                                }
                                            }
                                            else {
                                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id8))
                                            }
                                        }
                                        else {
                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id7))
                                        }
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // With eleven checks run in sequence, the message names whichever of
                    // frameLayout3 through textView8 is missing first. This outermost branch
                    // covers frameLayout3.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            5 -> {
                // Seven ids are checked. The two image views come first and are presence-only;
                // then the root is cast to ConstraintLayout and kept, along with five more views,
                // for MsgStudioBinding.
                val properView = (owner as FragmentAuctionsMessageStudio).requireView()
                val id1 = R.id.imageView3
                val id2 = R.id.mainnav_iv_version_warning
                val id3 = R.id.msgstudio_et_message
                val id4 = R.id.msgstudio_fl_video_blanker
                val id5 = R.id.msgstudio_iv_send
                val id6 = R.id.msgstudio_pb_sending
                val id7 = R.id.msgstudio_rv_history
                if((ViewBindings.findChildViewById<View>(properView, R.id.imageView3) as ImageView?) != null) {
                    // mainnav_iv_version_warning is looked up in this fragment's view and then
                    // discarded. The message-studio layout must contain a view with that id even
                    // though the binding does not expose it.
                    if((ViewBindings.findChildViewById<View>(properView, R.id.mainnav_iv_version_warning) as ImageView?) != null) {
                        val properView2 = properView as ConstraintLayout
                        // The edit field must be a MessageStudioEditText. A plain EditText under
                        // this id would fail the cast with ClassCastException.
                        val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.msgstudio_et_message) as MessageStudioEditText?
                        if(properView3 != null) {
                            val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.msgstudio_fl_video_blanker) as FrameLayout?
                            if(properView4 != null) {
                                val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.msgstudio_iv_send) as ImageView?
                                if(properView5 != null) {
                                    // Lookups continue in a fixed order: edit field, blanker, send
                                    // icon, progress bar, history list. If both the progress bar
                                    // and the history list are missing, only id6 is reported.
                                    val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.msgstudio_pb_sending) as ProgressBar?
                                    if(properView6 != null) {
                                        val properView7 = ViewBindings.findChildViewById<View>(properView, R.id.msgstudio_rv_history) as RecyclerView?
                                        if(properView7 != null) {
                                            // All six constructor arguments are non-null here
                                            // because each one passed its own check. The root
                                            // comes first, then the five children in lookup order.
                                            return MsgStudioBinding(properView2, properView3, properView4, properView5, properView6, properView7)
                                        }
                                        else {
                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id7))
                                        }
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            6 -> {
                // Six ids are checked and four views are kept for TabsBinding. Both a ViewPager2
                // and an older ViewPager must be present, even though only the ViewPager2 is
                // passed on.
                val properView = (owner as FragmentAuctionsMoreDeals).requireView()
                val id1 = R.id.moreauctions_fl_tabs
                val id2 = R.id.moreauctions_fl_video_blanker
                val id3 = R.id.moreauctions_tl_tabs
                val id4 = R.id.moreauctions_tv_noitems
                val id5 = R.id.moreauctions_vp2_viewpager2
                val id6 = R.id.moreauctions_vp_viewpager
                // The tabs container is presence-only. Its TabLayout child is looked up separately
                // and kept.
                if((ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_fl_tabs) as FrameLayout?) != null) {
                    val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_fl_video_blanker) as FrameLayout?
                    if(properView2 != null) {
                        val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_tl_tabs) as TabLayout?
                        if(properView3 != null) {
                            val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_tv_noitems) as TextView?
                            if(properView4 != null) {
                                val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_vp2_viewpager2) as ViewPager2?
                                if(properView5 != null) {
                                    // The ViewPager check is presence-only and comes last. A
                                    // layout that offers only the ViewPager2 fails here with id6,
                                    // after every kept view was found.
                                    if((ViewBindings.findChildViewById<View>(properView, R.id.moreauctions_vp_viewpager) as ViewPager?) != null) {
                                        // the root must be a ConstraintLayout
                                        properView as ConstraintLayout
                                        // The root cast just above throws ClassCastException if
                                        // the root is some other type. The root itself is not
                                        // among TabsBinding's arguments.
                                        return TabsBinding(properView2, properView3, properView4, properView5)
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            7 -> {
                // Fifteen ids are checked, the most of any branch. Two of them, frameLayout10 and
                // guideline53, are presence-only, and the other thirteen views go to
                // ProductDetailsBinding together with the root.
                val properView = (owner as FragmentAuctionsProductDetails).requireView()
                val id1 = R.id.frameLayout10
                val id2 = R.id.guideline53
                val id3 = R.id.proddeets_btn_buy
                val id4 = R.id.proddeets_fl_override
                val id5 = R.id.proddeets_fl_video_blanker
                val id6 = R.id.proddeets_pb_actind
                val id7 = R.id.proddeets_pb_buy
                val id8 = R.id.proddeets_pc_pagecontrol
                val id9 = R.id.proddeets_rb_one_time_purchase
                val id10 = R.id.proddeets_rb_subscribe_and_save
                val id11 = R.id.proddeets_rg_purchase_type
                val id12 = R.id.proddeets_rv_recyclerview
                val id13 = R.id.proddeets_tv_price
                val id14 = R.id.proddeets_tv_requestdemo
                val id15 = R.id.proddeets_vp_viewpager
                if((ViewBindings.findChildViewById<View>(properView, R.id.frameLayout10) as FrameLayout?) != null) {
                    if((ViewBindings.findChildViewById<View>(properView, R.id.guideline53) as Guideline?) != null) {
                        // The buy button is looked up before the root cast. A missing button is
                        // therefore reported even when the root is of the wrong type.
                        val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_btn_buy) as Button?
                        if(properView2 != null) {
                            // From here on the root is held as a ConstraintLayout. Any other root
                            // type throws ClassCastException before the remaining twelve lookups.
                            val properView3 = properView as ConstraintLayout
                            val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_fl_override) as FrameLayout?
                            if(properView4 != null) {
                                val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_fl_video_blanker) as FrameLayout?
                                if(properView5 != null) {
                                    val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_pb_actind) as ProgressBar?
                                    if(properView6 != null) {
                                        val properView7 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_pb_buy) as ProgressBar?
                                        if(properView7 != null) {
                                            // The page control must be the PageControl view from
                                            // the core views package. A different type under this
                                            // id fails the cast.
                                            val properView8 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_pc_pagecontrol) as PageControl?
                                            if(properView8 != null) {
                                                // Both radio buttons are checked before their
                                                // RadioGroup. A layout that has both buttons but
                                                // lacks the group fails with id11.
                                                val properView9 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_rb_one_time_purchase) as RadioButton?
                                                if(properView9 != null) {
                                                    val properView10 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_rb_subscribe_and_save) as RadioButton?
                                                    if(properView10 != null) {
                                                        val properView11 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_rg_purchase_type) as RadioGroup?
                                                        if(properView11 != null) {
                                                            val properView12 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_rv_recyclerview) as RecyclerView?
                                                            if(properView12 != null) {
                                                                val properView13 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_tv_price) as TextView?
                                                                if(properView13 != null) {
                                                                    val properView14 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_tv_requestdemo) as TextView?
                                                                    if(properView14 != null) {
                                                                        // proddeets_vp_viewpager is cast to ViewPager2, not
                                                                        // ViewPager, so the layout entry for this id must be
                                                                        // the ViewPager2 class.
                                                                        val properView15 = ViewBindings.findChildViewById<View>(properView, R.id.proddeets_vp_viewpager) as ViewPager2?
                                                                        if(properView15 != null) {
                                                                            return ProductDetailsBinding(properView3, properView2, properView3, properView4, properView5, properView6, properView7, properView8, properView9, properView10, properView11, properView12, properView13, properView14, properView15)
                                                                        }
                                                                        else {
                                                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id15))
                                                                        }
                                                                    }
                                                                    else {
                                                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id14))
                                                                    }
                                                                }
                                                                else {
                                                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id13))
                                                                }
                                                            }
                                                            else {
                                                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id12))
                                                            }
                                                        }
                                                        else {
                                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id11))
                                                        }
                                                    }
                                                    else {
                                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id10))
                                                    }
                                                }
                                                else {
                                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id9))
                                                }
                                            }
                                            else {
                                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id8))
                                            }
                                        }
                                        else {
                                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id7))
                                        }
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // frameLayout10 is never handed to the binding, yet its absence stops the
                    // whole branch at the first step.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            8 -> {
                // Four ids are checked and three views go to TabsSimpleBinding. An older ViewPager
                // must also be present, though only the ViewPager2 is kept.
                val properView = (owner as FragmentAuctionsTvSchedule).requireView()
                val id1 = R.id.tvschedule_fl_blanker
                val id2 = R.id.tvschedule_tl_titles
                val id3 = R.id.tvschedule_vp2_data
                val id4 = R.id.tvschedule_vp_data
                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.tvschedule_fl_blanker) as FrameLayout?
                if(properView2 != null) {
                    val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.tvschedule_tl_titles) as TabLayout?
                    if(properView3 != null) {
                        val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.tvschedule_vp2_data) as ViewPager2?
                        if(properView4 != null) {
                            // This is the last check and is presence-only. If both pagers exist
                            // but the root is not a ConstraintLayout, the cast below throws
                            // ClassCastException instead of returning.
                            if((ViewBindings.findChildViewById<View>(properView, R.id.tvschedule_vp_data) as ViewPager?) != null) {
                                // the root must be a ConstraintLayout
                                properView as ConstraintLayout
                                return TabsSimpleBinding(properView2, properView3, properView4)
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            9 -> {
                // Five ids are checked and all five views are kept. The root is cast only after
                // they are all found, so in this branch a missing child is always reported before
                // a wrong root type.
                val properView = (owner as FragmentImageZoomer).requireView()
                val id1 = R.id.zoomer_fl_blanker
                val id2 = R.id.zoomer_iv_image
                val id3 = R.id.zoomer_pb_loading
                val id4 = R.id.zoomer_rv_gallery
                val id5 = R.id.zoomer_tv_product_code
                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.zoomer_fl_blanker) as FrameLayout?
                if(properView2 != null) {
                    // The image view must be a PhotoView. A plain ImageView under this id would
                    // fail the cast.
                    val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.zoomer_iv_image) as PhotoView?
                    if(properView3 != null) {
                        val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.zoomer_pb_loading) as ProgressBar?
                        if(properView4 != null) {
                            val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.zoomer_rv_gallery) as RecyclerView?
                            if(properView5 != null) {
                                val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.zoomer_tv_product_code) as TextView?
                                if(properView6 != null) {
                                    // the root must be a ConstraintLayout
                                    properView as ConstraintLayout
                                    return ZoomerBinding(properView2, properView3, properView4, properView5, properView6)
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // If the zoomer layout lacks its blanker, no other child is looked up and the
                    // root type is never checked.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            10 -> {
                // Four ids are checked, and only guideline41 is presence-only. The filter button,
                // root ConstraintLayout, list and empty-state text are passed to ActionBarBinding
                // in that order.
                val properView = (owner as MoreDealsFragment).requireView()
                val id1 = R.id.guideline41
                val id2 = R.id.moredeals_btn_filter
                val id3 = R.id.moredeals_rv_basic
                val id4 = R.id.moredeals_tv_empty
                if((ViewBindings.findChildViewById<View>(properView, R.id.guideline41) as Guideline?) != null) {
                    val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.moredeals_btn_filter) as Button?
                    if(properView2 != null) {
                        // The root cast sits between the button lookup and the list lookup. A
                        // wrong root type is reported after guideline41 and the button are found,
                        // but before the list and empty text are checked.
                        val properView3 = properView as ConstraintLayout
                        val properView4 = ViewBindings.findChildViewById<View>(properView, R.id.moredeals_rv_basic) as RecyclerView?
                        if(properView4 != null) {
                            val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.moredeals_tv_empty) as TextView?
                            if(properView5 != null) {
                                return ActionBarBinding(properView2, properView3, properView4, properView5)
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            11 -> {
                // Four ids are checked, but only the filter button and the list reach
                // ButtonListBinding. The filter container and the empty text are presence-only.
                val properView = (owner as FragmentMoreDealsRequestDemo).requireView()
                val id1 = R.id.reqdemo_btn_filter
                val id2 = R.id.reqdemo_fl_filter
                val id3 = R.id.reqdemo_rv_recyclerview
                val id4 = R.id.reqdemo_tv_empty
                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemo_btn_filter) as Button?
                if(properView2 != null) {
                    if((ViewBindings.findChildViewById<View>(properView, R.id.reqdemo_fl_filter) as FrameLayout?) != null) {
                        val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemo_rv_recyclerview) as RecyclerView?
                        if(properView3 != null) {
                            // The empty-state text is the last check. After it, the root cast is
                            // the only remaining way this branch can fail.
                            if((ViewBindings.findChildViewById<View>(properView, R.id.reqdemo_tv_empty) as TextView?) != null) {
                                // the root must be a ConstraintLayout
                                properView as ConstraintLayout
                                return ButtonListBinding(properView2, properView3)
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
            else -> {
                // This branch is taken for every kind not matched above, so the owner must be a
                // FragmentRequestDemoFilter whenever kind is outside 0 to 11. Six ids are checked,
                // and all six views, plus the root, go to DemoFilterBinding.
                val properView = (owner as FragmentRequestDemoFilter).requireView()
                val id1 = R.id.reqdemofilter_btn_apply
                val id2 = R.id.reqdemofilter_btn_clear
                val id3 = R.id.reqdemofilter_fl_blanker
                val id4 = R.id.reqdemofilter_fl_washout
                val id5 = R.id.reqdemofilter_pb_actind
                val id6 = R.id.reqdemofilter_rv_filters
                val properView2 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_btn_apply) as Button?
                if(properView2 != null) {
                    val properView3 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_btn_clear) as Button?
                    if(properView3 != null) {
                        // The root is cast after both buttons are found and before the blanker,
                        // washout, progress bar and filter list are checked.
                        val properView4 = properView as ConstraintLayout
                        val properView5 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_fl_blanker) as FrameLayout?
                        if(properView5 != null) {
                            val properView6 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_fl_washout) as FrameLayout?
                            if(properView6 != null) {
                                val properView7 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_pb_actind) as ProgressBar?
                                if(properView7 != null) {
                                    // The filter list is the final lookup. For example, with
                                    // apply, clear, blanker and washout present but the progress
                                    // bar missing, the call throws with id5 and never looks for
                                    // the list.
                                    val properView8 = ViewBindings.findChildViewById<View>(properView, R.id.reqdemofilter_rv_filters) as RecyclerView?
                                    if(properView8 != null) {
                                        // Arguments follow lookup order, except that the root sits
                                        // third, because it is cast between the clear-button
                                        // lookup and the blanker lookup.
                                        return DemoFilterBinding(properView2, properView3, properView4, properView5, properView6, properView7, properView8)
                                    }
                                    else {
                                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id6))
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id5))
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id4))
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id3))
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id2))
                    }
                }
                else {
                    // As in every view branch, the outermost else answers the first id in the
                    // list, here the apply button. Adding one missing view to the layout can
                    // reveal the next missing one on the following call.
                    throw NullPointerException("Missing required view with ID: " + properView.resources.getResourceName(id1))
                }
            }
        }
    }
}
