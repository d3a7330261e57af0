// Stand-in for the session-recording SDK, written from this project's callers: accepts events and
// records nothing.
package pro.userx;

import java.util.HashMap;

public final class UserX {

    private UserX() {
    }

    public static void addEvent(String name, HashMap<String, String> params) {
    }
}
