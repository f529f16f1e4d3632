// Stands in for the OA server's fixed assets (corpProperty): assets with state, holder, place and kind, their borrow and scrap records.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AssetsModule extends OaServer.Module {
    static final int IN_USE = 1, IDLE = 2, SCRAPPED = 3;

    private JsonArray assets, scraps;
    private int seq = 100;

    @Override
    void register() {
        assets = s.load("assets");
        scraps = s.load("scraps");
        JsonArray borrows = s.load("borrows");
        s.names(assets, "adminEmpId", "adminEmpName");
        s.on("/oa/corpProperty/queryPage", r -> page(r, assets, "creationTime", a -> status(a) == SCRAPPED ? null : a));
        s.on("/oa/corpPropertyFlow/queryPropertyBorrowPage", r -> page(r, borrows, "creationTime", b -> row(b, "empId", "status")));
        s.on("/oa/corpProperty/queryPropertyScrapPage", r -> page(r, scraps, "creationTime", x -> row(x, "operationEmpId", "scrapId", "remark")));
        s.on("/oa/corpProperty/getCorpProperty", r -> {
            JsonObject a = find(assets, "id", r.p("id"));
            return a == null ? fail("资产不存在") : a;
        });
        manage("/oa/corpProperty/propertyScrap", r -> {
            JsonObject a = find(assets, "id", r.p("propertyId"));
            if (a == null) return fail("资产不存在");
            if (status(a) == SCRAPPED) return fail("资产已报废");
            if (status(a) == IN_USE) return fail("资产使用中, 不能报废");
            a.addProperty("status", SCRAPPED);
            JsonObject x = new JsonObject();
            x.addProperty("scrapId", "s" + ++seq);
            x.add("propertyId", a.get("id"));
            x.add("operationEmpId", r.user.get("id"));
            x.addProperty("remark", r.p("remark") == null ? "" : r.p("remark"));
            x.addProperty("creationTime", System.currentTimeMillis());
            scraps.add(x);
            return ok("报废成功");
        });
        manage("/oa/corpProperty/propertyScrapReturn", r -> {
            JsonObject x = find(scraps, "scrapId", r.p("id"));
            if (x == null) return fail("报废记录不存在");
            scraps.remove(x);
            JsonObject a = find(assets, "id", str(x, "propertyId"));
            if (a != null) a.addProperty("status", IDLE);
            return ok("还原成功");
        });
        manage("/oa/corpProperty/delete", r -> {
            JsonObject a = find(assets, "id", r.p("id"));
            if (a == null) return fail("资产不存在");
            if (status(a) == IN_USE) return fail("资产使用中, 不能删除");
            assets.remove(a);
            return ok("删除成功");
        });
    }

    /** A record's row: its asset (none once deleted) with the record's person as admin and the record's fields. */
    private JsonObject row(JsonObject record, String person, String... keys) {
        JsonObject a = find(assets, "id", str(record, "propertyId"));
        if (a == null) return null;
        JsonObject o = a.deepCopy();
        o.add("adminEmpId", record.get(person));
        o.addProperty("adminEmpName", s.name(str(record, person)));
        o.add("creationTime", record.get("creationTime"));
        for (String k : keys) {
            o.add(k, record.get(k));
        }
        return o;
    }

    private static int status(JsonObject asset) {
        return asset.get("status").getAsInt();
    }

    /** An endpoint for the asset managers: the users with the assets app. */
    private void manage(String path, OaServer.Handler h) {
        s.on(path, r -> r.user.getAsJsonArray("apps").contains(new JsonPrimitive("appAssets")) ? h.handle(r) : fail("没有资产管理权限"));
    }
}
