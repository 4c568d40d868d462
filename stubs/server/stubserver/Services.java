package stubserver;

// Part of the replacement server (a stand-in for the app's backend, which cannot be had):
// the methods outside the order businesses: accounts and SMS codes, the address book, the
// labour union, the Alipay identity record, push messages, image material, express mail, the
// post-office query tools, the pay-account lookup and the back-office admin call.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.Fail;
import static stubserver.Store.Mail;
import static stubserver.Store.User;
import static stubserver.Store.money;
import static stubserver.Store.need;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.okData;
import static stubserver.Store.okResponse;
import static stubserver.Store.s;

final class Services {

    private static final String[] GRANT_KEYS = {"userName", "certName", "certNo", "alipayUserId", "province", "city",
            "gender", "isStudentCertified", "userType", "userStatus", "isCertified"};
    private static final String[] LABOUR_KEYS = {"name", "vipNum", "address", "telephone", "guild", "jobs"};
    private static final String[] CONTACT_KEYS = {"prov", "city", "county", "provCode", "cityCode", "countyCode",
            "userType", "address", "userTel", "userName", "mobile"};

    private final Store store;
    private final OrderFamilies orders;
    private final Pledge pledge;
    private final SecureRandom random = new SecureRandom();

    Services(Store store, OrderFamilies orders, Pledge pledge) {
        this.store = store;
        this.orders = orders;
        this.pledge = pledge;
    }

    void register(Map<String, Store.Handler> m) {
        m.put("com.ems.p.phonemessage", this::smsCode);
        m.put("com.ems.p.userregedit", this::register);
        m.put("com.ems.p.userlogin", this::login);
        m.put("com.ems.p.resetpwd", this::resetPassword);
        m.put("com.ems.p.updateuser", this::updateUser);
        m.put("com.ems.p.saveUserAddress", b -> saveContact(b, null));
        m.put("com.ems.p.updateUserAddress", b -> saveContact(b, need(b, "sid", "联系人编号")));
        m.put("com.ems.p.deleteUserAddress", this::deleteContact);
        m.put("com.ems.p.queryUserAddress", this::queryContacts);
        m.put("com.ems.p.verification", this::labourVerify);
        m.put("com.ems.p.infoPerfect", this::labourSave);
        m.put("com.ems.p.findUserAll", this::labourFind);
        m.put("shgv.cgs.alipay.grant.search", this::grantSearch);
        m.put("shgv.cgs.alipay.grant.create", this::grantCreate);
        m.put("shgv.cgs.heartbeat.search", this::messages);
        m.put("shgv.cgs.heartbeat.feedback", this::messagesRead);
        m.put("shgv.cgs.material.upload", this::upload);
        m.put("shgv.cgs.material.checkimg", this::checkImage);
        m.put("com.ems.p.createOrders", this::createExpress);
        m.put("com.ems.p.queryOrders", this::queryExpressOrders);
        m.put("com.ems.p.postroad", this::postroad);
        m.put("com.ems.p.postroadall", this::postroadAll);
        m.put("com.ems.p.querycost", this::queryCost);
        m.put("com.ems.p.timequery", this::queryTime);
        m.put("com.ems.p.rangequery", this::queryRange);
        m.put("com.ems.pay.mobileplugin.ali.getAccount", this::payAccount);
        m.put("admin.set", this::admin);
        m.put("logupload.upload", this::uploadLog);
        m.put("com.ems.p.appupdate", this::appUpdate);
    }

    /** The logs the app uploaded: user name and text, in arrival order. */
    final List<String[]> logs = new ArrayList<>();

    /** Offers the published release when it is newer than the app's version code. */
    private JsonObject appUpdate(JsonObject b) {
        int current = (int) num(need(b, "versionCode", "版本号"), 0);
        JsonObject r = new JsonObject();
        boolean newer = store.appApk != null && store.appVersionCode > current;
        r.addProperty("update", newer);
        if (newer) {
            r.addProperty("versionCode", String.valueOf(store.appVersionCode));
            r.addProperty("downUrl", store.serverBase + "/apk/app-" + store.appVersionCode + ".apk");
        }
        return okResponse(r);
    }

    private JsonObject uploadLog(JsonObject b) {
        logs.add(new String[]{s(b, "userName"), need(b, "content", "日志内容")});
        return ok();
    }

    // ---- accounts ----

    private JsonObject smsCode(JsonObject b) {
        String phone = need(b, "Userid", "手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("400", "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        JsonObject r = ok();
        r.addProperty("validateCode", code);
        return r;
    }

    private void checkCode(String userId, JsonObject b) {
        String code = need(b, "Verifycode", "验证码");
        if (!code.equals(store.smsCodes.get(userId))) {
            throw new Fail("400", "验证码错误");
        }
        store.smsCodes.remove(userId);
    }

    private JsonObject register(JsonObject b) {
        String id = need(b, "Userid", "用户名");
        String pw = need(b, "Password", "密码");
        if (store.users.containsKey(id)) {
            throw new Fail("409", "该用户已注册");
        }
        checkCode(id, b);
        User u = new User();
        u.userId = id;
        u.password = pw;
        u.name = s(b, "Name");
        store.users.put(id, u);
        return ok();
    }

    private JsonObject login(JsonObject b) {
        String id = need(b, "Userid", "用户名");
        String pw = need(b, "Password", "密码");
        User u = store.users.get(id);
        if (u == null || !u.password.equals(pw)) {
            throw new Fail("401", "用户名或密码错误");
        }
        u.sid = UUID.randomUUID().toString().replace("-", "");
        JsonObject r = ok();
        r.addProperty("Sid", u.sid);
        r.addProperty("address", u.address);
        r.addProperty("phone_num", u.userId);
        r.addProperty("name", u.name);
        r.addProperty("image", u.image);
        r.addProperty("telephone", u.telephone);
        r.addProperty("channel_id", u.channelId);
        return r;
    }

    private User user(JsonObject b) {
        String id = need(b, "Userid", "用户名");
        User u = store.users.get(id);
        if (u == null) {
            throw new Fail("404", "该用户未注册");
        }
        return u;
    }

    private JsonObject resetPassword(JsonObject b) {
        User u = user(b);
        String pw = need(b, "Password", "新密码");
        checkCode(u.userId, b);
        u.password = pw;
        return ok();
    }

    private JsonObject updateUser(JsonObject b) {
        User u = user(b);
        if (b.has("Name")) {
            u.name = s(b, "Name");
        }
        if (b.has("Telephone")) {
            u.telephone = s(b, "Telephone");
        }
        return ok();
    }

    // ---- address book ----

    private JsonObject saveContact(JsonObject b, String sid) {
        String mobile = need(b, "mobile", "用户手机号");
        need(b, "userName", "联系人姓名");
        JsonObject c;
        if (sid == null) {
            c = new JsonObject();
            sid = store.newSid();
            c.addProperty("createDate", Store.now());
        } else {
            c = store.contacts.get(sid);
            if (c == null || !mobile.equals(s(c, "mobile"))) {
                throw new Fail("404", "联系人不存在");
            }
        }
        for (String k : CONTACT_KEYS) {
            c.addProperty(k, s(b, k));
        }
        c.addProperty("sid", sid);
        store.contacts.put(sid, c);
        return ok();
    }

    private JsonObject deleteContact(JsonObject b) {
        if (store.contacts.remove(need(b, "sid", "联系人编号")) == null) {
            throw new Fail("404", "联系人不存在");
        }
        return ok();
    }

    private JsonObject queryContacts(JsonObject b) {
        String mobile = need(b, "mobile", "用户手机号");
        String type = s(b, "userType");
        JsonArray a = new JsonArray();
        for (JsonObject c : store.contacts.values()) {
            if (mobile.equals(s(c, "mobile")) && (type.isEmpty() || type.equals(s(c, "userType")))) {
                a.add(c.deepCopy());
            }
        }
        return okResponse(a);
    }

    // ---- labour union ----

    private JsonObject labourVerify(JsonObject b) {
        String app = need(b, "appCode", "用户名");
        return okResponse(obj("verifyType", store.labour.containsKey(app) ? "0" : "1"));
    }

    private JsonObject labourSave(JsonObject b) {
        String app = need(b, "appCode", "用户名");
        need(b, "name", "姓名");
        need(b, "vipNum", "会员卡号");
        JsonObject rec = new JsonObject();
        for (String k : LABOUR_KEYS) {
            rec.addProperty(k, s(b, k));
        }
        store.labour.put(app, rec);
        return ok();
    }

    private JsonObject labourFind(JsonObject b) {
        JsonObject rec = store.labour.get(need(b, "appCode", "用户名"));
        if (rec == null) {
            throw new Fail("404", "未查询到工会会员信息");
        }
        return okResponse(rec.deepCopy());
    }

    // ---- identity (Alipay grant) ----

    private JsonObject grantSearch(JsonObject b) {
        JsonObject rec = store.grants.get(need(b, "userName", "用户名"));
        if (rec == null) {
            throw new Fail("404", "未查询到实名认证信息");
        }
        return okData(rec.deepCopy());
    }

    private JsonObject grantCreate(JsonObject b) {
        String user = need(b, "userName", "用户名");
        need(b, "certNo", "证件号码");
        JsonObject rec = new JsonObject();
        for (String k : GRANT_KEYS) {
            rec.addProperty(k, s(b, k));
        }
        store.grants.put(user, rec);
        return ok();
    }

    // ---- messages ----

    private JsonObject messages(JsonObject b) {
        String user = need(b, "uniqueId", "用户名");
        JsonArray a = new JsonArray();
        for (Store.Msg m : store.messages) {
            if (!m.read && user.equals(s(m.data, "uniqueId"))) {
                a.add(m.data.deepCopy());
            }
        }
        JsonObject r = ok();
        r.add("data", a);
        return r;
    }

    private JsonObject messagesRead(JsonObject b) {
        JsonElement data = b.get("data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            throw new Fail("400", "反馈消息不能为空");
        }
        int marked = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            String sid = s(e.getAsJsonObject(), "sid");
            String user = s(e.getAsJsonObject(), "uniqueId");
            for (Store.Msg m : store.messages) {
                if (sid.equals(s(m.data, "sid")) && (user.isEmpty() || user.equals(s(m.data, "uniqueId")))) {
                    m.read = true;
                    marked++;
                }
            }
        }
        if (marked == 0) {
            throw new Fail("404", "消息不存在");
        }
        return ok();
    }

    // ---- image material ----

    private JsonObject upload(JsonObject b) {
        String no = s(b, "fileNo");
        String pic = s(b, "pic");
        if (no.isEmpty() || pic.isEmpty()) {
            return ok(); // modify flows send some images with no file number or no picture; nothing to keep
        }
        Store.FileRec f = store.files.get(no);
        if (f == null) {
            f = new Store.FileRec();
            store.files.put(no, f);
        }
        f.bytes = Store.decodeImage(pic);
        String suffix = s(b, "fileSuffix").replace(".", "").trim();
        if (!suffix.isEmpty()) {
            f.suffix = suffix;
        }
        return ok();
    }

    private JsonObject checkImage(JsonObject b) {
        String no = need(b, "fileNo", "文件编号");
        Store.FileRec f = store.files.get(no);
        if (f == null || f.bytes == null) {
            throw new Fail("404", "图片不存在");
        }
        JsonObject r = ok();
        r.addProperty("imgUrl", store.serverBase + "/img/" + no + "." + f.suffix);
        return r;
    }

    // ---- express mail ----

    private JsonObject createExpress(JsonObject b) {
        JsonElement e = b.get("order");
        if (e == null || !e.isJsonObject()) {
            throw new Fail("400", "订单信息不能为空");
        }
        JsonObject o = e.getAsJsonObject();
        String no = need(o, "orderNo", "订单号");
        String user = need(o, "userAccount", "用户名");
        need(o, "senderName", "寄件人");
        need(o, "receiverName", "收件人");
        if (store.expressOrders.containsKey(no)) {
            throw new Fail("409", "订单号重复");
        }
        Mail m = store.newMail(no, user, s(o, "senderName"), s(o, "senderPhone"), s(o, "receiverName"),
                s(o, "receiverPhone"), s(o, "receiverProv") + s(o, "receiverCity") + s(o, "receiverCounty") + s(o, "receiverAddress"),
                s(o, "senderProv") + s(o, "senderCity") + s(o, "senderCounty"),
                "已下单，等待揽收（预约时间 " + s(o, "sendStartTime") + "）");
        JsonObject rec = o.deepCopy();
        rec.addProperty("mailNo", m.mailNo);
        store.expressOrders.put(no, rec);
        return okData(obj("orderNo", no, "mailNo", m.mailNo));
    }

    /** The send orders a user placed, newest first, with their pickup state. */
    private JsonObject queryExpressOrders(JsonObject b) {
        String user = need(b, "mobile", "手机号码");
        JsonArray rows = new JsonArray();
        List<JsonObject> all = new ArrayList<>(store.expressOrders.values());
        java.util.Collections.reverse(all);
        for (JsonObject o : all) {
            if (!user.equals(s(o, "userAccount"))) {
                continue;
            }
            Mail m = store.mails.get(s(o, "mailNo"));
            rows.add(obj("txLogisticID", s(o, "orderNo"), "senderName", s(o, "senderName"),
                    "senderPhone", s(o, "senderPhone"),
                    "senderAddress", s(o, "senderProv") + s(o, "senderCity") + s(o, "senderCounty") + s(o, "senderAddress"),
                    "receiverName", s(o, "receiverName"), "receiverPhone", s(o, "receiverPhone"),
                    "receiverAddress", s(o, "receiverProv") + s(o, "receiverCity") + s(o, "receiverCounty") + s(o, "receiverAddress"),
                    "collectResult", m == null || m.traces.isEmpty() ? "" : s(m.traces.get(m.traces.size() - 1), "remark")));
        }
        JsonObject r = ok();
        r.add("response", rows);
        return r;
    }

    /** Mails of a phone: type "1" sent, "2" received, anything else both; 10 a page. */
    private JsonObject postroad(JsonObject b) {
        String phone = need(b, "phone", "手机号码");
        String type = s(b, "type");
        String start = s(b, "startDate");
        String end = s(b, "endDate");
        int page = Math.max(1, (int) num(s(b, "pageno"), 1));
        List<JsonObject> hits = new ArrayList<>();
        List<Mail> all = new ArrayList<>(store.mails.values());
        java.util.Collections.reverse(all);
        for (Mail m : all) {
            boolean sent = phone.equals(m.owner) || phone.equals(m.senderPhone);
            boolean got = phone.equals(m.receiverPhone);
            boolean match = "1".equals(type) ? sent : "2".equals(type) ? got : sent || got;
            String day = m.createTime.substring(0, 10);
            if (!match || !start.isEmpty() && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0
                    || !end.isEmpty() && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0) {
                continue;
            }
            JsonObject last = m.traces.get(m.traces.size() - 1);
            hits.add(obj("mailNo", m.mailNo, "orderNo", m.orderNo, "senderName", m.senderName,
                    "receiverName", m.receiverName, "receiverAddress", m.receiverAddress, "createTime", m.createTime,
                    "status", m.delivered ? "2" : "1", "statusDes", m.delivered ? "已妥投" : "未妥投",
                    "remark", s(last, "remark"), "acceptTime", s(last, "acceptTime")));
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(hits.size(), page * 10); i++) {
            a.add(hits.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("pageno", String.valueOf(page));
        r.addProperty("total", String.valueOf(hits.size()));
        r.add("data", a);
        return okResponse(r);
    }

    private JsonObject postroadAll(JsonObject b) {
        String no = need(b, "expressNo", "邮件号");
        Mail m = store.mails.get(no);
        if (m == null) {
            throw new Fail("404", "未查询到该邮件的信息：" + no);
        }
        JsonObject r = new JsonObject();
        r.addProperty("expressNo", no);
        r.add("traces", Store.array(m.traces));
        return okResponse(r);
    }

    // ---- post-office tools ----

    /** First kilo 10 within a city and 20 between cities, each further (started) kilo 2 or 6. */
    private JsonObject queryCost(JsonObject b) {
        String from = need(b, "sendCity", "寄件城市");
        String to = need(b, "recvCity", "收件城市");
        double kg = num(s(b, "weight"), 1);
        if (kg <= 0) {
            throw new Fail("400", "重量必须大于0");
        }
        boolean same = from.equals(to);
        double fee = (same ? 10 : 20) + Math.ceil(Math.max(0, kg - 1)) * (same ? 2 : 6);
        return okResponse(obj("sendCity", from, "recvCity", to, "weight", s(b, "weight"), "queryFlag", s(b, "queryFlag"),
                "fee", money(fee)));
    }

    /** One day within a city, three between cities. */
    private JsonObject queryTime(JsonObject b) {
        String from = need(b, "sendCity", "寄件城市");
        String to = need(b, "recvCity", "收件城市");
        String date = s(b, "sendDate");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (!date.isEmpty()) {
            try {
                c.setTime(day.parse(date));
            } catch (ParseException e) {
                throw new Fail("400", "寄件日期格式不正确");
            }
        }
        int days = from.equals(to) ? 1 : 3;
        String sendDate = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, days);
        return okResponse(obj("sendCity", from, "recvCity", to, "queryFlag", s(b, "queryFlag"), "sendDate", sendDate,
                "arriveDate", day.format(c.getTime()), "days", String.valueOf(days)));
    }

    /** The places of the region table are served; a place named only down to the city is not specific enough. */
    private JsonObject queryRange(JsonObject b) {
        String prov = need(b, "prov", "省份");
        String city = need(b, "city", "城市");
        String county = need(b, "county", "区县");
        String served = Districts.known(prov, county) ? "1" : "0";
        return okResponse(obj("prov", prov, "city", city, "county", county, "isSend", served, "isReceive", served,
                "remark", prov + city + county + ("1".equals(served) ? "可收可寄" : "不在收寄范围内")));
    }

    // ---- pay account ----

    private JsonObject payAccount(JsonObject b) {
        String type = need(b, "payType", "支付方式");
        need(b, "payOrderNo", "订单号");
        JsonObject r = new JsonObject();
        r.addProperty("payType", type);
        r.addProperty("aliAppId", System.getProperty("stubserver.aliAppId", "stub-alipay-app"));
        r.addProperty("aliKey", System.getProperty("stubserver.aliKey", ""));
        r.addProperty("recallAsynUrl", store.serverBase + "/pay/notify");
        r.addProperty("recallSynUrl", store.serverBase + "/pay/return");
        return okResponse(r);
    }

    // ---- back office ----

    /**
     * admin.set: {"orderNo","status","auditStatus","auditRmks","pickupTime"} changes an order;
     * {"expressNo","delivered":"1"} delivers a parcel; {"staffPhone","companyName","companyRecodeNo",
     * "company","companyCode"} gives a staff member a company for the pledge business.
     */
    private JsonObject admin(JsonObject b) {
        if (!s(b, "orderNo").isEmpty()) {
            return orders.adminOrder(b);
        }
        if (!s(b, "expressNo").isEmpty()) {
            Mail m = store.mails.get(s(b, "expressNo"));
            if (m == null) {
                throw new Fail("404", "邮件不存在");
            }
            if (!"1".equals(s(b, "delivered"))) {
                throw new Fail("400", "delivered 只能为 1");
            }
            if (m.delivered) {
                throw new Fail("409", "邮件已妥投");
            }
            m.delivered = true;
            m.traces.add(obj("acceptTime", Store.now(), "acceptAddress", m.receiverAddress,
                    "remark", "已妥投，签收人：" + m.receiverName));
            Store.Order o = store.orders.get(m.orderNo);
            store.message(m.owner, m.orderNo, "DELIVERED", "邮件已妥投，邮件号：" + m.mailNo, o == null ? "" : o.typeCode, "");
            return ok();
        }
        if (!s(b, "staffPhone").isEmpty()) {
            return pledge.adminCompany(b);
        }
        if (!s(b, "appVersionCode").isEmpty()) {
            store.appVersionCode = (int) num(s(b, "appVersionCode"), 0);
            store.appApk = Store.decodeImage(need(b, "apk", "安装包"));
            return ok();
        }
        throw new Fail("400", "admin.set 需要 orderNo、expressNo 或 staffPhone");
    }
}
