// Stand-in server: the endpoints of one area (see BolaServer).
package server;

import static server.BolaServer.*;

public class Search {
    static void register() {
    }
}
