/*
 * Supplies fixed edge insets with a single nonzero value of 16.0.
 */
package ru.lorveren.moretv.modules.distributors.ui

import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets

class DistributorBoneInsets : UIEdgeInsets(0.0, 0.0, 16.0, 0.0)
