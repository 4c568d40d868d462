package stubserver;

// Part of the replacement server (a stand-in for the app's backend, which cannot be had):
// the in-memory state every handler reads and writes, and the small JSON helpers they share.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** A failed call: becomes {"success":"0","errorCode":code,"errorMsg":msg}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JsonObject apply(JsonObject body);
    }

    static final class User {
        String userId, password, name = "", telephone = "", address = "", image = "", channelId = "", sid = "";
    }

    static final class Order {
        String orderNo, userName, createDate, typeCode;
        OrderFamilies.Family fam;
        String status, auditStatus = "APP_CREATE", cancelStatus = "", auditRmks = "";
        String payTime = "", payFee = "", pickupTime = "", mailNo = "", idCardGroup = "";
        final JsonObject fields = new JsonObject();
        final LinkedHashMap<String, String> slots = new LinkedHashMap<>();
        /** Audit trail, newest first: {status, statusDes, createTime}. */
        final List<JsonObject> traces = new ArrayList<>();
    }

    static final class FileRec {
        String orderNo, slot, suffix = "jpg";
        byte[] bytes;
    }

    static final class Mail {
        String mailNo, orderNo = "", owner = "", senderName = "", senderPhone = "", receiverName = "",
                receiverPhone = "", receiverAddress = "", createTime;
        boolean delivered;
        /** Oldest first: {acceptTime, acceptAddress, remark}. */
        final List<JsonObject> traces = new ArrayList<>();
    }

    static final class Msg {
        JsonObject data;
        boolean read;
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, FileRec> files = new HashMap<>();
    final Map<String, Mail> mails = new LinkedHashMap<>();
    final Map<String, JsonObject> expressOrders = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, JsonObject> labour = new HashMap<>();
    final Map<String, JsonObject> grants = new HashMap<>();
    final Map<String, List<JsonObject>> staffCompanies = new HashMap<>();
    final Map<String, JsonObject> pledgeCars = new LinkedHashMap<>();
    final Map<String, JsonObject> pledgePays = new LinkedHashMap<>();

    /** Base of the image URLs that checkimg hands out; set by the HTTP server when it starts. */
    String serverBase = "http://127.0.0.1";
    /** The newest app release the back office published: its version code and APK bytes. */
    int appVersionCode;
    byte[] appApk;

    private long orderSeq, fileSeq, mailSeq, sidSeq;

    // ---- ids and time ----

    String newOrderNo() {
        return "SH" + format("yyyyMMdd") + String.format("%06d", ++orderSeq);
    }

    String newFileNo() {
        return "F" + format("yyyyMMdd") + String.format("%06d", ++fileSeq);
    }

    String newMailNo() {
        return String.format("1%012d", 100000000L + ++mailSeq);
    }

    String newSid() {
        return String.valueOf(++sidSeq);
    }

    static String now() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- events: audit trail, messages, mail ----

    /** Records a change of an order: a trace for material.audit and a message for its owner. */
    void event(Order o, String status, String statusDes) {
        JsonObject t = obj("status", status, "statusDes", statusDes, "createTime", now());
        o.traces.add(0, t);
        message(o.userName, o.orderNo, status, statusDes, o.typeCode, String.valueOf(o.traces.size()));
    }

    void message(String user, String orderNo, String status, String statusDes, String pushCode, String nodeSid) {
        Msg m = new Msg();
        m.data = obj("sid", newSid(), "pushCode", pushCode, "orderNo", orderNo, "status", status,
                "auditTime", now(), "statusDes", statusDes, "nodeSid", nodeSid, "uniqueId", user);
        messages.add(m);
    }

    Mail newMail(String orderNo, String owner, String senderName, String senderPhone, String receiverName,
                 String receiverPhone, String receiverAddress, String origin, String remark) {
        Mail m = new Mail();
        m.mailNo = newMailNo();
        m.orderNo = orderNo;
        m.owner = owner;
        m.senderName = senderName;
        m.senderPhone = senderPhone;
        m.receiverName = receiverName;
        m.receiverPhone = receiverPhone;
        m.receiverAddress = receiverAddress;
        m.createTime = now();
        m.traces.add(obj("acceptTime", m.createTime, "acceptAddress", origin, "remark", remark));
        mails.put(m.mailNo, m);
        return m;
    }

    // ---- files ----

    String newFile(String orderNo, String slot) {
        FileRec f = new FileRec();
        f.orderNo = orderNo;
        f.slot = slot;
        String no = newFileNo();
        files.put(no, f);
        return no;
    }

    /** Decodes Base64 image text: tolerates line breaks and a data:...;base64, prefix. */
    static byte[] decodeImage(String text) {
        String t = text;
        int comma = t.indexOf(',');
        if (t.startsWith("data:") && comma > 0) {
            t = t.substring(comma + 1);
        }
        t = t.replaceAll("\\s", "");
        try {
            byte[] b = Base64.getMimeDecoder().decode(t);
            if (b.length == 0) {
                throw new Fail("400", "图片内容为空");
            }
            return b;
        } catch (IllegalArgumentException e) {
            throw new Fail("400", "图片内容不是有效的Base64编码");
        }
    }

    // ---- JSON helpers ----

    /** The value of key as text: "" when absent or null; numbers keep their JSON text. */
    static String s(JsonObject b, String key) {
        JsonElement e = b == null ? null : b.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(JsonObject b, String key, String label) {
        String v = s(b, key).trim();
        if (v.isEmpty()) {
            throw new Fail("400", label + "不能为空");
        }
        return v;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return o;
    }

    static JsonObject ok() {
        return obj("success", "1");
    }

    /** {"success":"1","response":{"data":data}} */
    static JsonObject okData(JsonElement data) {
        JsonObject r = ok();
        JsonObject resp = new JsonObject();
        resp.add("data", data);
        r.add("response", resp);
        return r;
    }

    static JsonObject okResponse(JsonElement response) {
        JsonObject r = ok();
        r.add("response", response);
        return r;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static double num(String v, double dflt) {
        try {
            return v == null || v.trim().isEmpty() ? dflt : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean isNum(String v) {
        return !Double.isNaN(num(v, Double.NaN));
    }

    static String money(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0);
    }
}
