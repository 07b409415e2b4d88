// Stand-in server's endpoints (see HospitalServer): each does its work on the in-memory data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.HospitalServer.Reply;

final class Routes {

    private Routes() {
    }

    static void register(HospitalServer s) {
        account(s);
    }

    /** A user as the app's UserResponse reads it: the stored row without its password. */
    static JsonObject userView(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        if (token != null) view.addProperty("userToken", token);
        return view;
    }

    static JsonObject hospitalView(HospitalServer s, JsonObject hospital) {
        JsonObject view = new JsonObject();
        view.addProperty("code", hospital.get("code").getAsString());
        view.addProperty("name", hospital.get("name").getAsString());
        view.addProperty("appDomain", s.url());
        view.addProperty("webDomain", s.url() + "web/");
        return view;
    }

    static String required(HospitalServer.Call c, String name, String message) throws Reply {
        String value = c.param(name);
        if (value == null || value.isEmpty()) throw new Reply(400, message);
        return value;
    }

    private static void account(HospitalServer s) {
        s.open("common/app/getHospitalByCode", c -> {
            JsonObject hospital = HospitalServer.find(s.table("hospitals"), "code", c.param("code"));
            return hospital == null ? null : hospitalView(s, hospital);
        });
        s.open("common/app/getUserHospital", c -> {
            JsonObject hospital = HospitalServer.find(s.table("hospitals"), "code", c.param("code"));
            JsonElement data = hospital == null ? null : hospitalView(s, hospital);
            if (c.user == null) throw new Reply(401, "登录已失效，请重新登录", data);
            return data;
        });
        s.open("common/app/sendCode", c -> {
            String phone = required(c, "phone", "请输入手机号");
            String code = s.newCode();
            s.issuedCodes.put(phone, code);
            return null;
        });
        s.open("common/app/login", c -> {
            JsonObject user;
            if ("phone".equals(c.param("loginMethod"))) {
                String phone = required(c, "userPhone", "请输入手机号");
                user = HospitalServer.find(s.table("users"), "userPhone", phone);
                if (user == null) throw new Reply(400, "该手机号未注册");
                String code = c.param("verifyCode");
                if (code == null || !code.equals(s.issuedCodes.get(phone))) throw new Reply(400, "验证码错误");
                s.issuedCodes.remove(phone);
            } else {
                user = HospitalServer.find(s.table("users"), "userName", c.param("userName"));
                // The password arrives RSA-encrypted with a key this stand-in cannot read: only its presence is checked.
                if (user == null || c.param("password") == null || c.param("password").isEmpty()) {
                    throw new Reply(400, "账号或密码错误");
                }
            }
            String token = s.newToken();
            s.sessions.put(token, user);
            return userView(user, token);
        });
        s.route("common/app/userInfo", c -> userView(c.user, c.token));
        s.route("common/app/logout", c -> {
            s.sessions.remove(c.token);
            return null;
        });
    }
}
