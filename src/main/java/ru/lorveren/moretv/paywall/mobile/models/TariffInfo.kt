/*
 * One tariff option, with Int icons for the selected and normal states and a nullable description.
 */
package ru.lorveren.moretv.paywall.mobile.models

data class TariffInfo(val id: Int, val title: String, val description: String?, val iconSelected: Int, val iconNormal: Int)
