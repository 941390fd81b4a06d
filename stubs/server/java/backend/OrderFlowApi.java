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

import static backend.BackendServer.i;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;
import static backend.WorkApi.distance;
import static backend.WorkApi.meters;
import static backend.WorkApi.position;

final class OrderFlowApi {
    private static final String[] STATUS = {"", "待接单", "回收中", "待运输", "运输中", "已完成"};
    private final BackendServer s;

    OrderFlowApi(BackendServer s) throws IOException {
        this.s = s;
        s.seed("orderflow.json");
        s.on("HorseApi/Order/verifyOrder", true, this::verify);
        s.on("HorseApi/Order/updateOrderGoods", true, this::editGoods);
        s.on("HorseApi/Order/getOrderDetail", true, this::detail);
        s.on("HorseApi/Order/payOrder", true, this::pay);
        s.on("HorseApi/Order/transport", true, this::transport);
        s.on("HorseApi/Order/getGoodsTotalPrice", true, q -> ok("", obj("total", money(cost(rows(q, q.p("ids")))))));
        s.on("HorseApi/Recycle/getRecycleNearby", true, this::nearby);
        s.on("HorseApi/Order/verifyOrderTransport", true, this::check);
        s.on("HorseApi/Order/verifyUpGoodsData", true, this::checkGoods);
        s.on("HorseApi/Order/getChildrenOrderTransport", true, this::children);
        s.on("HorseApi/Order/getOrderTransportDetail", true, q -> batchOf(q, q.p("transport_ordernum")));
        s.on("Api/Pay/getRecyclePay", true, this::payInfo);
        s.on("HorseApi/Order/orderPayQrcode", true, this::payCode);
        s.on("Api/Pay/recyclePayNotify", false, this::paid);
    }

    // ---- the customer's order: verify, edit a row, pay ----

    /** get: the order in status 2 with its goods; sub: the goods are confirmed and the order waits for payment. */
    private JsonObject verify(BackendServer.Req q) {
        JsonObject o = mine(q, q.p("ordernum"));
        if (o == null) return no("订单不存在");
        if (i(o, "order_status") != 2) return no("订单状态已变更");
        if (!"sub".equals(q.p("flag"))) return ok("", obj("orderInfo", view(q, o)));
        if (i(o, "need_pay") != 0) return no("该订单已核实");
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
                if (s(g.getAsJsonObject(), "id").equals(q.p("id"))) {
                    o = c;
                    row = g.getAsJsonObject();
                }
        if (row == null) return no("品项不存在");
        if (i(o, "order_status") != 2 || i(o, "need_pay") != 0) return no("订单已核实，不能修改");
        if (!"sub".equals(q.p("flag"))) {
            JsonArray cats = new JsonArray();
            for (JsonElement c : s.t("categories")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement g : s.t("goods"))
                    if (s(g.getAsJsonObject(), "category_id").equals(s(cat, "category_id"))) list.add(goods(q, g.getAsJsonObject()));
                cat.add("goodsList", list);
                cats.add(cat);
            }
            JsonObject r = row.deepCopy(), g = s.find("goods", "goods_id", s(row, "goods_id"));
            r.addProperty("category_id", g == null ? "" : s(g, "category_id"));
            return ok("", obj("goods", r, "category", cats));
        }
        JsonObject g = s.find("goods", "goods_id", q.p("goods_id"));
        if (g == null) return no("请选择回收类型");
        if (num(q.p("num")).signum() <= 0) return no("请输入数量");
        if (q.p("unit_price").isEmpty() || num(q.p("unit_price")).signum() < 0) return no("请输入单价");
        JsonObject cat = s.find("categories", "category_id", s(g, "category_id"));
        row.addProperty("goods_id", s(g, "goods_id"));
        row.addProperty("name", s(g, "name"));
        row.addProperty("unit", s(g, "unit"));
        row.addProperty("category_name", cat == null ? "" : s(cat, "name"));
        row.addProperty("num", num(q.p("num")).stripTrailingZeros().toPlainString());
        row.addProperty("unit_price", money(num(q.p("unit_price"))));
        row.addProperty("is_blue", "1".equals(q.p("is_blue")) ? "1" : "0");
        return ok("修改成功", null);
    }

    /** The rider's order, or one still waiting for a rider. */
    private JsonObject detail(BackendServer.Req q) {
        JsonObject o = s.find("orders", "ordernum", q.p("ordernum"));
        boolean open = o != null && i(o, "order_status") == 1 && s(o, "horse_id").isEmpty();
        return open || mine(q, q.p("ordernum")) != null ? ok("", view(q, o)) : no("订单不存在");
    }

    /** pay_type 1 takes the total from the rider's credit line (a use in credit_log), 2 records the rider's cash payment; the order then waits for transport. */
    private JsonObject pay(BackendServer.Req q) {
        JsonObject o = mine(q, q.p("ordernum"));
        if (o == null) return no("订单不存在");
        if (i(o, "order_status") != 2) return no("订单状态已变更");
        if (i(o, "need_pay") == 0) return no("请先核实回收产品");
        BigDecimal total = cost(o.getAsJsonArray("goods_list"));
        String type = q.p("pay_type");
        if (type.equals("1")) {
            BigDecimal[] line = ServicesApi.creditLine(s, q.me);
            if (line[2].add(total).compareTo(line[0]) > 0) return no("信用额度不足");
            s.t("credit_log").add(obj("id", s.nextId("credit_log"), "horse_id", s(q.me, "id"), "cate", "1", "msg", "回收订单垫付",
                    "total", money(total), "ordernum", s(o, "ordernum"), "time", now()));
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
        for (String id : q.p("orderids").split(",")) {
            JsonObject o = s.find("orders", "orderid", id.trim());
            if (o == null || !s(o, "horse_id").equals(s(q.me, "id"))) return no("订单不存在");
            if (i(o, "order_status") != 3) return no("订单状态已变更");
            if (!orders.contains(o)) orders.add(o);
        }
        if (!"sub".equals(q.p("flag"))) {
            Map<String, JsonObject> kinds = new LinkedHashMap<>();
            JsonArray all = new JsonArray();
            for (JsonObject o : orders)
                for (JsonElement e : o.getAsJsonArray("goods_list")) {
                    JsonObject g = e.getAsJsonObject(), k = kinds.get(s(g, "goods_id"));
                    all.add(g);
                    if (k == null) kinds.put(s(g, "goods_id"), obj("ids", s(g, "id"), "goods_id", s(g, "goods_id"), "name", s(g, "name"), "num", s(g, "num"), "unit", s(g, "unit")));
                    else {
                        k.addProperty("ids", s(k, "ids") + "," + s(g, "id"));
                        k.addProperty("num", num(s(k, "num")).add(num(s(g, "num"))).stripTrailingZeros().toPlainString());
                    }
                }
            double[] at = position(q, "latitude", "longitude");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : s.t("places")) if (s(e.getAsJsonObject(), "type").equals("3")) near.add(e.getAsJsonObject());
            if (at != null) near.sort(Comparator.comparingDouble(p -> meters(at, p)));
            JsonArray goods = new JsonArray(), stations = new JsonArray();
            kinds.values().forEach(goods::add);
            for (JsonObject p : near) stations.add(station(q, p, at));
            return ok("", obj("goods_list", goods, "recycle_list", stations, "num", String.valueOf(orders.size()), "total_price", money(cost(all))));
        }
        JsonArray chosen = rows(q, q.p("ids"));
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject o : orders)
            for (JsonElement g : o.getAsJsonArray("goods_list")) if (chosen.contains(g) && !sent.contains(o)) sent.add(o);
        if (sent.isEmpty()) return no("请选择运输产品");
        JsonObject place = place(q.p("hs_id"));
        if (place == null) return no("请选择回收站");
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), number;
        int n = 1;
        while (s.find("orders", "transport_ordernum", number = String.format(Locale.ROOT, "YS%s%04d", day, n)) != null) n++;
        for (JsonObject o : sent)
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject(), kind = s.find("goods", "goods_id", s(g, "goods_id"));
                if (!chosen.contains(g)) continue;
                g.addProperty("recycle_num", s(g, "num"));
                g.addProperty("recycle_price", kind == null ? s(g, "unit_price") : s(kind, "market_price"));
            }
        for (JsonObject o : sent) {
            o.addProperty("order_status", 4);
            o.addProperty("need_pay", 0);
            o.addProperty("is_pay", 0);
            o.addProperty("transport_ordernum", number);
            o.addProperty("recycle_id", s(place, "id"));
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
            for (JsonElement g : o.getAsJsonArray("goods_list")) if (wanted.contains(s(g.getAsJsonObject(), "id"))) out.add(g);
        return out;
    }

    private JsonObject nearby(BackendServer.Req q) {
        double[] at = position(q, "lat", "lng");
        if (at == null) return no("定位信息错误");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.t("places")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "type").equals("3") && meters(at, p) <= 50000) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> meters(at, p)));
        JsonArray list = new JsonArray();
        for (JsonObject p : near)
            list.add(obj("id", s(p, "id"), "name", s(p, "name"), "address", s(p, "address"), "tel", s(p, "tel"), "thumb_url", s.url(q, s(p, "thumb")),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude")));
        return ok("", obj("list", list));
    }

    // ---- the station's check and payment ----

    /** get: the transport's goods at the station's weights and prices; sub: the station agrees and the transport waits for payment. */
    private JsonObject check(BackendServer.Req q) {
        List<JsonObject> kids = batch(q, q.p("ordernum"));
        if (kids.isEmpty()) return no("订单不存在");
        if (i(kids.get(0), "order_status") != 4) return no("订单状态已变更");
        if (!"sub".equals(q.p("flag"))) return batchOf(q, q.p("ordernum"));
        if (i(kids.get(0), "need_pay") != 0) return no("该订单已核对");
        for (JsonObject o : kids) {
            o.addProperty("need_pay", 1);
            o.addProperty("check_time", now());
        }
        return ok("核对成功", null);
    }

    private JsonObject checkGoods(BackendServer.Req q) {
        List<JsonObject> kids = batch(q, q.p("ordernum"));
        if (kids.isEmpty()) return no("订单不存在");
        if (i(kids.get(0), "order_status") != 4 || i(kids.get(0), "need_pay") != 0) return no("订单已核对，不能修改");
        JsonObject row = null;
        for (JsonObject o : kids)
            for (JsonElement g : o.getAsJsonArray("goods_list"))
                if (g.getAsJsonObject().has("recycle_num") && s(g.getAsJsonObject(), "id").equals(q.p("id"))) row = g.getAsJsonObject();
        if (row == null) return no("品项不存在");
        if (num(q.p("recycle_num")).signum() <= 0) return no("请输入回收站称重");
        if (num(q.p("price")).signum() <= 0) return no("请输入回收站单价");
        row.addProperty("recycle_num", num(q.p("recycle_num")).stripTrailingZeros().toPlainString());
        row.addProperty("recycle_price", money(num(q.p("price"))));
        tally(kids);
        return ok("修改成功", null);
    }

    private JsonObject children(BackendServer.Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject o : batch(q, q.p("ordernum"))) list.add(view(q, o));
        return list.size() == 0 ? no("订单不存在") : ok("", obj("list", list));
    }

    /** The mini program's order for the station to pay the transport's total. */
    private JsonObject payInfo(BackendServer.Req q) {
        List<JsonObject> kids = payable(q, q.p("ordernum"));
        if (kids == null) return no(unpayable(q, q.p("ordernum")));
        JsonObject conf = s.db.getAsJsonObject("recycle_pay"), t = totals(kids);
        return ok("", obj("path", s(conf, "path"), "version_type", i(conf, "version_type"), "original_id", s(conf, "original_id"),
                "rc_result", obj("transport_ordernum", s(kids.get(0), "transport_ordernum"), "total", s(t, "recycle_total"), "pay_sn", s(kids.get(0), "pay_sn"))));
    }

    /** The code the station scans to pay: its link names the pay number (the picture is the seed's stand-in image). */
    private JsonObject payCode(BackendServer.Req q) {
        List<JsonObject> kids = payable(q, q.p("transport_ordernum"));
        if (kids == null) return no(unpayable(q, q.p("transport_ordernum")));
        JsonObject conf = s.db.getAsJsonObject("recycle_pay");
        String link = s.url(q, s(conf, "path") + "?pay_sn=" + s(kids.get(0), "pay_sn"));
        return ok("", obj("ewm", s.url(q, s(conf, "qr_image")), "share_url", link, "msg", "请回收站扫码支付" + s(totals(kids), "recycle_total") + "元",
                "tips", "运输单号：" + s(kids.get(0), "transport_ordernum"),
                "uinfo", obj("headimgurl", s.url(q, s(q.me, "headimgurl")), "invite_code", s(q.me, "invite_code"))));
    }

    /** The pay service's notice that the station has paid: the transport's orders are done. */
    private JsonObject paid(BackendServer.Req q) {
        List<JsonObject> kids = new ArrayList<>();
        for (JsonElement e : s.t("orders"))
            if (!q.p("pay_sn").isEmpty() && s(e.getAsJsonObject(), "pay_sn").equals(q.p("pay_sn"))) kids.add(e.getAsJsonObject());
        if (kids.isEmpty()) return no("支付单不存在");
        if (i(kids.get(0), "is_pay") > 0) return no("订单已支付");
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
        if (kids.isEmpty() || i(kids.get(0), "order_status") != 4 || i(kids.get(0), "need_pay") == 0) return null;
        String sn = s(kids.get(0), "pay_sn").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : s(kids.get(0), "pay_sn");
        for (JsonObject o : kids) o.addProperty("pay_sn", sn);
        return kids;
    }

    private String unpayable(BackendServer.Req q, String number) {
        List<JsonObject> kids = batch(q, number);
        return kids.isEmpty() ? "订单不存在" : i(kids.get(0), "order_status") == 5 ? "订单已支付" : "请先核对回收产品";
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
                goods.add(obj("id", s(g, "id"), "goods_id", s(g, "goods_id"), "name", s(g, "name"), "category_name", s(g, "category_name"), "unit", s(g, "unit"),
                        "num", s(g, "recycle_num"), "recycle_num", s(g, "recycle_num"), "unit_price", money(price),
                        "total_price", money(num(s(g, "recycle_num")).multiply(price))));
            }
        for (String k : new String[]{"ordernum", "transport_ordernum", "order_status", "need_pay", "is_pay", "pay_time"}) out.add(k, first.get(k));
        out.add("goods_list", goods);
        out.add("recycle", station(q, place(s(first, "recycle_id")), null));
        out.addProperty("children_order_num", String.valueOf(kids.size()));
        return ok("", out);
    }

    /** The station's total (goods_total, recycle_total) and the rider's profit over what the goods cost. */
    private static JsonObject totals(List<JsonObject> kids) {
        BigDecimal recycle = BigDecimal.ZERO, profit = BigDecimal.ZERO;
        for (JsonObject o : kids) {
            recycle = recycle.add(num(s(o, "recycle_total")));
            profit = profit.add(num(s(o, "profit_total")));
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
                recycle = recycle.add(num(s(g, "recycle_num")).multiply(num(price(g))));
            }
            o.addProperty("recycle_total", money(recycle));
            o.addProperty("profit_total", money(recycle.subtract(cost(carried))));
        }
    }

    private static String price(JsonObject g) {
        return g.has("recycle_price") ? s(g, "recycle_price") : s(g, "unit_price");
    }

    /** What the rows cost the rider: quantity times unit price. */
    private static BigDecimal cost(JsonArray rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : rows) total = total.add(num(s(e.getAsJsonObject(), "num")).multiply(num(s(e.getAsJsonObject(), "unit_price"))));
        return total;
    }

    /** An order as OrderBean reads it (as the orders list gives it). */
    private JsonObject view(BackendServer.Req q, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("refused_by");
        out.remove("pay_sn");
        for (JsonElement e : out.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("total_price", money(num(s(g, "num")).multiply(num(s(g, "unit_price")))));
        }
        out.addProperty("total", money(cost(o.getAsJsonArray("goods_list"))));
        out.addProperty("order_status_str", STATUS[i(o, "order_status")]);
        JsonObject p = place(s(o, "recycle_id"));
        if (p != null) out.add("recycle", station(q, p, null));
        return out;
    }

    private JsonObject goods(BackendServer.Req q, JsonObject g) {
        JsonObject out = g.deepCopy();
        out.addProperty("thumb", s.url(q, s(g, "thumb")));
        return out;
    }

    /** A station as HszBean reads it, with its distance from at when known. */
    private JsonObject station(BackendServer.Req q, JsonObject p, double[] at) {
        return obj("id", s(p, "id"), "name", s(p, "name"), "linkman", s(p, "linkman"), "tel", s(p, "tel"), "address", s(p, "address"),
                "latitude", s(p, "latitude"), "longitude", s(p, "longitude"), "thumb", s(p, "thumb"), "thumb_url", s.url(q, s(p, "thumb")),
                "distance", at == null ? "" : distance(meters(at, p)), "cate_list", new JsonArray());
    }

    private JsonObject place(String id) {
        for (JsonElement e : s.t("places"))
            if (s(e.getAsJsonObject(), "type").equals("3") && s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject mine(BackendServer.Req q, String ordernum) {
        JsonObject o = s.find("orders", "ordernum", ordernum);
        return o != null && s(o, "horse_id").equals(s(q.me, "id")) ? o : null;
    }

    private List<JsonObject> mineAll(BackendServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.t("orders")) if (s(e.getAsJsonObject(), "horse_id").equals(s(q.me, "id"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** The rider's orders of one transport, named by the transport number or by one of its orders' numbers. */
    private List<JsonObject> batch(BackendServer.Req q, String number) {
        JsonObject one = mine(q, number);
        String t = one != null ? s(one, "transport_ordernum") : number;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mineAll(q)) if (!t.isEmpty() && s(o, "transport_ordernum").equals(t)) out.add(o);
        return out;
    }
}
