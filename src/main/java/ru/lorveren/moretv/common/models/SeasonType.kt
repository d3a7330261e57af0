/*
 * Lists the three view types that a Season's viewType can take.
 */
package ru.lorveren.moretv.common.models

enum class SeasonType { ANNOUNCE, NORMAL, PROMO }
