/*
 * Converts one Dto item into its UI form; implementations define the mapping.
 */
package ru.lorveren.moretv.data

interface BaseMapper<Dto, UI> {
    fun map(item: Dto): UI
}
