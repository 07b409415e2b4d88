// Stand-in server's endpoints for the QR scanning, the update check and the APK download (see HospitalServer).
package server;

final class ScanRoutes {

    private ScanRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
