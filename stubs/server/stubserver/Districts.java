package stubserver;

// Part of the replacement server (a stand-in for the app's backend, which cannot be had):
// turns a district code (GB/T 2260, as the app's address picker sends it) into the place name the
// order details return as receiveDistName, and tells the places the post serves.

import java.util.HashMap;
import java.util.Map;

final class Districts {

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] provinces = {"11", "北京市", "12", "天津市", "13", "河北省", "14", "山西省", "15", "内蒙古自治区",
                "21", "辽宁省", "22", "吉林省", "23", "黑龙江省", "31", "上海市", "32", "江苏省", "33", "浙江省",
                "34", "安徽省", "35", "福建省", "36", "江西省", "37", "山东省", "41", "河南省", "42", "湖北省",
                "43", "湖南省", "44", "广东省", "45", "广西壮族自治区", "46", "海南省", "50", "重庆市", "51", "四川省",
                "52", "贵州省", "53", "云南省", "54", "西藏自治区", "61", "陕西省", "62", "甘肃省", "63", "青海省",
                "64", "宁夏回族自治区", "65", "新疆维吾尔自治区", "71", "台湾省", "81", "香港特别行政区", "82", "澳门特别行政区"};
        String[] shanghai = {"310101", "黄浦区", "310104", "徐汇区", "310105", "长宁区", "310106", "静安区",
                "310107", "普陀区", "310109", "虹口区", "310110", "杨浦区", "310112", "闵行区", "310113", "宝山区",
                "310114", "嘉定区", "310115", "浦东新区", "310116", "金山区", "310117", "松江区", "310118", "青浦区",
                "310120", "奉贤区", "310151", "崇明区"};
        for (int i = 0; i < provinces.length; i += 2) {
            NAMES.put(provinces[i], provinces[i + 1]);
        }
        for (int i = 0; i < shanghai.length; i += 2) {
            NAMES.put(shanghai[i], shanghai[i + 1]);
        }
    }

    /**
     * Whether the table knows a place: its province, and its district where the table lists the
     * districts of that province.
     */
    static boolean known(String province, String district) {
        String prefix = null;
        for (Map.Entry<String, String> e : NAMES.entrySet()) {
            if (e.getKey().length() == 2 && e.getValue().equals(province)) {
                prefix = e.getKey();
            }
        }
        boolean listed = false;
        for (Map.Entry<String, String> e : NAMES.entrySet()) {
            if (prefix != null && e.getKey().length() == 6 && e.getKey().startsWith(prefix)) {
                listed = true;
                if (e.getValue().equals(district)) {
                    return true;
                }
            }
        }
        return prefix != null && !listed;
    }

    static String name(String code) {
        if (code == null || code.length() < 2) {
            return "";
        }
        String province = NAMES.getOrDefault(code.substring(0, 2), "");
        String district = NAMES.getOrDefault(code, "");
        return district.equals(province) ? province : province + district;
    }
}
