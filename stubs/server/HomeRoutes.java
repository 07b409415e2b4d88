// Stand-in server's endpoints for the home shell and tabs: portal, knowledge community, teaching centre, my (see HospitalServer).
package server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
