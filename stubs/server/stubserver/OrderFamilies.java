/*
 * register maps each method name of each family to run, which picks the shared handler for the
 * operation; "list", the one operation outside the seven, goes to familyList. Orders live in the
 * store's orders map under their order number, and each later handler finds them there, checking
 * the family and, when a userName is sent, the owner. Status starts at "1" for paid families and
 * "2" for the others, then pay sets "2", cancel "3", receipt "7" and delete "6", each change
 * logged through store.event. Fees are set at create, and pay refuses a numeric payFee other than
 * their sum.
 */
package stubserver;

// Part of the replacement server (a stand-in for the app's backend, which cannot be had):
// the order businesses. Every business is one row of the table below (method names, the order
// type name and code the lists show, the fee rule and the image slots its create hands out), and
// all of them share the create/detail/modify/pay/cancel/receipt/delete handlers here.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.Fail;
import static stubserver.Store.Order;
import static stubserver.Store.money;
import static stubserver.Store.need;
import static stubserver.Store.num;
import static stubserver.Store.isNum;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.okData;
import static stubserver.Store.okResponse;
import static stubserver.Store.s;

final class OrderFamilies {

    static final class Family {
        final String key, typeName, code;
        final boolean paid;
        final double cost;
        final int limitDay;
        final String[] slots;
        final Map<String, String> methods = new LinkedHashMap<>();

        Family(String key, String typeName, String code, boolean paid, double cost, int limitDay, String slots) {
            this.key = key;
            this.typeName = typeName;
            this.code = code;
            this.paid = paid;
            this.cost = cost;
            this.limitDay = limitDay;
            this.slots = slots.split(",");
        }

        Family std(String prefix) {
            for (String op : new String[]{"create", "detail", "modify", "pay", "cancel", "receipt", "delete"}) {
                methods.put(op, prefix + op);
            }
            return this;
        }

        Family op(String op, String method) {
            methods.put(op, method);
            return this;
        }
    }

    private static final String BASE = "idCardBefore,idCardBack,clientSignature,faceRecogn";
    private static final String DELAY = BASE + ",drivingLicense,passportInfoPhoto,passportSignPhoto,enlistProof";
    private static final String Q = "shgv.cgs.qualifymark.";

    static final List<Family> FAMILIES = Arrays.asList(
            new Family("sixyear", "6年免检业务", "SHCGS-QM", true, 10, 7, BASE + ",drivingLicense,insuranceAcs")
                    .op("create", Q + "order.create").op("detail", Q + "order.search").op("modify", Q + "material.modify")
                    .op("pay", Q + "yespay").op("cancel", Q + "cancel").op("receipt", Q + "confirm.receipt")
                    .op("delete", Q + "delete.nopay"),
            new Family("replacelicenseplate", "补领机动车号牌业务", "SHCGS-BLHP", true, 100, 5,
                    BASE + ",residentBefore,residentBack").std("shgv.cgs.replacelicenseplate."),
            new Family("changelicenseplate", "换领机动车号牌业务", "SHCGS-HLHP", true, 100, 5,
                    BASE + ",residentBefore,residentBack,oldLicensePlate").std("shgv.cgs.changelicenseplate."),
            new Family("replacequalifymark", "补领检验合格标志业务", "SHCGS-BLBZ", true, 10, 3,
                    BASE + ",residentBefore,residentBack,drivingLicense,insuranceAcs").std("shgv.cgs.replacequalifymark."),
            new Family("replacecarlicense", "补领机动车行驶证业务", "SHCGS-BLXSZ", true, 15, 5,
                    BASE + ",residentBefore,residentBack,drivingLicense").std("shgv.cgs.replacecarlicense."),
            new Family("changecarlicense", "换领机动车行驶证业务", "SHCGS-HLXSZ", true, 15, 5,
                    BASE + ",residentBefore,residentBack,drivingLicense,oldDrivingLicense").std("shgv.cgs.changecarlicense."),
            new Family("loss", "驾驶证业务-遗失补证", "SHCGS-YSBZ", true, 10, 5,
                    BASE + ",drivingFaceRecogn").std("shgv.cgs.driver.loss."),
            new Family("damage", "驾驶证业务-损毁换证", "SHCGS-SHHZ", true, 10, 5,
                    BASE + ",drivingFaceRecogn,oldDrivingLicense").std("shgv.cgs.driver.damage."),
            new Family("expiration", "驾驶证业务-期满换证", "SHCGS-QMHZ", true, 10, 5,
                    BASE + ",drivingFaceRecogn,oldDrivingLicense,drivingBodyCertificate").std("shgv.cgs.driver.expiration."),
            new Family("overage", "驾驶证业务-超龄换证", "SHCGS-CLHZ", true, 10, 5,
                    BASE + ",drivingFaceRecogn,oldDrivingLicense,drivingBodyCertificate").std("shgv.cgs.driver.overage."),
            new Family("templicense", "车管所业务-核发新车临时牌照", "SHCGS-LSPZ", true, 5, 3,
                    BASE + ",carBill,compulsoryAcs,carCertificate,drivingBodyCertificate").std("shgv.cgs.car.templicense."),
            new Family("rollin", "驾驶证业务-转入换证", "SHCGS-ZRHZ", true, 10, 7,
                    BASE + ",drivingFaceRecogn,oldDrivingLicense,drivingBodyCertificate").std("shgv.cgs.driver.rollin."),
            new Family("delay", "驾驶证业务-延期换证", "SHCGS-YQHZ", true, 10, 5, DELAY).std("shgv.cgs.driver.delay."),
            new Family("check", "驾驶证业务-延期审验", "SHCGS-YQSY", true, 10, 5, DELAY).std("shgv.cgs.driver.delay.check."),
            new Family("body", "驾驶证业务-延期提交身体条件", "SHCGS-YQTJ", true, 10, 5, DELAY).std("shgv.cgs.driver.delay.body."),
            new Family("info", "驾驶证业务-开具驾驶人个人信息", "SHCGS-GRXX", true, 5, 3,
                    BASE + ",drivingLicense").std("shgv.cgs.driver.info."),
            new Family("safe", "驾驶证业务-开具驾驶人安全信用", "SHCGS-AQXY", true, 5, 3,
                    BASE + ",drivingLicense").std("shgv.cgs.driver.safe."),
            new Family("cancellation", "驾驶证业务-注销", "SHCGS-ZX", true, 0, 5,
                    BASE + ",drivingFaceRecogn,oldDrivingLicense").std("xjgv.cgs.driver.cancellation."),
            new Family("licensefee", "驾驶人缴纳考试补考费各科目费用", "SHCGS-BKJF", true, 0, 3, BASE)
                    .std("shgv.cgs.driver.licensefee."),
            new Family("visaview", "面签业务", "SHCGS-MQ", false, 0, 5, BASE)
                    .op("create", "shgv.cgs.visaview.order.create").op("detail", "shgv.cgs.visaview.material.search")
                    .op("modify", "shgv.cgs.visaview.material.modify").op("cancel", "shgv.cgs.visaview.cancel")
                    .op("list", "shgv.cgs.visaview.material.list"),
            new Family("carlinker", "变更机动车联系方式业务", "SHCGS-JDCBG", false, 0, 5, BASE + ",carLicense")
                    .op("create", "shgv.cgs.change.carlinker.create").op("detail", "shgv.cgs.change.carlinker.search")
                    .op("modify", "shgv.cgs.change.carlinker.modify").op("cancel", "shgv.cgs.change.carlinker.cancel")
                    .op("list", "shgv.cgs.change.carlinker.list"),
            new Family("drivelinker", "变更驾驶证联系方式业务", "SHCGS-JSZBG", false, 0, 5, BASE + ",driveLicense")
                    .op("create", "shgv.cgs.change.drivelinker.create").op("detail", "shgv.cgs.change.drivelinker.search")
                    .op("modify", "shgv.cgs.change.drivelinker.modify").op("cancel", "shgv.cgs.change.drivelinker.cancel")
                    .op("list", "shgv.cgs.change.drivelinker.list"));

    /** Retest fees per subject (科目一…四) and the postage of the retest business. */
    static final String[] SUBJECT_FEES = {"50.0", "80.0", "100.0", "50.0"};
    static final String RETEST_POSTAGE = "10.0";

    static final Map<String, String> AUDIT_DES = new LinkedHashMap<>();
    static final Map<String, String> STATUS_DES = new LinkedHashMap<>();

    static {
        String[] a = {"APP_CREATE", "订单创建", "AUDIT_SUCCESS", "初审通过", "AUDIT_RETREAT", "初审打回修改",
                "CONFIRM_SUCCESS", "客服通过", "CONFIRM_FAIL", "客服不通过", "CONFIRM_RETREAT", "客服打回修改",
                "APP_UPDATE", "APP提交修改", "APP_REPLENISH", "APP提交补录", "CONFIRM_REPLENISH", "客服要求补录"};
        for (int i = 0; i < a.length; i += 2) {
            AUDIT_DES.put(a[i], a[i + 1]);
        }
        String[] st = {"1", "待付款", "2", "用户已付款", "3", "撤销申请", "4", "撤销成功", "5", "退款成功",
                "6", "订单已取消", "7", "用户已确认收货"};
        for (int i = 0; i < st.length; i += 2) {
            STATUS_DES.put(st[i], st[i + 1]);
        }
    }

    private final Store store;

    OrderFamilies(Store store) {
        this.store = store;
    }

    void register(Map<String, Store.Handler> m) {
        for (Family f : FAMILIES) {
            for (Map.Entry<String, String> e : f.methods.entrySet()) {
                String op = e.getKey();
                m.put(e.getValue(), body -> run(op, f, body));
            }
        }
        m.put(Q + "order.list", this::list);
        m.put(Q + "material.repairphoto", this::repairPhoto);
        m.put("shgv.cgs.material.audit", this::audit);
        m.put("shgv.cgs.mail.track", this::mailTrack);
        m.put("shgv.cgs.mailfee.search", b -> okResponse(quote(s(b, "orderTypeCode"), s(b, "carType"), "1".equals(s(b, "isShanghai")))));
        m.put("shgv.cgs.driver.licensefee.feeType", b -> okData(obj("FEEPROVIN", RETEST_POSTAGE,
                "FEESUB1", SUBJECT_FEES[0], "FEESUB2", SUBJECT_FEES[1], "FEESUB3", SUBJECT_FEES[2], "FEESUB4", SUBJECT_FEES[3])));
    }

    private JsonObject run(String op, Family f, JsonObject b) {
        switch (op) {
            case "create": return create(f, b);
            case "detail": return detail(f, b);
            case "modify": return modify(f, b);
            case "pay": return pay(f, b);
            case "cancel": return cancel(f, b);
            case "receipt": return receipt(f, b);
            case "delete": return delete(f, b);
            default: return familyList(f, b);
        }
    }

    // ---- fees ----

    static Family byCode(String code) {
        for (Family f : FAMILIES) {
            if (f.code.equals(code)) {
                return f;
            }
        }
        return null;
    }

    /** Postage by destination (Shanghai or not), the business fee by order type (half for a motorbike). */
    static JsonObject quote(String code, String carType, boolean shanghai) {
        Family f = byCode(code);
        double cost = f == null ? 10 : f.cost;
        if ("MOTORBIKE".equals(carType)) {
            cost = cost / 2;
        }
        int limit = (f == null ? 5 : f.limitDay) + (shanghai ? 0 : 2);
        return obj("postFee", money(shanghai ? 10 : 22), "costFee", money(cost), "limitDay", String.valueOf(limit));
    }

    private static String carType(JsonObject fields) {
        String t = s(fields, "licensePlateType");
        return t.startsWith("MTCYC") ? "MOTORBIKE" : "CAR";
    }

    private static boolean inShanghai(JsonObject fields) {
        return s(fields, "receiveDistCode").startsWith("31");
    }

    private static String subjectFees(JsonObject fields) {
        String types = s(fields, "paymentType");
        double sum = 0;
        int n = 0;
        for (String t : types.split(",")) {
            int i = (int) num(t, 0);
            if (i >= 1 && i <= 4) {
                String given = s(fields, "sub" + i + "Fee");
                sum += num(isNum(given) ? given : SUBJECT_FEES[i - 1], 0);
                n++;
            }
        }
        if (n == 0) {
            throw new Fail("400", "请选择补考科目");
        }
        return money(sum);
    }

    private void setFees(Order o) {
        JsonObject q = quote(o.typeCode, carType(o.fields), inShanghai(o.fields));
        String post = s(o.fields, "postFee");
        if (!isNum(post)) {
            post = s(o.fields, "mailFee");
        }
        String cost = s(o.fields, "costFee");
        o.fields.addProperty("postFee", isNum(post) ? money(num(post, 0)) : s(q, "postFee"));
        if ("licensefee".equals(o.fam.key)) {
            o.fields.addProperty("costFee", subjectFees(o.fields));
        } else {
            o.fields.addProperty("costFee", isNum(cost) ? money(num(cost, 0)) : s(q, "costFee"));
        }
    }

    // ---- the shared order handlers ----

    private static final Set<String> OWN_KEYS = new HashSet<>(Arrays.asList("orderNo", "userName", "status",
            "auditStatus", "cancelStatus", "createDate", "payTime", "orderTypeName", "orderTypeCode"));

    private static void merge(JsonObject into, JsonObject b) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !OWN_KEYS.contains(e.getKey())) {
                into.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        String sex = s(into, "idCardSex");
        if ("男".equals(sex) || "1".equals(sex)) {
            into.addProperty("idCardSex", "1");
        } else if ("女".equals(sex) || "0".equals(sex)) {
            into.addProperty("idCardSex", "0");
        }
    }

    private JsonObject create(Family f, JsonObject b) {
        Order o = new Order();
        o.userName = need(b, "userName", "用户名");
        o.fam = f;
        o.createDate = Store.now();
        String code = s(b, "orderTypeCode");
        o.typeCode = code.isEmpty() ? f.code : code;
        merge(o.fields, b);
        if (f.paid) {
            setFees(o);
        }
        o.status = f.paid ? "1" : "2";
        o.orderNo = store.newOrderNo();
        if (!f.paid) {
            o.idCardGroup = "G" + o.orderNo;
        }
        JsonObject data = obj("orderNo", o.orderNo);
        for (String slot : f.slots) {
            String no = store.newFile(o.orderNo, slot);
            o.slots.put(slot, no);
            data.addProperty(slot, no);
        }
        if (!o.idCardGroup.isEmpty()) {
            data.addProperty("idCardGroup", o.idCardGroup);
        }
        store.orders.put(o.orderNo, o);
        store.event(o, "APP_CREATE", f.paid ? "订单已提交，等待付款" : "订单已提交，等待审核");
        return withTopData(f, okData(data), data);
    }

    /** The contact-change replies are read from response.data by one task and from a top-level data by another. */
    private static JsonObject withTopData(Family f, JsonObject reply, JsonObject data) {
        if (f.key.endsWith("linker")) {
            reply.add("data", data.deepCopy());
        }
        return reply;
    }

    private Order find(Family f, JsonObject b) {
        String no = need(b, "orderNo", "订单号");
        Order o = store.orders.get(no);
        if (o == null || (f != null && o.fam != f)) {
            throw new Fail("404", "订单不存在：" + no);
        }
        return o;
    }

    private static void owner(Order o, JsonObject b) {
        String u = s(b, "userName");
        if (!u.isEmpty() && !u.equals(o.userName)) {
            throw new Fail("403", "无权操作该订单");
        }
    }

    JsonObject view(Order o) {
        JsonObject d = o.fields.deepCopy();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("userName", o.userName);
        d.addProperty("orderTypeName", o.fam.typeName);
        d.addProperty("orderTypeCode", o.typeCode);
        d.addProperty("status", o.status);
        d.addProperty("auditStatus", o.auditStatus);
        d.addProperty("cancelStatus", o.cancelStatus);
        d.addProperty("auditRmks", o.auditRmks);
        d.addProperty("createDate", o.createDate);
        d.addProperty("payTime", o.payTime);
        d.addProperty("mailNo", o.mailNo);
        if (!o.payFee.isEmpty()) {
            d.addProperty("payFee", o.payFee);
        }
        for (Map.Entry<String, String> e : o.slots.entrySet()) {
            d.addProperty(e.getKey(), e.getValue());
        }
        if (!o.idCardGroup.isEmpty()) {
            d.addProperty("idCardGroup", o.idCardGroup);
        }
        String sex = s(d, "idCardSex");
        if ("1".equals(sex) || "0".equals(sex)) {
            d.addProperty("idCardSex", "1".equals(sex) ? "男" : "女");
        }
        if (s(d, "receiveDistName").isEmpty()) {
            d.addProperty("receiveDistName", Districts.name(s(d, "receiveDistCode")));
        }
        if ("sixyear".equals(o.fam.key)) {
            d.addProperty("pickupTime", o.pickupTime);
        }
        if ("templicense".equals(o.fam.key)) {
            d.addProperty("returnMailNo", o.mailNo);
        }
        return d;
    }

    private JsonObject detail(Family f, JsonObject b) {
        Order o = find(f, b);
        JsonObject d = view(o);
        return withTopData(f, okData(d), d);
    }

    private JsonObject modify(Family f, JsonObject b) {
        Order o = find(f, b);
        owner(o, b);
        if (!"1".equals(o.status) && !"2".equals(o.status)) {
            throw new Fail("409", "订单已撤销或完成，不能修改");
        }
        if (!"AUDIT_RETREAT".equals(o.auditStatus) && !"CONFIRM_RETREAT".equals(o.auditStatus)) {
            throw new Fail("409", "该订单不需要修改");
        }
        merge(o.fields, b);
        if ("licensefee".equals(f.key)) {
            o.fields.addProperty("costFee", subjectFees(o.fields));
        }
        o.auditStatus = "APP_UPDATE";
        store.event(o, "APP_UPDATE", AUDIT_DES.get("APP_UPDATE"));
        return ok();
    }

    private JsonObject pay(Family f, JsonObject b) {
        Order o = find(f, b);
        owner(o, b);
        if (!"1".equals(o.status)) {
            throw new Fail("409", "订单不是待付款状态，不能支付");
        }
        String fee = s(b, "payFee");
        String due = money(num(s(o.fields, "costFee"), 0) + num(s(o.fields, "postFee"), 0));
        if (isNum(fee) && !money(num(fee, 0)).equals(due)) {
            throw new Fail("409", "支付金额与订单应付金额" + due + "元不符");
        }
        o.payFee = due;
        if (!s(b, "payType").isEmpty()) {
            o.fields.addProperty("payType", s(b, "payType"));
        }
        o.status = "2";
        o.payTime = Store.now();
        String phone = s(o.fields, "receiveMobilePhone");
        String adrs = s(o.fields, "receiveAdrs");
        Store.Mail mail = store.newMail(o.orderNo, o.userName, "上海市车辆管理所", "",
                s(o.fields, "receiveLinker"), phone.isEmpty() ? s(o.fields, "receiveLinkMobile") : phone,
                Districts.name(s(o.fields, "receiveDistCode")) + (adrs.isEmpty() ? s(o.fields, "receiveAddr") : adrs),
                "上海市", "订单已付款，已生成邮件号，等待寄递");
        o.mailNo = mail.mailNo;
        store.event(o, "2", "用户已付款，邮件号：" + o.mailNo);
        return okData(obj("orderNo", o.orderNo, "payFee", o.payFee, "payTime", o.payTime, "mailNo", o.mailNo));
    }

    private JsonObject cancel(Family f, JsonObject b) {
        Order o = find(f, b);
        owner(o, b);
        if (f.paid ? !"2".equals(o.status) : !"2".equals(o.status) && !"1".equals(o.status)) {
            throw new Fail("409", "订单当前状态不能撤销");
        }
        o.status = "3";
        o.cancelStatus = "CANCEL_APPLY";
        o.auditRmks = s(b, "auditRmks");
        store.event(o, "3", o.auditRmks.isEmpty() ? "撤销申请" : "撤销申请：" + o.auditRmks);
        return ok();
    }

    private JsonObject receipt(Family f, JsonObject b) {
        Order o = find(f, b);
        owner(o, b);
        if (!"2".equals(o.status)) {
            throw new Fail("409", "订单当前状态不能确认收货");
        }
        o.status = "7";
        store.event(o, "7", STATUS_DES.get("7"));
        return ok();
    }

    private JsonObject delete(Family f, JsonObject b) {
        Order o = find(f, b);
        owner(o, b);
        if (!"1".equals(o.status)) {
            throw new Fail("409", "只能取消未付款的订单");
        }
        o.status = "6";
        o.cancelStatus = "CANCEL_SUCCESS";
        store.event(o, "6", STATUS_DES.get("6"));
        return ok();
    }

    private JsonObject familyList(Family f, JsonObject b) {
        String user = need(b, "userName", "用户名");
        JsonArray a = new JsonArray();
        for (Order o : newestFirst()) {
            if (o.fam == f && o.userName.equals(user)) {
                a.add(view(o));
            }
        }
        return okData(a);
    }

    private List<Order> newestFirst() {
        List<Order> l = new ArrayList<>(store.orders.values());
        java.util.Collections.reverse(l);
        return l;
    }

    /** The order list of every business: status ""/"0" all, "1" unpaid, "2" paid and open, "3" cancelled or refunded. */
    private JsonObject list(JsonObject b) {
        String user = need(b, "userName", "用户名");
        Set<String> wanted = new HashSet<>();
        for (String st : s(b, "status").split(",")) {
            st = st.trim();
            if ("3".equals(st)) {
                wanted.addAll(Arrays.asList("3", "4", "5", "6"));
            } else if (!st.isEmpty() && !"0".equals(st)) {
                wanted.add(st);
            }
        }
        JsonArray a = new JsonArray();
        for (Order o : newestFirst()) {
            if (!o.userName.equals(user) || !wanted.isEmpty() && !wanted.contains(o.status)) {
                continue;
            }
            if (wanted.contains("2") && "2".equals(o.status) && !o.fam.paid && !wanted.contains("3")) {
                continue; // the wait-get tab lists paid orders only
            }
            a.add(obj("orderNo", o.orderNo, "orderTypeName", o.fam.typeName, "orderTypeCode", o.typeCode,
                    "userName", o.userName, "createDate", o.createDate, "status", o.status,
                    "auditStatus", o.auditStatus, "cancelStatus", o.cancelStatus));
        }
        return okData(a);
    }

    private JsonObject audit(JsonObject b) {
        Order o = find(null, b);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", o.orderNo);
        r.add("traces", Store.array(o.traces));
        return okResponse(r);
    }

    private JsonObject mailTrack(JsonObject b) {
        Order o = find(null, b);
        JsonObject r = ok();
        r.addProperty("mailNo", o.mailNo);
        JsonArray send = new JsonArray();
        Store.Mail m = store.mails.get(o.mailNo);
        if (m != null) {
            for (JsonObject t : m.traces) {
                send.add(obj("remark", s(t, "remark"), "acceptTime", s(t, "acceptTime"), "acceptAddress", s(t, "acceptAddress")));
            }
        }
        r.add("clctTs", new JsonArray());
        r.add("sendTs", send);
        r.add("returnTs", new JsonArray());
        return r;
    }

    /** 补录: a photo the back office asked for (CONFIRM_REPLENISH); {orderNo, identityPhoto:{fileName, fileSuffix, fileBlob}}. */
    private JsonObject repairPhoto(JsonObject b) {
        Order o = find(null, b);
        if (!"CONFIRM_REPLENISH".equals(o.auditStatus)) {
            throw new Fail("409", "该订单不需要补录");
        }
        JsonObject photo = b.has("identityPhoto") && b.get("identityPhoto").isJsonObject()
                ? b.getAsJsonObject("identityPhoto") : null;
        if (photo == null || s(photo, "fileBlob").isEmpty()) {
            throw new Fail("400", "补录照片不能为空");
        }
        String no = o.slots.get("identityPhoto");
        if (no == null) {
            no = store.newFile(o.orderNo, "identityPhoto");
            o.slots.put("identityPhoto", no);
        }
        Store.FileRec f = store.files.get(no);
        f.bytes = Store.decodeImage(s(photo, "fileBlob"));
        if (!s(photo, "fileSuffix").isEmpty()) {
            f.suffix = s(photo, "fileSuffix").replace(".", "");
        }
        o.auditStatus = "APP_REPLENISH";
        store.event(o, "APP_REPLENISH", AUDIT_DES.get("APP_REPLENISH"));
        return ok();
    }

    // ---- back-office changes (admin.set) ----

    JsonObject adminOrder(JsonObject b) {
        Order o = find(null, b);
        String status = s(b, "status");
        String audit = s(b, "auditStatus");
        String rmks = s(b, "auditRmks");
        if (!status.isEmpty() && !STATUS_DES.containsKey(status)) {
            throw new Fail("400", "未知的订单状态：" + status);
        }
        if (!audit.isEmpty() && !AUDIT_DES.containsKey(audit)) {
            throw new Fail("400", "未知的审核状态：" + audit);
        }
        if (!rmks.isEmpty()) {
            o.auditRmks = rmks;
        }
        if (!s(b, "pickupTime").isEmpty()) {
            o.pickupTime = s(b, "pickupTime");
        }
        if (!audit.isEmpty()) {
            o.auditStatus = audit;
            store.event(o, audit, AUDIT_DES.get(audit) + (rmks.isEmpty() ? "" : "：" + rmks));
        }
        if (!status.isEmpty()) {
            if ("4".equals(status) || "5".equals(status) || "6".equals(status)) {
                o.cancelStatus = "CANCEL_SUCCESS";
            } else if ("3".equals(o.status)) {
                o.cancelStatus = "CANCEL_FAIL";
            }
            o.status = status;
            store.event(o, status, STATUS_DES.get(status) + (rmks.isEmpty() || !audit.isEmpty() ? "" : "：" + rmks));
        }
        return okData(view(o));
    }
}
