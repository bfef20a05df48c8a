/*
 * Builds a bottom popup with a twelve-key grid and six cells that show dots. Every key goes
 * through onKey, which edits the buffered password, redraws the cells from its length and, at six
 * digits, calls inputFinish. inputFinish closes the window and posts the password over the
 * EventBus, where a registered screen such as PayFriendActivity picks it up. Cancel only closes
 * the window and posts nothing.
 */
package com.velteza.helpmehelpyou.ui.paywidget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.utils.MyUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付密码弹窗: the amount and its details over a six-digit password pad. When the sixth digit is
 * typed the window closes and the password goes out on the EventBus as a MessageEvent
 * {"msg": EvenCode.Even_PAY_Password, "data": password}. The PopupWindow is held inside, so the
 * screens' showAtLocation(findViewById(...), ...) names one method.
 */
public class PopEnterPassword implements OnPasswordInputFinish {
    private static final int LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * The twelve labels fill the grid in order. The blank at index 9 enters nothing, and the
     * delete label removes the last digit.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final TextView[] passCells = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private final PopupWindow window;

    public PopEnterPassword(Activity context, String money, String detail1, String detail2) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_enter_password, null);
        // The last argument makes the popup focusable, so it takes key presses and touches while
        // shown.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAnimationStyle(R.style.bottomStyle);

        ((TextView) view.findViewById(R.id.tv_money)).setText(money);
        ((TextView) view.findViewById(R.id.tv_detail1)).setText(detail1);
        TextView detail2View = (TextView) view.findViewById(R.id.tv_detail2);
        // The second detail line appears only when detail2 is non-empty. Otherwise the layout's
        // own visibility stands.
        if (MyUtil.isNotEmpty(detail2)) {
            detail2View.setText(detail2);
            detail2View.setVisibility(View.VISIBLE);
        }
        int[] cellIds = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        for (int i = 0; i < LENGTH; i++) {
            passCells[i] = (TextView) view.findViewById(cellIds[i]);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        GridView keyboard = (GridView) view.findViewById(R.id.gv_keybord);
        keyboard.setAdapter(new ArrayAdapter<>(context, R.layout.pop_enter_password_key, R.id.btn_keys, KEYS));
        keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into KEYS, the same array the adapter shows, so each
                // cell enters its own label.
                onKey(KEYS[position]);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            // Delete on an empty password does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() > 0 && password.length() < LENGTH) {
            password.append(key);
        }
        // The cells are redrawn from the length: after 3 digits the first three show a dot and the
        // rest are empty.
        for (int i = 0; i < LENGTH; i++) {
            passCells[i].setText(i < password.length() ? "●" : "");
        }
        if (password.length() == LENGTH) {
            inputFinish(password.toString());
        }
    }

    @Override
    public void inputFinish(String password) {
        // The window is dismissed before the post, so the pad is gone before any subscriber
        // reacts.
        window.dismiss();
        JSONObject object = new JSONObject();
        object.put("msg", EvenCode.Even_PAY_Password);
        object.put("data", password);
        EventBus.getDefault().post(new MessageEvent(object.toJSONString()));
    }
}
