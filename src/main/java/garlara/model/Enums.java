/*
 * Finds an enum constant by a code string through reflection: it compares each constant's
 * getValue() result with the input's toString(), and the first match wins. AppName lists app codes
 * that carry such values and offers this lookup through ConvertOf.
 */
package garlara.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Enums {
    /**
     * Passes null as the fallback, so a failed lookup returns null.
     */
    private static <T extends Enum<T>> T getEnum(Class<T> enumType, Object val){
        return getEnum(enumType,val,null);
    }

    /**
     * Scans the constants in declaration order. It returns defaultT when nothing matches, when val
     * is null (the NullPointerException is caught and printed), or when the type has no public
     * getValue method. Example: for AppName with the Integer 3, toString gives "3", which matches
     * E钱包.
     */
    private static <T extends Enum<T>> T getEnum(Class<T> enumType, Object val, T defaultT){
        T ret=defaultT;
        try {
            final T[] myEnums=enumType.getEnumConstants();
            final Method getValue=enumType.getMethod("getValue");
            if(null!=myEnums && myEnums.length>0){
                for (T t : myEnums) {
                    try {
                        // Matching is by String equals, so it is exact: "03" or " 3" match no
                        // constant.
                        if (getValue.invoke(t).equals(val.toString())) {
                            ret = t;
                            break;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public enum AppName {
        //e速递
        E速递("1"),
        //手机管理平台
        手机管理平台("2"),
        //E钱包
        E钱包("3"),
        //派揽消息App
        派揽消息App("4"),
        //同城
        同城 ("5"),
        //最后100米
        最后100米 ("6"),
        //山东营销
        山东营销 ("7"),
        //信息管理
        信息管理 ("8"),
        //途乐
        途乐物流("9"),
        //上海EMS便民通
        上海EMS便民通 ("10"),
        //上海分拣
        上海分拣 ("11"),
        //途乐货主版
        途乐货主版 ("12"),
        APP_13("13"),
        APP_14("14"),
        APP_15("15"),
        APP_16("16"),
        APP_17("17"),
        APP_18("18"),
        //共通业务
        共通业务("0");
        private final String value;
        AppName(String value){this.value=value;}
        public String getValue(){return value;}

        /**
         * Accepts any object, such as a number or a string. ConvertOf("0") returns 共通业务, and an
         * unknown code such as "19" returns null.
         */
        public static AppName ConvertOf(Object value){
            return getEnum(AppName.class,value);
        }
    }
}
