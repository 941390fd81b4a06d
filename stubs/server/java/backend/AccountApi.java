// Part of the backend replacement: sign-in, registration, SMS codes, passwords, uploads, articles
// and the rider's own profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static backend.BackendServer.field;
import static backend.BackendServer.intField;
import static backend.BackendServer.money;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

/**
 * Registers account routes on the BackendServer and answers each with a JsonObject from ok(...) or
 * no(...), returning at the first failed check. Riders, cars, articles and orders are rows of
 * server.db, read with find and rows and changed in place through the objects they return.
 * Uploaded bytes go into server.files under a generated path; registration, car and avatar routes
 * accept only such a path, and answers turn stored paths into URLs with server.url. Handlers
 * registered with true read q.me, the caller's rider row; those registered with false do not use
 * it.
 */
final class AccountApi {
    /**
     * Page size of getArtileList: page n skips (n-1)*10 matching articles.
     */
    private static final int PAGE = 10;
    private final BackendServer server;
    /**
     * Counter behind upload paths; it only grows, so each upload through this instance gets a new
     * number.
     */
    private int uploads;

    AccountApi(BackendServer server) {
        this.server = server;
        server.on("HorseApi/Login/pwd_login", false, this::login);
        server.on("HorseApi/Login/regist_code", false, q -> code(q, "regist"));
        server.on("HorseApi/Login/forget_code", false, q -> code(q, "forget"));
        server.on("HorseApi/Login/regist", false, this::register);
        server.on("HorseApi/Login/forget_pwd", false, this::forgetPwd);
        server.on("Api/Other/upload", false, this::upload);
        server.on("Api/Article/getArtileById", false, this::article);
        server.on("Api/Article/getArtileList", false, this::articles);
        server.on("HorseApi/HorseCar/add", true, this::addCar);
        server.on("HorseApi/Horse/setPwd", true, this::setPwd);
        server.on("HorseApi/Horse/getInfo", true, this::info);
        server.on("HorseApi/Horse/setHeaderImg", true, this::setHeaderImg);
        server.on("MallApi/User/set", true, this::setNickname);
    }

    private JsonObject login(BackendServer.Req q) {
        JsonObject r = server.find("riders", "tel", q.param("tel"));
        if (r == null) return no("该手机号未注册");
        if (!field(r, "pwd").equals(q.param("pwd"))) return no("密码错误");
        // The push id sent at login is stored on the rider row, replacing any earlier one.
        r.addProperty("push_id", q.param("push_id"));
        return ok("登录成功", obj("token", server.issue(r)));
    }

    /** regist_code for a phone not yet registered, forget_code for a registered one. */
    private JsonObject code(BackendServer.Req q, String purpose) {
        String tel = q.param("tel");
        if (!tel.matches("1\\d{10}")) return no("请输入正确的手机号码");
        boolean known = server.find("riders", "tel", tel) != null;
        // One test covers both purposes: regist fails when the phone is known (true == true),
        // forget fails when it is unknown (false == false).
        if (purpose.equals("regist") == known) return no(known ? "该手机号已注册" : "该手机号未注册");
        server.sendCode(purpose, tel);
        return ok("验证码已发送", null);
    }

    private JsonObject register(BackendServer.Req q) {
        String tel = q.param("tel"), type = q.param("type"), pwd = q.param("pwd");
        if (!tel.matches("1\\d{10}")) return no("请输入正确的手机号码");
        if (server.find("riders", "tel", tel) != null) return no("该手机号已注册");
        // type must be a key of the types table, the same table info reads type_cn from.
        if (!server.db.getAsJsonObject("types").has(type)) return no("注册类型错误");
        if (q.param("name").isEmpty()) return no("请输入您的真实姓名");
        // Both ID card fields must be paths that upload stored in server.files, not the URLs it
        // answers.
        if (!server.files.containsKey(q.param("id_card_z"))) return no("请上传身份证人像面");
        if (!server.files.containsKey(q.param("id_card_f"))) return no("请上传身份证国徽面");
        if (pwd.isEmpty()) return no("请输入您要设置的密码");
        if (!pwd.equals(q.param("repwd"))) return no("两次输入的密码不一致");
        // The SMS code is checked only after every other field has passed.
        if (!server.useCode("regist", tel, q.param("code"))) return no("验证码错误");
        // The new rider gets the real name as nickname, an empty avatar and openid, the next
        // riders id, and the current time as create_time, which info counts days from.
        JsonObject r = obj("id", server.nextId("riders"), "tel", tel, "pwd", pwd, "nickname", q.param("name"), "type", type,
                "id_card_z", q.param("id_card_z"), "id_card_f", q.param("id_card_f"), "headimgurl", "", "openid", "",
                "invite_code", q.param("invite_code"), "horse_id", q.param("horse_id"), "agent_id", q.param("agent_id"), "create_time", now());
        server.rows("riders").add(r);
        // Registering also signs in: the answer carries a token for the new row.
        return ok("注册成功", obj("token", server.issue(r)));
    }

    private JsonObject forgetPwd(BackendServer.Req q) {
        JsonObject r = server.find("riders", "tel", q.param("tel"));
        if (r == null) return no("该手机号未注册");
        if (q.param("pwd").isEmpty()) return no("请输入新密码");
        if (!q.param("pwd").equals(q.param("repwd"))) return no("两次输入的密码不一致");
        // As in register, the code is checked last; only then is the new password written over the
        // stored one.
        if (!server.useCode("forget", q.param("tel"), q.param("code"))) return no("验证码错误");
        r.addProperty("pwd", q.param("pwd"));
        return ok("密码重置成功", null);
    }

    private JsonObject setPwd(BackendServer.Req q) {
        // The old password must equal the stored one before the new one is looked at.
        if (!field(q.me, "pwd").equals(q.param("old_pwd"))) return no("原密码错误");
        if (q.param("new_pwd").isEmpty()) return no("请输入新密码");
        if (!q.param("new_pwd").equals(q.param("again_new_pwd"))) return no("两次输入的密码不一致");
        q.me.addProperty("pwd", q.param("new_pwd"));
        return ok("密码修改成功", null);
    }

    /** Keeps the multipart part "file"; answers the name to send back later and a URL serving it. */
    private JsonObject upload(BackendServer.Req q) {
        byte[] b = q.blobs.get("file");
        if (b == null || b.length == 0) return no("请选择上传的文件");
        // The path is uploads/ plus the counter plus the lower-cased extension of the sent file
        // name: the third upload of Photo.JPG becomes uploads/3.jpg, while a name with no
        // word-character extension, such as scan, becomes uploads/3.
        String name = q.param("file").toLowerCase(), path = "uploads/" + ++uploads + (name.matches(".*\\.\\w+") ? name.substring(name.lastIndexOf('.')) : "");
        server.files.put(path, b);
        // file is the value later requests send back; url is for showing the upload.
        return ok("上传成功", obj("file", path, "url", server.url(q, path)));
    }

    private JsonObject article(BackendServer.Req q) {
        JsonObject a = server.find("articles", "cid", q.param("cid"));
        if (a == null) return no("文章不存在");
        // Each read adds one to hits, stored as a String, before the copy is answered.
        a.addProperty("hits", String.valueOf(intField(a, "hits") + 1));
        return ok("", obj("info", out(q, a)));
    }

    private JsonObject articles(BackendServer.Req q) {
        JsonArray list = new JsonArray();
        // A page below 1 is treated as 1; page 3 gives skip 20.
        int skip = (Math.max(1, num(q.param("page")).intValue()) - 1) * PAGE;
        // skip counts down only on rows of the wanted catid, since the && stops earlier otherwise:
        // with skip 20 the first 20 matches see 20 down to 1 and are passed over, the 21st sees 0
        // and is added, and adding stops at 10 while the loop runs on.
        for (JsonElement e : server.rows("articles"))
            if (field(e.getAsJsonObject(), "catid").equals(q.param("catid")) && skip-- <= 0 && list.size() < PAGE)
                list.add(out(q, e.getAsJsonObject()));
        return ok("", obj("kf_tel", field(server.db, "kf_tel"), "list", list));
    }

    /** An article as ArticleBean reads it: every field a String, the text without its tags. */
    private JsonObject out(BackendServer.Req q, JsonObject a) {
        // Working on a copy keeps the stored thumb a path while the answer gets a URL; the regex
        // drops each tag, so a paragraph around Hi leaves just Hi.
        JsonObject o = a.deepCopy();
        o.addProperty("thumb", server.url(q, field(a, "thumb")));
        o.addProperty("content_decode", field(a, "content").replaceAll("<[^>]*>", "").trim());
        return o;
    }

    private JsonObject addCar(BackendServer.Req q) {
        if (q.param("name").isEmpty()) return no("请输入车辆名称");
        if (q.param("number").isEmpty()) return no("请输入车牌号");
        if (q.param("size").isEmpty()) return no("请输入车辆尺寸");
        if (q.param("loads").isEmpty()) return no("请输入车辆载量");
        // images must be a path from upload.
        if (!server.files.containsKey(q.param("images"))) return no("请上传车辆图片");
        String me = field(q.me, "id");
        JsonObject car = q.param("id").isEmpty() ? null : server.find("cars", "id", q.param("id"));
        // A given id must name a car of this rider; an empty id adds a new car.
        if (!q.param("id").isEmpty() && (car == null || !field(car, "horse_id").equals(me))) return no("车辆不存在");
        // Only is_default equal to 1 sets the flag; any other value stores 0.
        int isDefault = "1".equals(q.param("is_default")) ? 1 : 0;
        // Making a car default first clears the flag on all of the rider's cars, the edited one
        // included, so afterwards only this car is default; saving with 0 leaves the others as
        // they were.
        for (JsonElement e : server.rows("cars"))
            if (isDefault == 1 && field(e.getAsJsonObject(), "horse_id").equals(me)) e.getAsJsonObject().addProperty("is_default", 0);
        boolean add = car == null;
        // A new car gets its id, owner and create_time here; the listed fields and update_time are
        // then written alike for new and edited cars.
        if (add) server.rows("cars").add(car = obj("id", server.nextId("cars"), "horse_id", me, "create_time", now()));
        for (String k : new String[]{"name", "number", "size", "loads", "images"}) car.addProperty(k, q.param(k));
        car.addProperty("is_default", isDefault);
        car.addProperty("update_time", now());
        return ok(add ? "添加成功" : "修改成功", null);
    }

    /** The profile both UserIndexBean (Mine tab) and EditUserInfoBean (profile) read, with counts from the rider's orders. */
    private JsonObject info(BackendServer.Req q) {
        JsonObject me = q.me;
        BigDecimal day = BigDecimal.ZERO, all = BigDecimal.ZERO;
        int recovered = 0;
        // Only the rider's own orders count: recovery counts those with status 3 or higher, and
        // only status 5 adds profit_total to the money totals.
        for (JsonElement e : server.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!field(o, "horse_id").equals(field(me, "id"))) continue;
            if (intField(o, "order_status") >= 3) recovered++;
            if (intField(o, "order_status") != 5) continue;
            all = all.add(num(field(o, "profit_total")));
            // Today's money takes the status 5 orders whose pay_time begins with today's date in
            // yyyy-MM-dd form.
            if (field(o, "pay_time").startsWith(LocalDate.now().toString())) day = day.add(num(field(o, "profit_total")));
        }
        // The count includes the first day: a rider registered today gets 1, yesterday 2; the
        // first 10 characters of create_time must parse as a yyyy-MM-dd date.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(field(me, "create_time").substring(0, 10)), LocalDate.now()) + 1;
        return ok("", obj("kf_tel", field(server.db, "kf_tel"),
                "info", obj("nickname", field(me, "nickname"), "tel", field(me, "tel"), "headimgurl", server.url(q, field(me, "headimgurl")),
                        "id_card_z", server.url(q, field(me, "id_card_z")), "id_card_f", server.url(q, field(me, "id_card_f")),
                        "come_day", String.valueOf(days), "type_cn", field(server.db.getAsJsonObject("types"), field(me, "type")), "openid", field(me, "openid")),
                "count", obj("day_money", money(day), "hoisty_money", money(all), "recovery", String.valueOf(recovered))));
    }

    private JsonObject setHeaderImg(BackendServer.Req q) {
        // As in register, only a path from upload is accepted; the path is stored and info turns
        // it into a URL.
        if (!server.files.containsKey(q.param("headimgurl"))) return no("请上传头像");
        q.me.addProperty("headimgurl", q.param("headimgurl"));
        return ok("头像修改成功", null);
    }

    private JsonObject setNickname(BackendServer.Req q) {
        // The request must carry flag=sub; the new nickname is echoed back in the answer.
        if (!"sub".equals(q.param("flag"))) return no("参数错误");
        if (q.param("nickname").isEmpty()) return no("请输入昵称");
        q.me.addProperty("nickname", q.param("nickname"));
        return ok("修改成功", obj("nickname", q.param("nickname")));
    }
}
