/*
 * Checks in a Robolectric application that the manifest's application class has started, that it
 * exists as BaseApplication.getApplication(), and that Conscrypt is the first security provider.
 * It then checks that a message with what 1, sent through BaseApplication, reaches EventBus
 * subscribers as exactly one GeTuiEvent. That event's JSON carries the client-id event code and
 * the message's text.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The start-up job's first step: the application from the manifest and its init(). */
@RunWith(RobolectricTestRunner.class)
public class AppStartUpTest {
    /**
     * Filled by onEvent, but only while this instance is registered on the default EventBus.
     */
    private final List<GeTuiEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(GeTuiEvent event) {
        events.add(event);
    }

    @Test
    public void applicationInitPutsConscryptFirstAndForwardsTheClientId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.getApplication());
        assertEquals("Conscrypt", Security.getProviders()[0].getName());

        // Registration covers only the send, and unregistering in finally keeps this instance off
        // the shared default bus even if the send throws.
        EventBus.getDefault().register(this);
        try {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "client-42";
            BaseApplication.sendMessage(message);
            // Drains the main looper so that whatever sendMessage queued there runs before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Exactly one event must arrive, so a duplicate post also fails.
        assertEquals(1, events.size());
        JSONObject json = JSON.parseObject(events.get(0).getMsg());
        // The event's text is JSON, where msg holds the event code and data holds the string
        // passed as message.obj.
        assertEquals(EvenCode.Even_CID, json.getIntValue("msg"));
        assertEquals("client-42", json.getString("data"));
    }
}
