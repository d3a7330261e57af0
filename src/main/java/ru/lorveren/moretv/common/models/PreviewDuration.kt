package ru.lorveren.moretv.common.models

/**
 * Both bounds are Long POSIX timestamps. Nothing here checks that from is not after to.
 */
class PreviewDuration(
        /** PosixTimestamp начала ознакомительного фрагмента **/
        val from: Long,
        /** PosixTimestamp конца ознакомительного фрагмента **/
        val to: Long
)
