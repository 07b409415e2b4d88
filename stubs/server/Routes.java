// Stand-in server's endpoints (see HospitalServer): each does its work on the in-memory data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import server.HospitalServer.Reply;

final class Routes {

    private Routes() {
    }

    /** Each area of the app has its endpoints in a class of its own here. */
    static void register(HospitalServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        ScanRoutes.register(s);
        ProfileRoutes.register(s);
        MyDataRoutes.register(s);
        LibraryRoutes.register(s);
        ShareRoutes.register(s);
        LiveRoutes.register(s);
    }

    /** A user as the app's UserResponse reads it: the stored row without its password. */
    static JsonObject userView(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        if (token != null) view.addProperty("userToken", token);
        return view;
    }

    /** A hospital's hosts: this server, under the host name that its row gives (both name this machine). */
    static JsonObject hospitalView(HospitalServer s, JsonObject hospital) {
        String url = s.url().replace("127.0.0.1", hospital.get("host").getAsString());
        JsonObject view = new JsonObject();
        view.addProperty("code", hospital.get("code").getAsString());
        view.addProperty("name", hospital.get("name").getAsString());
        view.addProperty("appDomain", url);
        view.addProperty("webDomain", url + "web/");
        return view;
    }

    /** Whether a row has a suffix that a picker's fileTypeList asks for (any when absent); folders always pass. */
    static boolean ofTypes(HospitalServer.Call c, JsonObject row) {
        String types = c.param("fileTypeList");
        return types == null || types.isEmpty() || row.has("fileType") && "folder".equals(row.get("fileType").getAsString())
                || row.has("fileSuffix") && Arrays.asList(types.split(",")).contains(row.get("fileSuffix").getAsString());
    }

    /**
     * One page of rows as CommonListResponse reads it: {list, pageNum, pages, size}. The page and
     * its size come from pageNo/pageSize (also pageNum), 1 and 20 when absent.
     */
    static JsonObject page(HospitalServer.Call c, List<JsonObject> rows) {
        int pageNo = number(c.param("pageNo") != null ? c.param("pageNo") : c.param("pageNum"), 1);
        int pageSize = number(c.param("pageSize"), 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", pageNo);
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        page.addProperty("size", list.size());
        return page;
    }

    static int number(String value, int fallback) {
        try {
            // JSON bodies re-encoded by the app's interceptor carry whole numbers as "2.0"
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String required(HospitalServer.Call c, String name, String message) throws Reply {
        String value = c.param(name);
        if (value == null || value.isEmpty()) throw new Reply(400, message);
        return value;
    }
}
