/*
 * Tests the receiver by delivering its broadcast through a shared helper, then reading the
 * notification manager's active list. One broadcast yields one notification with the given text
 * and the expected ticker, colour, icon, flags, defaults and tap target. A second broadcast adds
 * rather than replaces, and deleting the app's own package leaves nothing posted.
 */
package jp.ne.cybenex.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the game's broadcast as Android delivers it and returns what is on screen. */
    static StatusBarNotification[] broadcast(Application app, String title, String message) {
        // The explicit intent names the receiver class directly, so no intent filter is involved;
        // the first test shows TITLE becoming the notification title and MESSAGE its text.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class)
                .putExtra("TITLE", title).putExtra("MESSAGE", message));
        // Delivery is queued on the main looper, so without idling the active list would be read
        // before the receiver ran.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications();
    }

    @Test
    public void broadcastPostsNotificationThatOpensLaunchActivity() throws Exception {
        StatusBarNotification[] posted = broadcast(app, "Stamina", "Full again");

        assertEquals(1, posted.length);
        // Only the range 1..10000 is checked, so the test holds however the receiver picks the id.
        assertTrue(posted[0].getId() >= 1 && posted[0].getId() <= 10000);
        Notification n = posted[0].getNotification();
        assertEquals("Stamina", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full again", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("\u7121\u4eba\u6226\u4e892099", n.tickerText.toString());
        assertEquals(0xFF1E88E5, n.color);
        assertEquals(R.drawable.push_icon, n.getSmallIcon().getResId());
        // Auto-cancel means the notification is removed when tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND,
                n.defaults);

        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void secondBroadcastKeepsTheFirstOnScreen() {
        broadcast(app, "One", "first");
        // Two entries means the ids differ; a reused id would replace the first notification and
        // leave one.
        assertEquals(2, broadcast(app, "Two", "second").length);
    }

    @Test
    public void nothingIsPostedWhenTheAppPackageIsMissing() {
        // The receiver gets the same broadcast after the app's own package is removed from the
        // package manager, and the test expects nothing posted.
        shadowOf(app.getPackageManager()).deletePackage(app.getPackageName());
        assertEquals(0, broadcast(app, "Lost", "nowhere").length);
    }
}
