/*
 * Wraps the list of FilteredProjectCard items decoded from JSON by DataKodable.
 */
package ru.lorveren.moretv.common.models

class Data(
        val projects: List<FilteredProjectCard>
)
