/*
 * Product category; the lowercase constant names are the serialised values.
 */
package ru.lorveren.moretv.common.models

enum class ProductType {
  trial,
  offer,
  default
}
