package ru.lorveren.moretv.common.models

enum class AppliedTariffModifiers {
    GOOGLE_FREE_TRIAL, // GooglePlay Serving modifier
    APPLE_FREE_TRIAL, // AppStore Serving modifier
    GOOGLE_INTRODUCTORY_PRICE, // GooglePlay Instroductory Price modifier
    APPLE_INTRODUCTORY_PRICE, // AppStore Instroductory Price modifier
    MAP_FREE_TRIAL, // MAP TRIAL PERIOD
    /**
     * Fallback that the decoder returns for any name not listed above.
     */
    Unknown,
}
