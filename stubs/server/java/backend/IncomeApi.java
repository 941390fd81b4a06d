// Part of the backend replacement: the rider's income and balance, withdrawals, bank cards and the
// Alipay and WeChat bindings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class IncomeApi {
    private static final int PAGE = 10;
    /** Income categories: id, name, 1 income or 2 spending. Order profits are 1, profit_log rows name theirs, withdrawals are 3. */
    private static final String[][] CATES = {{"1", "回收收益", "1"}, {"2", "奖励", "1"}, {"3", "提现", "2"}};
    private static final String[] METHOD = {"", "支付宝", "微信", "银行卡"};
    private final BackendServer server;

    IncomeApi(BackendServer server) throws IOException {
        this.server = server;
        server.seed("income.json");
        server.on("HorseApi/Horse/profitInfo", true, this::profitInfo);
        server.on("HorseApi/Horse/profitItem", true, this::profitItem);
        server.on("HorseApi/Horse/profitPutMoney", true, this::putMoney);
        server.on("HorseApi/Horse/profitPutInfo", true, q -> page(q, "3"));
        server.on("HorseApi/Horse/listCard", true, q -> ok("", obj("list", cards(q.me))));
        server.on("HorseApi/Horse/addCard", true, this::addCard);
        server.on("HorseApi/Horse/delCard", true, this::delCard);
        server.on("HorseApi/Horse/bindingAli", true, this::bindAli);
        server.on("HorseApi/Horse/bindingWechat", true, this::bindWechat);
    }

    /** The rider's ledger, newest first: finished orders' profits, profit_log rows and withdrawals. */
    private List<JsonObject> records(JsonObject me) {
        String id = field(me, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (field(o, "horse_id").equals(id) && intField(o, "order_status") == 5)
                out.add(obj("cate", "1", "msg", "订单" + field(o, "ordernum"), "time", field(o, "pay_time"), "total", field(o, "profit_total"), "type", 1));
        }
        for (JsonElement e : server.rows("profit_log"))
            if (field(e.getAsJsonObject(), "horse_id").equals(id)) out.add(e.getAsJsonObject());
        for (JsonElement e : server.rows("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (field(w, "horse_id").equals(id))
                out.add(obj("cate", "3", "msg", field(w, "msg"), "time", field(w, "time"), "total", field(w, "money"), "type", 2));
        }
        out.sort(Comparator.comparing((JsonObject r) -> field(r, "time")).reversed());
        return out;
    }

    private static BigDecimal sum(List<JsonObject> records, int type, String timePrefix) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : records)
            if (intField(r, "type") == type && field(r, "time").startsWith(timePrefix)) sum = sum.add(num(field(r, "total")));
        return sum;
    }

    private BigDecimal balance(JsonObject me) {
        List<JsonObject> all = records(me);
        return sum(all, 1, "").subtract(sum(all, 2, ""));
    }

    /** type: a month "yyyy-MM" of search_list, or "" for all; each category with records in it, and its sum. */
    private JsonObject profitInfo(BackendServer.Req q) {
        List<JsonObject> all = records(q.me);
        String range = q.param("type");
        JsonArray list = new JsonArray(), months = new JsonArray();
        for (String[] c : CATES) {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject r : all) if (field(r, "cate").equals(c[0]) && field(r, "time").startsWith(range)) in.add(r);
            int type = Integer.parseInt(c[2]);
            if (!in.isEmpty())
                list.add(obj("type", type, "cate", c[0], "cate_cn", c[1], "type_cn", type == 1 ? "收入" : "支出",
                        "rpice", money(sum(in, type, "")), "msg", c[1]));
        }
        months.add(obj("id", "", "name", "全部"));
        TreeSet<String> seen = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject r : all) if (field(r, "time").length() >= 7) seen.add(field(r, "time").substring(0, 7));
        for (String m : seen) months.add(obj("id", m, "name", m.replace("-", "年") + "月"));
        return ok("", obj("finance", obj("money", money(balance(q.me))), "day_money", money(sum(all, 1, LocalDate.now().toString())),
                "hoisty_money", money(sum(all, 1, "")), "list", list, "search_list", months));
    }

    private JsonObject profitItem(BackendServer.Req q) {
        return page(q, q.param("cate_id"));
    }

    /** One page (10 rows, page from 1) of one category's records. */
    private JsonObject page(BackendServer.Req q, String cate) {
        int skip = (Math.max(1, num(q.param("page")).intValue()) - 1) * PAGE;
        JsonArray list = new JsonArray();
        for (JsonObject r : records(q.me))
            if (field(r, "cate").equals(cate) && skip-- <= 0 && list.size() < PAGE)
                list.add(obj("msg", field(r, "msg"), "time", field(r, "time"), "total", field(r, "total"), "type", intField(r, "type")));
        return ok("", obj("list", list));
    }

    /** flag get: the balance and the rider's cards; flag sub: a withdrawal of money by pay_type (1 Alipay, 2 WeChat, 3 card_id). */
    private JsonObject putMoney(BackendServer.Req q) {
        JsonObject me = q.me;
        if (q.param("flag").equals("get")) {
            JsonArray cards = new JsonArray();
            for (JsonElement c : cards(me))
                cards.add(obj("card_id", field(c.getAsJsonObject(), "id"), "bank_name", label(c.getAsJsonObject())));
            return ok("", obj("finance", obj("money", money(balance(me))), "card_list", cards));
        }
        if (!q.param("flag").equals("sub")) return no("参数错误");
        BigDecimal amount = num(q.param("money"));
        if (amount.signum() <= 0 || amount.scale() > 2) return no("请输入正确的提现金额");
        if (amount.compareTo(balance(me)) > 0) return no("提现金额不能大于可提现金额");
        int type = num(q.param("pay_type")).intValue();
        JsonObject card = card(me, q.param("card_id"));
        String to;
        if (type == 3 && card != null) to = label(card);
        else if (type == 3) return no("请选择银行卡");
        else if (type == 2 && !field(me, "openid").isEmpty() || type == 1 && !field(me, "alipay").isEmpty()) to = METHOD[type];
        else if (type == 1 || type == 2) return no("请先绑定" + METHOD[type]);
        else return no("请选择提现方式");
        server.rows("withdrawals").add(obj("id", server.nextId("withdrawals"), "horse_id", field(me, "id"), "money", money(amount),
                "pay_type", String.valueOf(type), "card_id", type == 3 ? field(card, "id") : "", "msg", "提现到" + to, "time", now()));
        return ok("提交成功", null);
    }

    private JsonArray cards(JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonElement c : server.rows("bank_cards")) if (field(c.getAsJsonObject(), "horse_id").equals(field(me, "id"))) out.add(c);
        return out;
    }

    private JsonObject card(JsonObject me, String id) {
        JsonObject c = server.find("bank_cards", "id", id);
        return c != null && field(c, "horse_id").equals(field(me, "id")) ? c : null;
    }

    /** As the withdrawal screen shows a card. */
    private static String label(JsonObject card) {
        return field(card, "card_bank") + "   " + field(card, "card_number");
    }

    /** The phone number comes under the key it is sent with, a blank one. */
    private JsonObject addCard(BackendServer.Req q) {
        String number = q.param("card_number").replace(" ", ""), bank = q.param("bank_name"), name = q.param("card_name"), tel = q.param("");
        if (!number.matches("\\d{12,19}")) return no("请输入正确的银行卡号");
        if (bank.isEmpty()) return no("请填写开户行");
        if (name.isEmpty()) return no("请填写开户人");
        if (!tel.matches("1\\d{10}")) return no("请输入正确的手机号码");
        for (JsonElement c : cards(q.me)) if (field(c.getAsJsonObject(), "card_number").equals(number)) return no("该银行卡已添加");
        server.rows("bank_cards").add(obj("id", server.nextId("bank_cards"), "horse_id", field(q.me, "id"), "card_name", name, "card_bank", bank,
                "card_bank_all", bank, "card_number", number, "card_tel", tel));
        return ok("添加成功", null);
    }

    private JsonObject delCard(BackendServer.Req q) {
        JsonObject c = card(q.me, q.param("id"));
        if (c == null) return no("银行卡不存在");
        server.rows("bank_cards").remove(c);
        return ok("删除成功", obj("list", cards(q.me)));
    }

    /** The account comes under the key it is sent with, a blank one. */
    private JsonObject bindAli(BackendServer.Req q) {
        if (q.param("").isEmpty()) return no("请输入支付宝账号");
        q.me.addProperty("alipay", q.param(""));
        return ok("绑定成功", obj("nickname", field(q.me, "nickname")));
    }

    private JsonObject bindWechat(BackendServer.Req q) {
        String openid = q.param("openid");
        if (openid.isEmpty()) return no("微信授权失败");
        JsonObject other = server.find("riders", "openid", openid);
        if (other != null && other != q.me) return no("该微信已绑定其他账号");
        q.me.addProperty("openid", openid);
        q.me.addProperty("unionid", q.param("unionid"));
        q.me.addProperty("wx_nickname", q.param("nickname"));
        q.me.addProperty("wx_headimgurl", q.param("headimgurl"));
        return ok("绑定成功", obj("nickname", q.param("nickname")));
    }
}
