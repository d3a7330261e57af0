/*
 * Reports that this build is not for AOSP; isBuildForAosp always returns false.
 */
package ru.lorveren.moretv.androidtv.repositories

import ru.lorveren.moretv.data.repository.TvConfigRepository

class TvConfigRepositoryImpl : TvConfigRepository {
    override fun isBuildForAosp(): Boolean {
        return false
    }
}
