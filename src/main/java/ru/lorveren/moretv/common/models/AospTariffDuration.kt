/*
 * Holds a tariff duration as two strings, factual and rounded.
 */
package ru.lorveren.moretv.common.models

class AospTariffDuration(val factual: String, val rounded: String)
