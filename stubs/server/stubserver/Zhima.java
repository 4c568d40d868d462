package stubserver;

// Stand-in for the Zhima (Sesame) open-platform gateway, the identity service behind the face
// check, which cannot be had (part of the replacement server, at POST /zhima/openapi.do). The app's
// DefaultZhimaClient posts the form fields app_id, method, charset, version and the request's
// parameters, unsigned, and reads a JSON object back:
// - zhima.customer.certification.initialize (identity_param: JSON with cert_name and cert_no)
//   starts a certification and answers {"success":true,"biz_no":...}, or success false with an
//   error_message when the identity is incomplete;
// - zhima.customer.certification.query (biz_no): for a biz_no this gateway issued, the face check
//   passed: {"success":true,"passed":true,"channel_statuses":"[...]"}, whose one channel carries
//   materials.FACIAL_PICTURE_FRONT, the Base64 of a plain placeholder face picture (a filled
//   circle, made here as a PNG); for any other biz_no, {"success":true,"passed":false,...}.
// The certify step is no request: the client builds the redirect to the Alipay app itself.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Zhima {

    /** The certifications started: biz_no to the identity_param it was started for. */
    private final Map<String, JsonObject> started = new LinkedHashMap<>();

    synchronized JsonObject answer(Map<String, String> form) {
        String method = form.getOrDefault("method", "");
        if ("zhima.customer.certification.initialize".equals(method)) {
            return initialize(form.get("identity_param"));
        }
        if ("zhima.customer.certification.query".equals(method)) {
            return query(form.get("biz_no"));
        }
        return error("INVALID_METHOD", "不支持的接口: " + method);
    }

    private JsonObject initialize(String identityParam) {
        JsonObject identity = null;
        try {
            JsonElement e = identityParam == null ? null : JsonParser.parseString(identityParam);
            identity = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException ignored) {
        }
        if (identity == null || Store.s(identity, "cert_name").isEmpty() || Store.s(identity, "cert_no").isEmpty()) {
            return error("INVALID_IDENTITY", "身份信息不完整");
        }
        String bizNo = "ZM" + UUID.randomUUID().toString().replace("-", "");
        started.put(bizNo, identity);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("biz_no", bizNo);
        return r;
    }

    private JsonObject query(String bizNo) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        if (bizNo == null || !started.containsKey(bizNo)) {
            r.addProperty("passed", false);
            r.addProperty("failed_reason", "未找到认证记录");
            return r;
        }
        JsonObject materials = new JsonObject();
        materials.addProperty("FACIAL_PICTURE_FRONT", Base64.getEncoder().encodeToString(face()));
        JsonObject channel = new JsonObject();
        channel.add("materials", materials);
        JsonArray channels = new JsonArray();
        channels.add(channel);
        r.addProperty("passed", true);
        r.addProperty("channel_statuses", channels.toString());
        return r;
    }

    private static JsonObject error(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("error_code", code);
        r.addProperty("error_message", message);
        return r;
    }

    /** A 48x48 PNG: a skin-coloured filled circle on light grey. */
    private static byte[] face() {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                boolean in = dx * dx + dy * dy <= 20 * 20;
                raw.write(in ? 0xF1 : 0xDD);
                raw.write(in ? 0xC2 : 0xDD);
                raw.write(in ? 0x9B : 0xDD);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            raw.writeTo(z);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
