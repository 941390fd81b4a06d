// Part of the backend replacement: feedback, feedback on a recycling station, and the update package
// served for download.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.field;
import static backend.BackendServer.no;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class ProfileApi {
    /** Where the update package is served by GET. */
    static final String APK = "download/qchsqs.apk";
    private final BackendServer server;

    ProfileApi(BackendServer server) throws IOException {
        this.server = server;
        server.seed("profile.json");
        server.on("HorseApi/News/FeedbackNews", true, this::feedback);
        server.on("HorseApi/Horse/RecycleCommit", true, this::stationFeedback);
        // A stand-in update package: a zip archive (as an APK is) of 48 KB, so a download runs in several chunks.
        byte[] body = new byte[48 * 1024];
        new Random(6).nextBytes(body);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(body);
        }
        server.files.put(APK, b.toByteArray());
    }

    private JsonObject feedback(BackendServer.Req q) {
        if (q.param("text").isEmpty()) return no("请输入您的意见内容");
        if (q.param("tel").isEmpty()) return no("请输入您联系方式");
        return keep(q, "", q.param("tel"));
    }

    /** The station's id comes under the name tel. */
    private JsonObject stationFeedback(BackendServer.Req q) {
        if (q.param("text").isEmpty()) return no("请输入您的意见内容");
        JsonObject station = server.find("places", "id", q.param("tel"));
        if (station == null || !"3".equals(field(station, "type"))) return no("回收站不存在");
        return keep(q, q.param("tel"), field(q.me, "tel"));
    }

    private JsonObject keep(BackendServer.Req q, String hsId, String tel) {
        server.rows("feedback").add(obj("id", server.nextId("feedback"), "horse_id", field(q.me, "id"), "hs_id", hsId, "text", q.param("text"),
                "tel", tel, "comein", q.param("comein"), "create_time", now()));
        return ok("提交成功", null);
    }
}
