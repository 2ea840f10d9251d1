/*
 * Turns one AmberProductDetails into an ordered list of DetailRow entries and passes that list to
 * a ProductDetailsAdapter. build appends a "design details" heading, then the product's own
 * label/value rows, then a section per gemstone, each opened by a heading with the stone's name.
 * The rows list comes from the constructor and is only appended to here, so any rows it already
 * held stay in front of the new ones. Every append runs on the caller's dispatcher, and only the
 * final submit moves to the main thread.
 */
package app.detail.adapter

import android.content.Context
import app.detail.model.DetailRow
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.network.models.AmberProductDetailsGemstone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.gemtv.appauctions.R

/**
 * Builds the detail rows for a product and its gemstones, skipping empty values,
 * then hands the list to the adapter on the main thread.
 *
 * Row kinds: 1 is a single-column heading, 2 a label/value pair, 3 a full-width text.
 */
class ProductDetailRowBuilder(
  private val rows: ArrayList<DetailRow>,
  private val context: Context,
  private val details: AmberProductDetails,
  private val sink: ProductDetailsAdapter
) {
  /**
   * Suspends only for the final switch to Dispatchers.Main. The string lookups and list appends
   * before it run on whichever coroutine context called build.
   */
  suspend fun build() {
    rows.add(DetailRow("", context.getString(R.string.design_details), 1))
    // Unlike the rows after it, the design code row has no emptiness check, so it appears even
    // when productCode is blank.
    rows.add(DetailRow(context.getString(R.string.design_code), details.productCode, 2))
    if (details.collection.isNotEmpty()) {
      rows.add(DetailRow(context.getString(R.string.collection), details.collection, 2))
    }
    if (details.jewelleryType.isNotEmpty()) {
      rows.add(DetailRow(context.getString(R.string.jewellery_type), details.jewelleryType, 2))
    }
    if (details.metal.isNotEmpty()) {
      rows.add(DetailRow(context.getString(R.string.material), details.metal, 2))
    }
    // A weight counts as missing only when it is empty or exactly the string "0". Values such as
    // "0.0" or "0 g" fail the comparison and still produce a row.
    if (details.metalWeight.isNotEmpty() && details.metalWeight != "0") {
      rows.add(DetailRow(context.getString(R.string.metal_weight), details.metalWeight, 2))
    }
    // totalGemstones is compared numerically, so a value of 0 or below adds no quantity row.
    if (details.totalGemstones > 0) {
      rows.add(DetailRow(context.getString(R.string.gem_qty), details.totalGemstones.toString(), 2))
    }
    // This uses the same empty-or-"0" string rule as metal weight. For example, totalCarats "0" is
    // skipped, while "0.50" is shown.
    if (details.totalCarats.isNotEmpty() && details.totalCarats != "0") {
      rows.add(DetailRow(context.getString(R.string.carats), details.totalCarats, 2))
    }
    if (details.dimension.isNotEmpty()) {
      rows.add(DetailRow(context.getString(R.string.dimensions), details.dimension, 2))
    }
    // The gemstone section heading is added only when at least one gemstone exists, so an empty
    // list leaves no heading without rows under it.
    if (details.gemstones.isNotEmpty()) {
      rows.add(DetailRow("", context.getString(R.string.gemstone_info), 1))
      for (gemstone: AmberProductDetailsGemstone in details.gemstones) {
        // Each gemstone's name becomes a kind-1 heading with no check, so a stone with a blank
        // name still gets an empty heading followed by its rows.
        rows.add(DetailRow("", gemstone.gemstone, 1))
        if (gemstone.extendedText.isNotEmpty()) {
          // The extended text is a kind-3 full-width row with an empty label, placed before the
          // stone's label/value pairs.
          rows.add(DetailRow("", gemstone.extendedText, 3))
        }
        if (gemstone.quantity > 0) {
          rows.add(DetailRow(context.getString(R.string.quantity), gemstone.quantity.toString(), 2))
        }
        // Per-stone carats follow the same exact-"0" rule as the product total. The string reuses
        // R.string.carats, so product and stone rows share a label.
        if (gemstone.carats.isNotEmpty() && gemstone.carats != "0") {
          rows.add(DetailRow(context.getString(R.string.carats), gemstone.carats, 2))
        }
        if (gemstone.grade.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.grade), gemstone.grade, 2))
        }
        if (gemstone.diamondColour.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.diamond_colour), gemstone.diamondColour, 2))
        }
        if (gemstone.origin.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.origin), gemstone.origin, 2))
        }
        if (gemstone.cut.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.cut), gemstone.cut, 2))
        }
        if (gemstone.cutGrade.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.grade_of_cut),gemstone.cutGrade, 2))
        }
        if (gemstone.clarity.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.clarity), gemstone.clarity, 2))
        }
        if (gemstone.setting.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.setting), gemstone.setting, 2))
        }
        if (gemstone.shape.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.shape), gemstone.shape, 2))
        }
        if (gemstone.size.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.size), gemstone.size, 2))
        }
        if (gemstone.colour.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.colour), gemstone.colour, 2))
        }
        if (gemstone.treatment.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.treatment), gemstone.treatment, 2))
        }
        if (gemstone.family.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.family), gemstone.family, 2))
        }
        if (gemstone.hardness.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.hardness), gemstone.hardness, 2))
        }
        if (gemstone.birthstoneMonth.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.birthstone_month), gemstone.birthstoneMonth, 2))
        }
        if (gemstone.specificGravity.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.specific_gravity), gemstone.specificGravity, 2))
        }
        if (gemstone.refractiveIndex.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.refractive_index), gemstone.refractiveIndex, 2))
        }
        if (gemstone.crystalGroup.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.crystal_group), gemstone.crystalGroup, 2))
        }
        if (gemstone.opticalProperties.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.optical_properties), gemstone.opticalProperties, 2))
        }
        if (gemstone.care.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.care), gemstone.care, 2))
        }
        if (gemstone.cleaningAdvice.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.cleaning_advice), gemstone.cleaningAdvice, 2))
        }
        if (gemstone.chemicalComposition.isNotEmpty()) {
          rows.add(DetailRow(context.getString(R.string.chemical_composition), gemstone.chemicalComposition, 2))
        }
      }
    }

    // Handing over the list is the only step done on the main thread. The rows list itself is
    // passed, so sink receives the caller's list holding every appended row.
    withContext(Dispatchers.Main) {
      sink.submit(rows)
    }
  }
}
