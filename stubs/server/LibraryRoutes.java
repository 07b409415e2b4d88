// Stand-in server's endpoints for the public data library: browsing, search, viewing, collecting, reporting (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.HospitalServer.Call;
import server.HospitalServer.Reply;

final class LibraryRoutes {

    private LibraryRoutes() {
    }

    static void register(HospitalServer s) {
        s.route("library/classify/mogamiClassify", c -> classifyList(s, row -> !has(row, "parentKey")));
        s.route("library/classify/starClassify", c -> classifyList(s, row -> row.has("star") && row.get("star").getAsBoolean()));
        s.route("library/classify/getSecondClassify", c -> {
            String parentKey = Routes.required(c, "parentKey", "请选择分类");
            return classifyList(s, row -> parentKey.equals(text(row, "parentKey")));
        });
        s.route("library/app/material/fourMaterialList", c -> {
            List<JsonObject> rows = materials(s, row -> "A".equals(text(row, "sharedScope")) && !has(row, "folderKey"));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows.subList(0, Math.min(4, rows.size()))) list.add(view(s, c, row));
            return list;
        });
        s.route("library/app/material/excellentAuthor", c -> excellentAuthors(s));
        // Personal lists (type "personal") belong to the my-data routes, registered before these.
        HospitalServer.Handler personalList = s.handler("library/app/material/list");
        HospitalServer.Handler personalFolder = s.handler("library/app/material/folder/list");
        s.route("library/app/material/list", c -> {
            if (personalList != null && "personal".equals(c.param("type"))) return personalList.handle(c);
            String topKey = c.param("classificationTopKey");
            String folderKey = c.param("folderKey");
            return page(c, views(s, c, materials(s, row -> listed(c, row)
                    && (empty(folderKey) ? !has(row, "folderKey") : folderKey.equals(text(row, "folderKey")))
                    && (empty(topKey) || chain(s, text(row, "classificationKey")).contains(topKey)))));
        });
        s.route("library/app/material/folder/list", c -> {
            if (personalFolder != null && "personal".equals(c.param("type"))) return personalFolder.handle(c);
            String folderKey = Routes.required(c, "folderKey", "文件夹不存在");
            return page(c, views(s, c, materials(s, row -> listed(c, row) && folderKey.equals(text(row, "folderKey")))));
        });
        s.route("library/app/material/info", c -> {
            JsonObject row = material(s, personalList, c, Routes.required(c, "key", "资料不存在"));
            boolean library = row == HospitalServer.find(s.table("libraryMaterials"), "key", text(row, "key"));
            return library ? view(s, c, row) : collected(s, c, row.deepCopy());
        });
        s.route("library/collection", c -> {
            JsonObject material = material(s, personalList, c, Routes.required(c, "refKey", "资料不存在"));
            JsonArray collections = s.table("libraryCollections");
            JsonObject mine = collection(s, c.user, text(material, "key"));
            if ("DELETE".equals(c.method)) {
                if (mine == null) throw new Reply(400, "尚未收藏该资料");
                collections.remove(mine);
                return null;
            }
            if (number(material, "isCollection") != 1) throw new Reply(400, "该资料不允许收藏");
            if (mine != null) throw new Reply(400, "已收藏该资料");
            JsonObject row = new JsonObject();
            row.addProperty("userKey", text(c.user, "userKey"));
            row.addProperty("refKey", text(material, "key"));
            row.addProperty("createTime", now());
            collections.add(row);
            return null;
        });
        s.route("library/material/photocopy/list", c -> {
            JsonObject material = material(s, personalList, c, Routes.required(c, "materialKey", "资料不存在"));
            JsonArray list = new JsonArray();
            for (JsonObject page : photocopies(s, text(material, "key"))) {
                JsonObject item = new JsonObject();
                item.addProperty("imgUrl", text(page, "imgUrl"));
                list.add(item);
            }
            return list;
        });
        s.route("library/complaint", c -> {
            String reason = Routes.required(c, "reason", "请输入举报理由");
            String description = Routes.required(c, "description", "请输入举报详细内容");
            JsonObject material = material(s, personalList, c, Routes.required(c, "refKey", "文件不存在"));
            JsonObject row = new JsonObject();
            row.addProperty("key", s.newToken());
            row.addProperty("refKey", text(material, "key"));
            row.addProperty("reason", reason);
            row.addProperty("description", description);
            row.addProperty("userKey", text(c.user, "userKey"));
            row.addProperty("createTime", now());
            s.table("libraryComplaints").add(row);
            return null;
        });
        s.route("library/app/search/history/searchContent", c -> {
            String word = c.param("searchWord") == null ? "" : c.param("searchWord").trim().toLowerCase();
            String folderKey = c.param("folderKey");
            List<JsonObject> rows = "B".equals(c.param("sharedScope")) ? personalFiles(personalList, c) : views(s, c, materials(s, row -> visible(c, row)));
            rows.removeIf(row -> !(empty(folderKey) || folderKey.equals(text(row, "folderKey")))
                    || !String.valueOf(text(row, "title")).toLowerCase().contains(word));
            return page(c, rows);
        });
    }

    /** A row in a list: shared with the caller, narrowed by the filter. */
    private static boolean listed(Call c, JsonObject row) {
        String scope = c.param("sharedScope");
        return visible(c, row) && (empty(scope) || scope.equals(text(row, "sharedScope")))
                && (empty(c.param("fileType")) || c.param("fileType").equals(text(row, "fileType")))
                && (empty(c.param("copyrightType")) || c.param("copyrightType").equals(text(row, "copyrightType")))
                && Routes.ofTypes(c, row);
    }

    private static boolean visible(Call c, JsonObject row) {
        String scope = text(row, "sharedScope");
        if ("A".equals(scope)) return true;
        if ("C".equals(scope) && row.has("visibleKeys")) {
            for (JsonElement key : row.getAsJsonArray("visibleKeys")) if (key.getAsString().equals(text(c.user, "userKey"))) return true;
        }
        return text(c.user, "userKey").equals(text(row, "uploaderKey"));
    }

    /** The caller's personal files of every type, wherever they lie, as the my-data routes list them; newest first. */
    private static List<JsonObject> personalFiles(HospitalServer.Handler personalList, Call c) throws Reply {
        List<JsonObject> rows = new ArrayList<>();
        if (personalList == null) return rows;
        for (String type : new String[]{"folder", "document", "image", "video"}) {
            Call all = new Call("POST", "library/app/material/list");
            all.user = c.user;
            all.token = c.token;
            all.params.put("type", "personal");
            all.params.put("fileType", type);
            all.params.put("pageSize", "100000");
            for (JsonElement e : personalList.handle(all).getAsJsonObject().getAsJsonArray("list")) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparing((JsonObject row) -> String.valueOf(text(row, "uploadTime"))).reversed());
        return rows;
    }

    /** Material rows matching, newest first. */
    private static List<JsonObject> materials(HospitalServer s, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("libraryMaterials")) if (test.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparing((JsonObject row) -> String.valueOf(text(row, "uploadTime"))).reversed());
        return rows;
    }

    /** A library material the caller may see, else one of the caller's personal files (as listed). */
    private static JsonObject material(HospitalServer s, HospitalServer.Handler personalList, Call c, String key) throws Reply {
        JsonObject row = HospitalServer.find(s.table("libraryMaterials"), "key", key);
        if (row != null && visible(c, row)) return row;
        for (JsonObject file : personalFiles(personalList, c)) if (key.equals(text(file, "key"))) return file;
        throw new Reply(400, "资料不存在");
    }

    /** The app sends the page and its size as page/size; Routes.page reads pageNo/pageSize. */
    private static JsonObject page(Call c, List<JsonObject> rows) {
        if (c.param("pageNo") == null && c.param("page") != null) c.params.put("pageNo", c.param("page"));
        if (c.param("pageSize") == null && c.param("size") != null) c.params.put("pageSize", c.param("size"));
        return Routes.page(c, rows);
    }

    private static List<JsonObject> views(HospitalServer s, Call c, List<JsonObject> rows) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) views.add(view(s, c, row));
        return views;
    }

    /** A material as FileInfoResponse reads it; its file is put in the server's file store on first use. */
    private static JsonObject view(HospitalServer s, Call c, JsonObject row) {
        String key = text(row, "key");
        if (!"folder".equals(text(row, "fileType")) && !row.has("fileUrl")) {
            byte[] bytes = row.has("base64") ? Base64.getDecoder().decode(text(row, "base64"))
                    : String.valueOf(text(row, "content")).getBytes(StandardCharsets.UTF_8);
            row.addProperty("fileUrl", s.storeFile(key + "." + text(row, "fileSuffix"), bytes));
            row.addProperty("fileSize", bytes.length);
            if ("image".equals(text(row, "fileType"))) row.addProperty("thumbnailUrl", text(row, "fileUrl"));
            if (row.has("thumbnail")) row.addProperty("thumbnailUrl", s.storeFile(key + "_thumb.png", Base64.getDecoder().decode(text(row, "thumbnail"))));
        }
        JsonObject view = new JsonObject();
        for (String field : new String[]{"key", "title", "fileType", "fileSuffix", "fileUrl", "thumbnailUrl", "uploadTime",
                "copyrightType", "classificationKey", "sharedScope", "folderKey"}) {
            if (row.has(field)) view.add(field, row.get(field));
        }
        view.addProperty("fileName", row.has("fileSuffix") ? text(row, "title") + "." + text(row, "fileSuffix") : text(row, "title"));
        view.addProperty("fileSize", row.has("fileSize") ? row.get("fileSize").getAsLong() : 0);
        JsonObject uploader = HospitalServer.find(s.table("users"), "userKey", text(row, "uploaderKey"));
        if (uploader != null) view.addProperty("uploaderName", text(uploader, "trueName"));
        List<String> chain = chain(s, text(row, "classificationKey"));
        if (!chain.isEmpty()) {
            view.addProperty("classificationName", text(HospitalServer.find(s.table("libraryClassify"), "key", chain.get(chain.size() - 1)), "name"));
            view.addProperty("classificationTopName", text(HospitalServer.find(s.table("libraryClassify"), "key", chain.get(0)), "name"));
        }
        List<JsonObject> pages = photocopies(s, key);
        if (!pages.isEmpty()) view.addProperty("photocopyUrl", text(pages.get(0), "imgUrl"));
        view.addProperty("isDown", number(row, "isDown"));
        view.addProperty("isShare", number(row, "isShare"));
        view.addProperty("isCollection", number(row, "isCollection"));
        view.addProperty("downloadAmount", String.valueOf(number(row, "downloadAmount")));
        return collected(s, c, view);
    }

    /** Adds whether the caller collected the file, and how many did. */
    private static JsonObject collected(HospitalServer s, Call c, JsonObject view) {
        String key = text(view, "key");
        view.addProperty("selfIsCollection", collection(s, c.user, key) == null ? 0 : 1);
        int collected = 0;
        for (JsonElement e : s.table("libraryCollections")) if (key.equals(text(e.getAsJsonObject(), "refKey"))) collected++;
        view.addProperty("collectionAmount", String.valueOf(collected));
        return view;
    }

    private static List<JsonObject> photocopies(HospitalServer s, String materialKey) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : s.table("libraryPhotocopies")) {
            JsonObject page = e.getAsJsonObject();
            if (!materialKey.equals(text(page, "materialKey"))) continue;
            if (!page.has("imgUrl")) {
                page.addProperty("imgUrl", s.storeFile(materialKey + "_p" + number(page, "sort") + ".png", Base64.getDecoder().decode(text(page, "base64"))));
            }
            pages.add(page);
        }
        pages.sort(Comparator.comparingInt(page -> number(page, "sort")));
        return pages;
    }

    private static JsonObject collection(HospitalServer s, JsonObject user, String refKey) {
        for (JsonElement e : s.table("libraryCollections")) {
            JsonObject row = e.getAsJsonObject();
            if (refKey.equals(text(row, "refKey")) && text(user, "userKey").equals(text(row, "userKey"))) return row;
        }
        return null;
    }

    /** Keys of a classification and its ancestors, top first; empty for an unknown key. */
    private static List<String> chain(HospitalServer s, String key) {
        List<String> keys = new ArrayList<>();
        for (JsonObject row = HospitalServer.find(s.table("libraryClassify"), "key", key); row != null;
             row = HospitalServer.find(s.table("libraryClassify"), "key", text(row, "parentKey"))) {
            keys.add(0, text(row, "key"));
        }
        return keys;
    }

    /** Classifications as StarPlateResponse reads them, with their article count and plate admins. */
    private static JsonArray classifyList(HospitalServer s, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("libraryClassify")) if (test.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparingInt(row -> number(row, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject view = new JsonObject();
            String key = text(row, "key");
            List<String> chain = chain(s, key);
            view.addProperty("key", key);
            view.addProperty("name", text(row, "name"));
            view.addProperty("parentKey", text(row, "parentKey"));
            view.addProperty("topKey", chain.get(0));
            view.addProperty("parentKeys", String.join("_", chain));
            view.addProperty("iconUrl", text(row, "iconUrl"));
            view.addProperty("isDelete", 0);
            view.addProperty("articleNum", String.valueOf(materials(s, m -> "A".equals(text(m, "sharedScope"))
                    && !"folder".equals(text(m, "fileType")) && chain(s, text(m, "classificationKey")).contains(key)).size()));
            JsonArray admins = new JsonArray();
            if (row.has("plateAdminKeys")) {
                for (JsonElement admin : row.getAsJsonArray("plateAdminKeys")) {
                    JsonObject user = HospitalServer.find(s.table("users"), "userKey", admin.getAsString());
                    if (user != null) admins.add(text(user, "trueName"));
                }
            }
            view.add("plateAdminNames", admins);
            if (admins.size() > 0) view.addProperty("plateAdminName", admins.get(0).getAsString());
            list.add(view);
        }
        return list;
    }

    /** Uploaders of public files, most files first. */
    private static JsonArray excellentAuthors(HospitalServer s) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject row : materials(s, m -> "A".equals(text(m, "sharedScope")) && !"folder".equals(text(m, "fileType")))) {
            counts.merge(text(row, "uploaderKey"), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> authors = new ArrayList<>(counts.entrySet());
        authors.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> author : authors) {
            JsonObject user = HospitalServer.find(s.table("users"), "userKey", author.getKey());
            if (user == null) continue;
            JsonObject view = new JsonObject();
            view.addProperty("userName", text(user, "trueName"));
            view.addProperty("postTitleName", text(user, "roleName"));
            view.addProperty("pictureShots", text(user, "pictureShots"));
            view.addProperty("materialAmount", String.valueOf(author.getValue()));
            list.add(view);
        }
        return list;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean has(JsonObject row, String field) {
        return !empty(text(row, field));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject row, String field) {
        return Routes.number(text(row, field), 0);
    }
}
