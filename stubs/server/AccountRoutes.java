// Stand-in server's account endpoints: hospital codes, codes by SMS, login, binding, passwords, roles (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import server.HospitalServer.Reply;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(HospitalServer s) {
        s.open("common/app/getHospitalByCode", c -> {
            JsonObject hospital = HospitalServer.find(s.table("hospitals"), "code", c.param("code"));
            return hospital == null ? null : Routes.hospitalView(s, hospital);
        });
        s.open("common/app/getUserHospital", c -> {
            JsonObject hospital = HospitalServer.find(s.table("hospitals"), "code", c.param("code"));
            JsonElement data = hospital == null ? null : Routes.hospitalView(s, hospital);
            if (c.user == null) throw new Reply(401, "登录已失效，请重新登录", data);
            return data;
        });
        s.open("common/app/sendCode", c -> {
            String phone = Routes.required(c, "phone", "请输入手机号");
            // type 3 (reset password) needs a registered phone; 1 binds, 2 logs in or registers.
            if ("3".equals(c.param("type")) && HospitalServer.find(s.table("users"), "userPhone", phone) == null) {
                throw new Reply(400, "该手机号未注册");
            }
            String code = s.newCode();
            s.issuedCodes.put(phone, code);
            return null;
        });
        s.open("common/app/login", c -> {
            JsonObject user;
            if ("phone".equals(c.param("loginMethod"))) {
                String phone = Routes.required(c, "userPhone", "请输入手机号");
                checkCode(s, phone, c.param("verifyCode"));
                user = HospitalServer.find(s.table("users"), "userPhone", phone);
                if (user == null) {
                    // An unregistered phone is registered by its first login, with the phone as its name.
                    user = new JsonObject();
                    user.addProperty("userKey", s.newToken());
                    user.addProperty("userName", phone);
                    user.addProperty("userPhone", phone);
                    s.table("users").add(user);
                }
            } else {
                user = HospitalServer.find(s.table("users"), "userName", c.param("userName"));
                // The password arrives RSA-encrypted with a key this stand-in cannot read: only its presence is checked.
                if (user == null || c.param("password") == null || c.param("password").isEmpty()) {
                    throw new Reply(400, "账号或密码错误");
                }
            }
            return Routes.userView(user, s.openSession(user));
        });
        s.route("common/app/userInfo", c -> Routes.userView(c.user, c.token));
        s.route("common/app/logout", c -> {
            s.sessions.remove(c.token);
            return null;
        });

        // Binding: an account name and real name (loginMethod userName), or a phone proven by its code.
        s.route("common/app/bindingUser", c -> {
            if ("phone".equals(c.param("loginMethod"))) {
                String phone = Routes.required(c, "userPhone", "请输入手机号");
                JsonObject owner = HospitalServer.find(s.table("users"), "userPhone", phone);
                if (owner != null && owner != c.user) throw new Reply(400, "该手机号已被其他账号绑定");
                checkCode(s, phone, c.param("verifyCode"));
                c.user.addProperty("userPhone", phone);
            } else {
                String userName = Routes.required(c, "userName", "请输入工号");
                String trueName = Routes.required(c, "trueName", "请输入姓名");
                JsonObject owner = HospitalServer.find(s.table("users"), "userName", userName);
                if (owner != null && owner != c.user) throw new Reply(400, "该工号已被绑定");
                c.user.addProperty("userName", userName);
                c.user.addProperty("trueName", trueName);
            }
            return Routes.userView(c.user, c.token);
        });
        // Whether a phone is already bound to an account.
        s.route("common/app/verifyPhone", c ->
                new JsonPrimitive(HospitalServer.find(s.table("users"), "userPhone", Routes.required(c, "userPhone", "请输入手机号")) != null));

        // Passwords arrive RSA-encrypted with keys this stand-in cannot read: they are stored as sent.
        s.open("common/app/resetPwd", c -> {
            String phone = Routes.required(c, "userName", "请输入手机号");
            JsonObject user = HospitalServer.find(s.table("users"), "userPhone", phone);
            if (user == null) throw new Reply(400, "该手机号未注册");
            String password = Routes.required(c, "password", "密码不能为空");
            checkCode(s, phone, c.param("verificationCode"));
            user.addProperty("password", password);
            return null;
        });
        s.route("common/app/updatePwd", c -> {
            Routes.required(c, "oldPwd", "请输入旧密码");
            c.user.addProperty("password", Routes.required(c, "newPwd", "请输入新密码"));
            return null;
        });

        // Roles: those of the caller (userRoles), and switching to one of them.
        s.route("common/app/getUserIdentityList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject role : roles(s, c.user)) {
                JsonObject view = role.deepCopy();
                view.remove("userKey");
                list.add(view);
            }
            return list;
        });
        s.route("common/app/changeUserRole", c -> {
            String roleKey = Routes.required(c, "roleKey", "请选择身份");
            for (JsonObject role : roles(s, c.user)) {
                if (roleKey.equals(role.get("roleKey").getAsString())) {
                    for (String field : new String[]{"roleKey", "roleName", "roleCode", "identityCode"}) {
                        c.user.add(field, role.get(field));
                    }
                    return null;
                }
            }
            throw new Reply(400, "没有该身份");
        });
    }

    /** A code must be the last one sent to the phone; it is used up by a match. */
    private static void checkCode(HospitalServer s, String phone, String code) throws Reply {
        if (code == null || code.isEmpty()) throw new Reply(400, "请输入验证码");
        if (!code.equals(s.issuedCodes.get(phone))) throw new Reply(400, "验证码错误");
        s.issuedCodes.remove(phone);
    }

    private static List<JsonObject> roles(HospitalServer s, JsonObject user) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement e : s.table("userRoles")) {
            if (e.getAsJsonObject().get("userKey").getAsString().equals(user.get("userKey").getAsString())) roles.add(e.getAsJsonObject());
        }
        return roles;
    }
}
