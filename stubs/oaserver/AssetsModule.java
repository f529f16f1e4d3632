// Stands in for the OA server's fixed assets (corpProperty): assets with state, holder, place and kind, their borrow and scrap records.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

class AssetsModule implements OaServer.Module {
    static final int IN_USE = 1, IDLE = 2, SCRAPPED = 3;

    private final List<JsonObject> assets = new ArrayList<>();
    private final List<JsonObject> borrows = new ArrayList<>();
    private final List<JsonObject> scraps = new ArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(100);
    private OaServer s;

    @Override
    public void register(OaServer s) {
        this.s = s;
        JsonObject seed = s.seed.getAsJsonObject("assets");
        load(seed, "assets", assets);
        load(seed, "borrows", borrows);
        load(seed, "scraps", scraps);
        s.on("/oa/corpProperty/queryPage", r -> list(r, assets, a -> status(a) == SCRAPPED ? null : row(a)));
        s.on("/oa/corpPropertyFlow/queryPropertyBorrowPage", r -> list(r, borrows, b -> {
            JsonObject o = row(find(b.get("propertyId").getAsString()));
            if (o == null) return null;
            o.add("adminEmpId", b.get("empId"));
            o.addProperty("adminEmpName", name(b.get("empId").getAsString()));
            o.add("status", b.get("status"));
            o.add("creationTime", b.get("creationTime"));
            return o;
        }));
        s.on("/oa/corpProperty/queryPropertyScrapPage", r -> list(r, scraps, x -> {
            JsonObject o = row(find(x.get("propertyId").getAsString()));
            if (o == null) return null;
            o.add("scrapId", x.get("id"));
            o.add("adminEmpId", x.get("operationEmpId"));
            o.addProperty("adminEmpName", name(x.get("operationEmpId").getAsString()));
            o.add("remark", x.get("remark"));
            o.add("creationTime", x.get("creationTime"));
            return o;
        }));
        s.on("/oa/corpProperty/getCorpProperty", r -> {
            JsonObject o = row(find(r.p("id")));
            return o == null ? OaServer.fail("资产不存在") : o;
        });
        s.on("/oa/corpProperty/propertyScrap", this::scrap);
        s.on("/oa/corpProperty/propertyScrapReturn", this::scrapReturn);
        s.on("/oa/corpProperty/delete", this::delete);
    }

    private synchronized Object scrap(OaServer.Req r) {
        if (!manager(r)) return OaServer.fail("没有资产管理权限");
        JsonObject a = find(r.p("propertyId"));
        if (a == null) return OaServer.fail("资产不存在");
        if (status(a) == SCRAPPED) return OaServer.fail("资产已报废");
        if (status(a) == IN_USE) return OaServer.fail("资产使用中, 不能报废");
        a.addProperty("status", SCRAPPED);
        JsonObject x = new JsonObject();
        x.addProperty("id", "s" + seq.incrementAndGet());
        x.add("propertyId", a.get("id"));
        x.add("operationEmpId", r.user.get("id"));
        x.addProperty("remark", r.p("remark") == null ? "" : r.p("remark"));
        x.addProperty("creationTime", System.currentTimeMillis());
        scraps.add(x);
        return OaServer.ok("报废成功");
    }

    private synchronized Object scrapReturn(OaServer.Req r) {
        if (!manager(r)) return OaServer.fail("没有资产管理权限");
        for (JsonObject x : scraps) {
            if (x.get("id").getAsString().equals(r.p("id"))) {
                JsonObject a = find(x.get("propertyId").getAsString());
                if (a == null) return OaServer.fail("资产不存在");
                scraps.remove(x);
                a.addProperty("status", IDLE);
                return OaServer.ok("还原成功");
            }
        }
        return OaServer.fail("报废记录不存在");
    }

    private synchronized Object delete(OaServer.Req r) {
        if (!manager(r)) return OaServer.fail("没有资产管理权限");
        JsonObject a = find(r.p("id"));
        if (a == null) return OaServer.fail("资产不存在");
        if (status(a) == IN_USE) return OaServer.fail("资产使用中, 不能删除");
        assets.remove(a);
        borrows.removeIf(b -> b.get("propertyId").equals(a.get("id")));
        scraps.removeIf(x -> x.get("propertyId").equals(a.get("id")));
        return OaServer.ok("删除成功");
    }

    /** Rows newest first, one page of them, in AssetsList's envelope. */
    private synchronized Object list(OaServer.Req r, List<JsonObject> from, Function<JsonObject, JsonObject> toRow) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : from) {
            JsonObject row = toRow.apply(o);
            if (row != null) rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("creationTime").getAsLong()).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject page = OaServer.page(all, r);
        page.addProperty("systemCode", 200);
        page.addProperty("msg", "成功");
        return page;
    }

    private JsonObject row(JsonObject asset) {
        if (asset == null) return null;
        JsonObject o = asset.deepCopy();
        o.addProperty("adminEmpName", name(asset.get("adminEmpId").getAsString()));
        return o;
    }

    private synchronized JsonObject find(String id) {
        for (JsonObject a : assets) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        return null;
    }

    private String name(String userId) {
        JsonObject u = s.user(userId);
        return u == null ? "" : u.get("userName").getAsString();
    }

    private static int status(JsonObject asset) {
        return asset.get("status").getAsInt();
    }

    private static boolean manager(OaServer.Req r) {
        JsonArray apps = r.user.getAsJsonArray("apps");
        for (JsonElement e : apps == null ? new JsonArray() : apps) {
            if ("appAssets".equals(e.getAsString())) return true;
        }
        return false;
    }

    private static void load(JsonObject seed, String key, List<JsonObject> into) {
        JsonArray a = seed == null ? null : seed.getAsJsonArray(key);
        for (JsonElement e : a == null ? new JsonArray() : a) {
            into.add(e.getAsJsonObject().deepCopy());
        }
    }
}
