package com.ems.teamsun.tc.model;

/**
 * What the 企业解除抵押/质押申请 flow collects (ID card, images, address, fees) for its create and
 * modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerRelieveShenqRequest {
}
