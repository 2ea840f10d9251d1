/*
 * Queries the repository's DAO for an auth card and returns nothing.
 */
package app.mycollection.coroutines

suspend fun authCardLoad(cardRepository: CardScanRepository) {

    cardRepository.dao.getAAuthCard()
}
