/*
 * Lists a logged-in user's mail within a date range, one page per request, and opens a row's trace
 * when it is tapped. requestData() records the page it asks for and starts ExpressQueryNetTask;
 * the reply comes back over RxBus to querySuccess, which either starts the list again or adds to
 * it and decides whether "more" is shown. The list, the page counters and the date texts are
 * fields shared by the click handlers and the reply handler. Subclasses change mailType() and must
 * declare their own subscriber that calls querySuccess.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.MailTrailActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.adapter.ExpressQueryAdapter;
import com.ems.teamsun.tc.model.ExpressQueryModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.ExpressQueryNetTask;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.ems.teamsun.tc.view.ItemClickSupport;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 查询寄出流向: the mail the user sent within a date range (the last month at first), a page at a
 * time; a row opens its trace. QueryReceiveFragment lists the mail sent to the user the same way.
 */
public class QuerySendFragment extends BaseFragment implements View.OnClickListener {

    private User user;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvEmpty;
    private Button btMore;
    private ExpressQueryAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private List<ExpressQueryModel.ResponseBean.DataBean> mails = new ArrayList<>();
    /**
     * The last page whose reply has arrived; "more" asks for the page after it.
     */
    private int pageNo = 1;
    /**
     * The page of the request in flight, recorded before sending so querySuccess knows whether to
     * clear or append.
     */
    private int requestPage = 1;

    @Override
    public int settingViewById() {
        return R.layout.fragment_query_mail;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_express_send_title;
    }

    /** ExpressQueryNetTask's type: 1 the mail sent, 2 the mail received. */
    protected int mailType() {
        return 1;
    }

    @Override
    public void init() {
        user = User.getUser();
        // A user without a session id counts as logged out as well.
        if (user == null || TextUtils.isEmpty(user.getSid())) {
            ToastUtils.showShort(getContext(), R.string.login_warning);
            gotoActivity(UserLoginActivity.class);
            getBaseActivity().finish();
            return;
        }
        tvStartDate = (TextView) getMainView().findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) getMainView().findViewById(R.id.tv_end_date);
        tvEmpty = (TextView) getMainView().findViewById(R.id.tv_mail_empty);
        btMore = (Button) getMainView().findViewById(R.id.bt_mail_more);
        RecyclerView rvMail = (RecyclerView) getMainView().findViewById(R.id.rv_mail_list);

        Calendar calendar = Calendar.getInstance();
        tvEndDate.setText(DateUtils.formatDate("yyyy-MM-dd", calendar.getTime()));
        // One month back through Calendar, which clamps the day: an end date on the 31st whose
        // previous month has 30 days gives a start on the 30th.
        calendar.add(Calendar.MONTH, -1);
        tvStartDate.setText(DateUtils.formatDate("yyyy-MM-dd", calendar.getTime()));

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        getMainView().findViewById(R.id.bt_mail_query).setOnClickListener(this);
        btMore.setOnClickListener(this);

        rvMail.setLayoutManager(new LinearLayoutManager(getContext()));
        // The third argument is true only for the sent-mail list.
        adapter = new ExpressQueryAdapter(getContext(), mails, mailType() == 1);
        rvMail.setAdapter(adapter);
        ItemClickSupport.addTo(rvMail).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(getActivity(), MailTrailActivity.class);
                // The row's mail number is passed as "expressNo", read from the shared list at the
                // tapped position.
                intent.putExtra("expressNo", mails.get(position).getMailNo());
                startActivity(intent);
            }
        });
        requestData(1);
    }

    //按页查询寄出（或收到）的邮件
    private void requestData(int page) {
        requestPage = page;
        ExpressQueryNetTask task = new ExpressQueryNetTask(getContext(), mailType());
        // mailType() goes both to the constructor and, as a string, into the request's type.
        task.setType(String.valueOf(mailType()));
        task.setPageno(String.valueOf(page));
        task.setPhone(user.getUserName());
        task.setStartDate(tvStartDate.getText().toString());
        // The dates are sent as the yyyy-MM-dd text shown in the two fields.
        task.setEndDate(tvEndDate.getText().toString());
        task.execute();
    }

    @Subscribe(tags = {@Tag(ExpressQueryNetTask.BUS_KEY_QUERY_SUCCESS_ONE)})
    public void querySuccess(ExpressQueryModel model) {
        // Page 1 starts the list again, a later page adds to it.
        if (requestPage == 1) {
            mails.clear();
        }
        // pageNo only moves once a reply arrives, so "more" never skips past a page that was not
        // loaded.
        pageNo = requestPage;
        int total = 0;
        ExpressQueryModel.ResponseBean response = model.getResponse();
        if (response != null) {
            if (response.getData() != null) {
                mails.addAll(response.getData());
            }
            try {
                // A total that does not parse falls back to the rows already held, which hides
                // "more"; a missing response leaves it at 0 and hides it too.
                total = Integer.parseInt(response.getTotal());
            } catch (NumberFormatException e) {
                total = mails.size();
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mails.isEmpty() ? View.VISIBLE : View.GONE);
        // E.g. total 25 with 10 rows loaded shows "more"; once all 25 are held it is hidden.
        btMore.setVisibility(mails.size() < total ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                pickDate((TextView) view);
                break;
            case R.id.bt_mail_query:
                // The fields are zero-padded yyyy-MM-dd, so comparing the strings orders them as
                // dates.
                if (tvStartDate.getText().toString().compareTo(tvEndDate.getText().toString()) > 0) {
                    ToastUtils.showShort(getContext(), "开始日期不能晚于结束日期");
                    return;
                }
                requestData(1);
                break;
            case R.id.bt_mail_more:
                // Asks for the next page with the same date fields as they read now.
                requestData(pageNo + 1);
                break;
        }
    }

    private void pickDate(final TextView tvDate) {
        // The dialog opens at today, not at the date already in the field.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                tvDate.setText(DateUtils.formatDate("yyyy-MM-dd", picked.getTime()));
                // "More" is hidden after a date changes, so pages from a new range cannot be
                // appended to rows from the old one until the user queries again.
                btMore.setVisibility(View.GONE);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void close() {

    }
}
