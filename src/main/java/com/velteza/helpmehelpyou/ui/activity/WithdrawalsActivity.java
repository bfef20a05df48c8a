/*
 * Runs a withdrawal screen: the user enters an account, a name and a whole amount, and the request
 * goes out only after a settings fetch, local checks against the known balance and a pay-password
 * check. Control passes submitButton → getSetting → onSettingSuccess → submitInfo →
 * showPayKeyBoard, then eventData → erifyPassword → onErifyPasswordSuccess → posWithdrawals →
 * onWithdrawalSuccess. Five presenters each send one request and answer through the View callbacks
 * this class implements. mSetting, mBalance and the three values saved in submitInfo are the state
 * carried across these asynchronous steps.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.NotificationPageHelper;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Banance;
import com.velteza.helpmehelpyou.bean.RemainDrawData;
import com.velteza.helpmehelpyou.bean.Setting;
import com.velteza.helpmehelpyou.bean.db.WithdNameDB;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.service.contract.CurrentBalanceContract;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.contract.RemainDrawContract;
import com.velteza.helpmehelpyou.service.contract.SettingContract;
import com.velteza.helpmehelpyou.service.contract.WithdrawalContract;
import com.velteza.helpmehelpyou.service.presenter.CurrentBalancePresenter;
import com.velteza.helpmehelpyou.service.presenter.EriftyPasswordPresenter;
import com.velteza.helpmehelpyou.service.presenter.RemainDrawPresenter;
import com.velteza.helpmehelpyou.service.presenter.SettingPresenter;
import com.velteza.helpmehelpyou.service.presenter.WithdrawwlPresenter;
import com.velteza.helpmehelpyou.ui.paywidget.PopEnterPassword;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for all five presenter contracts and as the EventCallBack for bus messages,
 * so every server reply and the entered password arrive at methods of this one class.
 */
public class WithdrawalsActivity extends BaseMvpActivity implements EventCallBack, WithdrawalContract.View, ErifyPasswordContract.View, RemainDrawContract.View, CurrentBalanceContract.View, SettingContract.View {
    @BindView(R.id.withdrawals_zfb_user)
    AutoCompleteTextView withdrawals_zfb_user;
    @BindView(R.id.withdrawals_zfb_money)
    EditText withdrawals_zfb_money;
    @BindView(R.id.withdrawals_zfb_username)
    EditText withdrawals_zfb_username;
    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.share_title)
    TextView share_title;//标题
    @BindView(R.id.withdrawals_money)
    TextView withdrawals_money;
    @BindView(R.id.withdrawals_num)
    TextView withdrawals_num;
    @BindView(R.id.withdrawals_quota)
    TextView withdrawals_quota;
    /**
     * Reused for every confirmation dialog; the button listeners dismiss through this field, so
     * they close whichever dialog was assigned to it most recently.
     */
    private MaterialDialog mMaterialDialog;
    //金额
    private Double mBalance = 0.0d;
    WithdrawwlPresenter withdrawwlPresenter;
    EriftyPasswordPresenter eriftyPasswordPresenter;
    /**
     * Single click handler for four views; the submit case only starts the chain by fetching
     * settings, and validation runs later once onSettingSuccess fires.
     */
    @OnClick({R.id.onlin, R.id.share_right, R.id.submit_button, R.id.share_rl_back})
    public void submitButton(View view) {
        switch (view.getId()) {
            case R.id.onlin://在线客服
                GlobalUtil.startActivity(WithdrawalsActivity.this, SysChartActivity.class);
                break;
            case R.id.share_rl_back://关闭
                finish();
                break;
            case R.id.share_right://记录
                GlobalUtil.startActivity(WithdrawalsActivity.this, WithdrawalsRecordActivity.class);
                break;
            case R.id.submit_button://确定转出
                // A non-empty stored ID-card value counts as real-name verification; without it
                // the user is offered the verification page and no request is sent.
                if (MyUtil.isNotEmpty(MySharedPreferences.getUser_Idcard())) {
                    getSetting();
                } else {
                    mMaterialDialog = new MaterialDialog(WithdrawalsActivity.this)
                            .setMessage("未实名认证，实名认证才能转出!")
                            .setPositiveButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GlobalUtil.startActivity(WithdrawalsActivity.this, RealNameAuthenticationActivity.class);
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            });
                    mMaterialDialog.show();
                }
                break;
        }
    }

    RemainDrawPresenter remainDrawPresenter;
    CurrentBalancePresenter currentBalancePresenter;
    SettingPresenter settingPresenter;
    /**
     * Stays null until the first settings reply; submitInfo and showPayKeyBoard both stop when it
     * is null, so no keyboard opens before the fee ratios are known.
     */
    Setting mSetting = null;
    // Values checked in submitInfo, posted once the password is verified.
    private String mZfbAccount;
    private String mUserName;
    private String mMoney;

    /**
     * Validates the three fields in order, stopping at the first failure with a toast, then stores
     * the accepted values and opens the password keyboard. It is reached from onSettingSuccess and
     * from the retry button after a wrong password, and each time it re-reads whatever the fields
     * hold at that moment.
     */
    private void submitInfo() {
        //关闭虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view has focus and a window token; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
        String zfbAccount = withdrawals_zfb_user.getText().toString().trim();
        String userName = withdrawals_zfb_username.getText().toString().trim();
        String number = withdrawals_zfb_money.getText().toString().trim();
        // isNotEmpty is negated, so each check fires on empty trimmed text; the account is checked
        // first, then the name, then the amount.
        if (!MyUtil.isNotEmpty(zfbAccount)) {
            ToastUtils.showShort("请输入支付宝账号");
            return;
        }
        if (!MyUtil.isNotEmpty(userName)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (!MyUtil.isNotEmpty(number)) {
            ToastUtils.showShort("请输入转出金额");
            return;
        }
        try {
            // Only whole amounts get through; a decimal such as "10.5" or a value beyond int range
            // throws and is reported to the user.
            int money = Integer.parseInt(number);
            if (money <= 0) {
                ToastUtils.showShort("转出金额必须大于0");
                return;
            }
            // An integer amount is compared with the double balance, so with a balance of 88.5 an
            // entry of 88 passes and 89 is refused.
            if (money <= mBalance) {
                // Returns with no toast when settings are missing; the fields below are assigned
                // only after this point, so values saved by an earlier pass stay in place.
                if (mSetting == null) return;
                mZfbAccount = zfbAccount;
                mUserName = userName;
                mMoney = String.valueOf(money);
                showPayKeyBoard(String.valueOf(money));
            } else {
                ToastUtils.showShort("提现金额要小于等于账户余额!");
            }
        } catch (Exception e) {
            ToastUtils.showShort("请输入正确的转出金额");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initEventAndData() {
        // Presenters must exist before initView and queryRemainDraw below, which call them.
        withdrawwlPresenter = new WithdrawwlPresenter(this);
        withdrawwlPresenter.attachView(this);
        withdrawwlPresenter.initData();

        eriftyPasswordPresenter = new EriftyPasswordPresenter(this);
        eriftyPasswordPresenter.attachView(this);
        eriftyPasswordPresenter.initData();

        remainDrawPresenter = new RemainDrawPresenter(this);
        remainDrawPresenter.attachView(this);
        remainDrawPresenter.initData();

        currentBalancePresenter = new CurrentBalancePresenter(this);
        currentBalancePresenter.attachView(this);
        currentBalancePresenter.initData();

        settingPresenter = new SettingPresenter(this);
        settingPresenter.attachView(this);
        settingPresenter.initData();

        // Registration lets onEventMainThread receive MessageEvent posts; onDestroy removes it.
        EventBus.getDefault().register(this);

        initView();
        queryRemainDraw();
        // Runs after initView, so the quota label first shows the balance passed in the intent;
        // the balance request made in onResume replaces it on success.
        getIntentData();
    }


    private void getIntentData() {
        // Defaults to 0 when the extra is absent, which makes every positive amount fail the
        // balance check until a balance reply arrives.
        mBalance = getIntent().getDoubleExtra("MyBalanceKEY", 0.00d);
        withdrawals_quota.setText("(最多可提现" + MyUtil.subZeroAndDot(String.valueOf(mBalance)) + "元)");
    }

    private void initView() {
        share_right.setText(getString(R.string.WithdrawalsActivity_jl));
        share_title.setText("转出");


        // Every non-empty edit of the account field queries the stored accounts again and installs
        // a fresh suggestion adapter.
        withdrawals_zfb_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                if (str.length() > 0) {
                    getData(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        withdrawals_zfb_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        hideSoftKey(withdrawals_zfb_user);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKey(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 底部提示框
     */
    private void getData(String account) {
        // Looks up saved account records with the typed text and lists their account names as
        // suggestions; an empty result leaves the field with an empty adapter.
        List<WithdNameDB> list = ActivityDBCommon.getWithdNameDBList(WithdrawalsActivity.this, account);
        List<String> listName = new ArrayList<>();
        for (int l = 0; l < list.size(); l++) {
            listName.add(list.get(l).getZfbName());
        }
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext()
                , R.layout.route_inputs, listName);
        withdrawals_zfb_user.setAdapter(aa);
        aa.notifyDataSetChanged();
    }

    /**
     * 请求提现
     */
    private void posWithdrawals() {
        // Posts the trimmed values validated in submitInfo.
        withdrawwlPresenter.withdrawal(MySharedPreferences.getUserId(),
                mMoney, 1,
                mUserName,
                mZfbAccount);
    }

    /**
     * Shows a one-button prompt; with type 1 a confirm press opens the withdrawal record list, and
     * every press dismisses the dialog.
     */
    private void showDialog(String msg, final int type) {
        new CommomDialog(WithdrawalsActivity.this, R.style.CommomDialog
                , msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm == true) {
                    if (type == 1) {
                        GlobalUtil.startActivity(WithdrawalsActivity.this, WithdrawalsRecordActivity.class);
                    }
                }
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.app_prompt))
                .setPositiveButton("知道了").hideNegativeButton(true).show();
    }


    /**
     * 查询剩余提现额度和次数
     */
    private void queryRemainDraw() {
        // The reply arrives in onRemainDrawSuccess, which fills the remaining quota and count
        // labels.
        remainDrawPresenter.remainDraw(MySharedPreferences.getUserId());
    }


    /**
     * 验证支付密码
     */
    protected void erifyPassword(String password) {
        // The outcome comes back as a status code through onErifyPasswordSuccess.
        eriftyPasswordPresenter.erifyPassword(MySharedPreferences.getUserId(), password);
    }

    /**
     * 获取设置
     */
    private void getSetting() {
        // onSettingSuccess stores the reply and goes straight on to submitInfo, so each submit
        // press fetches the settings first.
        settingPresenter.setting(MySharedPreferences.getUserId());
    }
    /**
     * Renders a ratio string as a percentage with at most two decimals; for "0.006" an English
     * locale gives "0.6%", and an empty input returns an empty string.
     */
    private String forMat(String str) {
        String newQuantity = "";
        if(!MyUtil.isNotEmpty(str)){
           return newQuantity;
        }
        Double dd = ParseUtils.parseDouble(str);
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);// 设置显示的位数
        newQuantity = nf.format(dd);
        return newQuantity;
    }
    //显示支付键盘
    private void showPayKeyBoard(String str) {
        if (mSetting == null) {
            ToastUtils.showShort("网络异常，请稍后重试！");
            return;
        }

        // str is always the validated whole amount as text, since submitInfo is the only caller,
        // so valueOf cannot fail on it here.
        Double money = Double.valueOf(str);
        Double aliRatio = Double.valueOf(mSetting.getAliwithdrawratio());//支付宝手续费系数
        // The fee is amount times ratio: 100 at a ratio of 0.006 gives 0.6, which becomes the fee
        // line shown in the popup.
        Double k = money * aliRatio;

        Double PltaformKoucheR = Double.valueOf(mSetting.getPlatformfee());//平台手续费系数
        Double PltaformKouche = money * PltaformKoucheR;

        //显示详细
        String str1 = "互联网手续费(" + forMat(mSetting.getAliwithdrawratio().toString()) + ")："
                + MyUtil.subZeroAndDot(MyUtil.getMoneyType(String.valueOf(k)));
        // The popup receives the amount with a currency sign, the fee line and an empty third
        // text; the password is acted on only when eventData receives the pay-password code.
        PopEnterPassword popEnterPassword = new PopEnterPassword(this, "￥" + str, str1, "");
        popEnterPassword.showAtLocation(findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    //接收传递信息
    @Subscribe
    public void onEventMainThread(MessageEvent user) {
        String str = user.getMsg();
        // Passes the raw message to EventBusJsonTools together with this activity, which
        // implements EventCallBack.
        new EventBusJsonTools().setEventData(WithdrawalsActivity.this, str);
    }

    @Override
    public void eventData(int event, String datas) {

        // Only the pay-password code is handled; an empty password is ignored without feedback.
        if (EvenCode.Even_PAY_Password == event) {//支付密码
            if (MyUtil.isNotEmpty(datas)) {
                erifyPassword(datas);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is stopped and the bus registration dropped before the base class tears
        // down.
        withdrawwlPresenter.onStop();
        eriftyPasswordPresenter.onStop();
        remainDrawPresenter.onStop();
        currentBalancePresenter.onStop();
        settingPresenter.onStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取余额
        getMyBalance();
    }
    private void getMyBalance() {
        // Success updates mBalance and the quota label in onCurrentBalanceSuccess; because
        // onResume calls this, the balance is refreshed whenever the user returns to the screen.
        currentBalancePresenter.currentBalance(MySharedPreferences.getUserId());
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    /**
     * 提现成功
     */
    @Override
    public void onWithdrawalSuccess() {
        // The balance and the remaining quota are requested again because a withdrawal changes
        // both.
        getMyBalance();//获取余额
        showDialog("提交成功！", 1);
        // The fields are read here before they are cleared below; an account not yet stored is
        // saved with the entered name so it appears in later suggestions.
        if (ActivityDBCommon.getWithdNameDBListName(WithdrawalsActivity.this,
                withdrawals_zfb_user.getText().toString()).size() == 0) {
            WithdNameDB withdDb = new WithdNameDB();
            withdDb.setZfbName(withdrawals_zfb_user.getText().toString());
            withdDb.setUserName(withdrawals_zfb_username.getText().toString());
            ActivityDBCommon.saveWithdNameDB(WithdrawalsActivity.this, withdDb);
        }
        queryRemainDraw();

        withdrawals_zfb_user.setText("");
        withdrawals_zfb_username.setText("");
        withdrawals_zfb_money.setText("");
    }

    @Override
    public void onWithdrawalError(String error) {

    }

    /**
     * 验证密码支付成功
     */
    @Override
    public void onErifyPasswordSuccess(int code, final String msg) {
        // Codes are checked in order: success posts the withdrawal with the values saved by
        // submitInfo, the wrong-password and not-set codes open dialogs, and any other code shows
        // the server message.
        if (ConstantConfig.CON_STATE_YES == code) {
            posWithdrawals();
        } else if (code == ConstantConfig.CON_PAW_ERROR) {
            //错误
            mMaterialDialog = new MaterialDialog(WithdrawalsActivity.this)
                    .setMessage("密码错误!")
                    .setPositiveButton("重新输入", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries by running validation again and reopening the keyboard with
                            // the current field values and the settings already held.
                            submitInfo();
                            mMaterialDialog.dismiss();
                        }
                    })
                    .setNegativeButton("忘记密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationPageHelper.open(WithdrawalsActivity.this);
                            GlobalUtil.startActivity(WithdrawalsActivity.this, PasswordSettingsActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        } else if (ConstantConfig.CON_PAW_NOT_SET == code) {
            //未设置支付密码
            mMaterialDialog = new MaterialDialog(WithdrawalsActivity.this)
                    .setMessage("未设置支付密码，前去设置吗？")
                    .setPositiveButton("前去", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationPageHelper.open(WithdrawalsActivity.this);
                            GlobalUtil.startActivity(WithdrawalsActivity.this, PasswordSettingsActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    })
                    .setNegativeButton("等等", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 密码验证错误
     */
    @Override
    public void onErifyPasswordtError(String error) {

    }

    @Override
    public void onRemainDrawSuccess(RemainDrawData remainDrawData) {
        withdrawals_money.setText(remainDrawData.getRemaindraw());//剩余可提现额度;
        withdrawals_num.setText(remainDrawData.getRemainnum());//剩余可提现次数
    }

    @Override
    public void onCurrentBalanceSuccess(Banance banance) {
        // The parsed balance replaces the intent value, and the quota label is rebuilt the same
        // way as in getIntentData.
        mBalance = ParseUtils.parseDouble(banance.getBalance());
        withdrawals_quota.setText("(最多可提现" + MyUtil.subZeroAndDot(String.valueOf(mBalance)) + "元)");
    }

    @Override
    public void onSettingSuccess(Setting setting) {
        // Stored before submitInfo runs, because both submitInfo and showPayKeyBoard read the fee
        // ratios from it.
        mSetting = setting;

        submitInfo();
    }
}
