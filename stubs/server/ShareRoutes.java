// Stand-in server's endpoints for the sharing, work orders and browsing history (see HospitalServer).
package server;

final class ShareRoutes {

    private ShareRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
