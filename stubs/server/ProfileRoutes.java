// Stand-in server's endpoints for the dashboard pages (announcements, to-dos, study messages, timetable), profile and settings (see HospitalServer).
package server;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
