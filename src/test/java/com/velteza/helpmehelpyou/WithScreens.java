package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lidroid.xutils.DbUtils;
import com.velteza.helpmehelpyou.db.DBHelper;
import com.velteza.helpmehelpyou.service.GetuiIntentService;
import com.velteza.helpmehelpyou.service.presenter.WithBackend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own screens over the stand-in backend, as a user goes through them; and the state that
 * outlives a test under Robolectric put back after each one.
 */
public abstract class WithScreens extends WithBackend {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Opens a screen with that intent (null: none), as the system starts it. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Waits out the screen's delayed jump and opens the screen it started, with its intent. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The screen opened for a result has finished: its opener gets what it set. */
    protected static void returnResult(Activity opener, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The user comes back to that screen from the ones above it: it restarts and resumes. */
    protected void backTo(Activity screen) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view the user sees; ButterKnife takes the next tap only after the looper ran. */
    protected static void click(View view) {
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field of the screen. */
    protected static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** The text a view of the screen shows. */
    protected static String shown(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** The fragment of that type that the screen shows. */
    protected static Fragment page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The view under root that shows that text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a row of that list (its item view) shows the text; returns the row. */
    protected View row(View list, String text) {
        waitFor(() -> withText(list, text) != null, told);
        View row = withText(list, text);
        while (row.getParent() != list && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the row of that list that shows the text, once it does. */
    protected void tapRow(View list, String text) {
        click(row(list, text));
    }

    /** The push cloud delivers a pass-through message to the app's intent service. */
    protected static void push(String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("app", "com.velteza.helpmehelpyou",
                        "cid", "task", "msg", payload.getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildService(GetuiIntentService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device stands at "lat,lng" and the app may locate it. */
    protected static void deviceAt(String position) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, position);
    }

    /** The camera, as the QR scan screen (CaptureActivity) sees through it, looks at that picture. */
    protected static void cameraSees(Bitmap picture) throws IOException {
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CaptureActivity.CAMERA_PROPERTY, file.getPath());
    }

    /** Taps the view that shows that text in the newest open dialog that has one. */
    protected static void tapInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? withText(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                click(found);
                return;
            }
        }
        fail("no open dialog shows " + text);
    }

    /** Each test's phone starts with an empty local message store (DBHelper keeps it in a static). */
    @Before
    public void freshLocalStore() throws ReflectiveOperationException {
        Field db = DBHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        if (db.get(null) != null) {
            Field database = DbUtils.class.getDeclaredField("database");
            database.setAccessible(true);
            ((SQLiteDatabase) database.get(db.get(null))).close();
        }
        db.set(null, null);
        // The app opens it with BaseApplication.getApplication(), the first test's application.
        BaseApplication.getApplication().deleteDatabase("Help_DB");
    }

    @After
    public void leaveTheScreens() throws ReflectiveOperationException {
        // EventBus, the location client and the application's activity list outlive a test: a
        // screen left open would still answer their events in the next one. GlobalUtil drops a
        // start within 500 ms of the last until its looper message runs.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        System.clearProperty(CaptureActivity.CAMERA_PROPERTY);
        // Each test's BaseApplication sets Glide's view tag id, which Glide refuses once a view
        // has loaded an image.
        Glide.tearDown();
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }
}
