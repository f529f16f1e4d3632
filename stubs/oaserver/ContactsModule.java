// Stands in for the OA server's users (通讯录 and 我的): the contact list, a user's details, and changing one's password, phone and mail by codes.
package oaserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

class ContactsModule extends OaServer.Module {
    private static final String U = "/oa/enterpriseUser/";
    /** "user id number" and "user id address" for each phone number or mail address whose code the user has checked. */
    private final Set<String> checked = new HashSet<>();

    @Override
    void register() {
        s.on(U + "pageList", r -> page(r, s.users(), null, LoginModule::shown));
        s.on(U + "get", r -> {
            JsonObject u = s.user(r.p("id"));
            return u == null ? fail("用户不存在") : LoginModule.shown(u);
        });
        s.on(U + "pwdVerify", r -> pwdOk(r) ? ok("密码正确") : fail("原密码错误"));
        s.on(U + "revampPwd", r -> {
            if (!pwdOk(r)) return fail("原密码错误");
            String pwd = r.p("newPassword");
            if (pwd == null || pwd.length() < 6) return fail("新密码不能少于6位");
            r.user.addProperty("password", pwd);
            return ok("修改成功");
        });
        s.on(U + "sendSms", r -> {
            String phone = r.p("newPhone");
            if (phone == null) {
                phone = r.p("phone");
                if (!phone(r).equals(phone)) return fail("手机号与账号不符");
            } else if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            } else if (find(s.users(), "phone", phone) != null) {
                return fail("该手机号已被使用");
            }
            s.sendCode(phone);
            return ok("验证码已发送");
        });
        s.on(U + "smsVerif", r -> {
            if (!phone(r).equals(r.p("phone")) || !s.checkCode(r.p("phone"), r.p("phoneCode"))) return fail("验证码错误");
            checked.add(r.uid() + " " + r.p("phone"));
            return ok("验证成功");
        });
        s.on(U + "revampPhone", r -> {
            if (!checked.contains(r.uid() + " " + phone(r))) return fail("请先验证原手机号");
            String phone = r.p("newPhone");
            if (phone == null || find(s.users(), "phone", phone) != null) return fail("该手机号已被使用");
            if (!s.checkCode(phone, r.p("phoneCode"))) return fail("验证码错误");
            checked.remove(r.uid() + " " + phone(r));
            r.user.addProperty("phone", phone);
            return ok("修改成功");
        });
        s.on(U + "sendEMail", r -> {
            String mail = r.p("eMail");
            if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式不正确");
            s.sendCode(mail);
            return ok("验证码已发送");
        });
        s.on(U + "eMailVerif", r -> {
            if (!s.checkCode(r.p("eMail"), r.p("code"))) return fail("验证码错误");
            checked.add(r.uid() + " " + r.p("eMail"));
            return ok("验证成功");
        });
        s.on(U + "saveEmail", r -> {
            if (!checked.remove(r.uid() + " " + r.p("eMail"))) return fail("请先验证邮箱");
            r.user.addProperty("eMail", r.p("eMail"));
            return ok("绑定成功");
        });
        s.on(U + "delEmail", r -> {
            r.user.addProperty("eMail", "");
            return ok("解绑成功");
        });
    }

    private static String phone(OaServer.Req r) {
        return r.user.get("phone").getAsString();
    }

    private static boolean pwdOk(OaServer.Req r) {
        return r.user.get("password").getAsString().equals(r.p("password"));
    }
}
