// Part of the backend replacement: quick recycling (goods, pricing, shop or recycler, the order and its payment),
// shops, recyclers and stations the rider adds, the rider's stationed point, and taking an order by its barcode.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class QuickApi {
    private static final int PAGE = 10;
    private static final Pattern TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} (\\d{2}:\\d{2})(:\\d{2})?");
    private final BackendServer server;

    QuickApi(BackendServer server) throws IOException {
        this.server = server;
        server.seed("quick.json");
        server.on("HorseApi/Order/createOrder", true, this::createOrder);
        server.on("HorseApi/Order/createOrderCalcPrice", true, q -> price(q, q.param("goods")));
        server.on("HorseApi/Order/createOrderChooseUser", true, this::chooseUser);
        server.on("HorseApi/Order/scanBarcode", true, this::scan);
        server.on("HorseApi/Recycle/add_shop_code", true, this::shopCode);
        server.on("HorseApi/Recycle/addShop", true, q -> addPlace(q, "2"));
        server.on("HorseApi/Recycle/addRecycle", true, q -> addPlace(q, "3"));
        server.on("HorseApi/Recycle/addRecycler", true, this::addRecycler);
        server.on("HorseApi/Horse/getHorsePlace", true, this::place);
        server.on("HorseApi/Horse/upHorsePlace", true, this::setPlace);
        server.on("HorseApi/Horse/delHorsePlace", true, this::dropPlace);
    }

    /** get: the categories holding the rider's goods, each with its goods; sub: a new order for the chosen shop or recycler. */
    private JsonObject createOrder(BackendServer.Req q) {
        if ("get".equals(q.param("flag"))) {
            JsonArray cats = new JsonArray();
            for (JsonElement c : server.rows("categories")) {
                JsonArray goods = new JsonArray();
                for (JsonElement e : server.rows("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (mine(q, g) && field(g, "category_id").equals(field(c.getAsJsonObject(), "category_id")))
                        goods.add(obj("goods_id", field(g, "goods_id"), "name", field(g, "name"), "price", field(g, "price"), "unit", field(g, "unit")));
                }
                if (goods.size() > 0) cats.add(obj("category_id", field(c.getAsJsonObject(), "category_id"), "name", field(c.getAsJsonObject(), "name"), "goodsList", goods));
            }
            return ok("", obj("category", cats));
        }
        if (!"sub".equals(q.param("flag"))) return no("参数错误");
        JsonObject to = !q.param("shop_id").isEmpty() ? shop(q, q.param("shop_id")) : recycler(q, q.param("user_id"));
        if (to == null) return no("请选择门店或专职回收员");
        JsonObject priced = price(q, q.param("goods_list"));
        if (!"1".equals(field(priced, "status"))) return priced;
        JsonArray lines = priced.getAsJsonObject("data").getAsJsonArray("list");
        if (lines.size() == 0) return no("请添加您要回收的物品信息");
        int orderId = 0, lineId = 0, today = 0;
        String day = LocalDate.now().toString().replace("-", "");
        for (JsonElement e : server.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            orderId = Math.max(orderId, intField(o, "orderid"));
            if (field(o, "ordernum").startsWith("KS" + day)) today++;
            for (JsonElement g : o.getAsJsonArray("goods_list")) lineId = Math.max(lineId, intField(g.getAsJsonObject(), "id"));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            goods.add(obj("id", String.valueOf(++lineId), "goods_id", field(l, "goods_id"), "category_name", field(l, "category_name"), "name", field(l, "name"),
                    "num", field(l, "num"), "unit", field(l, "unit"), "unit_price", field(l, "price"), "is_blue", field(l, "is_blue")));
        }
        String ordernum = String.format("KS%s%04d", day, today + 1);
        server.rows("orders").add(obj("orderid", String.valueOf(orderId + 1), "ordernum", ordernum, "order_status", 2, "need_pay", 1, "send_flag", 1,
                "horse_id", field(q.me, "id"), "shop_id", q.param("shop_id"), "user_id", q.param("user_id"),
                "linkman", field(to, "linkman").isEmpty() ? field(to, "username") : field(to, "linkman"), "tel", field(to, "tel"), "address", field(to, "address"),
                "message", q.param("message"), "create_time", now(), "take_time", now(), "goods_list", goods));
        return ok("下单成功", obj("orderid", String.valueOf(orderId + 1), "ordernum", ordernum));
    }

    /** Prices the lines [{goods_id, num, price, is_blue}] against the rider's goods: each line num x price, and their sum. */
    private JsonObject price(BackendServer.Req q, String json) {
        JsonArray in, list = new JsonArray();
        try {
            in = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return no("回收物品信息错误");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : in) {
            JsonObject l = e.getAsJsonObject(), g = null;
            for (JsonElement x : server.rows("goods"))
                if (field(x.getAsJsonObject(), "goods_id").equals(field(l, "goods_id")) && mine(q, x.getAsJsonObject())) g = x.getAsJsonObject();
            if (g == null) return no("回收物品不存在");
            BigDecimal n = num(field(l, "num")), p = num(field(l, "price"));
            if (n.signum() <= 0) return no("请输入正确的数量");
            if (p.signum() <= 0) return no("请输入正确的单价");
            JsonObject c = server.find("categories", "category_id", field(g, "category_id"));
            list.add(obj("goods_id", field(g, "goods_id"), "category_name", c == null ? "" : field(c, "name"), "name", field(g, "name"), "num", n.toPlainString(),
                    "unit", field(g, "unit"), "price", money(p), "total_price", money(n.multiply(p)), "is_blue", "1".equals(field(l, "is_blue")) ? "1" : "0"));
            total = total.add(n.multiply(p));
        }
        return ok("", obj("total_price", money(total), "list", list));
    }

    /** Tabs, and a page (page 0 first) of the shops or recyclers the rider may choose, matching the keyword. */
    private JsonObject chooseUser(BackendServer.Req q) {
        boolean shops = "shop".equals(q.param("type"));
        if (!shops && !"recycler".equals(q.param("type"))) return no("参数错误");
        int skip = Math.max(0, num(q.param("page")).intValue()) * PAGE;
        JsonArray list = new JsonArray();
        for (JsonElement e : server.rows(shops ? "places" : "recyclers")) {
            JsonObject p = e.getAsJsonObject();
            String text = field(p, "name") + field(p, "username") + field(p, "linkman") + field(p, "tel") + field(p, "address");
            if ((!shops || field(p, "type").equals("2")) && mine(q, p) && text.contains(q.param("name")) && skip-- <= 0 && list.size() < PAGE)
                list.add(obj("id", field(p, "id"), "shop_id", shops ? field(p, "id") : "", "name", field(p, "name"), "username", field(p, "username"),
                        "linkman", field(p, "linkman"), "tel", field(p, "tel"), "address", field(p, "address"), "thumb_url", server.url(q, field(p, "thumb"))));
        }
        JsonArray tabs = new JsonArray();
        tabs.add(obj("name", "门店", "type", "shop"));
        tabs.add(obj("name", "专职回收员", "type", "recycler"));
        return ok("", obj("tab", tabs, "list", list));
    }

    /** A shop the rider may choose: one of the map's shops that is shared or the rider's own. */
    private JsonObject shop(BackendServer.Req q, String id) {
        for (JsonElement e : server.rows("places"))
            if (field(e.getAsJsonObject(), "type").equals("2") && field(e.getAsJsonObject(), "id").equals(id) && mine(q, e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject recycler(BackendServer.Req q, String id) {
        JsonObject r = server.find("recyclers", "id", id);
        return r != null && mine(q, r) ? r : null;
    }

    /** Shared (no owner) or the rider's own. */
    private static boolean mine(BackendServer.Req q, JsonObject o) {
        return field(o, "horse_id").isEmpty() || field(o, "horse_id").equals(field(q.me, "id"));
    }

    /** A barcode is the digits of an order number: a waiting order is taken by the rider. */
    private JsonObject scan(BackendServer.Req q) {
        for (JsonElement e : server.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (q.param("barcode").isEmpty() || !field(o, "ordernum").replaceAll("\\D", "").equals(q.param("barcode"))) continue;
            if (intField(o, "order_status") != 1 || !field(o, "horse_id").isEmpty()) return no("该订单已被接单");
            o.addProperty("order_status", 2);
            o.addProperty("horse_id", field(q.me, "id"));
            o.addProperty("take_time", now());
            return ok("接单成功", null);
        }
        return no("未找到该条码对应的订单");
    }

    private JsonObject shopCode(BackendServer.Req q) {
        if (!q.param("tel").matches("1\\d{10}")) return no("请输入正确的手机号码");
        server.sendCode("shop", q.param("tel"));
        return ok("验证码已发送", null);
    }

    /** A shop (type 2, with the code sent to its phone) or a station (type 3) of the rider's, on the map's places. */
    private JsonObject addPlace(BackendServer.Req q, String type) {
        String error = q.param("name").isEmpty() ? "请输入门店名称" : q.param("linkman").isEmpty() ? "请输入联系人姓名" : where(q, "addr");
        if (error == null && !server.files.containsKey(q.param("thumb"))) error = "请上传门头照片";
        if (error == null && type.equals("2") && !server.useCode("shop", q.param("tel"), q.param("code"))) error = "验证码错误";
        if (error != null) return no(error);
        server.rows("places").add(obj("id", server.nextId("places"), "type", type, "horse_id", field(q.me, "id"), "name", q.param("name"), "linkman", q.param("linkman"),
                "tel", q.param("tel"), "city", q.param("city"), "country", q.param("country"), "address", q.param("addr"),
                "latitude", num(q.param("latitude")), "longitude", num(q.param("longitude")), "thumb", q.param("thumb"),
                "start_time_hours", "", "end_time_hours", "", "car_loads", "", "is_used", 0, "create_time", now()));
        return ok("添加成功", null);
    }

    /** get: the tags a recycler may have; sub: a recycler of the rider'server. */
    private JsonObject addRecycler(BackendServer.Req q) {
        JsonArray tags = server.db.getAsJsonArray("recycler_tags");
        if ("get".equals(q.param("flag"))) return ok("", obj("tag_arr", tags));
        String error = q.param("username").isEmpty() ? "请输入联系人姓名" : where(q, "address");
        for (String tag : q.param("tag").split(","))
            if (error == null && !tags.contains(new JsonPrimitive(tag))) error = "请选择用户标签";
        if (error != null) return no(error);
        server.rows("recyclers").add(obj("id", server.nextId("recyclers"), "horse_id", field(q.me, "id"), "username", q.param("username"), "tel", q.param("tel"),
                "city", q.param("city"), "country", q.param("country"), "address", q.param("address"), "latitude", num(q.param("latitude")),
                "longitude", num(q.param("longitude")), "tag", q.param("tag"), "thumb", "", "create_time", now()));
        return ok("添加成功", null);
    }

    /** The first fault of the phone, the position or the address (param addr), or null. */
    private static String where(BackendServer.Req q, String addr) {
        if (!q.param("tel").matches("1\\d{10}")) return "请输入正确的手机号码";
        BigDecimal lat = num(q.param("latitude")), lng = num(q.param("longitude"));
        if (lat.signum() == 0 && lng.signum() == 0 || lat.abs().intValue() > 90 || lng.abs().intValue() > 180) return "获取定位数据失败，请重试...";
        return q.param(addr).isEmpty() ? "请输入详细地址" : null;
    }

    /** The rider's stationed point as ZdhsBean reads it: every category, those of the point checked. */
    private JsonObject place(BackendServer.Req q) {
        JsonObject p = q.me.has("horse_place") ? q.me.getAsJsonObject("horse_place") : new JsonObject();
        JsonArray cats = new JsonArray();
        for (JsonElement e : server.rows("categories")) {
            String id = field(e.getAsJsonObject(), "category_id");
            cats.add(obj("category_id", id, "name", field(e.getAsJsonObject(), "name"), "is_checked", ("," + field(p, "recycle_category") + ",").contains("," + id + ",") ? 1 : 0));
        }
        return ok("", obj("categroy", cats, "recycle_category", field(p, "recycle_category"), "latitude", field(p, "latitude"), "longitude", field(p, "longitude"),
                "start_time_hours", field(p, "start_time_hours"), "end_time_hours", field(p, "end_time_hours"), "address", field(p, "address")));
    }

    /** Times come as "yyyy-MM-dd HH:mm[:ss]"; the point keeps their hours and minutes. */
    private JsonObject setPlace(BackendServer.Req q) {
        String cats = q.param("recycle_category");
        for (String id : cats.split(","))
            if (server.find("categories", "category_id", id) == null) return no("请选择回收类型");
        Matcher start = TIME.matcher(q.param("start_time")), end = TIME.matcher(q.param("end_time"));
        if (!start.matches()) return no("请选择开始时间");
        if (!end.matches()) return no("请选择结束时间");
        if (end.group(1).compareTo(start.group(1)) < 0) return no("结束时间不能小于开始时间");
        if (q.param("address").isEmpty()) return no("请选择回收地点");
        BigDecimal lat = num(q.param("latitude")), lng = num(q.param("longitude"));
        if (lat.signum() == 0 && lng.signum() == 0) return no("请选择回收地点");
        if (num(q.param("weight")).signum() <= 0) return no("请输入当前预计可回收重量");
        q.me.add("horse_place", obj("recycle_category", cats, "latitude", lat.toPlainString(), "longitude", lng.toPlainString(), "address", q.param("address"),
                "start_time_hours", start.group(1), "end_time_hours", end.group(1), "weight", q.param("weight"), "update_time", now()));
        return ok("驻点设置成功", null);
    }

    private JsonObject dropPlace(BackendServer.Req q) {
        if (q.me.remove("horse_place") == null) return no("您还没有设置驻点");
        return ok("已取消驻点", null);
    }
}
