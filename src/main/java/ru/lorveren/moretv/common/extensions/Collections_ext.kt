/*
 * Logs a list's elements one per line through Log's verbose logger, framed by header and footer
 * lines.
 */
package ru.lorveren.moretv.common.extensions

import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.log_verbose_wtf

fun <T> List<T>.printAll(label: String? = null) {
    this.forEachIndexed { _i, string ->

        with(Log) {
            // The header and the optional label are written only before the first element, so an
            // empty list logs nothing.
            if (_i == 0) {
                log_verbose_wtf("       ")

                label
                    ?.also { log_verbose_wtf(label) }

                log_verbose_wtf("*Print Collection*")
            }

            // A null element stops the whole printout
            log_verbose_wtf((string ?: return).toString())

            if (_i == this@printAll.size - 1) {
                log_verbose_wtf("*End Collection*")
            }
        }
    }
}
