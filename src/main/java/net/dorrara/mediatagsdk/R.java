package net.dorrara.mediatagsdk;

/**
 * SDK R implementation
 */
public final class R {

    private R() {
    }

    /**
     * string resource, used for resource access
     */
    public static final class string {
        /** string resource id */
        public static final int app_name = 2132017216;

        private string() {}
    }
}
