// Stand-in server's endpoints for the QR scanning, the update check and the APK download (see HospitalServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ScanRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ScanRoutes() {
    }

    static void register(HospitalServer s) {
        // A scanned code is looked up among the issued ones; the reply's code 0 is a success, any other a refusal (msg).
        s.route("common/blend/verifyUnityQT", c -> {
            JsonObject code = HospitalServer.find(s.table("qrCodes"), "qt", c.param("qt"));
            if (code == null) return scanReply(1, "无效的二维码", null);
            JsonObject reply;
            LocalDateTime now = LocalDateTime.now();
            if (now.isBefore(LocalDateTime.parse(code.get("startTime").getAsString(), TIME))) {
                reply = scanReply(3, "活动未开始", code);
            } else if (now.isAfter(LocalDateTime.parse(code.get("endTime").getAsString(), TIME))) {
                reply = scanReply(4, "活动已结束", code);
            } else if (code.has("roles") && !code.getAsJsonArray("roles").contains(c.user.get("roleCode"))) {
                reply = scanReply(2, "身份不匹配", code);
            } else if ("CEREGQT".equals(code.get("qrType").getAsString())) {
                reply = checkIn(s, code, c.user, now);
            } else {
                reply = scanReply(0, code.get("title").getAsString(), code);
            }
            return reply;
        });
        s.open("common/blend/getAppVersion", c -> {
            JsonObject latest = null;
            for (JsonElement e : s.table("appVersions")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("appCode").getAsString().equals(c.param("appCode")) && row.get("platform").getAsString().equals(c.param("platform"))
                        && (latest == null || row.get("appVersion").getAsInt() > latest.get("appVersion").getAsInt())) {
                    latest = row;
                }
            }
            if (latest == null) return null;
            if (!latest.has("appUrl")) latest.addProperty("appUrl", s.storeFile("app-" + latest.get("versionName").getAsString() + ".apk", apk(latest)));
            JsonObject version = new JsonObject();
            version.add("appVersion", latest.get("appVersion"));
            version.add("appUrl", latest.get("appUrl"));
            version.add("verionLevel", latest.get("verionLevel"));
            return version;
        });
    }

    /** A registration code checks its user in once; the check-in is kept in qrCheckIns. */
    private static JsonObject checkIn(HospitalServer s, JsonObject code, JsonObject user, LocalDateTime now) {
        for (JsonElement e : s.table("qrCheckIns")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("qt").equals(code.get("qt")) && row.get("userKey").equals(user.get("userKey"))) {
                return scanReply(5, "您已签到", code);
            }
        }
        JsonObject row = new JsonObject();
        row.add("qt", code.get("qt"));
        row.add("userKey", user.get("userKey"));
        row.addProperty("checkInTime", now.format(TIME));
        s.table("qrCheckIns").add(row);
        return scanReply(0, code.get("title").getAsString() + "签到成功", code);
    }

    /** ScanQTResponse: {code, msg, qrType, targetUrl, targetVersion, activityStatus}; the target only on success. */
    private static JsonObject scanReply(int status, String msg, JsonObject code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", status);
        reply.addProperty("msg", msg);
        if (code != null) {
            reply.add("qrType", code.get("qrType"));
            reply.add("targetVersion", code.get("targetVersion"));
            reply.addProperty("activityStatus", status == 3 ? "NOT_STARTED" : status == 4 ? "ENDED" : "UNDERWAY");
            if (status == 0) reply.add("targetUrl", code.get("targetUrl"));
        }
        return reply;
    }

    /** The release's package: a zip with its manifest and apkSize bytes of code. */
    private static byte[] apk(JsonObject release) {
        // The package is a plain zip whose AndroidManifest.xml entry is a line of text and whose
        // classes.dex entry is random bytes seeded by appVersion, so each version always gets the
        // same bytes. A real Android package has a binary XML manifest, compiled dex code and a
        // signature, so this file cannot be installed or parsed as an app.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=" + release.get("appCode").getAsString() + " versionCode=" + release.get("appVersion").getAsInt()
                    + " versionName=" + release.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] code = new byte[release.get("apkSize").getAsInt()];
            new Random(release.get("appVersion").getAsInt()).nextBytes(code);
            zip.write(code);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
