// Part of the backend replacement: feedback, feedback on a recycling station, and the update package
// served for download.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class ProfileApi {
    /** Where the update package is served by GET. */
    static final String APK = "download/qchsqs.apk";
    private final BackendServer s;

    ProfileApi(BackendServer s) throws IOException {
        this.s = s;
        s.seed("profile.json");
        s.on("HorseApi/News/FeedbackNews", true, this::feedback);
        s.on("HorseApi/Horse/RecycleCommit", true, this::stationFeedback);
        // A stand-in update package: a zip archive (as an APK is) of 48 KB, so a download runs in several chunks.
        byte[] body = new byte[48 * 1024];
        new Random(6).nextBytes(body);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(body);
        }
        s.files.put(APK, b.toByteArray());
    }

    private JsonObject feedback(BackendServer.Req q) {
        if (q.p("text").isEmpty()) return no("请输入您的意见内容");
        if (q.p("tel").isEmpty()) return no("请输入您联系方式");
        return keep(q, "", q.p("tel"));
    }

    /** The station's id comes under the name tel. */
    private JsonObject stationFeedback(BackendServer.Req q) {
        if (q.p("text").isEmpty()) return no("请输入您的意见内容");
        JsonObject station = s.find("places", "id", q.p("tel"));
        if (station == null || !"3".equals(s(station, "type"))) return no("回收站不存在");
        return keep(q, q.p("tel"), s(q.me, "tel"));
    }

    private JsonObject keep(BackendServer.Req q, String hsId, String tel) {
        s.t("feedback").add(obj("id", s.nextId("feedback"), "horse_id", s(q.me, "id"), "hs_id", hsId, "text", q.p("text"),
                "tel", tel, "comein", q.p("comein"), "create_time", now()));
        return ok("提交成功", null);
    }
}
