/*
 * Runs a paged product-details search by text and language, then on the main dispatcher hands the
 * response, page and page size to handleProductDetailsJob.
 */
package app.auctions

import ud.StudioServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchProductSearchJob(
    viewModel: ProductDetailsViewModel,
    searchText: String, page: Int, pageSize: Int
) {
    val languageId = viewModel.languageId
    val results = StudioServices.productService()
        .getProductDetails(languageId, searchText, page, pageSize)
    withContext(Dispatchers.Main) {
        handleProductDetailsJob(results, viewModel, page, pageSize)
    }
}
