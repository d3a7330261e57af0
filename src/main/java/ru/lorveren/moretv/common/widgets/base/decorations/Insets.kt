/*
 * Four edge sizes in the order top, right, bottom, left.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

class Insets(val top: Int = 0, val right: Int = 0, val bottom: Int=0, val left : Int = 0) {

    constructor(all: Int = 0) : this(all, all, all, all)

}
