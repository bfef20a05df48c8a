/*
 * Receives callbacks from the Getui push SDK (a GTIntentService subclass) and forwards two kinds
 * of them to the app. A pass-through payload and a newly assigned client id are each wrapped in an
 * android.os.Message and handed to BaseApplication.sendMessage, with what set to 0 and 1
 * respectively. Command results are routed by action code to one of four helpers. Each helper logs
 * the returned code or fields, and three of them first map the code to a string resource. The
 * remaining callbacks only log. The static counter cnt is shared by every instance in the process
 * and numbers repeated copies of one specific payload.
 */
package com.velteza.helpmehelpyou.service;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 个推接收消息的具体实现。
 */
public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiIntentService";
    /**
     * Starts at 0 by Java default and is appended, then incremented, each time a payload equals
     * R.string.push_transmission_data. Because it is static, the count carries across service
     * instances in the same process and resets when the process restarts.
     */
    private static int cnt;

    /**
     * Kept public and without arguments because Android creates service instances reflectively
     * through such a constructor.
     */
    public GetuiIntentService() {

    }

    /**
     * The process id reported by the SDK is only logged; nothing stores it.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Sends a receipt back through PushManager first, then logs the message ids, then decodes the
     * payload and forwards it with what = 0. The receipt is sent whether or not the payload is
     * null.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The boolean from sendFeedbackMessage is only logged; a false result does not stop the
        // payload handling below.
        LogUtil.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtil.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg + "\ncid = " + cid);

        // A message without payload is logged and nothing is forwarded, so BaseApplication gets no
        // what = 0 message for it.
        if (payload == null) {
            LogUtil.e(TAG, "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            LogUtil.d(TAG, "receiver payload = " + data);
            // Only a payload exactly equal to the push_transmission_data string resource gets
            // numbered. If that string is S, the first match forwards S-0 and the next S-1; any
            // other payload is forwarded unchanged.
            if (data.equals(getResources().getString(R.string.push_transmission_data))) {
                data = data + "-" + cnt;
                cnt++;
            }
            // what = 0 is the value used for payload data; onReceiveClientId uses 1, so the two
            // kinds of Message differ only by what.
            sendMessage(data, 0);

        }

        LogUtil.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * Forwards the client id reported by the SDK as a Message with what = 1, with the id string
     * unchanged as obj.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        sendMessage(clientid, 1);
    }

    /**
     * The online state is only logged; nothing else in this class tracks it.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Dispatches on the action code: 10009, 10010, 10011 and 10006 each cast the GTCmdMessage
        // to the matching subclass and call its helper. Any other action ends after the log line
        // above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10010)) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if ((action == 10011)) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Notification arrival is only logged, and nothing is forwarded to BaseApplication.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtil.d(TAG, "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Logs the same fields as onNotificationMessageArrived; a click sends no Message from here.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtil.d(TAG, "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Maps the set-tag result code to a string resource and logs sn, code and that text. text
     * starts at the unknown-exception resource, so an unlisted code such as 20007 keeps it, and
     * 20005 selects it explicitly.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        int text = R.string.add_tag_unknown_exception;
        // Integer.valueOf parses code as a decimal int, which is unboxed for the switch. A null or
        // non-numeric code throws NumberFormatException before anything is logged.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }

        // getString resolves the chosen resource id in the current locale at the moment of
        // logging.
        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Uses the same mapping scheme as setTagResult for alias binding, with codes in the 30000
     * range. 30004 is not listed, so it falls to default with the unknown-exception text, as does
     * any other unlisted code.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        // Parses with Integer.valueOf as setTagResult does, so a non-numeric code throws here
        // instead of reaching the default branch.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        LogUtil.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Uses the same code list as bindAliasResult for unbinding, selecting the unbind_alias_*
     * resources instead.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        // Parses through ParseUtils.parseInt with -1 as the second argument. -1 matches no case,
        // so that value leaves the unknown-exception text.
        switch (ParseUtils.parseInt(code,-1)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;

            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;

            default:
                break;
        }

        LogUtil.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only reads the feedback fields and logs them under the onReceiveCommandResult prefix; no
     * code mapping or forwarding happens.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        LogUtil.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Message.obtain takes an instance from the global pool instead of allocating one. what
     * separates payload data (0) from a client id (1), and obj carries the string.
     */
    private void sendMessage(String data, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
        BaseApplication.sendMessage(msg);
    }

}
