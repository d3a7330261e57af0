/*
 * Lists the three product kinds; the lowercase names are the constants' exact names.
 */
package ru.lorveren.moretv.purchase_api.models

enum class ProductType {
    trial,
    offer,
    default
}
