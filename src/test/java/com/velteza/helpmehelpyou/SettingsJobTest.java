/*
 * Checks four screens: the settings tab, the profile editor, real-name verification and the
 * third-party library list. Each test drives the activities and reads both what they show and what
 * the server or MySharedPreferences kept. Profile edits are confirmed twice: on screen after
 * waitFor, and again by signing the same phone in and reading the returned UserInfo, so a change
 * kept only on the device would fail. The save helper bundles the type, tap and return steps used
 * for each text field of the profile.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.biz.thirdinfo.ThirdPartyDependency;
import com.velteza.helpmehelpyou.biz.thirdinfo.ThirdPartyDependencyManager;
import com.velteza.helpmehelpyou.biz.thirdinfo.ThirdPartyInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.EditPersonalInforActivity;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.PersonalInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.RealNameAuthenticationActivity;
import com.velteza.helpmehelpyou.ui.fragment.SetFragmentActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The settings tab, the profile and the third-party list (jobs 55-58, 60). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends WithScreens {

    @Test
    public void theSettingsTabShowsTheProfileTheTrialsEndTheRatingAndTheThirdPartyLibraries() {
        signIn("13700001010");
        SetFragmentActivity set = open(SetFragmentActivity.class, null);
        // The trial end is now plus 30 days (30 × 86,400,000 ms), formatted as yyyy-MM-dd.
        String trialEnd = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        // The tab fills in asynchronously, so the wait covers both the date and a rating ending in
        // 100% before the plain assertions read the other fields.
        waitFor(() -> trialEnd.equals(shown(set, R.id.sz_monthly)) && shown(set, R.id.sz_pj).endsWith("100%"), told);
        // The phone is shown with its middle four digits masked, so 13700001010 becomes
        // 137****1010.
        assertEquals("免费试用 用户1010 手机号：137****1010 未认证", shown(set, R.id.sz_monthly_text) + " "
                + shown(set, R.id.sz_username) + " " + shown(set, R.id.sz_usertel) + " " + shown(set, R.id.sz_yz));

        click(set.findViewById(R.id.tv_third_party_info));
        ThirdPartyInfoActivity third = next(set, ThirdPartyInfoActivity.class);
        row(third.findViewById(R.id.xrecyclerview), "高德定位SDK（com.amap.api:location）");
        List<String> found = new ArrayList<>();
        // The search runs on a new manager built from this screen, not on the list shown. It
        // matches on more than the displayed name: the search SDK's name contains no 地图 yet is
        // found, while the location SDK is left out.
        for (ThirdPartyDependency library : new ThirdPartyDependencyManager(third).searchDependencies("地图")) {
            found.add(library.getName());
        }
        assertEquals("[高德搜索SDK（com.amap.api:search）, 高德2D地图SDK（com.amap.api:map2d）]", found.toString());
    }

    @Test
    public void theProfileTakesANewNameSignatureAndSexRefusesAnEmptyNameAndLogsOut() {
        signIn("13700001212");
        SetFragmentActivity set = open(SetFragmentActivity.class, null);
        click(set.findViewById(R.id.rl_per_infor));
        PersonalInfoActivity info = next(set, PersonalInfoActivity.class);

        click(info.findViewById(R.id.user_name));
        EditPersonalInforActivity name = next(info, EditPersonalInforActivity.class);
        type(name, R.id.user_et_name, "");
        // An empty name is refused with a toast before anything is saved.
        assertEquals("请输入修改内容！", toastOf(() -> click(name.findViewById(R.id.share_right))));
        save(info, name, "王芳");
        // The profile reloads after save() returns to it, so the new name appears only after a
        // wait.
        waitFor(() -> "王芳".equals(shown(info, R.id.user_name_tv)), told);
        click(info.findViewById(R.id.user_autograph));
        save(info, next(info, EditPersonalInforActivity.class), "乐于助人");
        waitFor(() -> "乐于助人".equals(shown(info, R.id.user_autograph_tv)), told);

        click(info.findViewById(R.id.user_sex));
        // The sex picker is the latest dialog; its rows are found by their text, so the order of
        // the options does not matter.
        ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        View female = row(sexes, "女");
        // performItemClick needs the row's position, which is taken from the row view itself.
        sexes.performItemClick(female, sexes.getPositionForView(female), 0);
        // Choosing 女 stores sex 0, and the server keeps the same 0, as the check after the second
        // sign-in shows.
        waitFor(() -> MySharedPreferences.getUserSex() == 0, told);

        click(info.findViewById(R.id.sz_exit));
        // Confirming the logout clears the login state, finishes the profile and opens the login
        // screen.
        tapInDialog("确定");
        assertFalse(MySharedPreferences.getLoginState());
        assertTrue(info.isFinishing());
        next(info, LoginActivity.class);
        // Signing in again returns the server's record, which shows that all three edits were
        // saved there and not just locally.
        UserInfo saved = signIn("13700001212");
        assertEquals("王芳 乐于助人 0", saved.getUsername() + " " + saved.getSignature() + " " + saved.getSex());
    }

    @Test
    public void realNameVerificationRefusesAWrongIdNumberAndTakesAValidOne() {
        signIn("13700001313");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info.findViewById(R.id.rl_user_autograph));
        RealNameAuthenticationActivity real = next(info, RealNameAuthenticationActivity.class);
        type(real, R.id.userName, "王芳");
        // This number shares its first 17 digits with the valid one below and differs only in the
        // last character (1 against X), so the refusal comes from that final character.
        type(real, R.id.idCard, "110105194912310021");
        assertEquals("身份证号码不正确", toastOf(() -> click(real.findViewById(R.id.login_commit_btn))));

        type(real, R.id.idCard, "11010519491231002X");
        assertEquals("认证成功！", toastOf(() -> click(real.findViewById(R.id.login_commit_btn))));
        // A successful check finishes the verification screen; backTo returns to the profile,
        // which then reloads its status.
        assertTrue(real.isFinishing());
        backTo(info);
        waitFor(() -> "已实名认证".equals(shown(info, R.id.user_Authentication_tv)), told);
        // The server keeps the full ID number, not the masked form.
        assertEquals("11010519491231002X", signIn("13700001313").getIdcard());
    }

    /** Saves that text on the edit screen and comes back to the profile, which reloads it. */
    private void save(PersonalInfoActivity info, EditPersonalInforActivity edit, String text) {
        // Each call overwrites the field, so text left from an earlier edit does not carry over.
        type(edit, R.id.user_et_name, text);
        click(edit.findViewById(R.id.share_right));
        // Waiting for the edit screen to finish means the save has completed before the profile
        // reloads.
        waitFor(edit::isFinishing, told);
        backTo(info);
    }
}
