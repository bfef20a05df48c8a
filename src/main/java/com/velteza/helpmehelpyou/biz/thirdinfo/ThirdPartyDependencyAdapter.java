package com.velteza.helpmehelpyou.biz.thirdinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 第三方依赖列表适配器
 */
public class ThirdPartyDependencyAdapter extends HelperRecyclerViewAdapter<ThirdPartyDependency> {

    public ThirdPartyDependencyAdapter(Context context) {
        super(context, R.layout.item_third_party_dependency);
    }

    /**
     * Called for each visible row. Values are prefixed with Chinese labels, for example version
     * "1.0" shows as "版本: 1.0".
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ThirdPartyDependency item) {
        // 设置基本信息
        viewHolder.setText(R.id.tv_dependency_name, item.getName());
        viewHolder.setText(R.id.tv_dependency_version, "版本: " + item.getVersion());
        viewHolder.setText(R.id.tv_dependency_purpose, "用途: " + item.getPurpose());
        viewHolder.setText(R.id.tv_dependency_scenarios, "场景: " + item.getScenarios());

        // 处理权限信息
        TextView tvPermissions = (TextView) viewHolder.getView(R.id.tv_dependency_permissions);
        // A null or empty list hides the line with GONE, and the row closes up around it.
        List<String> permissions = item.getPermissions();
        if (permissions != null && !permissions.isEmpty()) {
            StringBuilder permissionsText = new StringBuilder("权限: ");
            // A comma goes before every entry but the first, so ["Location", "Camera"] becomes
            // "权限: Location, Camera".
            for (int i = 0; i < permissions.size(); i++) {
                if (i > 0) {
                    permissionsText.append(", ");
                }
                permissionsText.append(permissions.get(i));
            }
            tvPermissions.setText(permissionsText.toString());
            // Set explicitly because a recycled view may have been hidden by an earlier item.
            tvPermissions.setVisibility(View.VISIBLE);
        } else {
            tvPermissions.setVisibility(View.GONE);
        }

        // 处理隐私声明 - 使用SpannableString使其可点击
        TextView tvPrivacy = (TextView) viewHolder.getView(R.id.tv_dependency_privacy);
        String privacyStatement = item.getPrivacyStatement();
        if (privacyStatement != null && privacyStatement.startsWith("https://")) {
            String prefix = "隐私声明: ";
            SpannableString spannableString = new SpannableString(prefix + privacyStatement);
            
            // 设置链接点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        // 打开浏览器访问隐私声明链接
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyStatement));
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from any other context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        // 如果无法打开链接，显示错误提示
                        Toast.makeText(mContext, "无法打开链接，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }
                }
            }, 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            tvPrivacy.setText(spannableString);
            // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
            tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvPrivacy.setLinkTextColor(mContext.getResources().getColor(R.color.lite_blue));
            tvPrivacy.setClickable(true);
            tvPrivacy.setFocusable(true);
        } else {
            // 非URL格式的隐私声明，正常显示
            tvPrivacy.setText("隐私声明: " + privacyStatement);
            // Clears the movement method and click state a recycled view may still carry from a
            // link row.
            tvPrivacy.setMovementMethod(null);
            tvPrivacy.setClickable(false);
            tvPrivacy.setFocusable(false);
        }
    }
}
