package ru.lorveren.moretv.common.utils.statesystem

/**
 * Базовый класс для трассировки выполнения эффекта.
 */
data class Trace<Tag, out S : Trace.Stage>(val stage: S) {

    /**
     * Tag is never stored, so traces with different tags and the same stage are equal.
     */
    sealed class Stage {

        sealed class In : Stage() {

            /**
             * Будут вызваны еще методы с той же трассировкой.
             */
            object HoldOn : In()

            /**
             * Последний метод с этой трассировкой.
             */
            object Finished : In()
        }

        /**
         * Out stages report the effect's outcome; In stages mark whether more calls follow.
         */
        sealed class Out : Stage() {

            /**
             * Эффект был запущен с этой трассировкой.
             */
            object Launch : Out()

            /**
             * Эффект был отменен в предыдущей трассировке и запущен в этой.
             */
            object Restart : Out()

            /**
             * Эффект был отменен в предыдущей трассировке и не запущен в этой.
             */
            object Cancel : Out()

        }
    }
}
