// Stands in for the OA server's users (通讯录 and 我的): the contact list, a user's details, and changing one's password, phone and mail by codes.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ContactsModule implements OaServer.Module {
    private static final String[] SHOWN = {"id", "userName", "phone", "eMail", "avatar", "deptName", "postName"};
    private static final String U = "/oa/enterpriseUser/";
    /** The number or address whose code a user has checked, by "phone:"/"mail:" and the user id. */
    private final Map<String, String> checked = new ConcurrentHashMap<>();

    @Override
    public void register(OaServer s) {
        s.on(U + "pageList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.users()) rows.add(shown(e.getAsJsonObject()));
            return OaServer.page(rows, r);
        });
        s.on(U + "get", r -> {
            JsonObject u = s.user(String.valueOf(r.p("id")));
            return u == null ? OaServer.fail("用户不存在") : shown(u);
        });
        s.on(U + "pwdVerify", r -> !self(r) ? notSelf() : pwdOk(r) ? OaServer.ok("密码正确") : OaServer.fail("原密码错误"));
        s.on(U + "revampPwd", r -> {
            if (!self(r)) return notSelf();
            if (!pwdOk(r)) return OaServer.fail("原密码错误");
            String pwd = r.p("newPassword");
            if (pwd == null || pwd.length() < 6) return OaServer.fail("新密码不能少于6位");
            r.user.addProperty("password", pwd);
            return OaServer.ok("修改成功");
        });
        s.on(U + "sendSms", r -> {
            if (!self(r)) return notSelf();
            String phone = r.p("newPhone");
            if (phone == null) {
                phone = r.p("phone");
                if (!r.user.get("phone").getAsString().equals(phone)) return OaServer.fail("手机号与账号不符");
            } else if (!phone.matches("1\\d{10}")) {
                return OaServer.fail("手机号格式不正确");
            } else if (LoginModule.account(s, phone) != null) {
                return OaServer.fail("该手机号已被使用");
            }
            s.sendCode(phone);
            return OaServer.ok("验证码已发送");
        });
        s.on(U + "smsVerif", r -> {
            if (!self(r)) return notSelf();
            String phone = r.p("phone");
            if (!r.user.get("phone").getAsString().equals(phone) || !code(s, phone, r.p("phoneCode"))) {
                return OaServer.fail("验证码错误");
            }
            checked.put("phone:" + me(r), phone);
            return OaServer.ok("验证成功");
        });
        s.on(U + "revampPhone", r -> {
            if (!self(r)) return notSelf();
            if (!r.user.get("phone").getAsString().equals(checked.get("phone:" + me(r)))) {
                return OaServer.fail("请先验证原手机号");
            }
            String phone = r.p("newPhone");
            if (phone == null || LoginModule.account(s, phone) != null) return OaServer.fail("该手机号已被使用");
            if (!code(s, phone, r.p("phoneCode"))) return OaServer.fail("验证码错误");
            checked.remove("phone:" + me(r));
            r.user.addProperty("phone", phone);
            return OaServer.ok("修改成功");
        });
        s.on(U + "sendEMail", r -> {
            String mail = r.p("eMail");
            if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return OaServer.fail("邮箱格式不正确");
            s.sendCode(mail);
            return OaServer.ok("验证码已发送");
        });
        s.on(U + "eMailVerif", r -> {
            if (!code(s, r.p("eMail"), r.p("code"))) return OaServer.fail("验证码错误");
            checked.put("mail:" + me(r), r.p("eMail"));
            return OaServer.ok("验证成功");
        });
        s.on(U + "saveEmail", r -> {
            if (!self(r)) return notSelf();
            String mail = r.p("eMail");
            if (mail == null || !mail.equals(checked.remove("mail:" + me(r)))) return OaServer.fail("请先验证邮箱");
            r.user.addProperty("eMail", mail);
            return OaServer.ok("绑定成功");
        });
        s.on(U + "delEmail", r -> {
            if (!self(r)) return notSelf();
            r.user.addProperty("eMail", "");
            return OaServer.ok("解绑成功");
        });
    }

    private static JsonObject shown(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : SHOWN) o.add(k, u.get(k));
        return o;
    }

    private static String me(OaServer.Req r) {
        return r.user.get("id").getAsString();
    }

    /** The id param names the signed-in user: a user changes only their own account. */
    private static boolean self(OaServer.Req r) {
        return me(r).equals(r.p("id"));
    }

    private static JsonObject notSelf() {
        return OaServer.fail("只能修改自己的账号");
    }

    private static boolean pwdOk(OaServer.Req r) {
        return r.user.get("password").getAsString().equals(r.p("password"));
    }

    /** Whether the code is the one last sent to the key; a right code is used up. */
    private static boolean code(OaServer s, String key, String code) {
        if (key == null || code == null || !code.equals(s.codes.get(key))) return false;
        s.codes.remove(key);
        return true;
    }
}
