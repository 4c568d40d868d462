package com.ems.teamsun.tc.menu;

/**
 * 全局信息保存类
 */
public class GlobalInfo {
	/**
	 * 车型
	 */
	public static String cartype;
	/**
	 * 费率参数
	 */
	public static String tariffpara;
	/**
	 * 费率参数（更新用）
	 */
	public static String tariffpara_updata;
}
