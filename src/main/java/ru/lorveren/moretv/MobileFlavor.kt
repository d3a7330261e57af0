/*
 * Fixed set of six mobile flavor constants, kept intact through code shrinking.
 */
package ru.lorveren.moretv

import androidx.annotation.Keep

@Keep
enum class MobileFlavor {

    GOOGLE,
    SBERPORTAL,
    RUSTORE,
    HUAWEIMOBILE,
    XIAOMI,
    SAMSUNG,

}
