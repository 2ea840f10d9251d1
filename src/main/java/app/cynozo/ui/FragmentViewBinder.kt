/*
 * Builds view-binding objects for four fragments from each fragment's already-created view, chosen
 * by variant: 0 for FragmentCynoZo, 1 for FragmentRecordingLegal, 2 for FragmentRecordingReview
 * and any other value for FragmentRecordingTipsAndOffers. Each branch looks up its required child
 * views one at a time in a fixed nested order and stops at the first one that is missing. The last
 * id attempted stays in a local variable, so the NullPointerException thrown after the nesting
 * names exactly the view that was not found. Only a complete set of views produces a binding.
 */
package app.cynozo.ui

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ui.PlayerView
import cx.amber.gemporia.app.cynozo.FragmentCynoZo
import cx.amber.gemporia.app.cynozo.FragmentRecordingLegal
import cx.amber.gemporia.app.cynozo.FragmentRecordingReview
import cx.amber.gemporia.app.cynozo.FragmentRecordingTipsAndOffers
import cx.amber.gemporia.ui.views.AmberStreamableVideoView
import databinding.FragmentMyGemstoneStoriesBinding
import databinding.FragmentRecordingLegalBinding
import databinding.FragmentRecordingReviewBinding
import databinding.FragmentRecordingTipsAndOffersBinding
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import uk.co.gemtv.cynozo.R

// Binds the fragment's views; `id` tracks the view being looked up so a missing one can be reported.
internal class FragmentViewBinder(val variant: Int, val fragment: Fragment) : Lambda<Any>(
    0
), Function0<Any> {
    /**
     * Every call repeats all lookups. requireView throws IllegalStateException while the fragment
     * has no view, so this must run after onCreateView returns and before onDestroyView.
     */
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // A variant that does not match the fragment's type fails here with
                // ClassCastException, before any lookup is made.
                val view = (fragment as FragmentCynoZo).requireView()
                // id is set before each lookup, so when a lookup returns null, id still points at
                // the view that failed.
                var id = R.id.cell_block_text_only_tv_text
                // This text view and the progress bar below must exist, but neither is passed to
                // the binding; their lookups only gate it.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.cell_block_text_only_tv_text) != null) {
                    id = R.id.del_account_pb_progress
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.del_account_pb_progress) != null) {
                        id = R.id.mgs_ll_uploading
                        val mgsLlUploading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.mgs_ll_uploading)
                        if (mgsLlUploading != null) {
                            id = R.id.mgs_pb_activityindicator
                            val mgsPbActivityindicator =
                                ViewBindings.findChildViewById<ProgressBar>(view, R.id.mgs_pb_activityindicator)
                            if (mgsPbActivityindicator != null) {
                                id = R.id.mgs_rv_reviews
                                val mgsRvReviews = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mgs_rv_reviews)
                                if (mgsRvReviews != null) {
                                    id = R.id.mgs_tv_viewourtsandcs
                                    val mgsTvViewourtsandcs =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.mgs_tv_viewourtsandcs)
                                    if (mgsTvViewourtsandcs != null) {
                                        // textView92 and textView94 are required in the same way
                                        // and are not passed on either.
                                        id = R.id.textView92
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView92) != null) {
                                            id = R.id.textView94
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView94) != null) {
                                                // The result of the cast is discarded. It throws
                                                // ClassCastException when the root is not a
                                                // ConstraintLayout, so a different root layout fails
                                                // here instead of producing a binding.
                                                view as ConstraintLayout
                                                // The arguments follow the lookup order: uploading
                                                // row, activity indicator, reviews list, terms text.
                                                return FragmentMyGemstoneStoriesBinding(
                                                    mgsLlUploading,
                                                    mgsPbActivityindicator,
                                                    mgsRvReviews,
                                                    mgsTvViewourtsandcs
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever any lookup above returned null. For example, if mgs_rv_reviews
                // is absent, id was last set to R.id.mgs_rv_reviews, and getResourceName puts its
                // full resource name in the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                val view = (fragment as FragmentRecordingLegal).requireView()
                // Needs two views, the accept button and the terms checkbox. If the button is
                // missing, the message names recordlegal_btn_accept, because id only moves on once
                // the button is found.
                var id = R.id.recordlegal_btn_accept
                val recordlegalBtnAccept = ViewBindings.findChildViewById<Button>(view, R.id.recordlegal_btn_accept)
                if (recordlegalBtnAccept != null) {
                    id = R.id.recordlegal_cb_acceptterms
                    val recordlegalCbAcceptterms =
                        ViewBindings.findChildViewById<CheckBox>(view, R.id.recordlegal_cb_acceptterms)
                    if (recordlegalCbAcceptterms != null) {
                        view as ConstraintLayout
                        return FragmentRecordingLegalBinding(recordlegalBtnAccept, recordlegalCbAcceptterms)
                    }
                }
                // The same reporting rule applies: a missing checkbox leaves id at
                // recordlegal_cb_acceptterms.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            2 -> {
                // Six lookups, each attempted only after the previous one succeeded, so a layout
                // missing several of these views reports only the first missing one in this order.
                val view = (fragment as FragmentRecordingReview).requireView()
                var id = R.id.recordreview_btn_recordagain
                val recordreviewBtnRecordagain =
                    ViewBindings.findChildViewById<Button>(view, R.id.recordreview_btn_recordagain)
                if (recordreviewBtnRecordagain != null) {
                    id = R.id.recordreview_btn_save
                    val recordreviewBtnSave = ViewBindings.findChildViewById<Button>(view, R.id.recordreview_btn_save)
                    if (recordreviewBtnSave != null) {
                        id = R.id.recordreview_et_title
                        val recordreviewEtTitle = ViewBindings.findChildViewById<EditText>(view, R.id.recordreview_et_title)
                        if (recordreviewEtTitle != null) {
                            id = R.id.recordreview_gvv_video
                            val recordreviewGvvVideo =
                                ViewBindings.findChildViewById<AmberStreamableVideoView>(view, R.id.recordreview_gvv_video)
                            if (recordreviewGvvVideo != null) {
                                id = R.id.recordreview_tv_size_warning
                                val recordreviewTvSizeWarning =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.recordreview_tv_size_warning)
                                if (recordreviewTvSizeWarning != null) {
                                    id = R.id.recordreview_tv_video_size
                                    val recordreviewTvVideoSize =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.recordreview_tv_video_size)
                                    if (recordreviewTvVideoSize != null) {
                                        view as ConstraintLayout
                                        // The arguments follow the lookup order: record-again
                                        // button, save button, title field, video view, size
                                        // warning, video size text.
                                        return FragmentRecordingReviewBinding(
                                            recordreviewBtnRecordagain,
                                            recordreviewBtnSave,
                                            recordreviewEtTitle,
                                            recordreviewGvvVideo,
                                            recordreviewTvSizeWarning,
                                            recordreviewTvVideoSize
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                // Every variant other than 0, 1 or 2 lands here, so any unexpected value is
                // treated as the tips screen, and casting any other fragment type throws
                // ClassCastException.
                val view = (fragment as FragmentRecordingTipsAndOffers).requireView()
                var id = R.id.scrollView4
                // The scroll view is required but is not stored in the binding.
                if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView4) != null) {
                    id = R.id.vreviewtips_btn_continue
                    val vreviewtipsBtnContinue = ViewBindings.findChildViewById<Button>(view, R.id.vreviewtips_btn_continue)
                    if (vreviewtipsBtnContinue != null) {
                        id = R.id.vreviewtips_gvv_video
                        // The video slot here is looked up as a PlayerView, unlike the review
                        // screen's AmberStreamableVideoView.
                        val vreviewtipsGvvVideo = ViewBindings.findChildViewById<PlayerView>(view, R.id.vreviewtips_gvv_video)
                        if (vreviewtipsGvvVideo != null) {
                            id = R.id.vreviewtips_pb_actind
                            val vreviewtipsPbActind = ViewBindings.findChildViewById<ProgressBar>(view, R.id.vreviewtips_pb_actind)
                            if (vreviewtipsPbActind != null) {
                                id = R.id.vreviewtips_tv_body
                                val vreviewtipsTvBody = ViewBindings.findChildViewById<TextView>(view, R.id.vreviewtips_tv_body)
                                if (vreviewtipsTvBody != null) {
                                    id = R.id.vreviewtips_tv_ideas
                                    val vreviewtipsTvIdeas = ViewBindings.findChildViewById<TextView>(view, R.id.vreviewtips_tv_ideas)
                                    if (vreviewtipsTvIdeas != null) {
                                        id = R.id.vreviewtips_tv_title
                                        val vreviewtipsTvTitle =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.vreviewtips_tv_title)
                                        if (vreviewtipsTvTitle != null) {
                                            // The same root-type check as in the other branches.
                                            view as ConstraintLayout
                                            return FragmentRecordingTipsAndOffersBinding(
                                                vreviewtipsBtnContinue,
                                                vreviewtipsGvvVideo,
                                                vreviewtipsPbActind,
                                                vreviewtipsTvBody,
                                                vreviewtipsTvIdeas,
                                                vreviewtipsTvTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, a layout without vreviewtips_tv_ideas leaves id at that value, and
                // the message names it.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }
}
