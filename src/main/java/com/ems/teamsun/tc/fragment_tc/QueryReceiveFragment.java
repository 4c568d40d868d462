package com.ems.teamsun.tc.fragment_tc;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.ExpressQueryModel;
import com.ems.teamsun.tc.net.ExpressQueryNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 查询收货数据: the mail sent to the user within a date range (the last month at first), a page at a
 * time; a row opens its trace. The list is QuerySendFragment's, with type 2 (RxBus registers only
 * the methods a class declares, so the reply's subscriber is declared here).
 */
public class QueryReceiveFragment extends QuerySendFragment {

    @Override
    public int settingTitleTextById() {
        return R.string.label_express_receive_title;
    }

    @Override
    protected int mailType() {
        return 2;
    }

    @Subscribe(tags = {@Tag(ExpressQueryNetTask.BUS_KEY_QUERY_SUCCESS_TWO)})
    public void receivedSuccess(ExpressQueryModel model) {
        querySuccess(model);
    }
}
