package stubserver;

// Part of the replacement server (a stand-in for the app's backend, which cannot be had):
// the enterprise mortgage/pledge business (抵押/质押 and their release), kept per car (VIN).
// Car states, as the app's screens read them (the business detail pays at 2 and 4 while the car's
// fee is unpaid; the staff's release list asks for 3): 1 待车主确认 (a company's staff launched it),
// 2 车主已确认 (待支付 until isPay is "1", then 已生效), 3 解除待车主确认 (staff asked for release),
// 4 车主已确认解除 (解除待支付 until isRemovePay is "1", then 已解除). The owner's fee may be asked
// for before the owner confirms (the confirmation screen asks it first). Staff members get their
// companies from the admin call.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.Fail;
import static stubserver.Store.money;
import static stubserver.Store.need;
import static stubserver.Store.obj;
import static stubserver.Store.okData;
import static stubserver.Store.s;

final class Pledge {

    private static final String P = "shgv.cgs.pledge.";
    private static final double APPLY_FEE = 80, RELEASE_FEE = 40;

    private final Store store;
    private long payNoSeq;

    Pledge(Store store) {
        this.store = store;
    }

    void register(Map<String, Store.Handler> m) {
        m.put(P + "staff.search.com", this::companies);
        m.put(P + "staff.search.car", this::staffCars);
        m.put(P + "owner.search.car", this::ownerCars);
        m.put(P + "staff.launch", this::launch);
        m.put(P + "staff.remove", this::remove);
        m.put(P + "owner.sure", this::sure);
        m.put(P + "public.apply.pay", this::applyPay);
        m.put(P + "public.pay", this::pay);
    }

    private static String natureDes(String n) {
        return "1".equals(n) ? "抵押" : "2".equals(n) ? "质押" : "";
    }

    /** Sets the status and its description, which for 2 and 4 tells whether the fee is paid. */
    private static void setStatus(JsonObject car, String status) {
        car.addProperty("status", status);
        car.addProperty("statusDes", "1".equals(status) ? "待车主确认" : "3".equals(status) ? "解除待车主确认"
                : "2".equals(status) ? ("1".equals(s(car, "isPay")) ? "已生效" : "待支付")
                : "1".equals(s(car, "isRemovePay")) ? "已解除" : "解除待支付");
    }

    private static boolean inForce(JsonObject car) {
        return "2".equals(s(car, "status")) && "1".equals(s(car, "isPay"));
    }

    private static boolean released(JsonObject car) {
        return "4".equals(s(car, "status")) && "1".equals(s(car, "isRemovePay"));
    }

    private List<JsonObject> companiesOf(String staff) {
        return store.staffCompanies.getOrDefault(staff, new ArrayList<>());
    }

    private boolean staffOwns(String staff, JsonObject car) {
        if (staff.equals(s(car, "staffPhone"))) {
            return true;
        }
        for (JsonObject c : companiesOf(staff)) {
            if (!s(car, "company").isEmpty() && s(c, "company").equals(s(car, "company"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject car(String vin) {
        JsonObject c = store.pledgeCars.get(vin);
        if (c == null) {
            throw new Fail("404", "未查询到该车辆的业务信息：" + vin);
        }
        return c;
    }

    private static boolean matches(JsonObject car, JsonObject filter, String... keys) {
        for (String k : keys) {
            String want = s(filter, k);
            if (!want.isEmpty() && !("status".equals(k) && "0".equals(want)) && !want.equals(s(car, k))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject companies(JsonObject b) {
        JsonArray a = new JsonArray();
        for (JsonObject c : companiesOf(need(b, "staffPhone", "员工手机号"))) {
            a.add(c.deepCopy());
        }
        return okData(a);
    }

    private JsonObject staffCars(JsonObject b) {
        String staff = need(b, "staffPhone", "员工手机号");
        JsonArray a = new JsonArray();
        for (JsonObject car : store.pledgeCars.values()) {
            if (staffOwns(staff, car) && matches(car, b, "companyNature", "status", "companyRecodeNo", "company", "companyCode")) {
                a.add(car.deepCopy());
            }
        }
        return okData(a);
    }

    private JsonObject ownerCars(JsonObject b) {
        String owner = need(b, "ownerPhone", "车主手机号");
        JsonArray a = new JsonArray();
        for (JsonObject car : store.pledgeCars.values()) {
            if (owner.equals(s(car, "ownerPhone")) && matches(car, b, "companyNature", "status")) {
                a.add(car.deepCopy());
            }
        }
        return okData(a);
    }

    /** A company's staff starts the business for some cars: {staffPhone, company, cars:[vin…], authType}. */
    private JsonObject launch(JsonObject b) {
        String staff = need(b, "staffPhone", "员工手机号");
        String company = need(b, "company", "公司");
        JsonObject comp = null;
        for (JsonObject c : companiesOf(staff)) {
            if (company.equals(s(c, "company")) || company.equals(s(c, "companyCode"))) {
                comp = c;
            }
        }
        if (comp == null) {
            throw new Fail("403", "该员工不属于此公司");
        }
        JsonElement cars = b.get("cars");
        if (cars == null || !cars.isJsonArray() || cars.getAsJsonArray().size() == 0) {
            throw new Fail("400", "车辆不能为空");
        }
        for (JsonElement e : cars.getAsJsonArray()) {
            JsonObject old = store.pledgeCars.get(e.getAsString());
            if (old != null && !released(old)) {
                throw new Fail("409", "车辆" + e.getAsString() + "的业务正在办理中");
            }
        }
        for (JsonElement e : cars.getAsJsonArray()) {
            JsonObject car = obj("car", e.getAsString(), "staffPhone", staff, "authType", s(b, "authType"),
                    "company", s(comp, "company"), "companyName", s(comp, "companyName"),
                    "companyRecodeNo", s(comp, "companyRecodeNo"), "companyCode", s(comp, "companyCode"),
                    "companyNature", s(comp, "companyNature"), "companyNatureDes", natureDes(s(comp, "companyNature")),
                    "companyDeliveryType", s(comp, "companyDeliveryType"), "companyDeliveryTypeDes",
                    "1".equals(s(comp, "companyDeliveryType")) ? "公司付费" : "车主付费", "isPay", "0", "isPayDes", "未支付",
                    "isRemovePay", "0", "isRemovePayDes", "未支付", "clctStatus", "", "applyDate", Store.now(),
                    "sureDate", "", "removeApplyDate", "", "removeSureDate", "", "ownerName", "", "ownerPhone", "",
                    "ownerCardNo", "", "licensePlateType", "", "licensePlateTypeDes", "", "licensePlateNo", "");
            setStatus(car, "1");
            store.pledgeCars.put(e.getAsString(), car);
        }
        return Store.ok();
    }

    /** The staff asks to release a car whose mortgage/pledge is in force. */
    private JsonObject remove(JsonObject b) {
        String staff = need(b, "staffPhone", "员工手机号");
        JsonObject car = car(need(b, "car", "车架号"));
        if (!staffOwns(staff, car)) {
            throw new Fail("403", "无权操作该车辆");
        }
        if (!matches(car, b, "companyNature") || !inForce(car)) {
            throw new Fail("409", "该车辆当前不能解除");
        }
        setStatus(car, "3");
        car.addProperty("removeApplyDate", Store.now());
        return okData(car.deepCopy());
    }

    /**
     * The owner confirms (with identity and mailing address) a car a company launched, or its
     * release the company asked for.
     */
    private JsonObject sure(JsonObject b) {
        String vin = need(b, "car", "车架号");
        String owner = need(b, "ownerPhone", "车主手机号");
        String nature = need(b, "companyNature", "业务类型");
        need(b, "idCardNo", "身份证号");
        JsonObject car = car(vin);
        if (!s(car, "ownerPhone").isEmpty() && !owner.equals(s(car, "ownerPhone"))) {
            throw new Fail("403", "车主信息不符");
        }
        if (!nature.equals(s(car, "companyNature"))) {
            throw new Fail("409", "业务类型不符");
        }
        if (inForce(car) || released(car)) {
            throw new Fail("409", "该车辆当前不需要确认");
        }
        if ("1".equals(s(car, "status"))) {
            setStatus(car, "2");
            car.addProperty("sureDate", Store.now());
        } else if ("3".equals(s(car, "status"))) {
            setStatus(car, "4");
            car.addProperty("removeSureDate", Store.now());
        }
        for (String k : new String[]{"ownerPhone", "authType", "receiveLinker", "receiveLinkPhone", "receiveDistCode",
                "receiveAdrs", "idCardSex", "idCardBirthDate", "idCardRegisterAdrs", "idCardExpiryStart", "idCardExpiryEnd"}) {
            car.addProperty(k, s(b, k));
        }
        car.addProperty("ownerName", s(b, "idCardName"));
        car.addProperty("ownerCardNo", s(b, "idCardNo"));
        car.addProperty("companyNature", nature);
        car.addProperty("companyNatureDes", natureDes(nature));
        JsonObject data = obj("car", vin);
        for (String slot : new String[]{"idCardBefore", "idCardBack", "residentBefore", "residentBack", "clientSignature", "faceRecogn"}) {
            String no = store.newFile(vin, slot);
            car.addProperty(slot, no);
            data.addProperty(slot, no);
        }
        return okData(data);
    }

    /** A payment for cars waiting for it: {roleType, company, cars:[{car, authType}]} gives {payNo, payFee}. */
    private JsonObject applyPay(JsonObject b) {
        JsonElement cars = b.get("cars");
        if (cars == null || !cars.isJsonArray() || cars.getAsJsonArray().size() == 0) {
            throw new Fail("400", "车辆不能为空");
        }
        String company = s(b, "company");
        double fee = 0;
        JsonArray vins = new JsonArray();
        for (JsonElement e : cars.getAsJsonArray()) {
            String vin = e.isJsonObject() ? s(e.getAsJsonObject(), "car") : e.getAsString();
            JsonObject car = car(vin);
            String status = s(car, "status");
            boolean apply = ("1".equals(status) || "2".equals(status)) && !"1".equals(s(car, "isPay"));
            if (!apply && !("4".equals(status) && !"1".equals(s(car, "isRemovePay")))) {
                throw new Fail("409", "车辆" + vin + "不是待支付状态");
            }
            if (!company.isEmpty() && !s(car, "company").isEmpty() && !company.equals(s(car, "company"))) {
                throw new Fail("409", "车辆" + vin + "不属于该公司");
            }
            fee += apply ? APPLY_FEE : RELEASE_FEE;
            vins.add(vin);
        }
        String payNo = "P" + Store.format("yyyyMMdd") + String.format("%06d", ++payNoSeq);
        JsonObject pay = obj("payNo", payNo, "payFee", money(fee), "roleType", s(b, "roleType"), "company", company, "paid", "0");
        pay.add("cars", vins);
        store.pledgePays.put(payNo, pay);
        return okData(obj("payNo", payNo, "payFee", money(fee)));
    }

    private JsonObject pay(JsonObject b) {
        String payNo = need(b, "payNo", "支付单号");
        JsonObject pay = store.pledgePays.get(payNo);
        if (pay == null) {
            throw new Fail("404", "支付单不存在：" + payNo);
        }
        if ("1".equals(s(pay, "paid"))) {
            throw new Fail("409", "该支付单已支付");
        }
        String now = Store.now();
        for (JsonElement e : pay.getAsJsonArray("cars")) {
            JsonObject car = car(e.getAsString());
            String status = s(car, "status");
            if ("1".equals(status) || "2".equals(status)) {
                car.addProperty("isPay", "1");
                car.addProperty("isPayDes", "已支付");
            } else if ("4".equals(status)) {
                car.addProperty("isRemovePay", "1");
                car.addProperty("isRemovePayDes", "已支付");
            }
            setStatus(car, status);
        }
        pay.addProperty("paid", "1");
        pay.addProperty("payTime", now);
        return okData(obj("payNo", payNo, "payFee", s(pay, "payFee"), "payTime", now));
    }

    /**
     * admin.set for a staff member's company: {staffPhone, company, companyName, companyRecodeNo,
     * companyCode, companyNature, companyDeliveryType ("1" the company pays the owner's fees, else
     * the owner pays them, as the business detail reads it)}.
     */
    JsonObject adminCompany(JsonObject b) {
        String staff = need(b, "staffPhone", "员工手机号");
        String company = need(b, "company", "公司");
        need(b, "companyName", "公司名称");
        List<JsonObject> list = store.staffCompanies.computeIfAbsent(staff, k -> new ArrayList<>());
        list.removeIf(c -> company.equals(s(c, "company")));
        String nature = s(b, "companyNature").isEmpty() ? "1" : s(b, "companyNature");
        list.add(obj("company", company, "companyName", s(b, "companyName"), "companyRecodeNo", s(b, "companyRecodeNo"),
                "companyCode", s(b, "companyCode"), "companyNature", nature, "companyNatureDes", natureDes(nature),
                "companyDeliveryType", s(b, "companyDeliveryType")));
        return Store.ok();
    }
}
