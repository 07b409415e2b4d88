// Stand-in server's endpoints for the my data: personal files, folders, uploads, downloads (see HospitalServer).
package server;

final class MyDataRoutes {

    private MyDataRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
