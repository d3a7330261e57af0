/*
 * Holds a category name paired with a slider id, both fixed at construction.
 */
package ru.lorveren.moretv.common.ui.grid

class CategoryTypeHolder(val name: String, val sliderId: Int)
