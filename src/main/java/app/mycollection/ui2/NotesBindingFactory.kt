/*
 * Builds values on demand for a CardNotesFragment. Mode 0 returns a MediaCallbackHolder for the
 * owner. Any other mode looks up the notes layout's views under the fragment's root view and wraps
 * four of them in a binding object. The lookup checks eight child ids in a fixed order, stops at
 * the first one that is absent, and throws an error naming that id's resource. Because this mode
 * calls requireView, it can only run once the fragment's view exists.
 */
package app.mycollection.ui2

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SearchBarBinding
import kotlin.jvm.internal.Lambda
import uk.co.gemtv.mycollection2.R

/**
 * Lazy initializer for [owner]: mode 0 creates the callback holder, any other mode binds the notes view.
 */
class NotesBindingFactory(
    val owner: CardNotesFragment,
    val mode: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return MediaCallbackHolder(owner)
            }
            else -> {
                // requireView throws IllegalStateException when the fragment has no view yet.
                val view = owner.requireView()
                // id of the view checked last, reported if it is missing
                var id = R.id.frameLayout4
                // Each nested check sets id before its lookup, so when a check fails, id already
                // names the missing view. For example, if the save button is absent, id is
                // myjnotes_btn_save when the exception is thrown.
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout4) != null) {
                    id = R.id.guideline61
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline61) != null) {
                        id = R.id.myjnotes_btn_save
                        val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.myjnotes_btn_save)
                        if (saveButton != null) {
                            id = R.id.myjnotes_ib_add_media
                            val addMediaButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.myjnotes_ib_add_media)
                            if (addMediaButton != null) {
                                id = R.id.myjnotes_rv_media
                                val mediaList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.myjnotes_rv_media)
                                if (mediaList != null) {
                                    id = R.id.myjnotes_tv_notes
                                    val notesText = ViewBindings.findChildViewById<EditText>(view, R.id.myjnotes_tv_notes)
                                    if (notesText != null) {
                                        id = R.id.textView16
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView16) != null) {
                                            id = R.id.textView73
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView73) != null) {
                                                // The frame layout, the guideline and the two text
                                                // views are only checked for presence. The binding
                                                // keeps the save button, the add-media button, the
                                                // media list and the notes field.
                                                return SearchBarBinding(
                                                    saveButton,
                                                    addMediaButton,
                                                    mediaList,
                                                    notesText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }
}
