/*
 * Insets for the main shelf: 16 at the bottom and 0 on every other side.
 */
package ru.lorveren.moretv.ui

import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets

class MainBoneInsets : UIEdgeInsets(
    top = 0.0,
    left = 0.0,
    bottom = 16.0,
    right = 0.0
)
