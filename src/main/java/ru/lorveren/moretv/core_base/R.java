package ru.lorveren.moretv.core_base;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int plurals_day_many;

        public static final int plurals_day_one;

        public static final int plurals_day_some;

        static {
            plurals_day_many = 2132017942;
            plurals_day_one = 2132017943;
            plurals_day_some = 2132017944;
        }

        private string() {}
    }
}
