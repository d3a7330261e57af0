// Stand-in for the kodable JSON codec library, written from this project's callers: the error of a failed read or write.
package pro.horovodovodo4ka.kodable.core.types

class KodableException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
