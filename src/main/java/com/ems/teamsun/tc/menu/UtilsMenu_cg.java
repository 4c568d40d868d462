/*
 * Loads two grouped menu configurations from bundled XML files and keeps each in a static list
 * after its first successful load. Each getter takes a lock and checks again for null, so
 * concurrent first calls parse the file once. A missing file or a parse failure leaves the cache
 * null, so the next call tries again. readXML turns each menu element into a Menus_cg holding its
 * type and the Menu_cg entries of its model children whose appname is 0 or 10.
 */
package com.ems.teamsun.tc.menu;

import android.content.Context;
import android.util.Xml;

import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.xmlpull.v1.XmlPullParser;

import utils.Utils;

/**
 * 主菜单工具类
 */
public class UtilsMenu_cg {

	/**
	 * Cache for menuconfig_cg.xml; null means it is not yet loaded or the last load failed.
	 */
	private static List<Menus_cg> menus_cgs = null;
	private static List<Menus_cg> menus_cgs_new = null;
	/**
	 * Both getters share one lock, so loading one file blocks a concurrent first load of the
	 * other.
	 */
	private static Lock lock = new ReentrantLock();

	public static List<Menus_cg> getMenus_cgs(Context mContext) {
		if (menus_cgs == null) {
			lock.lock();
			try {
				if (menus_cgs == null) {
					InputStream configXml = Utils.getInputStream("menuconfig_cg.xml", mContext);
					if (configXml != null) {
						menus_cgs = UtilsMenu_cg.readXML(configXml);
					}
				}
			} catch (Exception e) {
			} finally {
				// Unlocking in finally keeps the lock from staying held when loading throws.
				lock.unlock();
			}
		}
		return menus_cgs;
	}

	/**
	 * Same pattern as getMenus_cgs, but for menuconfig_cg_new.xml and its own cache.
	 */
	public static List<Menus_cg> getMenus_cgss(Context mContext) {
		if (menus_cgs_new == null) {
			lock.lock();
			try {
				if (menus_cgs_new == null) {
					InputStream configXml = Utils.getInputStream("menuconfig_cg_new.xml", mContext);
					if (configXml != null) {
						menus_cgs_new = UtilsMenu_cg.readXML(configXml);
					}
				}
			} catch (Exception e) {
			} finally {
				lock.unlock();
			}
		}
		return menus_cgs_new;
	}

	public static List<Menus_cg> readXML(InputStream inStream) {
		List<Menus_cg> menus_cgs = null;
		List<Menu_cg> menu_cgs = null;
		Menus_cg menus_cg = null;

		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(inStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// A document with no menu elements still yields an empty, non-null list.
						menus_cgs = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String nodeName = xmlPullParser.getName();
						if (nodeName.equalsIgnoreCase("menu")) {
							menu_cgs = new ArrayList<>();
							menus_cg = new Menus_cg();
							menus_cg.setType(xmlPullParser.getAttributeValue(null, "type"));
						} else if (menus_cg != null) {
							Menu_cg menu_cg = new Menu_cg();
							if (nodeName.equalsIgnoreCase("model")) {
								// Example: a model with appname 10 becomes an entry, while one
								// with appname 3 or no appname is skipped; the break leaves the
								// switch, not the loop.
								if ("0".equals((xmlPullParser.getAttributeValue(null, "appname")))
										|| "10".equals(xmlPullParser.getAttributeValue(null, "appname"))) {

									menu_cg.setModeltype(xmlPullParser.getAttributeValue(null, "modeltype"));
									menu_cg.setModelname(xmlPullParser.getAttributeValue(null, "modelname"));
									menu_cg.setTariffpara(xmlPullParser.getAttributeValue(null, "tariffpara"));
									menu_cg.setIconname(xmlPullParser.getAttributeValue(null, "iconname"));
									menu_cg.setActivityname(xmlPullParser.getAttributeValue(null, "activityname"));
									menu_cg.setNotice(xmlPullParser.getAttributeValue(null, "notice"));
									menu_cgs.add(menu_cg);
									break;
								} else {
									break;
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// Closing a menu attaches its collected entries and resets the state, so
						// the next menu starts fresh.
						if (xmlPullParser.getName().equalsIgnoreCase("menu")) {
							if (menus_cg != null) {
								menus_cg.setMenus_cgs(menu_cgs);
								menus_cgs.add(menus_cg);
								menu_cgs = null;
								menus_cg = null;
							}
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
			inStream.close();
		} catch (Exception e) {
			// Any parse or I/O failure discards the partial results, and callers see null.
			menus_cgs = null;
			e.printStackTrace();
		}
		return menus_cgs;
	}
}
