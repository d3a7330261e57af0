/*
 * Carries a showViewLeftDays flag and an optional variant string, and derives designVariant from
 * them: 0 or 1 for test variants, otherwise -1.
 */
package ru.lorveren.moretv.common.models.remote

import ru.lorveren.moretv.common.models.annotations.Variant

data class NotificationOnMainScreen(
        val showViewLeftDays :Boolean,
        val variant: String?
){
    @Variant
    val designVariant: Int
        get() {
            if(this.variant!=null && this.variant.isNotEmpty()) {
                if (this.showViewLeftDays) {
                    // Only the segment after the last "::" is matched, case-insensitively, and
                    // test1 is checked first; for example, "exp::Test2" gives 1, but a false flag
                    // gives -1.
                    val variantString=this.variant.split("::")
                    return when {
                        variantString.last().contains("test1",true) -> 0
                        variantString.last().contains("test2",true) -> 1
                        variantString.last().contains("control",true) -> -1
                        else -> -1 // contains  "control" or No variant
                    }
                }
            }

            return -1
        }
}
