// Stand-in server's endpoints for the QR scanning, dashboard pages, profile, settings, update check (see HospitalServer).
package server;

final class ScanAndProfileRoutes {

    private ScanAndProfileRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
