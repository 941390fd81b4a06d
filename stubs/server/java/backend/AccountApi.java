// Part of the backend replacement: sign-in, registration, SMS codes, passwords, uploads, articles
// and the rider's own profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static backend.BackendServer.i;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class AccountApi {
    private static final int PAGE = 10;
    private final BackendServer s;
    private int uploads;

    AccountApi(BackendServer s) {
        this.s = s;
        s.on("HorseApi/Login/pwd_login", false, this::login);
        s.on("HorseApi/Login/regist_code", false, q -> code(q, "regist"));
        s.on("HorseApi/Login/forget_code", false, q -> code(q, "forget"));
        s.on("HorseApi/Login/regist", false, this::register);
        s.on("HorseApi/Login/forget_pwd", false, this::forgetPwd);
        s.on("Api/Other/upload", false, this::upload);
        s.on("Api/Article/getArtileById", false, this::article);
        s.on("Api/Article/getArtileList", false, this::articles);
        s.on("HorseApi/HorseCar/add", true, this::addCar);
        s.on("HorseApi/Horse/setPwd", true, this::setPwd);
        s.on("HorseApi/Horse/getInfo", true, this::info);
        s.on("HorseApi/Horse/setHeaderImg", true, this::setHeaderImg);
        s.on("MallApi/User/set", true, this::setNickname);
    }

    private JsonObject login(BackendServer.Req q) {
        JsonObject r = s.find("riders", "tel", q.p("tel"));
        if (r == null) return no("该手机号未注册");
        if (!s(r, "pwd").equals(q.p("pwd"))) return no("密码错误");
        r.addProperty("push_id", q.p("push_id"));
        return ok("登录成功", obj("token", s.issue(r)));
    }

    /** regist_code for a phone not yet registered, forget_code for a registered one. */
    private JsonObject code(BackendServer.Req q, String purpose) {
        String tel = q.p("tel");
        if (!tel.matches("1\\d{10}")) return no("请输入正确的手机号码");
        boolean known = s.find("riders", "tel", tel) != null;
        if (purpose.equals("regist") == known) return no(known ? "该手机号已注册" : "该手机号未注册");
        s.sendCode(purpose, tel);
        return ok("验证码已发送", null);
    }

    private JsonObject register(BackendServer.Req q) {
        String tel = q.p("tel"), type = q.p("type"), pwd = q.p("pwd");
        if (!tel.matches("1\\d{10}")) return no("请输入正确的手机号码");
        if (s.find("riders", "tel", tel) != null) return no("该手机号已注册");
        if (!s.db.getAsJsonObject("types").has(type)) return no("注册类型错误");
        if (q.p("name").isEmpty()) return no("请输入您的真实姓名");
        if (!s.files.containsKey(q.p("id_card_z"))) return no("请上传身份证人像面");
        if (!s.files.containsKey(q.p("id_card_f"))) return no("请上传身份证国徽面");
        if (pwd.isEmpty()) return no("请输入您要设置的密码");
        if (!pwd.equals(q.p("repwd"))) return no("两次输入的密码不一致");
        if (!s.useCode("regist", tel, q.p("code"))) return no("验证码错误");
        JsonObject r = obj("id", s.nextId("riders"), "tel", tel, "pwd", pwd, "nickname", q.p("name"), "type", type,
                "id_card_z", q.p("id_card_z"), "id_card_f", q.p("id_card_f"), "headimgurl", "", "openid", "",
                "invite_code", q.p("invite_code"), "horse_id", q.p("horse_id"), "agent_id", q.p("agent_id"), "create_time", now());
        s.t("riders").add(r);
        return ok("注册成功", obj("token", s.issue(r)));
    }

    private JsonObject forgetPwd(BackendServer.Req q) {
        JsonObject r = s.find("riders", "tel", q.p("tel"));
        if (r == null) return no("该手机号未注册");
        if (q.p("pwd").isEmpty()) return no("请输入新密码");
        if (!q.p("pwd").equals(q.p("repwd"))) return no("两次输入的密码不一致");
        if (!s.useCode("forget", q.p("tel"), q.p("code"))) return no("验证码错误");
        r.addProperty("pwd", q.p("pwd"));
        return ok("密码重置成功", null);
    }

    private JsonObject setPwd(BackendServer.Req q) {
        if (!s(q.me, "pwd").equals(q.p("old_pwd"))) return no("原密码错误");
        if (q.p("new_pwd").isEmpty()) return no("请输入新密码");
        if (!q.p("new_pwd").equals(q.p("again_new_pwd"))) return no("两次输入的密码不一致");
        q.me.addProperty("pwd", q.p("new_pwd"));
        return ok("密码修改成功", null);
    }

    /** Keeps the multipart part "file"; answers the name to send back later and a URL serving it. */
    private JsonObject upload(BackendServer.Req q) {
        byte[] b = q.blobs.get("file");
        if (b == null || b.length == 0) return no("请选择上传的文件");
        String name = q.p("file").toLowerCase(), path = "uploads/" + ++uploads + (name.matches(".*\\.\\w+") ? name.substring(name.lastIndexOf('.')) : "");
        s.files.put(path, b);
        return ok("上传成功", obj("file", path, "url", s.url(q, path)));
    }

    private JsonObject article(BackendServer.Req q) {
        JsonObject a = s.find("articles", "cid", q.p("cid"));
        if (a == null) return no("文章不存在");
        a.addProperty("hits", String.valueOf(i(a, "hits") + 1));
        return ok("", obj("info", out(q, a)));
    }

    private JsonObject articles(BackendServer.Req q) {
        JsonArray list = new JsonArray();
        int skip = (Math.max(1, num(q.p("page")).intValue()) - 1) * PAGE;
        for (JsonElement e : s.t("articles"))
            if (s(e.getAsJsonObject(), "catid").equals(q.p("catid")) && skip-- <= 0 && list.size() < PAGE)
                list.add(out(q, e.getAsJsonObject()));
        return ok("", obj("kf_tel", s(s.db, "kf_tel"), "list", list));
    }

    /** An article as ArticleBean reads it: every field a String, the text without its tags. */
    private JsonObject out(BackendServer.Req q, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("thumb", s.url(q, s(a, "thumb")));
        o.addProperty("content_decode", s(a, "content").replaceAll("<[^>]*>", "").trim());
        return o;
    }

    private JsonObject addCar(BackendServer.Req q) {
        if (q.p("name").isEmpty()) return no("请输入车辆名称");
        if (q.p("number").isEmpty()) return no("请输入车牌号");
        if (q.p("size").isEmpty()) return no("请输入车辆尺寸");
        if (q.p("loads").isEmpty()) return no("请输入车辆载量");
        if (!s.files.containsKey(q.p("images"))) return no("请上传车辆图片");
        String me = s(q.me, "id");
        JsonObject car = q.p("id").isEmpty() ? null : s.find("cars", "id", q.p("id"));
        if (!q.p("id").isEmpty() && (car == null || !s(car, "horse_id").equals(me))) return no("车辆不存在");
        int isDefault = "1".equals(q.p("is_default")) ? 1 : 0;
        for (JsonElement e : s.t("cars"))
            if (isDefault == 1 && s(e.getAsJsonObject(), "horse_id").equals(me)) e.getAsJsonObject().addProperty("is_default", 0);
        boolean add = car == null;
        if (add) s.t("cars").add(car = obj("id", s.nextId("cars"), "horse_id", me, "create_time", now()));
        for (String k : new String[]{"name", "number", "size", "loads", "images"}) car.addProperty(k, q.p(k));
        car.addProperty("is_default", isDefault);
        car.addProperty("update_time", now());
        return ok(add ? "添加成功" : "修改成功", null);
    }

    /** The profile both UserIndexBean (Mine tab) and EditUserInfoBean (profile) read, with counts from the rider's orders. */
    private JsonObject info(BackendServer.Req q) {
        JsonObject me = q.me;
        BigDecimal day = BigDecimal.ZERO, all = BigDecimal.ZERO;
        int recovered = 0;
        for (JsonElement e : s.t("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!s(o, "horse_id").equals(s(me, "id"))) continue;
            if (i(o, "order_status") >= 3) recovered++;
            if (i(o, "order_status") != 5) continue;
            all = all.add(num(s(o, "profit_total")));
            if (s(o, "pay_time").startsWith(LocalDate.now().toString())) day = day.add(num(s(o, "profit_total")));
        }
        long days = ChronoUnit.DAYS.between(LocalDate.parse(s(me, "create_time").substring(0, 10)), LocalDate.now()) + 1;
        return ok("", obj("kf_tel", s(s.db, "kf_tel"),
                "info", obj("nickname", s(me, "nickname"), "tel", s(me, "tel"), "headimgurl", s.url(q, s(me, "headimgurl")),
                        "id_card_z", s.url(q, s(me, "id_card_z")), "id_card_f", s.url(q, s(me, "id_card_f")),
                        "come_day", String.valueOf(days), "type_cn", s(s.db.getAsJsonObject("types"), s(me, "type")), "openid", s(me, "openid")),
                "count", obj("day_money", money(day), "hoisty_money", money(all), "recovery", String.valueOf(recovered))));
    }

    private JsonObject setHeaderImg(BackendServer.Req q) {
        if (!s.files.containsKey(q.p("headimgurl"))) return no("请上传头像");
        q.me.addProperty("headimgurl", q.p("headimgurl"));
        return ok("头像修改成功", null);
    }

    private JsonObject setNickname(BackendServer.Req q) {
        if (!"sub".equals(q.p("flag"))) return no("参数错误");
        if (q.p("nickname").isEmpty()) return no("请输入昵称");
        q.me.addProperty("nickname", q.p("nickname"));
        return ok("修改成功", obj("nickname", q.p("nickname")));
    }
}
