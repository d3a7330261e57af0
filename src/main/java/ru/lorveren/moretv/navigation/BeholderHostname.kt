/*
 * Reads the stored beholder hostname from the preferences repository; it may be null.
 */
package ru.lorveren.moretv.navigation

internal suspend fun RootActivity.beholderHostname(): String? =
    bone.preferencesStorageRepository.getBeholderHostname()
