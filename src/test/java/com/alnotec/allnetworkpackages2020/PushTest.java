/*
 * Tests MyFirebaseMessagingService's handling of a push message and MyFirebaseInstanceIDService's
 * token refresh. The receive method builds a data payload, hands it to the service, drains the
 * main looper and returns every notification posted. The payload's image URL selects the case. A
 * local HTTP server serving a small PNG gives the big-picture path. An empty URL gives the
 * big-text path. A port with nothing listening gives a failed fetch.
 */
package com.alnotec.allnetworkpackages2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.alnotec.allnetworkpackages2020.activities.SplashActivity;
import com.alnotec.allnetworkpackages2020.fcm.MyFirebaseInstanceIDService;
import com.alnotec.allnetworkpackages2020.fcm.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers one message as the push host does and returns the notifications then posted. */
    private static List<Notification> receive(String imageUrl) {
        // Makes AsyncTask work run at once on the calling thread, so a background image fetch has
        // finished before the looper is drained.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Map<String, String> data = new HashMap<>();
        data.put("title", "New app");
        data.put("message", "Try our new app");
        data.put("newAppName", "com.example.newapp");
        // Carries the case under test. An empty string means no image.
        data.put("newAppImage", imageUrl);
        // The service is built and created as the host would create it before it gets its first
        // message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        // Runs any results the service posted back to the main thread, such as posting the
        // notification after the fetch.
        Screens.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns everything posted so far. Each test checks that exactly one notification was
        // posted.
        return shadowOf(manager).getAllNotifications();
    }

    private static String style(Notification notification) {
        // The notification's style is recorded here as the style's class name, and the tests
        // compare against that name.
        return notification.extras.getString(Notification.EXTRA_TEMPLATE);
    }

    @Test
    public void messageWithAnImagePostsABigPictureThatOpensTheLauncher() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 4 PNG, so the service can decode it into a bitmap for the big-picture style.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.png", exchange -> {
            // The exact body length is sent, so the client reads the whole image and nothing more.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            List<Notification> posted = receive("http://127.0.0.1:" + server.getAddress().getPort() + "/app.png");

            assertEquals(1, posted.size());
            assertEquals(Notification.BigPictureStyle.class.getName(), style(posted.get(0)));
            assertNotNull(shadowOf(posted.get(0)).getBigPicture());
            // The tap intent is the one saved inside the notification's PendingIntent.
            Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("com.example.newapp", tap.getStringExtra("newAppName"));
        } finally {
            // Stops the server even when an assertion fails. The 0 means no wait for open
            // exchanges.
            server.stop(0);
        }
    }

    @Test
    public void messageWithoutAnImagePostsBigText() {
        List<Notification> posted = receive("");

        assertEquals(1, posted.size());
        assertEquals(Notification.BigTextStyle.class.getName(), style(posted.get(0)));
        assertEquals("Try our new app", shadowOf(posted.get(0)).getBigText().toString());
    }

    @Test
    public void imageThatCannotBeFetchedStillPostsTheNotification() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so nothing listens there when the service
        // fetches from it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        // The fetch fails, yet one notification is still posted.
        assertEquals(1, receive("http://127.0.0.1:" + closedPort + "/app.png").size());
    }

    @Test
    public void tokenRefreshLogsTheRegistrationToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        // The instance keeps the token it made first, so this is the same token the service
        // logged.
        String token = FirebaseInstanceId.getInstance().getToken();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        // The first entry under the service's tag is at error level and ends with the token.
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.endsWith(token));
    }
}
