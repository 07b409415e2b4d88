// Stand-in server's endpoints for the home shell and tabs: portal, knowledge community, teaching centre, my (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.HospitalServer.Reply;

final class HomeRoutes {

    /** The picture served for every portal image (a 1x1 PNG). */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private HomeRoutes() {
    }

    static void register(HospitalServer s) {
        // Portal: the app sends these as public requests (no token).
        s.open("portal/index/getIndexImageList", c -> first(c, views(s, sorted(s.table("portalBanners"), "sort"))));
        s.open("portal/index/getIndexNewList", c ->
                first(c, views(s, newest(where(s.table("portalNews"), "columnType", c.param("columnType"))))));
        s.open("portal/index/getIndexContentImages", c ->
                first(c, views(s, newest(where(s.table("portalContents"), "type", c.param("type"))))));
        s.open("portal/index/getNewsList", c ->
                Routes.page(c, views(s, newest(where(s.table("portalNews"), "columnType", c.param("columnType"))))));
        s.open("portal/index/queryTeachingList", c ->
                Routes.page(c, views(s, newest(where(s.table("portalContents"), "type", c.param("type"))))));
        s.open("portal/index/getNewsDetail", c -> detail(s, s.table("portalNews"), c.param("newKey")));
        s.open("portal/index/getTeachingDetail", c -> detail(s, s.table("portalContents"), c.param("key")));
        // Only rows seeded before register runs get an image route. Each of those routes answers
        // with the same placeholder PNG rather than a real picture, and rows added later get none.
        for (String table : new String[]{"portalBanners", "portalNews", "portalContents"}) {
            for (JsonElement e : s.table(table)) {
                String path = text(e.getAsJsonObject(), "fileUrl");
                if (!path.isEmpty()) s.open(path, c -> {
                    c.rawReply = IMAGE;
                    c.rawType = "image/png";
                    return null;
                });
            }
        }

        // Teaching centre: the modules of the caller's role, notices, change applications.
        s.route("common/app/findAppModules", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject module : roleModules(s, c.user)) list.add(module(module));
            return list;
        });
        s.route("common/blend/findRoleAppModuleList", c -> {
            Map<String, JsonArray> blocks = new LinkedHashMap<>();
            for (JsonObject module : roleModules(s, c.user)) {
                blocks.computeIfAbsent(text(module, "blockName"), k -> new JsonArray()).add(module(module));
            }
            JsonArray list = new JsonArray();
            blocks.forEach((name, modules) -> {
                JsonObject block = new JsonObject();
                block.addProperty("blockName", name);
                block.add("appModuleDtoList", modules);
                list.add(block);
            });
            return list;
        });
        s.route("common/app/getUserNoticePageList", c -> {
            String me = text(c.user, "userKey");
            String source = c.param("source");
            String queryType = c.param("queryType");
            boolean mine = "true".equals(c.param("isQueryMy"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject notice : newest(where(s.table("notices"), "source", source))) {
                // queryType 0: notices to the whole hospital; 1: the others.
                if (queryType != null && !queryType.isEmpty() && notice.get("wholeHospital").getAsBoolean() != "0".equals(queryType)) continue;
                if (mine && !me.equals(text(notice, "publisherKey"))) continue;
                JsonObject view = notice.deepCopy();
                view.addProperty("isRead", notice.getAsJsonArray("readBy").contains(c.user.get("userKey")) ? 1 : 0);
                view.remove("readBy");
                rows.add(view);
            }
            return Routes.page(c, rows);
        });
        s.route("common/app/queryUserChangeApplyApprovalPage", c -> {
            String me = text(c.user, "userKey");
            JsonElement conditions = c.json.get("conditions");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : newest(where(s.table("userChangeApplies"), null, null))) {
                boolean applicant = me.equals(text(apply, "userKey"));
                if (!applicant && !me.equals(text(apply, "approvalUserKey"))) continue;
                if (conditions != null && conditions.isJsonObject() && !matches(apply, conditions.getAsJsonObject())) continue;
                JsonObject view = apply.deepCopy();
                view.addProperty("isApplyUser", applicant ? "1" : "0");
                rows.add(view);
            }
            if (!c.params.containsKey("pageNo") && c.param("startPage") != null) c.params.put("pageNo", c.param("startPage"));
            return Routes.page(c, rows);
        });
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The rows whose field equals the value; all rows when the value is absent or empty. */
    private static List<JsonObject> where(JsonArray table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            if (value == null || value.isEmpty() || value.equals(text(e.getAsJsonObject(), field))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        return rows;
    }

    private static List<JsonObject> sorted(JsonArray table, String field) {
        List<JsonObject> rows = where(table, null, null);
        rows.sort(Comparator.comparingInt(row -> row.get(field).getAsInt()));
        return rows;
    }

    /** Each condition given (a non-empty value) must equal the row's field. */
    private static boolean matches(JsonObject row, JsonObject conditions) {
        for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
            JsonElement value = condition.getValue();
            if (value.isJsonPrimitive() && !value.getAsString().isEmpty() && !value.getAsString().equals(text(row, condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** A portal row as the app reads it: its image address made absolute on this server. */
    private static JsonObject view(HospitalServer s, JsonObject row) {
        JsonObject view = row.deepCopy();
        String fileUrl = text(row, "fileUrl");
        if (!fileUrl.isEmpty() && !fileUrl.startsWith("http")) view.addProperty("fileUrl", s.url() + fileUrl);
        return view;
    }

    private static List<JsonObject> views(HospitalServer s, List<JsonObject> rows) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) views.add(view(s, row));
        return views;
    }

    /** The first pageSize rows (all when absent), as a plain list. */
    private static JsonArray first(HospitalServer.Call c, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        int size = Routes.number(c.param("pageSize"), rows.size());
        for (int i = 0; i < Math.min(size, rows.size()); i++) list.add(rows.get(i));
        return list;
    }

    private static JsonObject detail(HospitalServer s, JsonArray table, String key) throws Reply {
        JsonObject row = HospitalServer.find(table, "key", key);
        if (row == null) throw new Reply(400, "内容不存在或已删除");
        return view(s, row);
    }

    private static List<JsonObject> roleModules(HospitalServer s, JsonObject user) {
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject module : sorted(s.table("appModules"), "sort")) {
            if (module.getAsJsonArray("roleCodes").contains(user.get("roleCode"))) modules.add(module);
        }
        return modules;
    }

    private static JsonObject module(JsonObject module) {
        JsonObject view = new JsonObject();
        view.addProperty("code", text(module, "code"));
        view.addProperty("name", text(module, "name"));
        return view;
    }
}
