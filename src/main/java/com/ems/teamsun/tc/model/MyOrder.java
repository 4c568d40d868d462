package com.ems.teamsun.tc.model;

/**
 * Reply of the four order-list tasks; the same shape as AllOrderListModel, whose rows the
 * order adapters take.
 */
public class MyOrder extends AllOrderListModel {
}
