/*
 * Lists stub screen types; Gson accepts Hard and Soft in three spellings each.
 */
package ru.lorveren.moretv.data.model.local

import com.google.gson.annotations.SerializedName

enum class WinkStubScreenType {
    Unknown,

    @SerializedName(value = "Hard", alternate = ["hard", "HARD"])
    Hard,

    @SerializedName(value = "Soft", alternate = ["soft", "SOFT"])
    Soft
}
