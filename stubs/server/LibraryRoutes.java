// Stand-in server's endpoints for the public data library: browsing, search, viewing, collecting, reporting (see HospitalServer).
package server;

final class LibraryRoutes {

    private LibraryRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
