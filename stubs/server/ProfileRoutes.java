// Stand-in server's endpoints for the dashboard pages (announcements, to-dos, study messages, timetable), profile and settings (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import server.HospitalServer.Reply;

final class ProfileRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private ProfileRoutes() {
    }

    static void register(HospitalServer s) {
        // To-dos of the caller, newest first; conditions.relationStatus (N pending, Y done) defaults to pending.
        s.route("common/blend/queryNeedDealtPageList", c -> {
            String status = "N";
            JsonElement conditions = c.json.get("conditions");
            if (conditions != null && conditions.isJsonObject() && !text(conditions.getAsJsonObject(), "relationStatus").isEmpty()) {
                status = text(conditions.getAsJsonObject(), "relationStatus");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject todo : mine(s.table("todos"), c.user)) {
                if (status.equals(text(todo, "relationStatus"))) rows.add(todo);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> text(row, "relationDate")).reversed());
            paging(c);
            return Routes.page(c, rows);
        });

        // Study messages of the caller, newest first; read, read all, delete.
        s.route("common/blend/findUserPlanMessageList", c -> {
            List<JsonObject> rows = mine(s.table("studyMessages"), c.user);
            rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
            return Routes.page(c, rows);
        });
        s.route("common/blend/updateUserAllMessageRead", c -> {
            for (JsonObject message : mine(s.table("studyMessages"), c.user)) message.addProperty("readCount", 1);
            return null;
        });
        s.route("common/blend/updateUserMessageRead", c -> {
            message(s, c).addProperty("readCount", 1);
            return null;
        });
        s.route("common/blend/delUserMessageInfo", c -> {
            s.table("studyMessages").remove(message(s, c));
            return null;
        });

        // Timetable: for each day from startTime to endTime, a page of the activities held that day
        // (queryType 1: the whole hospital's, otherwise the caller's).
        s.route("teachingActivity/blend/queryActivityByTimeInterval", c -> {
            LocalDate start = day(Routes.required(c, "startTime", "请选择开始时间"));
            LocalDate end = day(Routes.required(c, "endTime", "请选择结束时间"));
            if (end.isBefore(start)) throw new Reply(400, "结束时间不能早于开始时间");
            boolean wholeHospital = integer(c.param("queryType")) == 1;
            paging(c);
            JsonArray days = new JsonArray();
            for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("scheduleActivities")) {
                    JsonObject activity = e.getAsJsonObject();
                    if (!wholeHospital && !activity.getAsJsonArray("userKeys").contains(c.user.get("userKey"))) continue;
                    if (day(text(activity, "startTime")).isAfter(date) || day(text(activity, "endTime")).isBefore(date)) continue;
                    JsonObject view = activity.deepCopy();
                    view.remove("userKeys");
                    rows.add(view);
                }
                rows.sort(Comparator.comparing(row -> text(row, "startTime")));
                JsonObject item = new JsonObject();
                item.add("pageInfo", Routes.page(c, rows));
                days.add(item);
            }
            return days;
        });

        // The caller's own gender, email or work unit; replies with the saved user.
        s.route("common/app/saveUserInfo", c -> {
            String gender = c.param("gender") == null ? null : String.valueOf(integer(c.param("gender")));
            if (gender != null && !gender.matches("[012]")) throw new Reply(400, "性别不正确");
            String email = c.param("email");
            if (email != null && !EMAIL.matcher(email).matches()) throw new Reply(400, "请输入正确邮箱");
            String workUnit = c.param("workUnit");
            if (workUnit != null && workUnit.trim().isEmpty()) throw new Reply(400, "请输入工作单位");
            if (gender != null) c.user.addProperty("gender", gender);
            if (email != null) c.user.addProperty("email", email);
            if (workUnit != null) c.user.addProperty("workUnit", workUnit);
            return Routes.userView(c.user, c.token);
        });

        // Any uploaded file (feedback pictures, data library files): kept, and its key and address returned.
        s.route("common/blend/uploadFile", c -> {
            Map.Entry<String, byte[]> file = c.files.get("file");
            if (file == null || file.getValue().length == 0) throw new Reply(400, "请选择上传文件");
            String url = s.storeFile(file.getKey(), file.getValue());
            JsonObject upload = new JsonObject();
            upload.addProperty("key", s.newToken());
            upload.addProperty("userKey", text(c.user, "userKey"));
            upload.addProperty("moduleName", c.param("moduleName"));
            upload.addProperty("folderKey", c.param("folderKey"));
            upload.addProperty("fileName", file.getKey());
            upload.addProperty("fileSize", file.getValue().length);
            upload.addProperty("filePath", url);
            upload.addProperty("slightPath", file.getKey().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)") ? url : "");
            upload.addProperty("createTime", LocalDateTime.now().format(TIME));
            s.table("uploads").add(upload);
            JsonObject reply = new JsonObject();
            reply.add("key", upload.get("key"));
            reply.add("libraryMaterialKey", upload.get("key"));
            reply.add("filePath", upload.get("filePath"));
            reply.add("slightPath", upload.get("slightPath"));
            return reply;
        });

        // Feedback: its text and the caller's uploaded pictures (fileIdList).
        s.route("common/blend/createFeedback", c -> {
            String content = c.param("feedbackContent");
            if (content == null || content.trim().isEmpty()) throw new Reply(400, "请输入你要反馈的问题");
            JsonArray files = new JsonArray();
            JsonElement ids = c.json.get("fileIdList");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    String address = uploaded(s, id.getAsString());
                    if (address == null) throw new Reply(400, "图片不存在");
                    files.add(address);
                }
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackKey", s.newToken());
            feedback.addProperty("userKey", text(c.user, "userKey"));
            feedback.addProperty("feedbackContent", content);
            feedback.add("fileList", files);
            feedback.addProperty("createTime", LocalDateTime.now().format(TIME));
            s.table("feedbacks").add(feedback);
            return null;
        });
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> mine(JsonArray table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            if (text(e.getAsJsonObject(), "userKey").equals(text(user, "userKey"))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /**
     * The address of an uploaded file by the key its upload replied with. common/blend/uploadFile
     * is also registered by MyDataRoutes (data-library uploads) and LiveRoutes (live covers, table
     * uploadedFiles); each hands the uploads that aren't its own on to the one registered before it.
     */
    private static String uploaded(HospitalServer s, String key) {
        JsonObject upload = HospitalServer.find(s.table("uploads"), "key", key);
        if (upload != null) return text(upload, "filePath");
        upload = HospitalServer.find(s.table("uploadedFiles"), "key", key);
        if (upload != null) return text(upload, "fileUrl");
        return s.storedFile(key) != null ? key : null;
    }

    /** The caller's study message named by messageId. */
    private static JsonObject message(HospitalServer s, HospitalServer.Call c) throws Reply {
        String id = Routes.required(c, "messageId", "消息不存在");
        for (JsonObject message : mine(s.table("studyMessages"), c.user)) {
            if (id.equals(text(message, "messageKey"))) return message;
        }
        throw new Reply(400, "消息不存在");
    }

    /** The app pages these lists with startPage; in its JSON bodies numbers come as 1.0. */
    private static void paging(HospitalServer.Call c) {
        if (c.param("pageNo") == null && c.param("startPage") != null) c.params.put("pageNo", c.param("startPage"));
        for (String name : new String[]{"pageNo", "pageSize"}) {
            if (c.param(name) != null) c.params.put(name, String.valueOf(integer(c.param(name))));
        }
    }

    private static int integer(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A day written y-M-d (with or without leading zeros), or the day of a "y-M-d H:m" time. */
    private static LocalDate day(String text) throws Reply {
        String[] parts = text.trim().split("[ T]")[0].split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new Reply(400, "时间格式不正确");
        }
    }
}
