/*
 * Loads the featuring to show for an app version and records when it has been shown.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

interface FeaturingRepository {
    var actualFeaturing: Featuring?
    suspend fun loadFeaturing(currentAppVersion: String)
    fun markAsShowed()
}
