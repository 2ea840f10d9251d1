/*
 * Immutable key/value pair tagged with an Int type; companion constants define tags 1, 2 and 3.
 */
package cx.amber.auctionslibdata.models

data class ProductDetailsAdapterObject(val key:String,val value:String, val type:Int) {
    companion object {
        const val typeTitle = 1
        const val typeKeyValue = 2
        const val typeDescription = 3
    }
}
