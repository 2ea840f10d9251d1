/*
 * Shows a list of typed content blocks in a RecyclerView, with one title row in front of them.
 * Blocks given to submitItems go into an AsyncListDiffer, which works out the changes off the main
 * thread and reports them to the adapter. getItemViewType turns each block's type string into a
 * view type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it
 * from the block's data. Position 0 is always the title, so every block lookup uses position - 1.
 * The title's visibility depends on showTitleIfNotEmpty, which submitItems sets and the title
 * binding reads back through the holder's adapter reference.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.blocks.BlockAdapterViewHolder
import ui.blocks.BlockDiffCallback
import ui.blocks.BlockListUpdateCallback
import ui.blocks.BlockTextViewHolder
import ui.blocks.ConstraintViewHolder
import ui.blocks.ItemViewHolder
import ui.blocks.RootViewHolder
import ui.blocks.TagViewHolder
import ui.blocks.TextViewHolder
import ui.blocks.ZoneViewHolder
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.data.adapters.blockadapter.models.Block
import cx.amber.gemporia.core.databinding.CellAdapterTitleBinding
import cx.amber.gemporia.core.databinding.CellBlockDelimiterBinding
import cx.amber.gemporia.core.databinding.CellBlockImageWithCaptionBinding
import cx.amber.gemporia.core.databinding.CellBlockTableBinding
import cx.amber.gemporia.core.databinding.CellBlockTextOnlyBinding as CellBlockParagraphBinding
import cx.amber.gemporia.core.databinding.CellBlockWarningBinding
import uk.co.gemtv.R

/**
 * Keeps the class from being removed or renamed when the code is shrunk.
 */
@Keep
class BlockAdapter(private val adapterTitle: String? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as true, so the title can show before any items arrive. After that it follows whether
     * the last submitted list was non-empty.
     */
    private var showTitleIfNotEmpty: Boolean = true


    /**
     * The cast is unchecked because BlockDiffCallback is handed over as an ItemCallback of Block.
     * The differ owns the current list, and every position lookup below reads from
     * differ.currentList.
     */
    @Suppress("UNCHECKED_CAST")
    private val differ = AsyncListDiffer<Block>(
        BlockListUpdateCallback(this),
        AsyncDifferConfig.Builder(BlockDiffCallback(0) as DiffUtil.ItemCallback<Block>).build()
    )

    /**
     * The extra row is the title at position 0. An empty block list still gives a count of 1, with
     * the title row alone.
     */
    override fun getItemCount() = differ.currentList.size + 1

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            // The title row has view type 8, which is outside the block types 1 to 7, so it never
            // clashes with a block.
            return typeAdapterTitle
        }

        // Maps a block's type string from the companion constants to its view type int. For
        // example, "table" gives 6. An unknown or missing type gives 0, which onCreateViewHolder
        // turns into an empty View and onBindViewHolder leaves alone.
        return when (differ.currentList[position - 1].type) {
            blockTypeHeader -> typeHeader
            blockTypeImage -> typeImage
            blockTypeDelimiter -> typeDelimiter
            blockTypeTable -> typeTable
            blockTypeList -> typeList
            blockTypeParagraph -> typeParagraph
            blockTypeWarning -> typeWarning
            else -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The numeric branches match the companion constants: 8 title, 2 header, 3 image, 4 list,
        // 5 paragraph, 6 table, 7 warning. Delimiter (1) and the fallback type (0) have no branch,
        // so those rows are never bound. Each branch also checks the holder's class and binds
        // nothing if the class does not match.
        when (getItemViewType(position)) {
            8 -> {
                if (holder is BlockAdapterViewHolder) {
                    holder.binding.apply {
                        cellAdapterTitleTvTitle.text = HtmlCompat.fromHtml(
                            adapterTitle ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )

                        // The row is GONE unless the flag is set and the title is non-empty. A
                        // null title is treated as empty. So a title of "Specs" with an empty
                        // block list stays hidden after submitItems clears the flag.
                        root.visibility =
                            if (holder.adapter.showTitleIfNotEmpty && (adapterTitle ?: "").isNotEmpty())
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }
            }
            2 -> {
                if (holder is ItemViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    with(holder.binding) {
                        cellBlockTextOnlyTvText.run {
                            // Levels 1 to 4 share 22f, 5 gives 20f, and 6 gives 18f. Any other
                            // level, including null, gives 16f, so a level-7 header renders at
                            // paragraph size. TextView.textSize takes sp units.
                            textSize = when (block.data.level) {
                                1 -> 22f
                                2 -> 22f
                                3 -> 22f
                                4 -> 22f
                                5 -> 20f
                                6 -> 18f
                                else -> 16f
                            }
                            // LEGACY mode is used here, where paragraphs and the other blocks use
                            // COMPACT. This keeps the wider block spacing that LEGACY gives.
                            text = HtmlCompat.fromHtml(
                                block.data.text ?: "",
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                            // As for lists and paragraphs, any other value, or no tune at all,
                            // aligns to START.
                            gravity = when (block.tunes?.anyTuneName?.alignment) {
                                "center" -> Gravity.CENTER
                                "right" -> Gravity.END
                                else -> Gravity.START
                            }

                        }
                    }
                }
            }
            3 -> {
                if (holder is RootViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    with(holder.binding) {
                        // Holders are recycled, so the old drawable is cleared first. Without
                        // this, the previous block's image would show until Picasso finishes
                        // loading the new one.
                        blockImageIvImage.setImageDrawable(null)
                        Picasso.get().load(block.data.file?.url)
                            .into(blockImageIvImage, null)

                        // Add caption
                        blockImageTvCaption.text = block.data.caption
                    }
                }
            }
            4 -> {
                if (holder is BlockTextViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    val style = block.data.style
                    with(holder.binding) {
                        // Only the two known list styles write text and gravity. Any other style
                        // leaves the views as they were.
                        if (style == listStyleUnordered || style == listStyleOrdered) {
                            // Create a string buffer to hold our list items
                            val htmlBuilder = StringBuilder()

                            // Extract the items from the block data
                            val items = block.data.items ?: mutableListOf()
                            // Both helpers add the list items to htmlBuilder. They share the same
                            // holder and the same last two arguments, so the only difference
                            // between the two cases is the marker style.
                            if (style == listStyleUnordered) {
                                // Unordered list
                                BlockTextViewHolder.appendBulletList(
                                    htmlBuilder,
                                    holder,
                                    items,
                                    1,
                                    0
                                )
                            } else {
                                // Ordered list
                                BlockTextViewHolder.appendNumberedList(
                                    htmlBuilder,
                                    holder,
                                    items,
                                    1,
                                    0
                                )
                            }
                            cellBlockTextOnlyTvText.apply {
                                gravity = when (block.tunes?.anyTuneName?.alignment) {
                                    "center" -> Gravity.CENTER
                                    "right" -> Gravity.END
                                    else -> Gravity.START
                                }
                                // The built string is set as it is, without being passed through
                                // HtmlCompat.
                                text = htmlBuilder.toString()
                            }
                        }
                    }
                }
            }

            5 -> {
                if (holder is TextViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    with(holder.binding) {
                        cellBlockTextOnlyTvText.run {
                            gravity = when (block.tunes?.anyTuneName?.alignment) {
                                "center" -> Gravity.CENTER
                                "right" -> Gravity.END
                                else -> Gravity.START
                            }
                            // A null text becomes an empty string, so the view is cleared rather
                            // than keeping a recycled paragraph's text.
                            text = HtmlCompat.fromHtml(
                                block.data.text ?: "",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        }
                    }
                }
            }
            6 -> {
                if (holder is ZoneViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    with(holder.binding) {
                        // The table is rebuilt from scratch on each bind. Removing the old rows
                        // first stops a recycled holder from adding new rows under the previous
                        // table's rows.
                        blockTableTlTablelayout.removeAllViews()
                        // With null content the table stays empty. Each entry of content is one
                        // row, and each string inside it is one cell.
                        block.data.content?.let { rows ->
                            val montserrat: Typeface? = ResourcesCompat.getFont(
                                root.context, R.font.fontfamily_montserrat
                            )
                            // rowNumber only counts rows so that row 0 can be styled as the
                            // heading.
                            var rowNumber = 0
                            for (tr in rows) {
                                val row = TableRow(root.context)
                                tr.forEach {
                                    val v = TextView(root.context)
                                    // A weight of 1f with WRAP_CONTENT width shares the row's
                                    // width across its cells. Width is also capped by maxWidth
                                    // below.
                                    val tableRowParams =
                                        TableRow.LayoutParams(
                                            TableRow.LayoutParams.WRAP_CONTENT,
                                            TableRow.LayoutParams.MATCH_PARENT,
                                            1f
                                        )
                                    v.layoutParams = tableRowParams
                                    v.gravity = Gravity.CENTER
                                    v.text = HtmlCompat.fromHtml(
                                        it,
                                        HtmlCompat.FROM_HTML_MODE_COMPACT
                                    )
                                    v.typeface = montserrat
                                    // maxWidth is in pixels, so its visual size depends on screen
                                    // density.
                                    v.maxWidth = 400
                                    // Heading styling needs withHeadings to be exactly true, so
                                    // null counts as false. For a 3-row table with headings, row 0
                                    // gets primary colors and rows 1 and 2 get surface colors.
                                    v.setBackgroundColor(ContextCompat.getColor(
                                        root.context,
                                        if (block.data.withHeadings == true && rowNumber == 0)
                                            R.color.colorPrimary
                                        else
                                            R.color.colorSurface
                                    ))
                                    v.setTextColor(ContextCompat.getColor(
                                        root.context,
                                        if (block.data.withHeadings == true && rowNumber == 0)
                                            R.color.colorOnPrimary
                                        else
                                            R.color.colorOnSurface
                                    ))
                                    // Heading cells get 16 px of side padding and other cells get
                                    // 8 px. Top padding is 0 and bottom padding is 2 px.
                                    val padding =
                                        if (block.data.withHeadings == true && rowNumber == 0) 16 else 8
                                    v.setPadding(padding, 0, padding, 2)
                                    row.addView(v)
                                }
                                blockTableTlTablelayout.addView(row)
                                rowNumber++
                            }
                        }
                    }
                }
            }
            7 -> {
                if (holder is TagViewHolder) {
                    val block: Block = differ.currentList[position - 1]
                    with(holder.binding) {
                        // A null title or message becomes an empty string, so a recycled alert's
                        // text is not left behind.
                        alertTvTitle.text = HtmlCompat.fromHtml(
                            block.data.title ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                        alertTvMessage.text = HtmlCompat.fromHtml(
                            block.data.message ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Header, paragraph and list all inflate the same text-only layout but use different
        // holder classes. This is what lets the holder checks in onBindViewHolder send each one to
        // its own branch.
        return when (viewType) {
            // A layout without the label fails here with the missing resource name.
            typeAdapterTitle -> {
                val binding = CellAdapterTitleBinding.inflate(inflater, parent, false)
                // The holder keeps this adapter so the title bind can read showTitleIfNotEmpty.
                BlockAdapterViewHolder(this, binding)
            }
            typeDelimiter -> {
                val binding = CellBlockDelimiterBinding.inflate(inflater, parent, false)
                ConstraintViewHolder(binding.root)
            }
            typeParagraph -> {
                val binding = CellBlockParagraphBinding.inflate(inflater, parent, false)

                TextViewHolder(binding)
            }
            typeHeader -> {
                val binding = CellBlockParagraphBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            typeImage -> {
                // The binding names the first required view that the layout lacks.
                RootViewHolder(CellBlockImageWithCaptionBinding.inflate(inflater, parent, false))
            }
            typeList -> {
                val binding = CellBlockParagraphBinding.inflate(inflater, parent, false)
                BlockTextViewHolder(binding)
            }
            typeTable -> {
                val binding = CellBlockTableBinding.inflate(inflater, parent, false)
                ZoneViewHolder(binding)
            }
            typeWarning -> {
                TagViewHolder(CellBlockWarningBinding.inflate(inflater, parent, false))
            }
            else -> {
                // An unknown view type gets a bare View with no content, so an unrecognised block
                // takes up a row but shows nothing.
                ConstraintViewHolder(View(parent.context))
            }
        }
    }


    fun submitItems(items: List<Block>) {
        // A new ArrayList is passed each time because AsyncListDiffer ignores a submission of the
        // same list instance it already holds. Reusing a caller's list that had been changed in
        // place would therefore show nothing new. No commit callback is passed.
        differ.submitList(ArrayList(items), null)
        // An empty list clears the flag and a non-empty list sets it again. Only when it changes
        // is row 0 rebound, so the title row picks up the new visibility.
        val isShowingTitle = items.isNotEmpty()
        // Example: the first empty submission turns true into false and rebinds row 0 so it is
        // hidden. Submitting more empty lists after that changes nothing.
        if (isShowingTitle != showTitleIfNotEmpty) {

            showTitleIfNotEmpty = isShowingTitle
            this.notifyItemChanged(0)
        }
    }

    companion object {
        /**
         * These are RecyclerView view type ids. 0 is left for unknown blocks.
         */
        private const val typeAdapterTitle = 8
        private const val typeDelimiter = 1
        private const val typeHeader = 2
        private const val typeImage = 3
        private const val typeList = 4
        private const val typeParagraph = 5
        private const val typeTable = 6
        private const val typeWarning = 7
        /**
         * These are the values of Block.type that getItemViewType recognises. They are public,
         * unlike the view type ids.
         */
        const val blockTypeDelimiter = "delimiter"
        const val blockTypeHeader = "header"
        const val blockTypeImage = "image"
        const val blockTypeList = "list"
        const val blockTypeParagraph = "paragraph"
        const val blockTypeTable = "table"
        const val blockTypeWarning = "warning"
        /**
         * These are the values of Block.data.style that the list branch accepts.
         */
        private const val listStyleOrdered = "ordered"
        private const val listStyleUnordered = "unordered"

    }

    /**
     * This only checks the title string and ignores showTitleIfNotEmpty. It can return true while
     * the title row is hidden because the block list is empty.
     */
    fun isShowingAdapterTitle() = (adapterTitle ?: "").isNotEmpty()
}
