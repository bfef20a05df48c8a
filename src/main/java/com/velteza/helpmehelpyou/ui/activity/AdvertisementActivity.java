/*
 * Shows an advertisement passed in the launching intent under the "adv" extra. The title is set as
 * plain text, and the AdInfo URL field is rendered through Html.fromHtml as the body; the back
 * button closes the screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.uuch.adlibrary.bean.AdInfo;

public class AdvertisementActivity extends BaseMvpActivity {
    @BindView(R.id.adv_title)
    TextView adv_title;
    @BindView(R.id.adv_content)
    TextView adv_content;

    @Override
    protected void initEventAndData() {
        // Requires intent extras holding a Parcelable AdInfo under "adv". getExtras() returns null
        // when there are no extras, so launching without them fails here.
        AdInfo adInfo = getIntent().getExtras().getParcelable("adv");
        adv_title.setText(adInfo.getTitle());
        adv_content.setText(Html.fromHtml(adInfo.getUrl()));

    }

    @OnClick(R.id.share_rl_back)
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }
}
