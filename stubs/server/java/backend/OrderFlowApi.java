// Part of the backend replacement: an order's way from verifying the goods and paying the customer,
// through the transport to a station and the station's check, to the station's payment (the pay
// service's stand-in: a payment counts only when its notice names the pay number getRecyclePay gave).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.WorkApi.distance;
import static backend.WorkApi.meters;
import static backend.WorkApi.position;

final class OrderFlowApi {
    private static final String[] STATUS = {"", "待接单", "回收中", "待运输", "运输中", "已完成"};
    private final BackendServer server;

    OrderFlowApi(BackendServer server) throws IOException {
        this.server = server;
        server.seed("orderflow.json");
        server.on("HorseApi/Order/verifyOrder", true, this::verify);
        server.on("HorseApi/Order/updateOrderGoods", true, this::editGoods);
        server.on("HorseApi/Order/getOrderDetail", true, this::detail);
        server.on("HorseApi/Order/payOrder", true, this::pay);
        server.on("HorseApi/Order/transport", true, this::transport);
        server.on("HorseApi/Order/getGoodsTotalPrice", true, q -> ok("", obj("total", money(cost(rows(q, q.param("ids")))))));
        server.on("HorseApi/Recycle/getRecycleNearby", true, this::nearby);
        server.on("HorseApi/Order/verifyOrderTransport", true, this::check);
        server.on("HorseApi/Order/verifyUpGoodsData", true, this::checkGoods);
        server.on("HorseApi/Order/getChildrenOrderTransport", true, this::children);
        server.on("HorseApi/Order/getOrderTransportDetail", true, q -> batchOf(q, q.param("transport_ordernum")));
        server.on("Api/Pay/getRecyclePay", true, this::payInfo);
        server.on("HorseApi/Order/orderPayQrcode", true, this::payCode);
        server.on("Api/Pay/recyclePayNotify", false, this::paid);
    }

    // ---- the customer's order: verify, edit a row, pay ----

    /** get: the order in status 2 with its goods; sub: the goods are confirmed and the order waits for payment. */
    private JsonObject verify(BackendServer.Req q) {
        JsonObject o = mine(q, q.param("ordernum"));
        if (o == null) return no("订单不存在");
        if (intField(o, "order_status") != 2) return no("订单状态已变更");
        if (!"sub".equals(q.param("flag"))) return ok("", obj("orderInfo", view(q, o)));
        if (intField(o, "need_pay") != 0) return no("该订单已核实");
        if (o.getAsJsonArray("goods_list").size() == 0) return no("请添加回收产品");
        o.addProperty("need_pay", 1);
        o.addProperty("verify_time", now());
        return ok("核实成功", null);
    }

    /** get: one row and the categories with their goods; sub: the row becomes the chosen goods at the given quantity and price. */
    private JsonObject editGoods(BackendServer.Req q) {
        JsonObject o = null, row = null;
        for (JsonObject c : mineAll(q))
            for (JsonElement g : c.getAsJsonArray("goods_list"))
                if (field(g.getAsJsonObject(), "id").equals(q.param("id"))) {
                    o = c;
                    row = g.getAsJsonObject();
                }
        if (row == null) return no("品项不存在");
        if (intField(o, "order_status") != 2 || intField(o, "need_pay") != 0) return no("订单已核实，不能修改");
        if (!"sub".equals(q.param("flag"))) {
            JsonArray cats = new JsonArray();
            for (JsonElement c : server.rows("categories")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement g : server.rows("goods"))
                    if (field(g.getAsJsonObject(), "category_id").equals(field(cat, "category_id"))) list.add(goods(q, g.getAsJsonObject()));
                cat.add("goodsList", list);
                cats.add(cat);
            }
            JsonObject r = row.deepCopy(), g = server.find("goods", "goods_id", field(row, "goods_id"));
            r.addProperty("category_id", g == null ? "" : field(g, "category_id"));
            return ok("", obj("goods", r, "category", cats));
        }
        JsonObject g = server.find("goods", "goods_id", q.param("goods_id"));
        if (g == null) return no("请选择回收类型");
        if (num(q.param("num")).signum() <= 0) return no("请输入数量");
        if (q.param("unit_price").isEmpty() || num(q.param("unit_price")).signum() < 0) return no("请输入单价");
        JsonObject cat = server.find("categories", "category_id", field(g, "category_id"));
        row.addProperty("goods_id", field(g, "goods_id"));
        row.addProperty("name", field(g, "name"));
        row.addProperty("unit", field(g, "unit"));
        row.addProperty("category_name", cat == null ? "" : field(cat, "name"));
        row.addProperty("num", num(q.param("num")).stripTrailingZeros().toPlainString());
        row.addProperty("unit_price", money(num(q.param("unit_price"))));
        row.addProperty("is_blue", "1".equals(q.param("is_blue")) ? "1" : "0");
        return ok("修改成功", null);
    }

    /** The rider's order, or one still waiting for a rider. */
    private JsonObject detail(BackendServer.Req q) {
        JsonObject o = server.find("orders", "ordernum", q.param("ordernum"));
        boolean open = o != null && intField(o, "order_status") == 1 && field(o, "horse_id").isEmpty();
        return open || mine(q, q.param("ordernum")) != null ? ok("", view(q, o)) : no("订单不存在");
    }

    /** pay_type 1 takes the total from the rider's credit line (a use in credit_log), 2 records the rider's cash payment; the order then waits for transport. */
    private JsonObject pay(BackendServer.Req q) {
        JsonObject o = mine(q, q.param("ordernum"));
        if (o == null) return no("订单不存在");
        if (intField(o, "order_status") != 2) return no("订单状态已变更");
        if (intField(o, "need_pay") == 0) return no("请先核实回收产品");
        BigDecimal total = cost(o.getAsJsonArray("goods_list"));
        String type = q.param("pay_type");
        if (type.equals("1")) {
            BigDecimal[] line = ServicesApi.creditLine(server, q.me);
            if (line[2].add(total).compareTo(line[0]) > 0) return no("信用额度不足");
            server.rows("credit_log").add(obj("id", server.nextId("credit_log"), "horse_id", field(q.me, "id"), "cate", "1", "msg", "回收订单垫付",
                    "total", money(total), "ordernum", field(o, "ordernum"), "time", now()));
        } else if (!type.equals("2")) return no("请选择付款方式");
        o.addProperty("order_status", 3);
        o.addProperty("pay_type", type);
        o.addProperty("pay_str", (type.equals("1") ? "线上付款" : "线下付款") + money(total) + "元");
        return ok("付款成功", view(q, o));
    }

    // ---- the transport to a station ----

    /** get: the orders' goods joined by kind, the stations nearest first, the total; sub: the chosen goods go to the station. */
    private JsonObject transport(BackendServer.Req q) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : q.param("orderids").split(",")) {
            JsonObject o = server.find("orders", "orderid", id.trim());
            if (o == null || !field(o, "horse_id").equals(field(q.me, "id"))) return no("订单不存在");
            if (intField(o, "order_status") != 3) return no("订单状态已变更");
            if (!orders.contains(o)) orders.add(o);
        }
        if (!"sub".equals(q.param("flag"))) {
            Map<String, JsonObject> kinds = new LinkedHashMap<>();
            JsonArray all = new JsonArray();
            for (JsonObject o : orders)
                for (JsonElement e : o.getAsJsonArray("goods_list")) {
                    JsonObject g = e.getAsJsonObject(), k = kinds.get(field(g, "goods_id"));
                    all.add(g);
                    if (k == null) kinds.put(field(g, "goods_id"), obj("ids", field(g, "id"), "goods_id", field(g, "goods_id"), "name", field(g, "name"), "num", field(g, "num"), "unit", field(g, "unit")));
                    else {
                        k.addProperty("ids", field(k, "ids") + "," + field(g, "id"));
                        k.addProperty("num", num(field(k, "num")).add(num(field(g, "num"))).stripTrailingZeros().toPlainString());
                    }
                }
            double[] at = position(q, "latitude", "longitude");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : server.rows("places")) if (field(e.getAsJsonObject(), "type").equals("3")) near.add(e.getAsJsonObject());
            if (at != null) near.sort(Comparator.comparingDouble(p -> meters(at, p)));
            JsonArray goods = new JsonArray(), stations = new JsonArray();
            kinds.values().forEach(goods::add);
            for (JsonObject p : near) stations.add(station(q, p, at));
            return ok("", obj("goods_list", goods, "recycle_list", stations, "num", String.valueOf(orders.size()), "total_price", money(cost(all))));
        }
        JsonArray chosen = rows(q, q.param("ids"));
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject o : orders)
            for (JsonElement g : o.getAsJsonArray("goods_list")) if (chosen.contains(g) && !sent.contains(o)) sent.add(o);
        if (sent.isEmpty()) return no("请选择运输产品");
        JsonObject place = place(q.param("hs_id"));
        if (place == null) return no("请选择回收站");
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), number;
        int n = 1;
        while (server.find("orders", "transport_ordernum", number = String.format(Locale.ROOT, "YS%s%04d", day, n)) != null) n++;
        for (JsonObject o : sent)
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject(), kind = server.find("goods", "goods_id", field(g, "goods_id"));
                if (!chosen.contains(g)) continue;
                g.addProperty("recycle_num", field(g, "num"));
                g.addProperty("recycle_price", kind == null ? field(g, "unit_price") : field(kind, "market_price"));
            }
        for (JsonObject o : sent) {
            o.addProperty("order_status", 4);
            o.addProperty("need_pay", 0);
            o.addProperty("is_pay", 0);
            o.addProperty("transport_ordernum", number);
            o.addProperty("recycle_id", field(place, "id"));
            o.addProperty("transport_time", now());
        }
        tally(sent);
        return ok("提交成功", null);
    }

    /** The rows of this rider's orders named in ids ("3,7," as the app sends it), each once. */
    private JsonArray rows(BackendServer.Req q, String ids) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) wanted.add(id.trim());
        JsonArray out = new JsonArray();
        for (JsonObject o : mineAll(q))
            for (JsonElement g : o.getAsJsonArray("goods_list")) if (wanted.contains(field(g.getAsJsonObject(), "id"))) out.add(g);
        return out;
    }

    private JsonObject nearby(BackendServer.Req q) {
        double[] at = position(q, "lat", "lng");
        if (at == null) return no("定位信息错误");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : server.rows("places")) {
            JsonObject p = e.getAsJsonObject();
            if (field(p, "type").equals("3") && meters(at, p) <= 50000) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> meters(at, p)));
        JsonArray list = new JsonArray();
        for (JsonObject p : near)
            list.add(obj("id", field(p, "id"), "name", field(p, "name"), "address", field(p, "address"), "tel", field(p, "tel"), "thumb_url", server.url(q, field(p, "thumb")),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude")));
        return ok("", obj("list", list));
    }

    // ---- the station's check and payment ----

    /** get: the transport's goods at the station's weights and prices; sub: the station agrees and the transport waits for payment. */
    private JsonObject check(BackendServer.Req q) {
        List<JsonObject> kids = batch(q, q.param("ordernum"));
        if (kids.isEmpty()) return no("订单不存在");
        if (intField(kids.get(0), "order_status") != 4) return no("订单状态已变更");
        if (!"sub".equals(q.param("flag"))) return batchOf(q, q.param("ordernum"));
        if (intField(kids.get(0), "need_pay") != 0) return no("该订单已核对");
        for (JsonObject o : kids) {
            o.addProperty("need_pay", 1);
            o.addProperty("check_time", now());
        }
        return ok("核对成功", null);
    }

    private JsonObject checkGoods(BackendServer.Req q) {
        List<JsonObject> kids = batch(q, q.param("ordernum"));
        if (kids.isEmpty()) return no("订单不存在");
        if (intField(kids.get(0), "order_status") != 4 || intField(kids.get(0), "need_pay") != 0) return no("订单已核对，不能修改");
        JsonObject row = null;
        for (JsonObject o : kids)
            for (JsonElement g : o.getAsJsonArray("goods_list"))
                if (g.getAsJsonObject().has("recycle_num") && field(g.getAsJsonObject(), "id").equals(q.param("id"))) row = g.getAsJsonObject();
        if (row == null) return no("品项不存在");
        if (num(q.param("recycle_num")).signum() <= 0) return no("请输入回收站称重");
        if (num(q.param("price")).signum() <= 0) return no("请输入回收站单价");
        row.addProperty("recycle_num", num(q.param("recycle_num")).stripTrailingZeros().toPlainString());
        row.addProperty("recycle_price", money(num(q.param("price"))));
        tally(kids);
        return ok("修改成功", null);
    }

    private JsonObject children(BackendServer.Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject o : batch(q, q.param("ordernum"))) list.add(view(q, o));
        return list.size() == 0 ? no("订单不存在") : ok("", obj("list", list));
    }

    /** The mini program's order for the station to pay the transport's total. */
    private JsonObject payInfo(BackendServer.Req q) {
        List<JsonObject> kids = payable(q, q.param("ordernum"));
        if (kids == null) return no(unpayable(q, q.param("ordernum")));
        JsonObject conf = server.db.getAsJsonObject("recycle_pay"), t = totals(kids);
        return ok("", obj("path", field(conf, "path"), "version_type", intField(conf, "version_type"), "original_id", field(conf, "original_id"),
                "rc_result", obj("transport_ordernum", field(kids.get(0), "transport_ordernum"), "total", field(t, "recycle_total"), "pay_sn", field(kids.get(0), "pay_sn"))));
    }

    /** The code the station scans to pay: its link names the pay number (the picture is the seed's stand-in image). */
    private JsonObject payCode(BackendServer.Req q) {
        List<JsonObject> kids = payable(q, q.param("transport_ordernum"));
        if (kids == null) return no(unpayable(q, q.param("transport_ordernum")));
        JsonObject conf = server.db.getAsJsonObject("recycle_pay");
        String link = server.url(q, field(conf, "path") + "?pay_sn=" + field(kids.get(0), "pay_sn"));
        return ok("", obj("ewm", server.url(q, field(conf, "qr_image")), "share_url", link, "msg", "请回收站扫码支付" + field(totals(kids), "recycle_total") + "元",
                "tips", "运输单号：" + field(kids.get(0), "transport_ordernum"),
                "uinfo", obj("headimgurl", server.url(q, field(q.me, "headimgurl")), "invite_code", field(q.me, "invite_code"))));
    }

    /** The pay service's notice that the station has paid: the transport's orders are done. */
    private JsonObject paid(BackendServer.Req q) {
        List<JsonObject> kids = new ArrayList<>();
        for (JsonElement e : server.rows("orders"))
            if (!q.param("pay_sn").isEmpty() && field(e.getAsJsonObject(), "pay_sn").equals(q.param("pay_sn"))) kids.add(e.getAsJsonObject());
        if (kids.isEmpty()) return no("支付单不存在");
        if (intField(kids.get(0), "is_pay") > 0) return no("订单已支付");
        for (JsonObject o : kids) {
            o.addProperty("is_pay", 1);
            o.addProperty("order_status", 5);
            o.addProperty("pay_time", now());
        }
        return ok("支付成功", null);
    }

    /** The transport's orders when they wait for the station's payment (each given one pay number), else null. */
    private List<JsonObject> payable(BackendServer.Req q, String number) {
        List<JsonObject> kids = batch(q, number);
        if (kids.isEmpty() || intField(kids.get(0), "order_status") != 4 || intField(kids.get(0), "need_pay") == 0) return null;
        String sn = field(kids.get(0), "pay_sn").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : field(kids.get(0), "pay_sn");
        for (JsonObject o : kids) o.addProperty("pay_sn", sn);
        return kids;
    }

    private String unpayable(BackendServer.Req q, String number) {
        List<JsonObject> kids = batch(q, number);
        return kids.isEmpty() ? "订单不存在" : intField(kids.get(0), "order_status") == 5 ? "订单已支付" : "请先核对回收产品";
    }

    // ---- views and sums ----

    /** The transport as HeshiHuishouZhanBean reads it: rows at the station's weight (num) and price, totals, station. */
    private JsonObject batchOf(BackendServer.Req q, String number) {
        List<JsonObject> kids = batch(q, number);
        if (kids.isEmpty()) return no("订单不存在");
        JsonObject first = kids.get(0), out = totals(kids);
        JsonArray goods = new JsonArray();
        for (JsonObject o : kids)
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.has("recycle_num")) continue;
                BigDecimal price = num(price(g));
                goods.add(obj("id", field(g, "id"), "goods_id", field(g, "goods_id"), "name", field(g, "name"), "category_name", field(g, "category_name"), "unit", field(g, "unit"),
                        "num", field(g, "recycle_num"), "recycle_num", field(g, "recycle_num"), "unit_price", money(price),
                        "total_price", money(num(field(g, "recycle_num")).multiply(price))));
            }
        for (String k : new String[]{"ordernum", "transport_ordernum", "order_status", "need_pay", "is_pay", "pay_time"}) out.add(k, first.get(k));
        out.add("goods_list", goods);
        out.add("recycle", station(q, place(field(first, "recycle_id")), null));
        out.addProperty("children_order_num", String.valueOf(kids.size()));
        return ok("", out);
    }

    /** The station's total (goods_total, recycle_total) and the rider's profit over what the goods cost. */
    private static JsonObject totals(List<JsonObject> kids) {
        BigDecimal recycle = BigDecimal.ZERO, profit = BigDecimal.ZERO;
        for (JsonObject o : kids) {
            recycle = recycle.add(num(field(o, "recycle_total")));
            profit = profit.add(num(field(o, "profit_total")));
        }
        return obj("goods_total", money(recycle), "recycle_total", money(recycle), "profit_total", money(profit));
    }

    /** Each order's station total and profit from its carried rows. */
    private static void tally(List<JsonObject> kids) {
        for (JsonObject o : kids) {
            BigDecimal recycle = BigDecimal.ZERO;
            JsonArray carried = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.has("recycle_num")) continue;
                carried.add(g);
                recycle = recycle.add(num(field(g, "recycle_num")).multiply(num(price(g))));
            }
            o.addProperty("recycle_total", money(recycle));
            o.addProperty("profit_total", money(recycle.subtract(cost(carried))));
        }
    }

    private static String price(JsonObject g) {
        return g.has("recycle_price") ? field(g, "recycle_price") : field(g, "unit_price");
    }

    /** What the rows cost the rider: quantity times unit price. */
    private static BigDecimal cost(JsonArray rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : rows) total = total.add(num(field(e.getAsJsonObject(), "num")).multiply(num(field(e.getAsJsonObject(), "unit_price"))));
        return total;
    }

    /** An order as OrderBean reads it (as the orders list gives it). */
    private JsonObject view(BackendServer.Req q, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("refused_by");
        out.remove("pay_sn");
        for (JsonElement e : out.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("total_price", money(num(field(g, "num")).multiply(num(field(g, "unit_price")))));
        }
        out.addProperty("total", money(cost(o.getAsJsonArray("goods_list"))));
        out.addProperty("order_status_str", STATUS[intField(o, "order_status")]);
        JsonObject p = place(field(o, "recycle_id"));
        if (p != null) out.add("recycle", station(q, p, null));
        return out;
    }

    private JsonObject goods(BackendServer.Req q, JsonObject g) {
        JsonObject out = g.deepCopy();
        out.addProperty("thumb", server.url(q, field(g, "thumb")));
        return out;
    }

    /** A station as HszBean reads it, with its distance from at when known. */
    private JsonObject station(BackendServer.Req q, JsonObject p, double[] at) {
        return obj("id", field(p, "id"), "name", field(p, "name"), "linkman", field(p, "linkman"), "tel", field(p, "tel"), "address", field(p, "address"),
                "latitude", field(p, "latitude"), "longitude", field(p, "longitude"), "thumb", field(p, "thumb"), "thumb_url", server.url(q, field(p, "thumb")),
                "distance", at == null ? "" : distance(meters(at, p)), "cate_list", new JsonArray());
    }

    private JsonObject place(String id) {
        for (JsonElement e : server.rows("places"))
            if (field(e.getAsJsonObject(), "type").equals("3") && field(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject mine(BackendServer.Req q, String ordernum) {
        JsonObject o = server.find("orders", "ordernum", ordernum);
        return o != null && field(o, "horse_id").equals(field(q.me, "id")) ? o : null;
    }

    private List<JsonObject> mineAll(BackendServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.rows("orders")) if (field(e.getAsJsonObject(), "horse_id").equals(field(q.me, "id"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** The rider's orders of one transport, named by the transport number or by one of its orders' numbers. */
    private List<JsonObject> batch(BackendServer.Req q, String number) {
        JsonObject one = mine(q, number);
        String t = one != null ? field(one, "transport_ordernum") : number;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mineAll(q)) if (!t.isEmpty() && field(o, "transport_ordernum").equals(t)) out.add(o);
        return out;
    }
}
