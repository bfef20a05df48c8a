/*
 * Shows the system message conversation as a chat list and lets a logged-in user send text to the
 * system. Setup in initEventAndData attaches the presenter, updates stored system messages, loads
 * them from the local database into mDatas and wires the send button. New rows reach the list two
 * ways, from the send button and from an Even_SYS_NOTICE event, and both hand a SysMsgInfo through
 * mHandler, which appends it and scrolls to the end. onCreate registers with EventBus, and
 * onDestroy undoes that registration and stops the presenter.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.service.contract.SendMsgToSysContract;
import com.velteza.helpmehelpyou.service.presenter.SendMsgToSysPresenter;
import com.velteza.helpmehelpyou.ui.adapter.ChatMessageAdapter;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SysFragment extends BaseMvpFragment implements SendMsgToSysContract.View {

    @BindView(R.id.id_listview_msgs)
    ListView mListView;
    /**
     * Rows behind the list; replaced by the database query in initDatas and appended to only in
     * mHandler.
     */
    private List<SysMsgInfo> mDatas;
    @BindView(R.id.id_input_msg)
    EditText mEtMsg;
    @BindView(R.id.id_send_msg)
    Button mBtnSendMsg;
    private ChatMessageAdapter mAdapter;

    SendMsgToSysPresenter sendMsgToSysPresenter;

    public static SysFragment newInstance() {
        return new SysFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置软键盘弹出方式，使其不遮挡输入框
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The isRegistered check keeps a second onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_chart;
    }

    @Override
    protected void initEventAndData() {
        // The presenter must exist and be attached before initData runs and before any click can
        // reach sendMsg.
        sendMsgToSysPresenter = new SendMsgToSysPresenter(getActivity());
        sendMsgToSysPresenter.attachView(this);

        sendMsgToSysPresenter.initData();
        // Runs before initDatas, so the rows loaded there are read after this database update.
        ActivityDBCommon.upSysMsgInfoRead(getActivity());
        initDatas();
        initListener();
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the list change is
     * routed through mHandler rather than done here; it relies on mDatas and mAdapter, which
     * initDatas sets.
     */
    @Subscribe
    public void onEventMainThread(UnifiedEvent even){
        if(even.getMsg()== EvenCode.Even_SYS_NOTICE){
            // Read on the calling thread; only the hand-off to mHandler runs in the submitted
            // task.
            final SysMsgInfo mSysMsgInfo =  ActivityDBCommon.getSysMsgInfoFirst(getActivity());
            ExecutorManager.submit(new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.obj = mSysMsgInfo;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    private void initListener() {
        mBtnSendMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!MySharedPreferences.getLoginState()) {
                    //未登录跳到登录页面登录
                    GlobalUtil.isLogin(getActivity());
                } else {
                    String msg = mEtMsg.getText().toString();
                    // TextUtils.isEmpty is true only for null or zero length, so a message of
                    // spaces is still sent.
                    if (TextUtils.isEmpty(msg)) {
                        Toast.makeText(getActivity(), "还没有输入信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final SysMsgInfo toMessage = new SysMsgInfo();
                    toMessage.setAcceptid("0");
                    toMessage.setApptype("7");
                    toMessage.setMsgcon(msg);
                    toMessage.setSendid(UserUtils.getUserId());
                    toMessage.setSendtime(DateUtil.getTime());
                    toMessage.setSysid("0");
                    toMessage.setStatus(1);
                    //把发送的消息信息保存数据库
                    insertSysMsg(toMessage);

                    mAdapter.notifyDataSetChanged();
                    mListView.setSelection(mDatas.size() - 1);

                    // The input is cleared before the network send, but msg already holds the
                    // text, so sendMsg still gets it.
                    mEtMsg.setText("");
                    sendMsg(msg);

                    // The new row enters mDatas only when mHandler handles this message, so the
                    // notify and scroll above run before it appears in the list.
                    ExecutorManager.submit(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.obj = toMessage;
                            mHandler.sendMessage(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment and handleMessage runs there; each message must carry a SysMsgInfo in obj or the
     * cast fails.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SysMsgInfo mChatMessage = (SysMsgInfo) msg.obj;
            mDatas.add(mChatMessage);
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mDatas.size() - 1);
        }
    };

    private void initDatas() {
        mDatas = ActivityDBCommon.getSysMsgInfo(getActivity());
        if (mAdapter == null) {
            mAdapter = new ChatMessageAdapter(getActivity(), mDatas);
        }
        mListView.setAdapter(mAdapter);
        // Scrolls to the last row; with an empty list the position passed is -1.
        mListView.setSelection(mDatas.size() - 1);
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    private void sendMsg(String msg) {
        sendMsgToSysPresenter.sendMsgToSys(MySharedPreferences.getUserId(), msg);
    }

    /**
     * 添加系统消息
     *
     * @param msg 聊天信息
     */
    private void insertSysMsg(SysMsgInfo msg) {
        // A null row is dropped silently instead of being saved.
        if (msg == null) {
            return;
        }
        ActivityDBCommon.saveSystemMessageDB(getActivity(), msg);
    }

    @Override
    public void onSendMsgToSysSuccess() {

    }

    @Override
    public void onSendMsgToSysError(String errcode) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so no further events reach this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        sendMsgToSysPresenter.onStop();
        super.onDestroy();
    }
}
