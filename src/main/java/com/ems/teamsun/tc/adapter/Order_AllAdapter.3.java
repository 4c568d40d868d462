package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.net.CancellationSearchNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.DriverBodySearchNetTask;
import com.ems.teamsun.tc.net.DriverCheckSearchNetTask;
import com.ems.teamsun.tc.net.DriverDamageSearchNetTask;
import com.ems.teamsun.tc.net.DriverDelaySearchNetTask;
import com.ems.teamsun.tc.net.DriverExpirationSearchNetTask;
import com.ems.teamsun.tc.net.DriverInfoSearchNetTask;
import com.ems.teamsun.tc.net.DriverLossSearchNetTask;
import com.ems.teamsun.tc.net.DriverOverageSearchNetTask;
import com.ems.teamsun.tc.net.DriverRollinSearchNetTask;
import com.ems.teamsun.tc.net.DriverSafeSearchNetTask;
import com.ems.teamsun.tc.net.OrderSearchNetTask;
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkSearchNetTask;
import com.ems.teamsun.tc.net.SubPaySearchNetTask;
import com.ems.teamsun.tc.net.TempLicenseSearchNetTask;
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the all-orders list. Lookup results arrive as RxBus events, and the shared
 * isDetailed flag decides whether a result opens the detail page or starts payment.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {
    private List<AllOrderListModel.ResponseBean.DataBean> data ;
    private BaseActivity activity;

    private List<Integer> listAllXg = new ArrayList<>();
    private List<Integer> listAllBl = new ArrayList<>();
    private List<Integer> listOther = new ArrayList<>();
    private String orderNo;
    private String payType;//支付方式
    private boolean isDetailed;
    private String orderTypeName;
    private String state;//订单状态

    /*查询一单的用来做判断依据的信息*/
    private void getSearchData(int position) {
        // Set before the request is sent, so the matching success handler opens the detail page
        // instead of paying. If the type name matches no branch below, nothing is sent and the
        // flag stays true until the next success event.
        isDetailed = true;//为true则跳到一单详情页面
        // orderNo and orderTypeName are kept in fields because the success handlers and PayUtils
        // read them after the request returns.
        orderNo = data.get(position).getOrderNo();//订单号
        orderTypeName = data.get(position).getOrderTypeName();//业务名称
        // Branches match the exact business name text; a name that differs by even one character
        // falls through with no request.
        if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
            OrderSearchNetTask task = new OrderSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
            ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(activity, 6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
            ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
            ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
            ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
            ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        /*司机证业务*/
        }else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
            // Driver-license and temporary-plate lookups also send the user name; the vehicle
            // lookups above send only the order number.
            DriverLossSearchNetTask task = new DriverLossSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
            DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
            DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
            DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
            TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(activity, 6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
            DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
            DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
            DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
            DriverBodySearchNetTask task = new DriverBodySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
            DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
            DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-注销".equals(orderTypeName)) {
            CancellationSearchNetTask task = new CancellationSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
            SubPaySearchNetTask task = new SubPaySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }
    }

    /**
     * Empties only the three lists; data, the order fields and isDetailed keep their values.
     */
    public void close() {
        listAllBl.clear();
        listOther.clear();
        listAllXg.clear();
    }

    //驾驶证业务-遗失补证
    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessSix")})
    public void getSearchData6(OrderSearchModel model) {
        // Every handler below follows the same rule. With isDetailed set by getSearchData the
        // result opens the detail page; otherwise the order's fees are paid from this result.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else {
            queryMoney(model,6);
        }
    }

    //驾驶证业务-损毁换证
    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessSix")})
    public void getSearchData7(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else {
            queryMoney(model,7);
        }
    }

    //驾驶证业务-期满换证
    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessSix")})
    public void getSearchData8(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,8);
        }
    }

    //驾驶证业务-超龄换证
    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessSix")})
    public void getSearchData9(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,9);
        }
    }

    //车管所业务-核发新车临时牌照
    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessSix")})
    public void getSearchData10(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,10);
        }
    }

    //驾驶证业务-转入换证
    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessSix")})
    public void getSearchData11(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,11);
        }
    }

    //驾驶证业务-延期换证
    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessSix")})
    public void getSearchData12(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,12);
        }
    }

    //驾驶证业务-延期审验
    @Subscribe(tags = {@Tag("DriverCheckSearchNetTask_SuccessSix")})
    public void getSearchData13(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,13);
        }
    }

    //驾驶证业务-延期提交身体条件
    @Subscribe(tags = {@Tag("DriverBodySearchNetTask_SuccessSix")})
    public void getSearchData14(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,14);
        }
    }

    //驾驶证业务-开具驾驶人个人信息
    @Subscribe(tags = {@Tag("DriverInfoSearchNetTask_SuccessSix")})
    public void getSearchData15(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,15);
        }
    }

    //驾驶证业务-开具驾驶人安全信用
    @Subscribe(tags = {@Tag("DriverSafeSearchNetTask_SuccessSix")})
    public void getSearchData16(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,16);
        }
    }

    //驾驶证业务-注销
    @Subscribe(tags = {@Tag("CancellationSearchNetTask_SuccessSix")})
    public void getSearchData17(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,17);
        }
    }

    //驾驶人缴纳考试补考费各科目费用
    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessSix")})
    public void getSearchData18(OrderSearchModel model) {
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,18);
        }
    }

    /*补领机动车号牌业务*/
    @Subscribe(tags = { @Tag("ReplacelicenseplateSearch_Success_Six") })
    public void getSearchData1(OrderSearchModel modle) {
        if (isDetailed) {
            gotoSearchActivity(modle);
        } else {
            queryMoney(modle,1);
        }
    }

    /**
     * The flag is cleared before the state check, so even the error-toast path sends the next
     * result to payment.
     */
    private void gotoSearchActivity(OrderSearchModel modle) {
        isDetailed = false;
        Intent intent;
        // State "1", "2" and "3" pick the wait-pay, wait-get and cancelled pages. Any other value,
        // null included, shows an error toast and opens nothing.
        if (state != null && "1".equals(state)) {
            intent =new Intent(activity, OrderSearchWaitPayActivity.class);
        }else if (state != null && "2".equals(state)) {
            intent =new Intent(activity, OrderSearchWaitGetActivity.class);
        }else if (state != null && "3".equals(state)) {
            intent =new Intent(activity, OrderSearchCancelActivity.class);
        }else {
            ToastUtils.showShort(activity,"代码错误,请联系开发人员");
            return;
        }
        // state is used up by one navigation; a later result that arrives without a new state
        // shows the toast.
        state = null;
        intent.putExtra("other", modle);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("orderTypeName",orderTypeName);
        // "全部" is also the last argument to PayUtils on the payment paths.
        intent.putExtra("all","全部");
        activity.startActivity(intent);
    }

    /*换领机动车号牌业务*/
    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessSix")})
    public void getSearchData2(OrderSearchModel modle) {
        if (isDetailed) {
            gotoSearchActivity(modle);
        } else {
            queryMoney(modle,2);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ReplacequalifymarkSearch_SuccessSix") })
    public void getSearchData3(OrderSearchModel modle) {
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,3);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ReplacecarlicenseSearchNetTask_SuccessSix") })
    public void getSearchData4(OrderSearchModel modle) {
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,4);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ChangecarlicenseSearchNetTask_SuccessSix") })
    public void getSearchData5(OrderSearchModel modle) {
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,5);
        }
    }

    private void queryMoney(OrderSearchModel modle,int no) {
        // A null model starts no payment and shows nothing.
        if (modle != null ) {
            double costFee;
            // A missing fee counts as zero; a non-numeric one throws NumberFormatException.
            if (modle.getResponse().getData().getCostFee() == null) {
                costFee = 0;
            }else {
                costFee = Double.parseDouble(modle.getResponse().getData().getCostFee());
            }
            // Example: costFee "20" and postFee "8" give 28.0, which reaches PayUtils as the
            // string "28.0". If both fees are null, the amount is "0.0".
            double money = costFee + (modle.getResponse().getData().getPostFee() == null ? 0 : Double.parseDouble(modle.getResponse().getData().getPostFee()));
            PayUtils payUtils = new PayUtils(activity, "" + money, orderNo, payType, "全部");
            payUtils.doPay();
        }
    }

    /*获取订单需要支付的金额码成功*/
    @Subscribe(tags = {@Tag("OrderNumberNetTask_allDataSuccess_senven")})
    public void getSearchData(SixYearSearchModel model) {
        if (model != null) {
            String orderTypeCode;
            String type;//车型
            String isShangHai;//是否上海本地出牌
            String licensePlateType = model.getResponse().getData().getLicensePlateType();
            // receiveDistCode must have at least two characters. A shorter code throws
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException. A code
            // such as "310104" starts with "31" and gives isShangHai "1".
            String substring = model.getResponse().getData().getReceiveDistCode().substring(0, 2);
            if (substring.equals("31")) {//上海本地
                isShangHai = "1";
            } else {
                isShangHai = "0";
            }
            // The order type code is fixed here and does not depend on orderTypeName.
            orderTypeCode = "SHCGS-QM";
            // Only these four plate types count as CAR; any other value, null included, is sent as
            // MOTORBIKE.
            if ("CAR_BLUE".equals(licensePlateType) || "CAR_YELLOW".equals(licensePlateType) || "CAR_GREEN".equals(licensePlateType) || "CAR_YELLOW_GREEN".equals(licensePlateType)) {
                type = "CAR";
            } else {
                type = "MOTORBIKE";
            }
            QueryMoneyNetTask queryMoneyNetTask = new QueryMoneyNetTask(activity, 1);
            queryMoneyNetTask.setOrderTypeCode(orderTypeCode);
            queryMoneyNetTask.setCarType(type);
            queryMoneyNetTask.setIsShanghai(isShangHai);
            queryMoneyNetTask.execute();
        }
    }

    /*获取需要支付的金额成功*/
    @Subscribe(tags = {@Tag("QueryMoneyNetTask_QuerySuccessOne")})
    public void getPayMoney(QueryMoneyModel modle) {
        if (modle != null) {
            // Unlike queryMoney, both fees must be present and numeric here. A null fee throws
            // NullPointerException, and non-numeric text throws NumberFormatException. Example:
            // postFee "10" and costFee "25.5" give 35.5.
            double money =  Double.parseDouble(modle.getResponse().getPostFee())
                    + Double.parseDouble(modle.getResponse().getCostFee());
            LogUtils.i("money",money);
            // Pays against the orderNo and payType held in the fields, so they must still belong
            // to the order being paid when this event arrives.
            PayUtils payUtils = new PayUtils(activity, "" + money, orderNo, payType,"全部");
            payUtils.doPay();
        }
    }

}
