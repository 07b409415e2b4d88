// Stand-in server's endpoints for the live video and live approval (see HospitalServer).
package server;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
