// Part of the backend replacement: the rider's working day: location, home index, clock in and out,
// the order lists and taking orders, the map's places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class WorkApi {
    private static final int PAGE = 10;
    private static final String[] STATUS = {"", "待接单", "回收中", "待运输", "运输中", "已完成"};
    private final BackendServer server;

    WorkApi(BackendServer server) {
        this.server = server;
        server.on("HorseApi/Horse/upLocation", true, this::upLocation);
        server.on("HorseApi/Index/index", true, this::index);
        server.on("HorseApi/Horse/GetClockInfo", true, this::clockInfo);
        server.on("HorseApi/Horse/upClock", true, this::clockIn);
        server.on("HorseApi/Horse/cancelClock", true, this::clockOut);
        server.on("HorseApi/Order/orderList", true, this::orderList);
        server.on("HorseApi/Order/takeOrder", true, this::takeOrder);
        server.on("HorseApi/Map/getAllPlaceList", true, q -> places(q, false));
        server.on("HorseApi/Map/getPlaceList", true, q -> places(q, true));
        server.on("HorseApi/Map/getPlaceInfo", true, this::placeInfo);
    }

    private JsonObject upLocation(BackendServer.Req q) {
        double[] at = position(q, "latitude", "longitude");
        if (at == null) return no("定位信息错误");
        q.me.addProperty("latitude", at[0]);
        q.me.addProperty("longitude", at[1]);
        return ok("", null);
    }

    private JsonObject index(BackendServer.Req q) {
        JsonArray ads = new JsonArray(), news = new JsonArray();
        for (JsonElement e : server.rows("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("small", server.url(q, field(ad, "small")));
            ad.addProperty("big", server.url(q, field(ad, "big")));
            ads.add(ad);
        }
        for (JsonElement e : server.rows("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (field(a, "catid").equals(field(server.db, "notice_catid")) && news.size() < 5)
                news.add(obj("id", field(a, "cid"), "title", field(a, "title"), "content", field(a, "content").replaceAll("<[^>]*>", "")));
        }
        boolean on = intField(clock(q), "is_clock") == 1;
        return ok("", obj("clock", obj("is_clock", on, "text", on ? "下班打卡" : "上班打卡"), "ad_lunbo", ads, "newMsg", news));
    }

    /** The rider's clock state, made on first use. */
    private JsonObject clock(BackendServer.Req q) {
        if (!q.me.has("clock")) q.me.add("clock", obj("is_clock", 0, "start_time", "", "end_time", "", "distance", ""));
        return q.me.getAsJsonObject("clock");
    }

    private JsonObject clockInfo(BackendServer.Req q) {
        JsonObject c = clock(q), o = server.db.getAsJsonObject("clock_options");
        return ok("", obj("is_clock", intField(c, "is_clock"), "clock_msg", intField(c, "is_clock") == 1 ? "下班打卡" : "上班打卡",
                "start_time", field(c, "start_time"), "end_time", field(c, "end_time"),
                "start_clock_time", o.get("start_clock_time"), "end_clock_time", o.get("end_clock_time"), "distance", o.get("distance")));
    }

    private JsonObject clockIn(BackendServer.Req q) {
        JsonObject c = clock(q), o = server.db.getAsJsonObject("clock_options");
        String start = q.param("start_time"), end = q.param("end_time");
        if (intField(c, "is_clock") == 1) return no("您已打卡上班");
        if (!o.getAsJsonArray("start_clock_time").toString().contains('"' + start + '"')) return no("请选择开始时间");
        if (!o.getAsJsonArray("end_clock_time").toString().contains('"' + end + '"')) return no("请选择结束时间");
        if (start.compareTo(end) >= 0) return no("结束时间需晚于开始时间");
        boolean known = false;
        for (JsonElement e : o.getAsJsonArray("distance")) known |= field(e.getAsJsonObject(), "value").equals(q.param("distance"));
        if (!known) return no("请选择接单距离");
        double[] at = position(q, "latitude", "longitude");
        if (at == null) return no("定位信息错误");
        q.me.add("clock", obj("is_clock", 1, "start_time", start, "end_time", end, "distance", q.param("distance"),
                "latitude", at[0], "longitude", at[1], "clock_time", now()));
        return ok("打卡成功", null);
    }

    private JsonObject clockOut(BackendServer.Req q) {
        JsonObject c = clock(q);
        if (intField(c, "is_clock") != 1) return no("您还未打卡上班");
        c.addProperty("is_clock", 0);
        return ok("已下班", null);
    }

    /** flag 1: orders waiting for a rider that this rider has not refused; 2 to 5: this rider's orders in that status. */
    private JsonObject orderList(BackendServer.Req q) {
        int flag = num(q.param("flag")).intValue(), skip = (Math.max(1, num(q.param("page")).intValue()) - 1) * PAGE;
        if (flag < 1 || flag > 5) return no("参数错误");
        String me = field(q.me, "id");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean mine = flag == 1 ? field(o, "horse_id").isEmpty() && !refused(o, me) : field(o, "horse_id").equals(me);
            if (intField(o, "order_status") == flag && mine && skip-- <= 0 && list.size() < PAGE) list.add(order(q, o));
        }
        return ok("", obj("list", list));
    }

    private static boolean refused(JsonObject o, String rider) {
        return o.has("refused_by") && o.getAsJsonArray("refused_by").toString().contains('"' + rider + '"');
    }

    /** An order as OrderBean reads it: status text, goods and totals from its goods, its station. */
    private JsonObject order(BackendServer.Req q, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("refused_by");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : out.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            BigDecimal line = num(field(g, "num")).multiply(num(field(g, "unit_price")));
            g.addProperty("total_price", money(line));
            g.addProperty("thumb", server.url(q, field(g, "thumb")));
            total = total.add(line);
        }
        out.addProperty("total", money(total));
        out.addProperty("order_status_str", STATUS[intField(o, "order_status")]);
        JsonObject p = place("3", field(o, "recycle_id"));
        if (p != null) out.add("recycle", obj("id", field(p, "id"), "name", field(p, "name"), "linkman", field(p, "linkman"), "tel", field(p, "tel"),
                "address", field(p, "address"), "latitude", field(p, "latitude"), "longitude", field(p, "longitude"), "thumb_url", server.url(q, field(p, "thumb"))));
        return out;
    }

    private JsonObject takeOrder(BackendServer.Req q) {
        JsonObject o = server.find("orders", "ordernum", q.param("ordernum"));
        if (o == null) return no("订单不存在");
        if (intField(o, "order_status") != 1 || !field(o, "horse_id").isEmpty()) return no("该订单已被其他骑手接单");
        if ("2".equals(q.param("flag"))) {
            if (!o.has("refused_by")) o.add("refused_by", new JsonArray());
            if (!refused(o, field(q.me, "id"))) o.getAsJsonArray("refused_by").add(field(q.me, "id"));
            return ok("已拒绝该订单", null);
        }
        if (!"1".equals(q.param("flag"))) return no("参数错误");
        o.addProperty("order_status", 2);
        o.addProperty("horse_id", field(q.me, "id"));
        o.addProperty("need_pay", 0);
        o.addProperty("take_time", now());
        return ok("接单成功", null);
    }

    /** Every place as PlaceBean reads it, with its distance from ulat/ulng; the list sorted nearest first. */
    private JsonObject places(BackendServer.Req q, boolean sorted) {
        double[] at = position(q, "ulat", "ulng");
        if (at == null) return no("定位信息错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.rows("places")) {
            JsonObject p = e.getAsJsonObject();
            list.add(obj("id", field(p, "id"), "kid", field(p, "type") + "_" + field(p, "id"), "type", intField(p, "type"), "is_used", intField(p, "is_used"),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude"), "linkman", field(p, "linkman"), "address", field(p, "address"),
                    "thumb", server.url(q, field(p, "thumb")), "distance", distance(meters(at, p))));
        }
        if (sorted) list.sort(Comparator.comparingDouble(p -> meters(at, p)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok("", obj("list", out));
    }

    private JsonObject placeInfo(BackendServer.Req q) {
        JsonObject p = place(q.param("type"), q.param("id"));
        if (p == null) return no("地点不存在");
        double[] at = position(q, "ulat", "ulng");
        JsonObject info = p.deepCopy();
        info.addProperty("thumb", server.url(q, field(p, "thumb")));
        if (at != null) info.addProperty("distance", distance(meters(at, p)));
        return ok("", obj("info", info));
    }

    private JsonObject place(String type, String id) {
        for (JsonElement e : server.rows("places"))
            if (field(e.getAsJsonObject(), "type").equals(type) && field(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static double[] position(BackendServer.Req q, String lat, String lng) {
        try {
            double a = Double.parseDouble(q.param(lat)), b = Double.parseDouble(q.param(lng));
            return Math.abs(a) <= 90 && Math.abs(b) <= 180 ? new double[]{a, b} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double meters(double[] at, JsonObject p) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(p.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(p.get("longitude").getAsDouble() - at[1]);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String distance(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }
}
