// Stand-in server's endpoints for the my data: personal files, folders, uploads, downloads (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.HospitalServer.Reply;

/**
 * Registers the personal data endpoints on a HospitalServer, keeping every personal file and
 * folder as a row of the one "myMaterials" table with its key, owner (userKey) and parent
 * (folderKey, "0" at the top). Each route that names a row or a target folder first passes it
 * through owned(), which throws a 400 Reply unless the row exists and belongs to the caller.
 * Deleting recurses into a folder's children, and batchMove walks up from the target folder's
 * parents to refuse moving a folder into itself or below itself. The upload route takes over
 * common/blend/uploadFile, handing non-library uploads to the handler captured when register runs,
 * so register has to run after that earlier route is registered. The collection list runs the info
 * handler once per collection and skips any that throw. view() stores a seeded row's "content" as
 * a file the first time the row is shown, and returns a copy without the owner.
 */
final class MyDataRoutes {

    /** Personal files and folders: FileInfoResponse's fields plus the owner (userKey) and the parent (folderKey, "0" = top). */
    private static final String TABLE = "myMaterials";
    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"));
    private static final Set<String> VIDEOS = new HashSet<>(Arrays.asList("mp4", "avi", "mov", "3gp", "mkv", "flv", "wmv", "rmvb", "m4v"));

    private MyDataRoutes() {
    }

    static void register(HospitalServer s) {
        s.route("library/app/material/list", c -> list(s, c));
        s.route("library/app/material/folder/list", c -> list(s, c));
        s.route("library/app/material/saveFolder", c -> {
            String title = Routes.required(c, "title", "请输入文件夹名称");
            String parent = parent(c.param("folderKey"));
            if (!"0".equals(parent)) owned(s, c, parent, "folder");
            JsonObject folder = newRow(s, c, "folder", title, parent);
            folder.addProperty("fileName", title);
            s.table(TABLE).add(folder);
            return view(s, folder);
        });
        s.route("library/app/material", c -> {
            JsonObject row = owned(s, c, Routes.required(c, "key", "请选择文件"), null);
            row.addProperty("title", Routes.required(c, "title", "请输入文件夹名称"));
            return null;
        });
        s.route("library/app/material/delete", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String key : keys(Routes.required(c, "keys", "请选择文件"))) rows.add(owned(s, c, key, null));
            for (JsonObject row : rows) delete(s, row);
            return null;
        });
        s.route("library/app/material/batchMove", c -> {
            String target = parent(c.param("folderKey"));
            if (!"0".equals(target)) owned(s, c, target, "folder");
            List<JsonObject> rows = new ArrayList<>();
            for (String key : keys(Routes.required(c, "materialKeys", "请选择文件"))) {
                JsonObject row = owned(s, c, key, null);
                for (String k = target; !k.isEmpty() && !"0".equals(k); k = text(HospitalServer.find(s.table(TABLE), "key", k), "folderKey")) {
                    if (k.equals(key)) throw new Reply(400, "不能移动到自身或其子文件夹");
                }
                rows.add(row);
            }
            for (JsonObject row : rows) row.addProperty("folderKey", target);
            return null;
        });
        // The library's collections (LibraryRoutes' table), each shown as library/app/material/info shows it.
        s.route("library/collection/list", c -> {
            HospitalServer.Handler info = s.handler("library/app/material/info");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("libraryCollections")) {
                JsonObject collection = e.getAsJsonObject();
                if (info == null || !text(c.user, "userKey").equals(text(collection, "userKey"))) continue;
                HospitalServer.Call one = new HospitalServer.Call("POST", "library/app/material/info");
                one.user = c.user;
                one.token = c.token;
                one.params.put("key", text(collection, "refKey"));
                try {
                    rows.add(info.handle(one).getAsJsonObject());
                } catch (Reply gone) {
                    // no longer there, or no longer shared with the caller
                }
            }
            return page(c, rows);
        });
        s.route("library/transfer/download", c -> {
            JsonObject material = material(s, Routes.required(c, "refKey", "请选择文件"));
            if (material == null) throw new Reply(400, "资料不存在");
            material.addProperty("downloadAmount", String.valueOf(Routes.number(text(material, "downloadAmount"), 0) + 1));
            return null;
        });
        // Data library uploads (moduleName "library" into a folderKey, "0" = top) become personal files; other
        // uploads (FileUploadUtil's, with no folder) go on to the generic upload registered before.
        HospitalServer.Handler otherUploads = s.handler("common/blend/uploadFile");
        s.route("common/blend/uploadFile", c -> {
            if (!"library".equals(c.param("moduleName")) || c.param("folderKey") == null) return otherUploads.handle(c);
            Map.Entry<String, byte[]> file = c.files.get("file");
            if (file == null || file.getValue().length == 0) throw new Reply(400, "请选择上传文件");
            String parent = parent(c.param("folderKey"));
            if (!"0".equals(parent)) owned(s, c, parent, "folder");
            String name = file.getKey();
            String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String type = IMAGES.contains(suffix) ? "image" : VIDEOS.contains(suffix) ? "video" : "document";
            JsonObject row = newRow(s, c, type, suffix.isEmpty() ? name : name.substring(0, name.length() - suffix.length() - 1), parent);
            row.addProperty("fileName", name);
            row.addProperty("fileSuffix", suffix);
            row.addProperty("fileUrl", s.storeFile(name, file.getValue()));
            row.addProperty("fileSize", file.getValue().length);
            if ("image".equals(type)) row.addProperty("thumbnailUrl", text(row, "fileUrl"));
            s.table(TABLE).add(row);
            JsonObject data = new JsonObject();
            data.addProperty("key", text(row, "key"));
            data.addProperty("libraryMaterialKey", text(row, "key"));
            data.addProperty("filePath", text(row, "fileUrl"));
            data.addProperty("slightPath", text(row, "thumbnailUrl"));
            return data;
        });
    }

    /**
     * The caller's files: of one folder when folderKey is sent (the top, "0", when not), or, when a
     * fileType is sent without a folder, every file of that type wherever it lies. Folders first, newest first.
     */
    private static JsonObject list(HospitalServer s, HospitalServer.Call c) throws Reply {
        String folder = c.param("folderKey");
        String type = c.param("fileType");
        boolean flat = (folder == null || folder.isEmpty()) && type != null && !type.isEmpty();
        String parent = parent(folder);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(TABLE)) {
            JsonObject row = e.getAsJsonObject();
            if (!text(c.user, "userKey").equals(text(row, "userKey"))) continue;
            if (!flat && !parent.equals(text(row, "folderKey"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(text(row, "fileType"))) continue;
            if (!Routes.ofTypes(c, row)) continue;
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> !"folder".equals(text(r, "fileType")))
                .thenComparing(r -> text(r, "uploadTime"), Comparator.reverseOrder()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) views.add(view(s, row));
        return page(c, views);
    }

    /** Routes.page with the app's own names for the page and its size (page, size). */
    private static JsonObject page(HospitalServer.Call c, List<JsonObject> rows) {
        if (c.param("page") != null) c.params.put("pageNo", c.param("page"));
        if (c.param("size") != null) c.params.put("pageSize", c.param("size"));
        return Routes.page(c, rows);
    }

    /** A row of the caller's, else a refusal; of the given file type when one is given. */
    private static JsonObject owned(HospitalServer s, HospitalServer.Call c, String key, String fileType) throws Reply {
        JsonObject row = HospitalServer.find(s.table(TABLE), "key", key);
        if (row == null || !text(c.user, "userKey").equals(text(row, "userKey"))) throw new Reply(400, "文件不存在");
        if (fileType != null && !fileType.equals(text(row, "fileType"))) throw new Reply(400, "目标文件夹不存在");
        return row;
    }

    private static JsonObject newRow(HospitalServer s, HospitalServer.Call c, String fileType, String title, String parent) {
        JsonObject row = new JsonObject();
        row.addProperty("key", s.newToken());
        row.addProperty("title", title);
        row.addProperty("fileType", fileType);
        row.addProperty("folderKey", parent);
        row.addProperty("userKey", text(c.user, "userKey"));
        row.addProperty("uploaderName", text(c.user, "trueName"));
        row.addProperty("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("sharedScope", "B");
        row.addProperty("isShare", 1);
        row.addProperty("isDown", 1);
        row.addProperty("isCollection", 1);
        return row;
    }

    /** Deletes a row, and a folder's content with it. */
    private static void delete(HospitalServer s, JsonObject row) {
        JsonArray table = s.table(TABLE);
        table.remove(row);
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement e : table) {
            if (text(row, "key").equals(text(e.getAsJsonObject(), "folderKey"))) children.add(e.getAsJsonObject());
        }
        for (JsonObject child : children) delete(s, child);
    }

    /** A material by key: a personal one, else one of the public library's. */
    private static JsonObject material(HospitalServer s, String key) {
        JsonObject row = HospitalServer.find(s.table(TABLE), "key", key);
        return row != null ? row : HospitalServer.find(s.table("libraryMaterials"), "key", key);
    }

    /** The row as FileInfoResponse reads it; a seeded file's content is stored (and served) on first sight. */
    private static JsonObject view(HospitalServer s, JsonObject row) {
        if (row.has("content")) {
            byte[] bytes = row.remove("content").getAsString().getBytes(StandardCharsets.UTF_8);
            row.addProperty("fileUrl", s.storeFile(text(row, "fileName"), bytes));
            row.addProperty("fileSize", bytes.length);
            if ("image".equals(text(row, "fileType"))) row.addProperty("thumbnailUrl", text(row, "fileUrl"));
        }
        JsonObject view = row.deepCopy();
        view.remove("userKey");
        return view;
    }

    private static String parent(String folderKey) {
        return folderKey == null || folderKey.isEmpty() ? "0" : folderKey;
    }

    private static List<String> keys(String keys) {
        List<String> list = new ArrayList<>();
        for (String key : keys.split(",")) if (!key.trim().isEmpty()) list.add(key.trim());
        return list;
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }
}
