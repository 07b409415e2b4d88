// Stand-in server's endpoints for the live video and live approval (see HospitalServer). A live is one row of
// "lives": its application (applyStatus 1 pending, 5 rejected) and, once approved, the live itself (2 approved,
// 11 about to start, 3 on air, 4 ended), with its registrations, sign-ins and approval steps (checkLogs).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import server.HospitalServer.Call;
import server.HospitalServer.Reply;

final class LiveRoutes {

    private static final String TIME = "yyyy/MM/dd HH:mm:ss";
    private static final long MINUTE = 60_000L;
    /** An approved live reads as about to start (11) from this long before its start. */
    private static final long SOON = 30 * MINUTE;

    private LiveRoutes() {
    }

    static void register(HospitalServer s) {
        long now = System.currentTimeMillis();
        for (JsonElement e : s.table("lives")) seedTimes(e.getAsJsonObject(), now);

        s.route("lives/app/findAllLiveList", c -> {
            JsonObject cond = c.json.has("conditions") && c.json.get("conditions").isJsonObject()
                    ? c.json.getAsJsonObject("conditions") : new JsonObject();
            String type = text(cond, "type"), recommend = text(cond, "recommend"), status = text(cond, "applyStatus");
            String search = text(cond, "searchName"), scene = text(cond, "sceneKey"), liveType = text(cond, "liveType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject live : rows(s)) {
                int st = status(live);
                if (!published(st) || !statusMatches(status, st)) continue;
                if ("1".equals(type) && role(live, c.user) != 1) continue;
                if ("2".equals(type) && !has(live, "registrations", key(c.user))) continue;
                if ("1".equals(recommend) && !"1".equals(text(live, "recommend"))) continue;
                if (!search.isEmpty() && !text(live, "liveName").contains(search)
                        && !trueName(s, text(live, "speakerUserKey")).contains(search)) continue;
                if (!scene.isEmpty() && !scene.equals(text(live, "sceneKey"))) continue;
                if (!liveType.isEmpty() && !liveType.equals(text(live, "liveType"))) continue;
                rows.add(live);
            }
            return page(s, c, rows);
        });
        s.route("lives/app/findAppIndex", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject live : rows(s)) {
                int st = status(live);
                if (published(st) && statusMatches(c.param("applyStatus"), st)) rows.add(live);
            }
            return page(s, c, rows);
        });
        s.route("lives/app/findMyLive", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject live : rows(s)) {
                int st = status(live);
                if (published(st) && st != 4 && role(live, c.user) == 1) rows.add(live);
            }
            rows.sort(byStart());
            return rows.isEmpty() ? null : liveView(s, rows.get(0), c.user);
        });
        s.route("lives/live/apply/findLiveDetails", c -> {
            JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveCode", c.param("liveCode")));
            live.addProperty("browseNumber", number(live, "browseNumber") + 1);
            return liveView(s, live, c.user);
        });
        s.route("lives/live/student/registration", c -> {
            JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveKey", c.param("liveKey")));
            if (status(live) == 4) throw new Reply(400, "直播已结束，无法报名");
            if (has(live, "registrations", key(c.user))) throw new Reply(400, "您已报名该直播");
            if (full(live)) throw new Reply(400, "报名人数已满");
            live.getAsJsonArray("registrations").add(key(c.user));
            c.message = "报名成功";
            return null;
        });
        s.route("lives/live/student/updateSign", c -> {
            JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveKey", c.param("liveKey")));
            int st = status(live);
            if (!has(live, "registrations", key(c.user))) throw new Reply(400, "未报名，无法签到");
            if (!bool(live, "isSign")) throw new Reply(400, "本场直播无需签到");
            if (st != 11 && st != 3) throw new Reply(400, "当前不在签到时间内");
            if (has(live, "signs", key(c.user))) throw new Reply(400, "您已签到");
            live.getAsJsonArray("signs").add(key(c.user));
            c.message = "签到成功";
            return null;
        });
        s.route("lives/live/apply/updateApplyStatus", c -> {
            JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveKey", c.param("liveKey")));
            if (role(live, c.user) != 1) throw new Reply(400, "仅主讲老师可以更改直播状态");
            int st = status(live), to = (int) count(c.param("applyStatus"), 0);
            boolean allowed = to == 3 ? st == 2 || st == 11 || st == 3 : to == 4 && (st == 3 || st == 11);
            if (!allowed) throw new Reply(400, "直播状态不允许更改");
            live.addProperty("applyStatus", to);
            return null;
        });
        s.route("lives/common/agora/queryAgoraConfig", c -> {
            JsonObject live = enterable(s, c);
            Map<String, String> plain = new LinkedHashMap<>();
            plain.put("userUuId", key(c.user));
            plain.put("roomUuid", text(live, "roomUuid"));
            plain.put("agoraAppId", text(settings(s), "agoraAppId"));
            JsonObject config = encrypted(plain);
            config.addProperty("userName", text(c.user, "trueName"));
            config.addProperty("roomName", text(live, "liveName"));
            config.addProperty("rtmToken", s.newToken());
            return config;
        });
        s.route("lives/common/queryUserZegoConfig", c -> {
            JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveCode", c.param("liveCode")));
            Map<String, String> plain = new LinkedHashMap<>();
            plain.put("roomNumber", text(live, "liveCode"));
            plain.put("uId", key(c.user));
            plain.put("groupId", "im-" + text(live, "liveCode"));
            plain.put("sdkAppId", text(settings(s), "imSdkAppId"));
            plain.put("signUserId", key(c.user));
            plain.put("streamId", "stream-" + text(live, "liveCode"));
            JsonObject config = encrypted(plain);
            config.addProperty("userSig", s.newToken());
            return config;
        });

        s.route("lives/app/findSceneDropDown", c -> s.table("liveScenes").deepCopy());
        s.route("lives/live/apply/getCoverFileUrl", c -> {
            JsonObject cover = new JsonObject();
            cover.addProperty("fileKey", text(settings(s), "defaultCoverKey"));
            cover.addProperty("fileUrl", defaultCoverUrl(s));
            return cover;
        });
        // Live covers (moduleName livesImage) are kept with the lives; other uploads go on to the handler registered before.
        HospitalServer.Handler otherUploads = s.handler("common/blend/uploadFile");
        s.route("common/blend/uploadFile", c -> {
            if (!"livesImage".equals(c.param("moduleName")) && otherUploads != null) return otherUploads.handle(c);
            Map.Entry<String, byte[]> file = c.files.get("file");
            if (file == null || file.getValue().length == 0) throw new Reply(400, "请选择文件");
            JsonObject row = new JsonObject();
            row.addProperty("key", s.newToken());
            row.addProperty("fileName", file.getKey());
            row.addProperty("fileUrl", s.storeFile(file.getKey(), file.getValue()));
            row.addProperty("moduleName", c.param("moduleName"));
            row.addProperty("userKey", key(c.user));
            s.table("uploadedFiles").add(row);
            JsonObject result = new JsonObject();
            result.addProperty("key", row.get("key").getAsString());
            return result;
        });
        s.route("lives/live/apply/saveLiveApply", c -> {
            String name = Routes.required(c, "liveName", "请输入直播名称");
            JsonObject scene = HospitalServer.find(s.table("liveScenes"), "sceneKey", c.param("sceneKey"));
            if (scene == null) throw new Reply(400, "请选择应用场景");
            int liveType = (int) count(c.param("liveType"), 0);
            if (liveType != 1 && liveType != 2) throw new Reply(400, "请选择直播模式");
            long start = count(Routes.required(c, "startTime", "请选择直播开始时间"), 0);
            long end = count(Routes.required(c, "endTime", "请选择直播结束时间"), 0);
            if (start <= System.currentTimeMillis()) throw new Reply(400, "时间范围必须为当前时间之后");
            if (end <= start) throw new Reply(400, "结束时间必须大于开始时间");
            String cover = coverUrl(s, c.param("coverFileKey"));
            JsonObject live = new JsonObject();
            String liveKey = s.newToken();
            live.addProperty("liveKey", liveKey);
            live.addProperty("liveCode", "LC" + s.newCode());
            live.addProperty("liveName", name);
            live.addProperty("liveType", liveType);
            live.addProperty("sceneKey", scene.get("sceneKey").getAsString());
            live.addProperty("startTime", start);
            live.addProperty("endTime", end);
            live.addProperty("createTime", System.currentTimeMillis());
            live.addProperty("introduction", c.param("introduction"));
            live.addProperty("livePlace", c.param("livePlace"));
            live.addProperty("coverFileKey", c.param("coverFileKey"));
            live.addProperty("coverFileUrl", cover);
            live.addProperty("createUserKey", key(c.user));
            live.addProperty("speakerUserKey", key(c.user));
            live.add("assistantUserKeys", new JsonArray());
            live.addProperty("applyStatus", 1);
            live.addProperty("recommend", "0");
            live.addProperty("isSign", false);
            live.addProperty("numberLimit", 0);
            live.add("registrations", new JsonArray());
            live.add("signs", new JsonArray());
            live.addProperty("browseNumber", 0);
            live.addProperty("roomUuid", "room-" + liveKey);
            live.addProperty("applyFlowKey", "af-" + liveKey);
            JsonObject step = new JsonObject();
            step.addProperty("logKey", s.newToken());
            step.addProperty("approverUserKey", text(settings(s), "approverUserKey"));
            step.addProperty("approvalRoleName", text(settings(s), "approvalRoleName"));
            step.addProperty("checkStatus", "W");
            step.addProperty("checkDesc", "");
            JsonArray logs = new JsonArray();
            logs.add(step);
            live.add("checkLogs", logs);
            s.table("lives").add(live);
            return new JsonPrimitive(liveKey);
        });
        s.route("lives/live/apply/findAppApplyList", c -> {
            long type = count(c.param("status"), 4);
            String me = key(c.user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject live : rows(s)) {
                boolean mine = me.equals(text(live, "createUserKey"));
                JsonObject pending = pendingLog(live);
                boolean toMe = pending != null && me.equals(text(pending, "approverUserKey"));
                boolean handled = false, approver = false;
                for (JsonElement e : live.getAsJsonArray("checkLogs")) {
                    JsonObject log = e.getAsJsonObject();
                    if (!me.equals(text(log, "approverUserKey"))) continue;
                    approver = true;
                    handled |= "P".equals(text(log, "checkStatus")) || "N".equals(text(log, "checkStatus"));
                }
                if (type == 1 ? toMe : type == 2 ? handled : type == 3 ? mine : mine || approver) rows.add(live);
            }
            rows.sort(Comparator.comparingLong((JsonObject live) -> live.get("createTime").getAsLong()).reversed());
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject live : rows) views.add(applyView(s, live, c.user));
            return paged(c, views);
        });
        s.route("lives/live/apply/findApplyById", c -> {
            JsonObject live = HospitalServer.find(s.table("lives"), "liveKey", c.param("liveKey"));
            if (live == null) throw new Reply(400, "申请不存在");
            String me = key(c.user);
            boolean approver = false;
            for (JsonElement e : live.getAsJsonArray("checkLogs")) approver |= me.equals(text(e.getAsJsonObject(), "approverUserKey"));
            if (!approver && !me.equals(text(live, "createUserKey"))) throw new Reply(400, "无权查看该申请");
            JsonObject view = applyView(s, live, c.user);
            JsonObject creator = user(s, text(live, "createUserKey"));
            view.addProperty("createUserName", text(creator, "trueName"));
            view.addProperty("userName", text(creator, "userName"));
            view.addProperty("userPhone", text(creator, "userPhone"));
            view.addProperty("introduction", text(live, "introduction"));
            view.addProperty("endTime", time(live.get("endTime").getAsLong()));
            view.addProperty("livePlace", text(live, "livePlace"));
            view.addProperty("coverFileUrl", address(s, text(live, "coverFileUrl")));
            JsonArray logs = new JsonArray();
            for (JsonElement e : live.getAsJsonArray("checkLogs")) {
                JsonObject log = e.getAsJsonObject(), dto = new JsonObject();
                dto.addProperty("applyFlowKey", flowKey(live));
                dto.addProperty("approvalRoleName", text(log, "approvalRoleName"));
                dto.addProperty("checkTrueName", text(log, "checkTrueName"));
                dto.addProperty("checkStatus", text(log, "checkStatus"));
                dto.addProperty("checkDesc", text(log, "checkDesc"));
                dto.addProperty("createTime", log.has("checkTime") ? time(log.get("checkTime").getAsLong()) : "");
                logs.add(dto);
            }
            view.add("checkLogDtoList", logs);
            return view;
        });
        s.route("lives/live/apply/flow/approval", c -> {
            JsonObject live = HospitalServer.find(s.table("lives"), "liveKey", c.param("liveKey"));
            if (live == null) throw new Reply(400, "申请不存在");
            JsonObject log = HospitalServer.find(live.getAsJsonArray("checkLogs"), "logKey", c.param("logKey"));
            if (log == null || !"W".equals(text(log, "checkStatus"))) throw new Reply(400, "该申请已处理");
            if (!key(c.user).equals(text(log, "approverUserKey"))) throw new Reply(400, "您无权审批该申请");
            String result = c.param("checkStatus"), remark = c.param("approvalRemark");
            if (!"P".equals(result) && !"N".equals(result)) throw new Reply(400, "审批结果不正确");
            if ("N".equals(result) && (remark == null || remark.trim().isEmpty())) throw new Reply(400, "请输入审批意见");
            log.addProperty("checkStatus", result);
            log.addProperty("checkDesc", remark == null ? "" : remark);
            log.addProperty("checkTrueName", text(c.user, "trueName"));
            log.addProperty("checkTime", System.currentTimeMillis());
            if ("N".equals(result)) {
                live.addProperty("applyStatus", 5);
            } else {
                JsonObject next = null;
                for (JsonElement e : live.getAsJsonArray("checkLogs")) {
                    if (next == null && "S".equals(text(e.getAsJsonObject(), "checkStatus"))) next = e.getAsJsonObject();
                }
                if (next != null) next.addProperty("checkStatus", "W");
                else live.addProperty("applyStatus", 2);
            }
            return null;
        });
    }

    /** Seed rows give their times as minutes from now (the server's start): they become times here. */
    private static void seedTimes(JsonObject live, long now) {
        if (!live.has("startTime")) {
            long start = now + number(live, "startOffsetMinutes") * MINUTE;
            live.addProperty("startTime", start);
            live.addProperty("endTime", start + number(live, "durationMinutes") * MINUTE);
            live.addProperty("createTime", now + number(live, "createOffsetMinutes") * MINUTE);
        }
        for (JsonElement e : live.getAsJsonArray("checkLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.has("checkOffsetMinutes") && !log.has("checkTime")) {
                log.addProperty("checkTime", now + number(log, "checkOffsetMinutes") * MINUTE);
            }
        }
    }

    /** The status as of now: an approved live is about to start shortly before its start, and ended past its end. */
    static int status(JsonObject live) {
        int stored = live.get("applyStatus").getAsInt();
        long now = System.currentTimeMillis();
        if ((stored == 2 || stored == 11) && now >= live.get("endTime").getAsLong()) return 4;
        if (stored == 2 && now >= live.get("startTime").getAsLong() - SOON) return 11;
        return stored;
    }

    private static boolean published(int status) {
        return status == 2 || status == 11 || status == 3 || status == 4;
    }

    /**
     * The list filter on applyStatus: empty for all, 12 (and 6 of the older list) for all but the ended ones,
     * 2 for the announced ones (approved or about to start), else that status.
     */
    private static boolean statusMatches(String filter, int status) {
        if (filter == null || filter.isEmpty()) return true;
        long wanted = count(filter, -1);
        if (wanted == 12 || wanted == 6) return status != 4;
        if (wanted == 2) return status == 2 || status == 11;
        return status == wanted;
    }

    /** The caller's part in a live, as LiveUserTypeEnum reads it: 1 main lecturer, 2 assistant, 0 anyone else. */
    private static int role(JsonObject live, JsonObject user) {
        String me = key(user);
        if (me.equals(text(live, "speakerUserKey"))) return 1;
        return has(live, "assistantUserKeys", me) ? 2 : 0;
    }

    private static boolean full(JsonObject live) {
        int limit = number(live, "numberLimit");
        return limit > 0 && live.getAsJsonArray("registrations").size() >= limit;
    }

    private static JsonObject publishedLive(JsonObject live) throws Reply {
        if (live == null || !published(status(live))) throw new Reply(400, "直播不存在");
        return live;
    }

    /** The live a config is asked for, if the caller may enter its room now. */
    private static JsonObject enterable(HospitalServer s, Call c) throws Reply {
        JsonObject live = publishedLive(HospitalServer.find(s.table("lives"), "liveCode", c.param("liveCode")));
        int st = status(live);
        if (st == 4) throw new Reply(400, "直播已结束");
        if (st == 2) throw new Reply(400, "直播未开始");
        if (role(live, c.user) == 0 && !has(live, "registrations", key(c.user))) throw new Reply(400, "未报名，无法进入直播间");
        return live;
    }

    /**
     * A live as LiveVideoResponse and LiveVideoPlayResponse read it, for the caller. Its lecturer and assistants
     * count as registered and signed in: they enter without either.
     */
    private static JsonObject liveView(HospitalServer s, JsonObject live, JsonObject user) {
        JsonObject v = new JsonObject();
        String me = key(user);
        int st = status(live);
        boolean staff = role(live, user) > 0;
        boolean registered = staff || has(live, "registrations", me);
        for (String field : new String[]{"liveKey", "liveCode", "liveName", "sceneKey", "introduction", "livePlace"}) {
            v.addProperty(field, text(live, field));
        }
        v.addProperty("liveType", number(live, "liveType"));
        v.addProperty("sceneName", sceneName(s, text(live, "sceneKey")));
        v.addProperty("startTime", time(live.get("startTime").getAsLong()));
        v.addProperty("endTime", time(live.get("endTime").getAsLong()));
        v.addProperty("coverFileUrl", address(s, text(live, "coverFileUrl")));
        v.addProperty("livePreviewUrl", address(s, text(live, "livePreviewUrl")));
        v.addProperty("replayUrl", st == 4 ? address(s, text(live, "replayUrl")) : "");
        v.addProperty("speakerTeacherName", trueName(s, text(live, "speakerUserKey")));
        List<String> assistants = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("assistantUserKeys")) assistants.add(trueName(s, e.getAsString()));
        v.addProperty("assistantTeacherName", String.join("、", assistants));
        v.addProperty("applyStatus", st);
        v.addProperty("userType", role(live, user));
        v.addProperty("registrationNumber", String.valueOf(live.getAsJsonArray("registrations").size()));
        v.addProperty("registrationType", registered ? 2 : full(live) ? 3 : 1);
        v.addProperty("isRegistration", registered);
        v.addProperty("isSign", bool(live, "isSign"));
        v.addProperty("isCheck", staff || has(live, "signs", me));
        v.addProperty("signNumber", String.valueOf(live.getAsJsonArray("signs").size()));
        v.addProperty("isRestrictionsNumber", number(live, "numberLimit") > 0);
        v.addProperty("numberLimit", String.valueOf(number(live, "numberLimit")));
        v.addProperty("browseNumber", String.valueOf(number(live, "browseNumber")));
        v.addProperty("roomId", text(live, "roomUuid"));
        String share = s.url() + "web/live/share.html?liveCode=" + text(live, "liveCode");
        v.addProperty("shareUrl", share);
        v.addProperty("appShareUrl", share);
        return v;
    }

    /** An application as LiveApprvovalResponse reads it, for the caller (who may be its current approver). */
    private static JsonObject applyView(HospitalServer s, JsonObject live, JsonObject user) {
        JsonObject v = new JsonObject();
        JsonObject creator = user(s, text(live, "createUserKey"));
        JsonObject pending = pendingLog(live);
        boolean toMe = pending != null && key(user).equals(text(pending, "approverUserKey"));
        v.addProperty("liveKey", text(live, "liveKey"));
        v.addProperty("liveName", text(live, "liveName"));
        v.addProperty("liveType", number(live, "liveType"));
        v.addProperty("applyStatus", status(live));
        v.addProperty("sceneName", sceneName(s, text(live, "sceneKey")));
        v.addProperty("speakerTeacherName", trueName(s, text(live, "speakerUserKey")));
        v.addProperty("startTime", time(live.get("startTime").getAsLong()));
        v.addProperty("createTime", time(live.get("createTime").getAsLong()));
        v.addProperty("createUserName", text(creator, "userName"));
        v.addProperty("createTrueName", text(creator, "trueName"));
        v.addProperty("organizationNames", text(creator, "workUnit"));
        v.addProperty("applyFlowKey", flowKey(live));
        if (toMe) v.addProperty("approvalLogKey", text(pending, "logKey"));
        v.addProperty("isApproval", toMe);
        return v;
    }

    private static JsonObject pendingLog(JsonObject live) {
        return HospitalServer.find(live.getAsJsonArray("checkLogs"), "checkStatus", "W");
    }

    private static String flowKey(JsonObject live) {
        return live.has("applyFlowKey") ? text(live, "applyFlowKey") : "af-" + text(live, "liveKey");
    }

    /** The lives in list order: those not ended by start time, then the ended ones, latest first. */
    private static JsonObject page(HospitalServer s, Call c, List<JsonObject> lives) {
        lives.sort(byStart());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject live : lives) views.add(liveView(s, live, c.user));
        return paged(c, views);
    }

    /** Routes.page over the page the app asks for (startPage, or pageNo), its numbers sent as 1 or 1.0. */
    private static JsonObject paged(Call c, List<JsonObject> rows) {
        String pageNo = c.param("startPage") != null ? c.param("startPage") : c.param("pageNo");
        c.params.put("pageNo", String.valueOf(count(pageNo, 1)));
        if (c.param("pageSize") != null) c.params.put("pageSize", String.valueOf(count(c.param("pageSize"), 20)));
        return Routes.page(c, rows);
    }

    private static Comparator<JsonObject> byStart() {
        return (a, b) -> {
            boolean endedA = status(a) == 4, endedB = status(b) == 4;
            if (endedA != endedB) return endedA ? 1 : -1;
            int order = Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong());
            return endedA ? -order : order;
        };
    }

    /** Each value RSA-encrypted (base64) with a key pair made for this reply, and its PKCS#8 private key. */
    private static JsonObject encrypted(Map<String, String> values) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            JsonObject config = new JsonObject();
            config.addProperty("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            for (Map.Entry<String, String> e : values.entrySet()) config.addProperty(e.getKey(), encrypt(pair.getPublic(), e.getValue()));
            return config;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static String encrypt(PublicKey key, String value) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    /** The default cover is kept on the file host behind https, as the app expects of a stored file. */
    private static String defaultCoverUrl(HospitalServer s) {
        return s.url().replaceFirst("^http:", "https:") + text(settings(s), "defaultCoverPath");
    }

    private static String coverUrl(HospitalServer s, String coverKey) throws Reply {
        if (coverKey != null && coverKey.equals(text(settings(s), "defaultCoverKey"))) return defaultCoverUrl(s);
        JsonObject file = HospitalServer.find(s.table("uploadedFiles"), "key", coverKey);
        if (file == null) throw new Reply(400, "请上传直播封面");
        return text(file, "fileUrl");
    }

    private static JsonObject settings(HospitalServer s) {
        return s.table("liveSettings").get(0).getAsJsonObject();
    }

    private static List<JsonObject> rows(HospitalServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("lives")) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonObject user(HospitalServer s, String userKey) {
        JsonObject user = HospitalServer.find(s.table("users"), "userKey", userKey);
        return user == null ? new JsonObject() : user;
    }

    private static String trueName(HospitalServer s, String userKey) {
        return text(user(s, userKey), "trueName");
    }

    private static String sceneName(HospitalServer s, String sceneKey) {
        JsonObject scene = HospitalServer.find(s.table("liveScenes"), "sceneKey", sceneKey);
        return scene == null ? "" : text(scene, "sceneName");
    }

    private static String key(JsonObject user) {
        return text(user, "userKey");
    }

    private static boolean has(JsonObject live, String list, String userKey) {
        for (JsonElement e : live.getAsJsonArray(list)) if (e.getAsString().equals(userKey)) return true;
        return false;
    }

    private static String address(HospitalServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.url() + path;
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject row, String field) {
        return (int) count(text(row, field), 0);
    }

    /** A number the app sent: its JSON bodies pass through a Map, so 1 arrives as 1.0 and a time as 1.7E12. */
    private static long count(String value, long fallback) {
        try {
            return value == null || value.trim().isEmpty() ? fallback : (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }
}
