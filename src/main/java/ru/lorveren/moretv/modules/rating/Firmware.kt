/*
 * Lists the stores the app can target, each with a tag, a display name used for the subtitle, and
 * an optional store page URL.
 */
package ru.lorveren.moretv.modules.rating

sealed class Firmware(val name: String, val storeName:String, val url: String? = null) {
    object GOOGLE : Firmware("GOOGLE", "Google Play")
    object HUAWEIMOBILE : Firmware("HUAWEI", "AppGallery", "https://appgallery.huawei.com/app/C103112987")
    object RUSTORE : Firmware("RUSTORE", "RuStore", "https://apps.rustore.ru/app/com.elbenia.videomore")
}
