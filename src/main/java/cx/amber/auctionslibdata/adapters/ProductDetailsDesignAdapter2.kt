/*
 * Shows a product's design details as a scrolling list of title, key/value and description rows.
 * setProductDetails turns one AmberProductDetails into a flat list of ProductDetailsAdapterObject
 * rows, each tagged with a row type, and hands it to the ListAdapter. getItemViewType reads that
 * tag, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the row to one
 * of the three nested view holders. Once submitted, the adapter's currentList is the only row
 * data, and each position is read from it.
 */
package cx.amber.auctionslibdata.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cx.amber.auctionslibdata.R
import androidx.recyclerview.widget.DiffUtil
import app.diff.ItemDiffCallback
import cx.amber.auctionslibdata.databinding.CellProductDetailsDescriptionBinding
import cx.amber.auctionslibdata.databinding.CellProductDetailsKeyValueBinding
import cx.amber.auctionslibdata.databinding.CellProductDetailsTitleBinding
import cx.amber.auctionslibdata.models.ProductDetailsAdapterObject
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The diff callback is passed through an unchecked cast, so its comparisons run against
 * ProductDetailsAdapterObject items without a compile-time type check.
 */
class ProductDetailsDesignAdapter2:
    ListAdapter<ProductDetailsAdapterObject,RecyclerView.ViewHolder>
        (@Suppress("UNCHECKED_CAST") (ItemDiffCallback(0) as DiffUtil.ItemCallback<ProductDetailsAdapterObject>))
{
    /**
     * These row-type codes are the same numbers stored in ProductDetailsAdapterObject.type by
     * setProductDetails. They must stay distinct and nonzero, because zero is what the default
     * getItemViewType returns for an unknown type.
     */
    private val viewTypeTitle = 1
    private val viewTypeKeyValue = 2
    private val viewTypeDescription = 3
    
    /**
     * Codes 1, 2 and 3 map to themselves. Any other type falls back to the base adapter's default
     * of 0, which sends the row to the empty placeholder holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].type) {
            viewTypeTitle -> viewTypeTitle
            viewTypeKeyValue -> viewTypeKeyValue
            viewTypeDescription -> viewTypeDescription
            else -> super.getItemViewType(position)
        }
    }
    
    /**
     * Each known type inflates its own cell binding without attaching it to the parent, which
     * RecyclerView requires. An unknown type gets a bare View, so an unexpected tag shows as a
     * blank row rather than throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeDescription -> {
                val view = CellProductDetailsDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)
                ProductDetailsDescriptionViewHolder(view)
            }
            viewTypeTitle -> {
                val view = CellProductDetailsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)
                ProductDetailsTitleViewHolder(view)
            }
            viewTypeKeyValue -> {
                val view = CellProductDetailsKeyValueBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)
                ProductDetailsKeyValueViewHolder(view)
            }
            else -> {
                // Unknown type: empty placeholder row
                val view = View(parent.context)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }
    
    /**
     * The view type is recomputed from currentList and the holder's class is checked before
     * binding. A placeholder holder or an unknown type matches no branch, so nothing is bound for
     * it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            viewTypeTitle -> {
                if(holder is ProductDetailsTitleViewHolder) {
                    holder.bindView(currentList[position])
                }
            }
            viewTypeKeyValue -> {
                if(holder is ProductDetailsKeyValueViewHolder) {
                    holder.bindView(currentList[position])
                }
            }
            viewTypeDescription -> {
                if(holder is ProductDetailsDescriptionViewHolder) {
                    holder.bindView(currentList[position])
                }
            }
        }
    }
    
    /**
     * Must be called from a coroutine. Rows are built on the IO dispatcher, and submitList then
     * runs on Main, where ListAdapter expects it to be called. The list is a fresh local and is
     * never changed after submission, which ListAdapter's diffing relies on.
     */
    suspend fun setProductDetails(context:Context,productDetails:AmberProductDetails)
    {
        val list = ArrayList<ProductDetailsAdapterObject>()
        withContext(Dispatchers.IO) {
            // Two rows always appear first: the "design details" title, with its text in value and
            // an empty key, then the design code, even when productCode is empty.
            list.add(ProductDetailsAdapterObject("",context.getString(R.string.design_details),viewTypeTitle))
            list.add(ProductDetailsAdapterObject(context.getString(R.string.design_code),productDetails.productCode,viewTypeKeyValue))
            if(productDetails.collection .isNotEmpty()) {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.collection),productDetails.collection,viewTypeKeyValue))
            }
            
            if(productDetails.jewelleryType.isNotEmpty()) {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.jewellery_type),productDetails.jewelleryType,viewTypeKeyValue))
            }
            if(productDetails.metal.isNotEmpty()) {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.material),productDetails.metal,viewTypeKeyValue))
            }
            // Only the exact text "0" is filtered out here and for totalCarats. For example "0"
            // hides the row, while "0.0" or "1.5" still shows.
            if(productDetails.metalWeight.isNotEmpty() && productDetails.metalWeight != "0") {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.metal_weight),productDetails.metalWeight,viewTypeKeyValue))
            }
            // totalGemstones is numeric, so any count of zero or below is skipped and a positive
            // count is shown as text.
            if(productDetails.totalGemstones > 0) {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.gem_qty),productDetails.totalGemstones.toString(),viewTypeKeyValue))
            }
            if(productDetails.totalCarats.isNotEmpty() && productDetails.totalCarats != "0") {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.carats),productDetails.totalCarats,viewTypeKeyValue))
            }
            if(productDetails.dimension.isNotEmpty()) {
                list.add(ProductDetailsAdapterObject(context.getString(R.string.dimensions),productDetails.dimension,viewTypeKeyValue))
            }
            // The gemstone section is added only when the list has entries. It opens with one
            // "gemstone info" title row, then a block for each gem in list order.
            if(productDetails.gemstones.isNotEmpty()) {
                val gems = context.getString(R.string.gemstone_info)
                list.add(ProductDetailsAdapterObject("",gems,viewTypeTitle))
                // Each gem adds a title row with its name, an optional description row from
                // extendedText, then one key/value row for each non-empty attribute, in the fixed
                // order below. For example, a gem with empty extendedText, quantity 2 and grade
                // "A", and every other field empty, adds three rows: the title, "quantity: 2" and
                // "grade: A".
                for(gem in productDetails.gemstones) {
                    list.add(ProductDetailsAdapterObject("",gem.gemstone,viewTypeTitle))
                    if(gem.extendedText.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject("",gem.extendedText,viewTypeDescription))
                    }
                    if(gem.quantity > 0) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.quantity),gem.quantity.toString(),viewTypeKeyValue))
                    }
                    // This uses the same exact-"0" check as totalCarats, and reuses the same
                    // carats label for the per-gem value.
                    if(gem.carats .isNotEmpty() && gem.carats != "0") {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.carats),gem.carats,viewTypeKeyValue))
                    }
                    if(gem.grade.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.grade),gem.grade,viewTypeKeyValue))
                    }
                    if(gem.diamondColour.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.diamond_colour),gem.diamondColour,viewTypeKeyValue))
                    }
                    if(gem.origin.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.origin),gem.origin,viewTypeKeyValue))
                    }
                    if(gem.cut.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.cut),gem.cut,viewTypeKeyValue))
                    }
                    if(gem.cutGrade.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.grade_of_cut),gem.cutGrade,viewTypeKeyValue))
                    }
                    if(gem.clarity.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.clarity),gem.clarity,viewTypeKeyValue))
                    }
                    if(gem.setting.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.setting),gem.setting,viewTypeKeyValue))
                    }
                    if(gem.shape.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.shape),gem.shape,viewTypeKeyValue))
                    }
                    if(gem.size.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.size),gem.size,viewTypeKeyValue))
                    }
                    if(gem.colour.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.colour),gem.colour,viewTypeKeyValue))
                    }
                    if(gem.treatment.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.treatment),gem.treatment,viewTypeKeyValue))
                    }
                    if(gem.family.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.family),gem.family,viewTypeKeyValue))
                    }
                    if(gem.hardness.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.hardness),gem.hardness,viewTypeKeyValue))
                    }
                    if(gem.birthstoneMonth.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.birthstone_month),gem.birthstoneMonth,viewTypeKeyValue))
                    }
                    if(gem.specificGravity.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.specific_gravity),gem.specificGravity,viewTypeKeyValue))
                    }
                    if(gem.refractiveIndex.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.refractive_index),gem.refractiveIndex,viewTypeKeyValue))
                    }
                    if(gem.crystalGroup.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.crystal_group),gem.crystalGroup,viewTypeKeyValue))
                    }
                    if(gem.opticalProperties.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.optical_properties),gem.opticalProperties,viewTypeKeyValue))
                    }
                    if(gem.care.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.care),gem.care,viewTypeKeyValue))
                    }
                    if(gem.cleaningAdvice.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.cleaning_advice),gem.cleaningAdvice,viewTypeKeyValue))
                    }
                    if(gem.chemicalComposition.isNotEmpty()) {
                        list.add(ProductDetailsAdapterObject(context.getString(R.string.chemical_composition),gem.chemicalComposition,viewTypeKeyValue))
                    }
                }
            }
            // This switch is nested inside the IO block, so the outer withContext returns only
            // after submitList has been called on Main. ListAdapter then diffs the new list
            // against the old one before updating the rows.
            withContext(Dispatchers.Main) {
               submitList(list)
            }
        }
    }
    
    /**
     * Title cells show only item.value. That is why setProductDetails puts heading text in value
     * and leaves the key empty.
     */
    class ProductDetailsTitleViewHolder(private val v:CellProductDetailsTitleBinding)
        :RecyclerView.ViewHolder(v.root) {
        
        fun bindView(item:ProductDetailsAdapterObject) {
            v.productDetailsTvTitle.text =  item.value
        }
    }
    /**
     * Key/value cells show the localized label from key and the product text from value. Neither
     * is checked for emptiness here, because setProductDetails adds only rows with content.
     */
    class ProductDetailsKeyValueViewHolder(private val v:CellProductDetailsKeyValueBinding)
        :RecyclerView.ViewHolder(v.root) {
        
        fun bindView(item:ProductDetailsAdapterObject) {
            v.productDetailsTvKey.text = item.key
            v.productDetailsTvValue.text = item.value
        }
    }
    /**
     * Description cells show item.value, which holds the gem's extendedText in the rows that
     * setProductDetails builds.
     */
    class ProductDetailsDescriptionViewHolder(private val v:CellProductDetailsDescriptionBinding)
        :RecyclerView.ViewHolder(v.root) {
        
        fun bindView(item:ProductDetailsAdapterObject) {
            v.detailsDescriptionTvDescription.text = item.value
        }
    }
}
