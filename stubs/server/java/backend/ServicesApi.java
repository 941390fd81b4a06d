// Part of the backend replacement: the Mine tab's services: cars, goods and their categories, reviews,
// credit, market prices, business expansion with its stations and invitations, addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class ServicesApi {
    private static final int PAGE = 10;
    private final BackendServer server;

    ServicesApi(BackendServer server) throws IOException {
        this.server = server;
        server.seed("services.json");
        server.on("HorseApi/HorseCar/getList", true, this::cars);
        server.on("HorseApi/HorseCar/del", true, q -> delete(q, "cars", "horse_id", "车辆不存在"));
        server.on("HorseApi/Goods/GoodsCateList", true, this::goodsList);
        server.on("HorseApi/Goods/GoodsAdd", true, this::goodsAdd);
        server.on("HorseApi/Horse/getOrderAss", true, this::reviews);
        server.on("HorseApi/Horse/getPrestigeInfo", true, this::credit);
        server.on("HorseApi/Horse/subPrestigeOrder", true, this::creditApply);
        server.on("HorseApi/Recycle/getMarket", false, q -> ok("", market(q)));
        server.on("HorseApi/Recycle/getRecycleList", true, this::expansion);
        server.on("HorseApi/Recycle/getRecycleInfo", false, this::station);
        server.on("HorseApi/Recycle/getHorseInvitation", true, q -> invitation(q, "1"));
        server.on("HorseApi/Recycle/getRecyclerInvitation", true, q -> invitation(q, "2"));
        server.on("HorseApi/Recycle/getShopInvitation", true, q -> invitation(q, "3"));
        server.on("MallApi/address/get_list", true, this::addresses);
        server.on("MallApi/Address/get_big", false, q -> ok("", obj("bigs", server.db.get("districts"))));
        server.on("MallApi/address/item", true, this::saveAddress);
        server.on("MallApi/address/del", true, q -> delete(q, "addresses", "user_id", "地址不存在"));
    }

    /** The row of a table with this id that belongs to the rider, or null. */
    private JsonObject mine(BackendServer.Req q, String table, String ownerKey, String id) {
        JsonObject row = server.find(table, "id", id);
        return row != null && field(row, ownerKey).equals(field(q.me, "id")) ? row : null;
    }

    private JsonObject delete(BackendServer.Req q, String table, String ownerKey, String missing) {
        JsonObject row = mine(q, table, ownerKey, q.param("id"));
        if (row == null) return no(missing);
        server.rows(table).remove(row);
        return ok("删除成功", null);
    }

    private JsonObject cars(BackendServer.Req q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.rows("cars")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!field(c, "horse_id").equals(field(q.me, "id"))) continue;
            c.addProperty("images_url", server.url(q, field(c, "images")));
            list.add(c);
        }
        return ok("", obj("list", list));
    }

    /** Goods of one owner ("market", "horse_<id>", "recycle_<id>") in one category, as CatesGoodsBean reads them. */
    private JsonArray goods(BackendServer.Req q, String owner, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.rows("goods_prices")) {
            JsonObject g = e.getAsJsonObject();
            if (field(g, "owner").equals(owner) && field(g, "category_id").equals(category)) out.add(item(q, g));
        }
        return out;
    }

    /** One goods row with its category's name; thumb and thumb_url are full URLs. */
    private JsonObject item(BackendServer.Req q, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("owner");
        o.addProperty("goods_id", field(g, "id"));
        o.addProperty("thumb", server.url(q, field(g, "thumb")));
        o.addProperty("thumb_url", server.url(q, field(g, "thumb")));
        o.addProperty("category_name", field(server.find("goods_cates", "category_id", field(g, "category_id")), "name"));
        return o;
    }

    /** The categories the owner has goods in, each with its goods. */
    private JsonArray cates(BackendServer.Req q, String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.rows("goods_cates")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("goods_list", goods(q, owner, field(c, "category_id")));
            if (c.getAsJsonArray("goods_list").size() > 0) out.add(c);
        }
        return out;
    }

    /** The categories, and the rider's goods in the chosen one (the first when none is chosen). */
    private JsonObject goodsList(BackendServer.Req q) {
        JsonArray cates = server.rows("goods_cates");
        String id = q.param("categroy_id").isEmpty() && cates.size() > 0 ? field(cates.get(0).getAsJsonObject(), "category_id") : q.param("categroy_id");
        return ok("", obj("list", cates, "goods_list", goods(q, "horse_" + field(q.me, "id"), id)));
    }

    /** flag get: the categories and the goods being edited (null when adding); flag sub: saves them. */
    private JsonObject goodsAdd(BackendServer.Req q) {
        String owner = "horse_" + field(q.me, "id");
        JsonObject g = server.find("goods_prices", "id", q.param("goods_id"));
        if (g != null && !field(g, "owner").equals(owner) || g == null && !q.param("goods_id").isEmpty()) return no("商品不存在");
        if ("get".equals(q.param("flag"))) {
            JsonObject info = g == null ? null : item(q, g);
            if (info != null) info.addProperty("thumb", field(g, "thumb"));
            return ok("", obj("cate_list", server.rows("goods_cates"), "goods_info", info == null ? JsonNull.INSTANCE : info));
        }
        if (!"sub".equals(q.param("flag"))) return no("参数错误");
        if (server.find("goods_cates", "category_id", q.param("category_id")) == null) return no("请选择所属分类");
        if (q.param("name").isEmpty()) return no("请输入商品名称");
        if (num(q.param("price")).signum() <= 0) return no("请输入正确的价格");
        if (q.param("unit").isEmpty()) return no("请输入价格单位");
        if (!server.files.containsKey(q.param("thumb"))) return no("请选择上传商品图片");
        for (JsonElement e : server.rows("goods_prices")) {
            JsonObject o = e.getAsJsonObject();
            if (o != g && field(o, "owner").equals(owner) && field(o, "category_id").equals(q.param("category_id")) && field(o, "name").equals(q.param("name")))
                return no("该分类下已有同名商品");
        }
        boolean add = g == null;
        if (add) server.rows("goods_prices").add(g = obj("id", server.nextId("goods_prices"), "owner", owner));
        for (String k : new String[]{"category_id", "name", "unit", "thumb"}) g.addProperty(k, q.param(k));
        g.addProperty("price", money(num(q.param("price"))));
        return ok(add ? "添加成功" : "修改成功", null);
    }

    /** Reviews of the rider's orders, newest first, with the stars also in words. */
    private JsonObject reviews(BackendServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.rows("order_ass")) {
            JsonObject a = e.getAsJsonObject(), o = server.find("orders", "ordernum", field(a, "ordernum"));
            if (o == null || !field(o, "horse_id").equals(field(q.me, "id"))) continue;
            JsonObject r = a.deepCopy();
            r.addProperty("star_text", server.db.getAsJsonArray("star_text").get(Math.max(0, Math.min(5, intField(a, "star")))).getAsString());
            list.add(r);
        }
        list.sort((a, b) -> field(b, "time").compareTo(field(a, "time")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok("", obj("list", out));
    }

    /** Credit line and deposit, what is in use and what is left; records filtered by type, the newest first. */
    private JsonObject credit(BackendServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.rows("credit_log")) {
            JsonObject r = e.getAsJsonObject();
            if (!field(r, "horse_id").equals(field(q.me, "id")) || !q.param("type").isEmpty() && !q.param("type").equals(field(r, "cate"))) continue;
            JsonObject o = r.deepCopy();
            o.addProperty("cate_cn", field(server.find("credit_cates", "id", field(r, "cate")), "name"));
            o.addProperty("total", ("1".equals(field(r, "cate")) ? "-" : "+") + money(num(field(r, "total"))));
            list.add(o);
        }
        list.sort((a, b) -> field(b, "time").compareTo(field(a, "time")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        BigDecimal[] line = creditLine(server, q.me);
        return ok("", obj("uinfo", obj("prestige", money(line[0]), "prestige_cash", money(line[1]),
                "makeprestige", money(line[2]), "notmakeprestige", money(line[0].subtract(line[2]))), "search_list", server.rows("credit_cates"), "list", out));
    }

    /** The rider's credit line, deposit and what is in use (used minus returned), for the credit screen and a payment from credit. */
    static BigDecimal[] creditLine(BackendServer server, JsonObject me) {
        JsonObject line = server.find("credit", "horse_id", field(me, "id"));
        BigDecimal used = BigDecimal.ZERO;
        for (JsonElement e : server.rows("credit_log")) {
            JsonObject r = e.getAsJsonObject();
            if (field(r, "horse_id").equals(field(me, "id"))) used = "1".equals(field(r, "cate")) ? used.add(num(field(r, "total"))) : used.subtract(num(field(r, "total")));
        }
        return line == null ? new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, used} : new BigDecimal[]{num(field(line, "prestige")), num(field(line, "prestige_cash")), used};
    }

    /** flag get: who applies; flag sub: an application for a higher line, one waiting at a time. */
    private JsonObject creditApply(BackendServer.Req q) {
        if ("get".equals(q.param("flag"))) return ok("", obj("uinfo", obj("realname", field(q.me, "nickname"), "tel", field(q.me, "tel"))));
        if (!"sub".equals(q.param("flag"))) return no("参数错误");
        if (num(q.param("total")).signum() <= 0) return no("请输入正确的申请额度");
        if (q.param("reason").isEmpty()) return no("请输入您申请理由");
        for (JsonElement e : server.rows("credit_orders"))
            if (field(e.getAsJsonObject(), "horse_id").equals(field(q.me, "id")) && intField(e.getAsJsonObject(), "status") == 0) return no("您已有额度申请正在审核中");
        server.rows("credit_orders").add(obj("id", server.nextId("credit_orders"), "horse_id", field(q.me, "id"), "name", q.param("name"), "tel", q.param("tel"),
                "total", money(num(q.param("total"))), "reason", q.param("reason"), "status", 0, "create_time", now()));
        return ok("申请已提交，请等待审核", null);
    }

    private JsonObject market(BackendServer.Req q) {
        JsonObject m = server.db.getAsJsonObject("market").deepCopy();
        m.add("cate_list", cates(q, "market"));
        return m;
    }

    /** The rows of the page the request asks for (the first when none is given). */
    private static JsonArray page(BackendServer.Req q, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        int from = (Math.max(1, num(q.param("page")).intValue()) - 1) * PAGE;
        for (int k = from; k < Math.min(rows.size(), from + PAGE); k++) list.add(rows.get(k));
        return list;
    }

    /** The rider's business expansion: a count per tab and a page of the chosen tab (the first when none is chosen). */
    private JsonObject expansion(BackendServer.Req q) {
        JsonArray tabs = new JsonArray();
        String tab = q.param("id");
        List<JsonObject> rows = null;
        for (JsonElement e : server.rows("expansion_tabs")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            List<JsonObject> its = expansionRows(q, field(t, "id"));
            t.addProperty("count", String.valueOf(its.size()));
            if (tab.isEmpty() || tab.equals(field(t, "id"))) {
                tab = field(t, "id");
                rows = its;
            }
            tabs.add(t);
        }
        if (rows == null) return no("参数错误");
        return ok("", obj("title_list", tabs, "list", page(q, rows)));
    }

    /** Tab 2 holds the riders who registered with this rider's invitation; the others come from the expansion table. */
    private List<JsonObject> expansionRows(BackendServer.Req q, String tab) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.rows("2".equals(tab) ? "riders" : "expansion")) {
            JsonObject r = e.getAsJsonObject();
            if (!field(r, "horse_id").equals(field(q.me, "id")) || !"2".equals(tab) && !tab.equals(field(r, "tab"))) continue;
            boolean rider = "2".equals(tab);
            out.add(obj("id", field(r, "id"), "name", field(r, rider ? "nickname" : "name"), "tel", field(r, "tel"),
                    "describe", rider ? field(r, "create_time") : field(r, "describe"), "thumb_url", server.url(q, field(r, rider ? "headimgurl" : "thumb"))));
        }
        return out;
    }

    /** A recycling station as HszBean reads it, with its goods by category. */
    private JsonObject station(BackendServer.Req q) {
        JsonObject p = null;
        for (JsonElement e : server.rows("places"))
            if (field(e.getAsJsonObject(), "type").equals("3") && field(e.getAsJsonObject(), "id").equals(q.param("id"))) p = e.getAsJsonObject();
        if (p == null) return no("回收站不存在");
        JsonObject out = p.deepCopy();
        out.addProperty("thumb_url", server.url(q, field(p, "thumb")));
        out.add("cate_list", cates(q, "recycle_" + field(p, "id")));
        double[] at = WorkApi.position(q, "lat", "lng");
        out.addProperty("distance", at == null ? "" : WorkApi.distance(WorkApi.meters(at, p)));
        return ok("", out);
    }

    /** The rider's invitation card: a QR code of the share link (which carries the MobLink id and the invite code). */
    private JsonObject invitation(BackendServer.Req q, String type) throws Exception {
        if (q.param("mob_id").isEmpty()) return no("参数错误");
        JsonObject kind = server.db.getAsJsonObject("invitations").getAsJsonObject(type);
        String code = String.format("QC%04d", intField(q.me, "id"));
        String link = server.url(q, "share/" + field(kind, "path") + "?mob_id=" + URLEncoder.encode(q.param("mob_id"), "UTF-8") + "&invite_code=" + code + "&horse_id=" + field(q.me, "id"));
        String png = "qrcode/" + field(kind, "path") + "_" + field(q.me, "id") + ".png";
        server.files.put(png, qr(link));
        return ok("", obj("ewm", server.url(q, png), "msg", field(kind, "msg"), "tips", String.format(field(kind, "tips"), code), "share_url", link,
                "uinfo", obj("headimgurl", server.url(q, field(q.me, "headimgurl")), "invite_code", code)));
    }

    private static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A page of the user's addresses, the default first, with the region names from the district tree. */
    private JsonObject addresses(BackendServer.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.rows("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!field(a, "user_id").equals(field(q.me, "id"))) continue;
            JsonObject o = a.deepCopy();
            JsonObject[] r = region(field(a, "province"), field(a, "city"), field(a, "country"));
            o.addProperty("province_name", r == null ? "" : field(r[0], "name"));
            o.addProperty("city_name", r == null ? "" : field(r[1], "name"));
            o.addProperty("country_name", r == null ? "" : field(r[2], "name"));
            rows.add(o);
        }
        rows.sort((a, b) -> intField(b, "is_default") - intField(a, "is_default"));
        return ok("", obj("list", page(q, rows)));
    }

    /** Province, city and region of the district tree, or null when the three do not belong together. */
    private JsonObject[] region(String province, String city, String country) {
        JsonObject[] out = new JsonObject[3];
        JsonArray level = server.db.getAsJsonArray("districts");
        String[] ids = {province, city, country};
        for (int k = 0; k < 3; k++) {
            for (JsonElement e : level) if (field(e.getAsJsonObject(), "id").equals(ids[k])) out[k] = e.getAsJsonObject();
            if (out[k] == null) return null;
            if (k < 2) level = out[k].getAsJsonArray("items");
        }
        return out;
    }

    /** Adds (empty id) or edits an address; a default address makes the user's others not default. */
    private JsonObject saveAddress(BackendServer.Req q) {
        JsonObject a = q.param("id").isEmpty() ? null : mine(q, "addresses", "user_id", q.param("id"));
        if (a == null && !q.param("id").isEmpty()) return no("地址不存在");
        if (q.param("name").isEmpty()) return no("请输入收货人姓名");
        if (!q.param("tel").matches("1\\d{10}")) return no("请输入正确的手机号码");
        if (region(q.param("province"), q.param("city"), q.param("country")) == null) return no("请选择收货地址");
        if (q.param("address").isEmpty()) return no("请输入详细地址");
        int isDefault = "1".equals(q.param("is_default")) ? 1 : 0;
        if (isDefault == 1) for (JsonElement e : server.rows("addresses"))
            if (field(e.getAsJsonObject(), "user_id").equals(field(q.me, "id"))) e.getAsJsonObject().addProperty("is_default", 0);
        if (a == null) server.rows("addresses").add(a = obj("id", server.nextId("addresses"), "user_id", field(q.me, "id")));
        for (String k : new String[]{"name", "tel", "province", "city", "country", "address"}) a.addProperty(k, q.param(k));
        a.addProperty("is_default", isDefault);
        return ok("保存成功", obj("id", field(a, "id")));
    }
}
