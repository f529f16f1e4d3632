// Stands in for the OA server's login: verification codes, password/code login, the current user and the app menu.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginModule extends OaServer.Module {
    @Override
    void register() {
        s.open("/", s.approval::upload);
        s.open("/oa/enterpriseUser/sendSmsNo", r -> {
            JsonObject u = account(r.p("account"));
            if (u == null) return data(500, "账号不存在", null);
            s.sendCode(u.get("id").getAsString());
            return data(200, "验证码已发送", null);
        });
        s.open("/login", r -> {
            JsonObject u = account(r.p("loginName"));
            String pwd = r.p("password");
            if (u == null || !u.get("password").getAsString().equals(pwd) && !s.checkCode(u.get("id").getAsString(), pwd)) {
                return fail("账号或密码错误");
            }
            JsonObject o = ok("登录成功");
            o.addProperty("token", s.issueToken(u));
            return o;
        });
        s.on("/oa/enterpriseUser/currentDetailed", r -> shown(r.user));
        s.on("/sys/menu/queryUserAppMenu", r -> menu(s.load("menus"), r.user.getAsJsonArray("apps")));
    }

    /** The user whose loginName or phone is the account. */
    private JsonObject account(String account) {
        JsonObject u = find(s.users(), "loginName", account);
        return u != null ? u : find(s.users(), "phone", account);
    }

    /** The user as others may see it: no password, no apps. */
    static JsonObject shown(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("apps");
        return o;
    }

    /** The menu tree with the work tiles (children of "appWorks") cut down to the user's apps. */
    private static JsonArray menu(JsonArray tree, JsonArray apps) {
        for (JsonElement e : tree) {
            JsonArray children = e.getAsJsonObject().getAsJsonArray("children");
            if ("appWorks".equals(str(e, "name"))) {
                children.asList().removeIf(c -> !apps.contains(c.getAsJsonObject().get("name")));
            } else {
                menu(children, apps);
            }
        }
        return tree;
    }
}
