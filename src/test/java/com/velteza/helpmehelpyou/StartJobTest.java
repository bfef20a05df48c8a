/*
 * Starts the app from AppStartActivity the way a launcher does, then follows it through the
 * privacy consent dialog and the welcome guide to the home screen. There it checks the nearby
 * orders, the address, the update prompt and the ads, and how the bottom bar opens
 * BottomMenuActivity's four tabs. Device state is wiped or seeded through the USER
 * SharedPreferences, and a second open of AppStartActivity in a test checks what a later start
 * remembers. The private helpers walk view trees: adDialogs and pagerIn collect ViewPagers from
 * shown dialogs, shown and collect gather visible texts from a page's list, and tab checks which
 * tab and intent a bottom-bar button leads to.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velteza.helpmehelpyou.ui.activity.AdvertisementActivity;
import com.velteza.helpmehelpyou.ui.activity.AppStartActivity;
import com.velteza.helpmehelpyou.ui.activity.BottomMenuActivity;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.MainActivity;
import com.velteza.helpmehelpyou.ui.activity.WebviewShowActivity;
import com.velteza.helpmehelpyou.ui.activity.WelcomeGuideActivity;
import com.velteza.helpmehelpyou.ui.fragment.AssistFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.HelpMeFragment;
import com.velteza.helpmehelpyou.ui.fragment.HelpYouFragment;
import com.velteza.helpmehelpyou.ui.fragment.NeighborFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.RecordFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.SetFragmentActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's start from the launcher, the way a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends WithScreens {

    @Test
    public void firstStartGoesThroughConsentAndGuideToTheHomeScreenFilledNearTheDevice() {
        // A neighbour near 武林广场 asks for help and offers help from another phone.
        signIn("13900005555");
        // standAt takes longitude then latitude, while deviceAt below takes one
        // "latitude,longitude" string; the two points lie roughly 120 m apart.
        standAt("120.1650", "30.2720");
        // A type 1 order at 15 and a type 0 order at 25: the checks below expect the first only on
        // the HelpMe page and the second on the HelpYou page, each with two decimals.
        publish(1, "15");
        publish(0, "25");
        // The neighbour's orders are published first; wiping the preferences afterwards makes this
        // phone look like a first install.
        freshDevice();
        deviceAt("30.2713,120.1641");

        AppStartActivity start = open(AppStartActivity.class, null);
        // The consent dialog is the latest dialog right after the start screen opens.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        click(consent.findViewById(R.id.btn_agree));
        // Agreeing stores the consent before the guide opens.
        assertTrue(MySharedPreferences.getAgreePrivacyState());

        WelcomeGuideActivity guide = next(start, WelcomeGuideActivity.class);
        click(guide.findViewById(R.id.tv_guide_skip));
        MainActivity home = next(guide, MainActivity.class);

        // The list loads asynchronously; shown() scrolls to its end, so an order placed at the
        // bottom is still seen.
        waitFor(() -> shown(home, HelpMeFragment.class).contains("15.00"), told);
        assertFalse(shown(home, HelpMeFragment.class).contains("25.00"));
        // bt_map2 moves the home pager to page 1, the HelpYou page.
        click(home.findViewById(R.id.bt_map2));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor(() -> shown(home, HelpYouFragment.class).contains("25.00"), told);
        // The address comes from the device position set by deviceAt.
        assertEquals("武林广场", ((TextView) home.findViewById(R.id.main_address)).getText().toString());

        // A later start skips the dialog and the guide.
        Dialog before = ShadowDialog.getLatestDialog();
        // The dialog seen before this second start is compared after it, which shows that no new
        // dialog was created.
        AppStartActivity again = open(AppStartActivity.class, null);
        assertEquals(before, ShadowDialog.getLatestDialog());
        next(again, MainActivity.class);
    }

    @Test
    public void refusingConsentClosesTheAppUnsavedAndTheNextStartAsksAgainAndClosesOnBack() {
        AppStartActivity start = open(AppStartActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.tv_privacy_content);
        // agreementBehind taps the link over each word and returns the address the agreement page
        // loaded.
        assertEquals("https://www.helpservice.example/index.php/Home/User/userProtocol",
                agreementBehind(start, content, "用户协议"));
        assertEquals("https://www.helpservice.example/index.php/Home/User/privacyProtocol",
                agreementBehind(start, content, "隐私政策"));

        click(consent.findViewById(R.id.btn_disagree));
        // Refusing finishes the start screen without saving the consent.
        assertTrue(start.isFinishing());
        assertFalse(MySharedPreferences.getAgreePrivacyState());
        // Three seconds of main-looper time pass, so any delayed start of a next screen would have
        // happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(start).getNextStartedActivity());

        AppStartActivity again = open(AppStartActivity.class, null);
        // The second start builds a new consent dialog instead of reusing the old one.
        assertNotSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the dialog, as the back key does, must also finish the start screen.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertFalse(MySharedPreferences.getAgreePrivacyState());
    }

    @Test
    public void theBottomBarOpensTheFourTabsAndAsksForLoginWhereTheCodeDoes() {
        // With these two flags set, AppStartActivity goes straight to MainActivity, as next()
        // checks.
        MySharedPreferences.put("IS_AGREE_PRIVACY", true);
        MySharedPreferences.put("IS_FIRST_LOGIN", true);
        MainActivity home = next(open(AppStartActivity.class, null), MainActivity.class);

        // No one is signed in yet, so the neighbour button answers with a login dialog instead of
        // opening its tab.
        click(home.findViewById(R.id.tab_rb_group_lj));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录"));
        next(home, LoginActivity.class);
        // The assist tab, index 0, opens even without a sign-in.
        assertEquals("帮扶", title(tab(home, R.id.tab_rb_group_sm, 0, AssistFragmentActivity.class)));

        // After a sign-in the other three tabs open on the indexes 1, 2 and 3.
        signIn("13900006666");
        assertEquals("邻居", title(tab(home, R.id.tab_rb_group_lj, 1, NeighborFragmentActivity.class)));
        assertEquals("约单", title(tab(home, R.id.tab_rb_group_jl, 2, RecordFragmentActivity.class)));
        SetFragmentActivity set = tab(home, R.id.tab_rb_group_sz, 3, SetFragmentActivity.class);
        // The settings tab shows the signed-in phone with its middle four digits masked.
        assertEquals("手机号：139****6666", ((TextView) set.findViewById(R.id.sz_usertel)).getText().toString());
    }

    @Test
    public void theHomeScreenOffersANewerVersionAndShowsTheAdsOnceIn72Hours() {
        server.release(2, "1.1", "修复了已知问题", "https://download.example/helpmehelpyou-1.1.apk");
        MySharedPreferences.put("IS_AGREE_PRIVACY", true);
        MySharedPreferences.put("IS_FIRST_LOGIN", true);
        MainActivity home = next(open(AppStartActivity.class, null), MainActivity.class);

        // null means any update dialog that is shown counts.
        AlertDialog update = newUpdateDialog(null);
        assertTrue(shadowOf(update).getTitle().toString().endsWith(" 1.1"));
        assertEquals("修复了已知问题", shadowOf(update).getMessage().toString());
        // The positive button hands the download link to the system as an ACTION_VIEW intent
        // instead of downloading in the app.
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/helpmehelpyou-1.1.apk", download.getDataString());

        // Ad dialogs appear after the update dialog, so the test waits for exactly one.
        waitFor(() -> adDialogs().size() == 1, told);
        ViewPager ads = adDialogs().get(0);
        assertEquals(1, ads.getAdapter().getCount());
        // Tapping the ad's single page opens the advertisement screen.
        click(ads.getChildAt(0));
        AdvertisementActivity ad = next(home, AdvertisementActivity.class);
        assertEquals("邻里互助周", ((TextView) ad.findViewById(R.id.adv_title)).getText().toString());
        assertEquals("本周发布互助订单，邻里之间互相帮忙，让社区更温暖。",
                ((TextView) ad.findViewById(R.id.adv_content)).getText().toString().trim());

        // A second start shows a new update dialog but no new ad dialog, so the count stays at 1
        // within the 72 hours.
        next(open(AppStartActivity.class, null), MainActivity.class);
        newUpdateDialog(update);
        assertEquals(1, adDialogs().size());
    }

    /** Waits for an update dialog other than that one, shown. */
    private AlertDialog newUpdateDialog(AlertDialog before) {
        // Comparing against the dialog seen before makes the wait skip an update dialog from an
        // earlier start.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), told);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The ad pagers of the ad dialogs shown so far. */
    private static List<ViewPager> adDialogs() {
        List<ViewPager> pagers = new ArrayList<>();
        // getShownDialogs covers every dialog shown so far, so the count also includes dialogs
        // already closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            pagerIn(dialog.getWindow().getDecorView(), pagers);
        }
        return pagers;
    }

    /**
     * Stops at a ViewPager without searching inside it, so only the outermost pager of each branch
     * is collected.
     */
    private static void pagerIn(View view, List<ViewPager> pagers) {
        if (view instanceof ViewPager) {
            pagers.add((ViewPager) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagerIn(((ViewGroup) view).getChildAt(i), pagers);
            }
        }
    }

    /** Taps the link over that word and returns the address of the agreement page it opens. */
    private String agreementBehind(Activity start, TextView content, String word) {
        // Uses the first occurrence of the word and fires the ClickableSpan over its first
        // character; the text must be Spanned and carry such a span there.
        int at = content.getText().toString().indexOf(word);
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        WebviewShowActivity page = next(start, WebviewShowActivity.class);
        // The agreement page shows the tapped word as its title.
        assertEquals(word, title(page));
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Taps a bottom-bar button; opens BottomMenuActivity and then its current tab with the tab's intent. */
    private <T extends Activity> T tab(MainActivity home, int button, int index, Class<T> screen) {
        click(home.findViewById(button));
        // The current tab index must match the button pressed.
        TabHost tabs = next(home, BottomMenuActivity.class).getTabHost();
        assertEquals(index, tabs.getCurrentTab());
        // The intent is read from the current TabSpec, and the screen is then opened with that
        // same intent.
        Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static String title(Activity screen) {
        // Every screen checked here shows its title in share_title.
        return ((TextView) screen.findViewById(R.id.share_title)).getText().toString();
    }

    /** A phone where the app was never started. */
    private static void freshDevice() {
        // commit() writes synchronously, so the next open already sees empty preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The texts that page's list shows when the user scrolls to its end. */
    private static List<String> shown(MainActivity home, Class<? extends Fragment> page) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
                // Scrolling to the last item and idling lets the list lay out the rows near its
                // end; only rows laid out and visible are then collected.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                collect(list, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, so only visible texts count.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
