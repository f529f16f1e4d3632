// Stands in for the OA server's login: verification codes, password/code login, the current user and the app menu.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class LoginModule implements OaServer.Module {
    @Override
    public void register(OaServer s) {
        s.open("/", r -> {
            JsonObject u = account(s, r.p("account"));
            JsonObject o = new JsonObject();
            o.addProperty("code", u == null ? 500 : 200);
            o.addProperty("msg", u == null ? "账号不存在" : "验证码已发送");
            if (u != null) {
                s.sendCode(u.get("id").getAsString());
                o.add("data", JsonNull.INSTANCE);
            }
            return o;
        });
        s.open("/login", r -> {
            JsonObject u = account(s, r.p("loginName"));
            String pwd = r.p("password");
            if (u == null || pwd == null || pwd.isEmpty()
                    || !pwd.equals(u.get("password").getAsString()) && !pwd.equals(s.codes.get(u.get("id").getAsString()))) {
                return OaServer.fail("账号或密码错误");
            }
            s.codes.remove(u.get("id").getAsString());
            JsonObject o = OaServer.ok("登录成功");
            o.addProperty("token", s.issueToken(u));
            return o;
        });
        s.on("/oa/enterpriseUser/currentDetailed", r -> {
            JsonObject o = r.user.deepCopy();
            o.remove("password");
            o.remove("apps");
            return o;
        });
        s.on("/sys/menu/queryUserAppMenu", r -> menu(s.seed.getAsJsonArray("menus").deepCopy(), r.user.getAsJsonArray("apps")));
    }

    /** The user whose loginName or phone is the account. */
    static JsonObject account(OaServer s, String account) {
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            if (account != null && (account.equals(u.get("loginName").getAsString()) || account.equals(u.get("phone").getAsString()))) {
                return u;
            }
        }
        return null;
    }

    /** The menu tree with the work tiles (children of "appWorks") cut down to the user's apps. */
    private static JsonArray menu(JsonArray tree, JsonArray apps) {
        for (JsonElement e : tree) {
            JsonObject m = e.getAsJsonObject();
            JsonArray children = m.getAsJsonArray("children");
            if (children == null) continue;
            if ("appWorks".equals(m.get("name").getAsString()) && apps != null) {
                JsonArray kept = new JsonArray();
                for (JsonElement c : children) {
                    if (apps.contains(c.getAsJsonObject().get("name"))) kept.add(c);
                }
                m.add("children", kept);
            } else {
                menu(children, apps);
            }
        }
        return tree;
    }
}
