// Stand-in server's account endpoints: hospital codes, codes by SMS, login, user (see HospitalServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            String code = s.newCode();
            s.issuedCodes.put(phone, code);
            return null;
        });
        s.open("common/app/login", c -> {
            JsonObject user;
            if ("phone".equals(c.param("loginMethod"))) {
                String phone = Routes.required(c, "userPhone", "请输入手机号");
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
            return Routes.userView(user, s.openSession(user));
        });
        s.route("common/app/userInfo", c -> Routes.userView(c.user, c.token));
        s.route("common/app/logout", c -> {
            s.sessions.remove(c.token);
            return null;
        });
    }
}
