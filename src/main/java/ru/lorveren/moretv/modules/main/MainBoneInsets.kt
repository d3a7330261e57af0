/*
 * Fixed edge insets whose only nonzero value is 16.0, passed third.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets

class MainBoneInsets : UIEdgeInsets(0.0, 0.0, 16.0, 0.0)
