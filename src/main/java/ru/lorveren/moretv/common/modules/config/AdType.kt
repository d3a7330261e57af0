/*
 * Three ad display modes, which MoreTvConfig stores by constant name.
 */
package ru.lorveren.moretv.common.modules.config

enum class AdType {
    ShowAlways, Default, HideAlways
}
