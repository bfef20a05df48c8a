/*
 * Shows a timed intro screen that fades groups of text views in and out, one step every four
 * seconds, and leaves for MainActivity when the login or skip view is tapped. A Runnable posted to
 * the activity's Handler sends message 1 and then reposts itself. Each message runs the branch for
 * the current step counter and then increments it, so that counter and the Handler queue drive the
 * whole sequence. setShowAnimation does the fading for every step. When the stored first-login
 * state is false, the screen instead hands off once to WelcomeGuideActivity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.lidroid.xutils.ViewUtils;

public class WelcomeActivity extends BaseMvpActivity {

    /**
     * Bound to both the login and skip views; finishing after starting MainActivity removes this
     * screen from the back stack, so Back from MainActivity doesn't return to the intro.
     */
    @OnClick({R.id.tv_login, R.id.welecome_skip})
    public void loginActivity(View view) {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }


    @BindView(R.id.rl_show_1)
    RelativeLayout rl_show_1;
    @BindView(R.id.text2_show1)
    TextView text2_show1;
    @BindView(R.id.text2_show2)
    TextView text2_show2;
    @BindView(R.id.text2_show3)
    TextView text2_show3;
    @BindView(R.id.text2_show4)
    TextView text2_show4;
    @BindView(R.id.rl_show_2)
    RelativeLayout rl_show_2;
    @BindView(R.id.text1_show1)
    TextView text1_show1;
    @BindView(R.id.text1_show2)
    TextView text1_show2;
    @BindView(R.id.text1_show3)
    TextView text1_show3;
    @BindView(R.id.text1_show4)
    TextView text1_show4;

    @BindView(R.id.text3_show1)
    TextView text3_show1;
    @BindView(R.id.text3_show2)
    TextView text3_show2;
    @BindView(R.id.text3_show3)
    TextView text3_show3;
    @BindView(R.id.text3_show4)
    TextView text3_show4;

    @BindView(R.id.text3_show11)
    TextView text3_show11;
    @BindView(R.id.text3_show31)
    TextView text3_show31;

    @BindView(R.id.text2_show_no1)
    TextView text2_show_no1;
    @BindView(R.id.text2_show_no12)
    TextView text2_show_no12;

    @BindView(R.id.text1_show_no1)
    TextView text1_show_no1;
    @BindView(R.id.text1_show_no11)
    TextView text1_show_no11;
    @BindView(R.id.rl_show_3)
    LinearLayout rl_show_3;


    /**
     * Length of one fade half: setShowAnimation fades in over this and back out over it again, and
     * task repeats every twice this, so each step's 2000 + 2000 ms animation ends as the next step
     * fires.
     */
    private int mAnimDuration = 2000;

    /**
     * Holds only the animation built by the latest setShowAnimation call; each call makes a fresh
     * instance, so views animated in the same step don't share one.
     */
    private AlphaAnimation mShowAnimation = null;


    // Each message advances the intro sequence by one step
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 advances the sequence: steps 1 and 2 play two pairs of bars inside
            // rl_show_1, steps 3 and 4 inside rl_show_2, steps 5 and 6 inside rl_show_3, and step
            // 7 hides the last group.
            if (msg.what == 1) {
                if(step == 1) {
                    rl_show_1.setVisibility(View.VISIBLE);

                    //bar1
                    setShowAnimation(text2_show1,mAnimDuration);
                    setShowAnimation(text2_show2,mAnimDuration);
                    //点
                    setShowAnimation(text2_show_no1,mAnimDuration);
                    setShowAnimation(text2_show_no12,mAnimDuration);

                }
                if(step == 2) {
                    // Hides the previous step's views directly instead of relying only on their
                    // onAnimationEnd, which lands at about the same moment this step fires.
                    text2_show1.setVisibility(View.INVISIBLE);
                    text2_show2.setVisibility(View.INVISIBLE);
//bar2
                    setShowAnimation(text2_show3,mAnimDuration);
                    setShowAnimation(text2_show4,mAnimDuration);
                    //点
                    setShowAnimation(text2_show_no1,mAnimDuration);
                    setShowAnimation(text2_show_no12,mAnimDuration);

                }
                if(step ==3){
                    // Swaps the first container for the second and hides the bars from step 2.
                    rl_show_1.setVisibility(View.INVISIBLE);
                    rl_show_2.setVisibility(View.VISIBLE);

                    text2_show3.setVisibility(View.INVISIBLE);
                    text2_show4.setVisibility(View.INVISIBLE);


                    //bar1
                    setShowAnimation(text1_show1,mAnimDuration);
                    setShowAnimation(text1_show2,mAnimDuration);
                    //点
                    setShowAnimation(text1_show_no1,mAnimDuration);
                    setShowAnimation(text1_show_no11,mAnimDuration);



                }
                if(step ==4){
                    text1_show1.setVisibility(View.INVISIBLE);
                    text1_show2.setVisibility(View.INVISIBLE);

//bar3
                    setShowAnimation(text1_show3,mAnimDuration);
                    setShowAnimation(text1_show4,mAnimDuration);
                    //点1
                    setShowAnimation(text1_show_no1,mAnimDuration);
                    //点2
                    setShowAnimation(text1_show_no11,mAnimDuration);

                }
                if(step ==5){
                    rl_show_2.setVisibility(View.INVISIBLE);
                    rl_show_3.setVisibility(View.VISIBLE);

                    text1_show3.setVisibility(View.INVISIBLE);
                    text1_show4.setVisibility(View.INVISIBLE);
////bar4
                    setShowAnimation(text3_show1,mAnimDuration);
                    setShowAnimation(text3_show11,mAnimDuration);
                    ////点4
                    setShowAnimation(text3_show2,mAnimDuration);

                }
                if(step ==6){
                    text3_show1.setVisibility(View.INVISIBLE);
                    text3_show2.setVisibility(View.INVISIBLE);

//bar5
                    setShowAnimation(text3_show3,mAnimDuration);
                    setShowAnimation(text3_show4,mAnimDuration);
                    ////点5
                    setShowAnimation(text3_show31,mAnimDuration);
                }
                if(step == 7){
                    rl_show_3.setVisibility(View.INVISIBLE);
                    text3_show3.setVisibility(View.INVISIBLE);
                    text3_show4.setVisibility(View.INVISIBLE);
                    // By the time this message is handled, run() has already reposted task,
                    // because run() returns before the Handler takes the queued message; removing
                    // task here cancels that pending run, so no further messages arrive and step
                    // stays at 8.
                    mHanlder.removeCallbacks(task);
                }
                // Worked timing from onCreate: step n plays at 1000 + (n - 1) * 4000 ms, so step 1
                // at 1 s, step 2 at 5 s and step 7 at 25 s.
                step++;
            }
            super.handleMessage(msg);
        }

        ;
    };
    /**
     * Next step to play, starting at 1; only the Handler reads and writes it, on the thread that
     * created the activity.
     */
    int step = 1;

    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // Sends the message before rescheduling, and the repost interval of twice
            // mAnimDuration matches one full fade in and out.
            mHanlder.sendEmptyMessage(1);
            mHanlder.postDelayed(this, mAnimDuration *2);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_textview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setNavigationBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucent navigation cleared, and these APIs need Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        //      防止重复启动
        if (!isTaskRoot()) {
            // Returning before posting the task means the duplicate instance never starts the
            // intro loop.
            finish();
            return;
        }

        ViewUtils.inject(this);
        // The first step plays one second after creation; later steps follow at task's own
        // interval.
        mHanlder.postDelayed(task,1000);
    }

    @Override
    protected void initEventAndData() {
        // Writes IS_FIRST_LOGIN = true before leaving for the guide, and finish keeps this intro
        // from staying underneath WelcomeGuideActivity.
        if (!MySharedPreferences.getFirstLoginState()) {
            MySharedPreferences.put("IS_FIRST_LOGIN", true);
//            第一次登录，引导新用户
            startActivity(new Intent(this.getBaseContext(), WelcomeGuideActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending task run and message, so the loop can't touch views
        // after the activity is gone, including when it finished early.
        mHanlder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setShowAnimation(final View view, int duration) {
        // A null view or negative duration makes this a no-op; a duration of zero is still
        // accepted.
        if (view == null || duration < 0) {
            return;
        }
        // Fades from transparent to opaque, and REVERSE with one repeat plays it back out, so one
        // call lasts twice the duration, 4000 ms at mAnimDuration.
        mShowAnimation = new AlphaAnimation(0, 1);
        mShowAnimation.setDuration(duration);
        // With fillAfter false no alpha is left applied after the end, so visibility alone decides
        // whether the view shows afterwards.
        mShowAnimation.setFillAfter(false);
        mShowAnimation.setRepeatMode(Animation.REVERSE);
        mShowAnimation.setRepeatCount(1);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view turns VISIBLE only when its fade begins and INVISIBLE when it ends, so
                // it stays hidden outside its own step.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(mShowAnimation);
    }

}
