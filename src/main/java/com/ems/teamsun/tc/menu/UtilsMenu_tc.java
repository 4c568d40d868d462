/*
 * Loads flat lists of menu entries from two bundled XML files, caching each in a static field with
 * the same lock-and-recheck lazy loading as the grouped variant. A missing file or a failed load
 * leaves the field null, so later calls retry. readXML keeps model elements whose appname is 0 or
 * 10, reading othername in place of tariffpara and notice.
 */
package com.ems.teamsun.tc.menu;

import android.content.Context;
import android.util.Xml;

import com.ems.teamsun.tc.menu.model.Menu_cg;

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
public class UtilsMenu_tc {

	private static List<Menu_cg> menu_cgs = null;
	private static List<Menu_cg> menu_cgss = null;
	/**
	 * Both getters share this lock, so first loads of the two files run one after the other.
	 */
	private static Lock lock = new ReentrantLock();

	public static List<Menu_cg> getMenu_tcs(Context mContext) {
		if (menu_cgs == null) {
			lock.lock();
			try {
				if (menu_cgs == null) {
					InputStream configXml = Utils.getInputStream("menuconfig_tc.xml", mContext);
					if (configXml != null) {
						menu_cgs = UtilsMenu_tc.readXML(configXml);
					}
				}
			} catch (Exception e) {
			} finally {
				lock.unlock();
			}
		}
		return menu_cgs;
	}
	/**
	 * Loads menuconfig_cg_main.xml into the second cache; otherwise identical to getMenu_tcs.
	 */
	public static List<Menu_cg> getMenu_cg_main(Context mContext) {
		if (menu_cgss == null) {
			lock.lock();
			try {
				if (menu_cgss == null) {
					InputStream configXml = Utils.getInputStream("menuconfig_cg_main.xml", mContext);
					if (configXml != null) {
						menu_cgss = UtilsMenu_tc.readXML(configXml);
					}
				}
			} catch (Exception e) {
			} finally {
				lock.unlock();
			}
		}
		return menu_cgss;
	}

	public static List<Menu_cg> readXML(InputStream inStream) {
		List<Menu_cg> menu_cgs = null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(inStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			// Only START_TAG events are handled; with no END_TAG step, models are not grouped per
			// menu.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						String nodeName = xmlPullParser.getName();
						if (nodeName.equalsIgnoreCase("menu")) {
							// Each menu tag starts a fresh list, so with several menu elements
							// only the models after the last one are returned; with none, the
							// result is null.
							menu_cgs = new ArrayList<>();
						} else if (menu_cgs != null) {
							Menu_cg menu_cg = new Menu_cg();
							if (nodeName.equalsIgnoreCase("model")) {
								// Same filter as UtilsMenu_cg: appname must be exactly 0 or 10,
								// and other model tags and non-model children are dropped.
								if ("0".equals((xmlPullParser.getAttributeValue(null, "appname")))
										|| "10".equals(xmlPullParser.getAttributeValue(null, "appname"))) {
									menu_cg.setModeltype(xmlPullParser.getAttributeValue(null, "modeltype"));
									menu_cg.setModelname(xmlPullParser.getAttributeValue(null, "modelname"));
									menu_cg.setOthername(xmlPullParser.getAttributeValue(null, "othername"));
									menu_cg.setIconname(xmlPullParser.getAttributeValue(null, "iconname"));
									menu_cg.setActivityname(xmlPullParser.getAttributeValue(null, "activityname"));
									menu_cgs.add(menu_cg);
									break;
								} else {
									break;
								}
							}
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
			inStream.close();
		} catch (Exception e) {
			// A failure discards anything parsed so far and returns null.
			menu_cgs = null;
			e.printStackTrace();
		}
		return menu_cgs;
	}
}
