/*
 * Shows a chat with the system account, stored locally through ActivityDBCommon. On start it marks
 * system messages as read, loads the stored messages into the list and sets up the send button.
 * Sending stores the new message, clears the input, passes the text to the presenter and adds the
 * message to the list through the handler. An EventBus system-notice event reads a stored message
 * and adds it the same way. Every addition goes through mHandler, which updates mDatas, refreshes
 * the adapter and scrolls to the end.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.service.contract.SendMsgToSysContract;
import com.velteza.helpmehelpyou.service.presenter.SendMsgToSysPresenter;
import com.velteza.helpmehelpyou.ui.adapter.ChatMessageAdapter;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SysChartActivity extends BaseMvpActivity implements SendMsgToSysContract.View {

    @BindView(R.id.id_listview_msgs)
    ListView mListView;
    @BindView(R.id.id_input_msg)
    EditText mEtMsg;
    @BindView(R.id.id_send_msg)
    Button mBtnSendMsg;
    @BindView(R.id.share_title)
    TextView share_title;


    SendMsgToSysPresenter sendMsgToSysPresenter;


    private List<SysMsgInfo> mDatas;
    private ChatMessageAdapter mAdapter;

    /**
     * A Handler made with no looper argument is bound to the thread that creates it, here the main
     * thread when the activity is built. Work started from ExecutorManager posts its message here
     * so the list only changes on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            SysMsgInfo mInfo = (SysMsgInfo) msg.obj;
            // mDatas is the same list the adapter was given, so adding to it is enough before
            // notifyDataSetChanged.
            mDatas.add(mInfo);
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mDatas.size() - 1);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_chart1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The guard stops a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.share_rl_back})
    public void methOnclck(View view) {
        finish();
    }

    @Override
    protected void initEventAndData() {
        sendMsgToSysPresenter = new SendMsgToSysPresenter(this);
        sendMsgToSysPresenter.attachView(this);
        sendMsgToSysPresenter.initData();
        // Marks the system messages as read before initDatas loads them.
        ActivityDBCommon.upSysMsgInfoRead(this);
        initDatas();
        initListener();
        share_title.setText("系统对话");
    }

    @Subscribe()
    public void onEventMainThread(UnifiedEvent msg) {
        // 根据处理码判断处理内容
        int msgNow = msg.getMsg();
        if (msgNow == EvenCode.Even_SYS_NOTICE) {// 系统普通消息
            // Uses whatever message ActivityDBCommon.getSysMsgInfoFirst returns as the notice to
            // add.
            final SysMsgInfo mSysMsgInfo = ActivityDBCommon.getSysMsgInfoFirst(this);
            ExecutorManager.submit(new Runnable() {
                @Override
                public void run() {
                    Message m = Message.obtain();
                    m.obj = mSysMsgInfo;
                    mHandler.sendMessage(m);
                }
            });
        }
    }

    @Override
    public void onSendMsgToSysSuccess() {
    }

    @Override
    public void onSendMsgToSysError(String msg) {
    }


    private void initListener() {
        mBtnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEtMsg.getText().toString();
                // Checks the untrimmed text, so input made only of spaces is still sent.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(SysChartActivity.this, "还没有输入信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The outgoing message gets the current user as sender, a send time from DateUtil
                // and fixed values for the other fields, and is saved to the database first.
                final SysMsgInfo toMessage = new SysMsgInfo();
                toMessage.setAcceptid("0");
                toMessage.setApptype("7");
                toMessage.setMsgcon(msg);
                toMessage.setSendid(UserUtils.getUserId());
                toMessage.setSendtime(DateUtil.getTime());
                toMessage.setSysid("0");
                toMessage.setStatus(1);
                // save to database
                insertSysMsg(toMessage);
                // Send updates to the data source;
                mAdapter.notifyDataSetChanged();
                // 滚动到最新位置
                mListView.setSelection(mDatas.size() - 1);
                // 刷新输入栏
                mEtMsg.setText("");
                // 发送一条信息
                sendMsg(msg);

                // The message is added to the list through the handler after this click has
                // returned.
                ExecutorManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        Message m = Message.obtain();
                        m.obj = toMessage;
                        mHandler.sendMessage(m);
                    }
                });
            }
        });
    }

    private void initDatas() {
        // Loads the stored messages into the list that the adapter and the handler share.
        mDatas = ActivityDBCommon.getSysMsgInfo(this);
        // The adapter is created only once, with the list loaded here.
        if (mAdapter == null) {
            mAdapter = new ChatMessageAdapter(this, mDatas);
        }
        mListView.setAdapter(mAdapter);
        mListView.setSelection(mDatas.size() - 1);
    }

    /**
     * 发送对话信息
     *
     * @param msg
     */
    private void sendMsg(final String msg) {
        // Sends the user id from MySharedPreferences; the stored message's sender came from
        // UserUtils.getUserId.
        sendMsgToSysPresenter.sendMsgToSys(MySharedPreferences.getUserId(), msg);
    }


    /**
     * 插入系统消息
     *
     * @param toMessage 历史对话
     */
    private void insertSysMsg(final SysMsgInfo toMessage) {
        // A null message is ignored, so nothing is written.
        if (toMessage == null) {
            return;
        }
        ActivityDBCommon.saveSystemMessageDB(this, toMessage);
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
