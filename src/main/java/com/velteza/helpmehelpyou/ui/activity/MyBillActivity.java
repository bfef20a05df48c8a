/*
 * Shows the user's bill for a chosen year. Four tab labels are each tied to one ViewPager page and
 * select which total the summary shows, next to a figure derived from income and expenditure and
 * the current balance. Two presenters fetch data for the stored user id and answer through the
 * View callbacks: onMoneySuccess caches the year's MonthTotal and redraws, onMonthSuccess opens a
 * year picker, and onCurrentBalanceSuccess keeps the raw balance string for the withdrawal screen.
 * isSelect is the shared tab index that showTextColor sets and showView reads, which keeps tab
 * taps, page swipes and newly arrived totals in step. Totals and balance are requested again on
 * every resume.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Banance;
import com.velteza.helpmehelpyou.bean.YearsItem;
import com.velteza.helpmehelpyou.bean.bill.MonthTotal;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.service.contract.CurrentBalanceContract;
import com.velteza.helpmehelpyou.service.contract.MonthAndMoneyContract;
import com.velteza.helpmehelpyou.service.presenter.CurrentBalancePresenter;
import com.velteza.helpmehelpyou.service.presenter.MonthAndMoneyPresenter;
import com.velteza.helpmehelpyou.ui.activity.pay.RechargeActivity;
import com.velteza.helpmehelpyou.ui.adapter.FragmentAdapter;
import com.velteza.helpmehelpyou.ui.fragment.AliPayIncomeFragment;
import com.velteza.helpmehelpyou.ui.fragment.MonthExpenditureFragment;
import com.velteza.helpmehelpyou.ui.fragment.MonthIncomeFragment;
import com.velteza.helpmehelpyou.ui.fragment.WxPayIncomeFragment;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.DoubleUtils;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBillActivity extends BaseMvpActivity implements MonthAndMoneyContract.View, CurrentBalanceContract.View {

    @BindView(R.id.bill_date)
    TextView bill_date;

    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.bill_qbsk_pay)
    TextView bill_qbsk_pay;

    @BindView(R.id.bill_qbfk_pay)
    TextView bill_qbfk_pay;

    @BindView(R.id.bill_wx_pay)
    TextView bill_wx_pay;

    @BindView(R.id.bill_alpay_pay)
    TextView bill_alpay_pay;

    @BindView(R.id.show_red1)
    TextView show_red1;

    @BindView(R.id.show_red2)
    TextView show_red2;

    @BindView(R.id.show_red3)
    TextView show_red3;

    @BindView(R.id.show_red4)
    TextView show_red4;

    @BindView(R.id.bill_jr)
    TextView bill_jr;

    @BindView(R.id.bill_total)
    TextView bill_total;

    @BindView(R.id.vp_main)
    ViewPager vpMain;

    /**
     * Page order is fixed by initFragment; indexes 0 to 3 must match the tab cases in OnClick,
     * showTextColor and showView.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private PickDialog pickDialog;

    @BindView(R.id.bill_syjy)
    TextView bill_syjy;

    private MonthAndMoneyPresenter monthAndMoneyPresenter;
    private CurrentBalancePresenter currentBalancePresenter;

    /**
     * Raw balance string from the last balance response. It is null until one arrives, and in that
     * case the withdrawal button sends "0".
     */
    private String mCurbalance = null;

    /**
     * Selected tab index, 0 to 3, as read by showView: 0 income total, 1 expenditure, 2 Wx
     * expenditure, 3 Alpay expenditure.
     */
    private int isSelect = 0;

    /**
     * Last MonthTotal received; null until the first totals response, so every redraw checks it
     * first.
     */
    private MonthTotal mMonthTotal = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments must be in mFragmentList before initView builds the adapter from it. initView
        // and getMyBalance call into the presenters, so they depend on initEventAndData having
        // created both before this point.
        initFragment();
        initView();
        getMyBalance();

    }

    @Override
    protected void initEventAndData() {

        // Each presenter is built with this activity and attached as its View, so its results come
        // back through the callbacks below; initData is called only after attaching.
        monthAndMoneyPresenter = new MonthAndMoneyPresenter(this);
        monthAndMoneyPresenter.attachView(this);
        monthAndMoneyPresenter.initData();

        currentBalancePresenter = new CurrentBalancePresenter(this);
        currentBalancePresenter.attachView(this);
        currentBalancePresenter.initData();
    }

    private void initFragment() {
        mFragmentList.add(new MonthIncomeFragment());
        mFragmentList.add(new MonthExpenditureFragment());
        mFragmentList.add(new WxPayIncomeFragment());
        mFragmentList.add(new AliPayIncomeFragment());
    }

    private void initView() {
        share_title.setText(R.string.my_bill);
        String years = DateUtil.getYears();
        bill_date.setText(years);
        queryMonthTotalData(years);

        // A limit of 4 is at least the page count minus one, so all four fragments stay alive and
        // none is recreated while swiping.
        vpMain.setOffscreenPageLimit(4);

        vpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragmentList));
        vpMain.setCurrentItem(0);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.share_rl_back, R.id.bill_date, R.id.bill_qbsk_pay, R.id.bill_qbfk_pay, R.id.bill_wx_pay,
              R.id.bill_alpay_pay, R.id.bill_zr, R.id.bill_tx})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.bill_date:
                getDateList();
                break;

            // setCurrentItem only triggers onPageSelected when the page actually changes.
            // showTextColor is therefore also called directly, so the highlight still refreshes
            // when the tapped tab is already showing.
            case R.id.bill_qbsk_pay:
                isSelect = 0;
                vpMain.setCurrentItem(0);
                showTextColor(0);
                if (mMonthTotal != null) {
                    showView(mMonthTotal);
                }
                break;
            case R.id.bill_qbfk_pay:
                isSelect = 1;
                vpMain.setCurrentItem(1);
                showTextColor(1);
                if (mMonthTotal != null) {
                    showView(mMonthTotal);
                }
                break;
            case R.id.bill_wx_pay:
                isSelect = 2;
                vpMain.setCurrentItem(2);
                showTextColor(2);
                if (mMonthTotal != null) {
                    showView(mMonthTotal);
                }
                break;
            case R.id.bill_alpay_pay:
                isSelect = 3;
                vpMain.setCurrentItem(3);
                showTextColor(3);
                if (mMonthTotal != null) {
                    showView(mMonthTotal);
                }
                break;

            case R.id.bill_zr:
                GlobalUtil.startActivity(this, RechargeActivity.class);
                break;

            case R.id.bill_tx:
                // If no balance response has arrived yet, the withdrawal screen is given 0; the
                // value is passed as a double under "MyBalanceKEY".
                if (mCurbalance == null) {
                    mCurbalance = "0";
                }
                Double aDouble = ParseUtils.parseDouble(mCurbalance);
                Bundle bundle = new Bundle();
                bundle.putDouble("MyBalanceKEY", aDouble);
                GlobalUtil.startActivity(this, WithdrawalsActivity.class, bundle);
                break;
        }
    }

    private void showTextColor(int select) {
        // The tab is stored before the redraw because showView reads it to pick the matching
        // total.
        isSelect = select;
        if (mMonthTotal != null) {
            showView(mMonthTotal);
        }
        // Every label is reset to black and every underline to white first, then only the selected
        // pair turns red. A select outside 0 to 3 leaves all four unhighlighted.
        bill_qbsk_pay.setTextColor(getResources().getColor(R.color.black));
        bill_qbfk_pay.setTextColor(getResources().getColor(R.color.black));
        bill_wx_pay.setTextColor(getResources().getColor(R.color.black));
        bill_alpay_pay.setTextColor(getResources().getColor(R.color.black));

        show_red1.setBackgroundColor(getResources().getColor(R.color.white));
        show_red2.setBackgroundColor(getResources().getColor(R.color.white));
        show_red3.setBackgroundColor(getResources().getColor(R.color.white));
        show_red4.setBackgroundColor(getResources().getColor(R.color.white));
        switch (select) {
            case 0:
                bill_qbsk_pay.setTextColor(getResources().getColor(R.color.red));
                show_red1.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 1:
                bill_qbfk_pay.setTextColor(getResources().getColor(R.color.red));
                show_red2.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 2:
                bill_wx_pay.setTextColor(getResources().getColor(R.color.red));
                show_red3.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 3:
                bill_alpay_pay.setTextColor(getResources().getColor(R.color.red));
                show_red4.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }
    }

    private void getDateList() {
        // Only sends the request; the picker opens later from onMonthSuccess with the list of
        // years.
        monthAndMoneyPresenter.month(MySharedPreferences.getUserId());
    }

    private void showDialogD(final List<YearsItem> mYearsItem){
        pickDialog=new PickDialog(this, getString(R.string.title_years), new PickDialogListener() {
            @Override
            public void onListItemClick(int position, String name) {

            }

            @Override
            public void onItemClick(int itemID, String name) {
                // Other EventBus subscribers learn of the picked entry as a GeTuiEvent wrapping a
                // JSON string, with msg set to EvenCode.Even_DATE_SELECT and data set to the
                // picked name. This screen then reloads totals for that name and shows it as the
                // date.
                JSONObject object=new JSONObject();
                object.put("msg", EvenCode.Even_DATE_SELECT);
                object.put("data",name);
                //发送事件
                EventBus.getDefault().post(new GeTuiEvent(object.toJSONString()));
                queryMonthTotalData(name);
                bill_date.setText(name);
            }

            @Override
            public void onCancel() {

            }
        });
        pickDialog.show();

        // The list entries are filled in 500 ms after show(), not at construction. Only each
        // YearsItem's getDate string is passed, in the given order, and an empty list gives an
        // empty picker.
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> yearsItems=new ArrayList<>();
                for(int i=0;i<mYearsItem.size();i++){
                    yearsItems.add(mYearsItem.get(i).getDate());
                }
                pickDialog.initListViewDataYears(yearsItems);
            }
        },500);

    }

    private void queryMonthTotalData(String years) {
        monthAndMoneyPresenter.money(MySharedPreferences.getUserId(), years);
    }

    private void showView(MonthTotal monthTotal) {
        if (monthTotal == null) {
            return;
        }
        // The bill_jr figure is DoubleUtils.sub applied to income and expenditure; if that throws,
        // 0.0 is shown so the rest of the redraw still happens.
        Double aDouble = 0.0;
        try {
            aDouble = DoubleUtils.sub(monthTotal.getBillIncome(), monthTotal.getBillExpenditure());
        } catch (Exception e) {
        }
        bill_jr.setText(MyUtil.doubleToString(aDouble));

        // Chooses which field fills bill_total. For example, with isSelect 2 the Wx expenditure
        // value is shown, while the bill_jr figure above is the same for every tab.
        switch (isSelect) {
            case 0:
                bill_total.setText(MyUtil.doubleToString(monthTotal.getBillIncome()));
                break;
            case 1:
                bill_total.setText(MyUtil.doubleToString(monthTotal.getBillExpenditure()));
                break;
            case 2:
                bill_total.setText(MyUtil.doubleToString(monthTotal.getWxExpenditure()));
                break;
            case 3:
                bill_total.setText(MyUtil.doubleToString(monthTotal.getAlpayExpenditure()));
                break;
        }
    }

    private void getMyBalance() {
        currentBalancePresenter.currentBalance(MySharedPreferences.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyBalance();

        // Runs on every resume, including the first one right after onCreate and each return from
        // RechargeActivity or WithdrawalsActivity. Balance and totals are fetched again, and the
        // year label goes back to the current year even if another was picked.
        String years = DateUtil.getYears();
        bill_date.setText(years);
        queryMonthTotalData(years);
    }

    @Override
    public void onMonthSuccess(List<YearsItem> data) {
        showDialogD(data);
    }

    @Override
    public void onMonthError(String msg) {

    }

    @Override
    public void onMoneySuccess(MonthTotal data) {
        // Cached so that later tab changes can redraw without a new request.
        mMonthTotal = data;
        showView(data);
    }

    @Override
    public void onMoneyError(String msg) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are stopped here, matching their creation in initEventAndData.
        super.onDestroy();
        monthAndMoneyPresenter.onStop();
        currentBalancePresenter.onStop();
    }

    @Override
    public void onCurrentBalanceSuccess(Banance data) {
        // The raw string is kept for the withdrawal button even when it does not parse; a null or
        // non-numeric balance only makes the display fall back to 0.0.
        mCurbalance = data.getBalance();
        Double aDouble = 0.0;
        try {
            aDouble = Double.valueOf(mCurbalance);
        } catch (Exception e) {
        }
        bill_syjy.setText(MyUtil.doubleToString(aDouble));
    }
}
