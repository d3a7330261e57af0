/*
 * Callback that holders invoke with the model bound to the tapped item.
 */
package ru.lorveren.moretv.ui.recycler.listeners

interface OnItemClickLister {
    fun onItemClick(item: Any)
}
