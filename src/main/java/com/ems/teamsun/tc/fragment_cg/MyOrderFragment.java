/*
 * Shows the user's orders as four pages under a segmented tab bar, with a search bar that can
 * replace the title row. init builds the pages and keeps the tab bar and the pager in step,
 * recording the shown page in currentPage. Every edit to the search field is posted on RxBus under
 * a tag chosen by currentPage, so the text is addressed to whichever page is showing. findClick
 * opens the search bar and keyboard and installs a back-key handler that closes the bar. The
 * delete icon clears the text or, when the text is already empty, closes the bar.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.MyOrderFragmentAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab labels, one per page; their order must match the fragments added in init and the page
     * indexes that onTextChanged maps to search tags.
     */
    private String[] titles = new String[]{"全部", "待付款", "待收货", "撤销/退款"};
    private RelativeLayout rlFind;
    private LinearLayout ll_title;
    private RelativeLayout rl_find_next;
    private EditText et_find;
    private InputMethodManager imm;
    /**
     * Index of the last page selected in the pager; it stays 0 until the user changes page, which
     * matches the first page set in init.
     */
    private int currentPage;

    @Override
    public int settingViewById() {
        return R.layout.fragment_my_order;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_title;
    }

    @Override
    public void init() {
        final SegmentTabLayout orderTab = (SegmentTabLayout) getMainView().findViewById(R.id.order_tab);
        final ViewPager orderVp = (ViewPager) getMainView().findViewById(R.id.order_vp);
        rlFind = (RelativeLayout) getMainView().findViewById(R.id.rl_find);
        ll_title = (LinearLayout) getMainView().findViewById(R.id.ll_title);
        et_find = (EditText) getMainView().findViewById(R.id.et_find);
        rl_find_next = (RelativeLayout) getMainView().findViewById(R.id.rl_find_next);
        ImageView iv_delete = (ImageView) getMainView().findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        rlFind.setOnClickListener(this);

        // This order fixes page index to fragment: 0 is Order_all_fragment, 1
        // Order_wait_pay_fragment, 2 Order_wait_get_fragment, 3 Order_cancel_fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Order_all_fragment());
        fragments.add(new Order_wait_pay_fragment());
        fragments.add(new Order_wait_get_fragment());
        fragments.add(new Order_cancel_fragment());
        // The pages are children of this fragment, so they belong to its child manager.
        MyOrderFragmentAdapter adapter = new MyOrderFragmentAdapter(getChildFragmentManager(), fragments, titles);
        orderVp.setAdapter(adapter);
        orderTab.setTabData(titles);
        orderVp.setCurrentItem(0);
        // A tab tap moves the pager, and the page listener below moves the tab back in step, so
        // either control can lead.
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                orderVp.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        orderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                orderTab.setCurrentTab(i);
                // Kept for the search watcher; for example, swiping to the third page sets 2, so
                // later typing posts under KEY_GET_SEARCH.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        et_find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke posts the whole current text rather than the change, and an index
                // outside 0 to 3 posts nothing.
                if (currentPage == 0) {
                    RxBus.get().post("KEY_ALL_SEARCH", s.toString());
                } else if (currentPage == 1) {
                    RxBus.get().post("KEY_PAY_SEARCH", s.toString());
                } else if (currentPage == 2) {
                    RxBus.get().post("KEY_GET_SEARCH", s.toString());
                } else if (currentPage == 3) {
                    RxBus.get().post("KEY_CANCEL_SEARCH", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void getEditText(String s) {

    }

    @Override
    public void close() {

    }

    /**
     * The host's search icon: opens the search bar above the tabs, as a tap on rl_find does.
     */
    public void findClick() {
        // The bar is shown and the field focused before the keyboard is toggled, so typed text
        // lands in the field.
        rl_find_next.setVisibility(View.VISIBLE);
        ll_title.setVisibility(View.GONE);
        et_find.setFocusable(true);
        et_find.setFocusableInTouchMode(true);
        et_find.requestFocus();
        FragmentActivity activity = getActivity();
        getContext();
        // toggleSoftInput flips the keyboard between hidden and shown; here it starts hidden, so
        // the call shows it. The manager is kept in imm so the delete icon can toggle the keyboard
        // off again.
        imm = (InputMethodManager) activity.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Setting this on each call replaces the previous listener; it reacts to the back key only
        // on key up.
        et_find.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    rl_find_next.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);
                    // Clearing the text fires onTextChanged, which posts an empty search under the
                    // current page's tag; the length check skips that post when the field is
                    // already empty.
                    if (et_find.getText().length() != 0) {
                        et_find.setText("");
                    }
                    // Returning true consumes the key-up, so the host does not treat it as an
                    // ordinary back press.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_find:
                findClick();
                break;
            case R.id.iv_delete:
                // Delete works in two steps: a tap while text is present clears it, posting an
                // empty search through the watcher. A tap on an empty field closes the bar and
                // toggles the keyboard, which hides it after findClick showed it.
                if (TextUtils.isEmpty(et_find.getText())) {
                    rl_find_next.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    et_find.setText("");
                }
                break;
        }
    }
}
