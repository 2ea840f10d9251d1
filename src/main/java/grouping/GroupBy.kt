package grouping

/**
 * How the search results are split into tabs. The order is the order of the labels in
 * R.array.my_collection_group_by_params, which the group-by dialog indexes by ordinal.
 */
enum class GroupBy {
    NONE, J_TYPE, GEMSTONE, COLLECTION, METAL, ORIGIN
}
