/*
 * Sends the receiver's broadcast through the test class's helper, using the title and message
 * system properties. For each notification that ends up active, it fires the tap intent and drains
 * the main looper. It then prints the id, title, text, ticker, colour, small icon resource and the
 * class of the activity the tap started.
 */
package jp.ne.cybenex.mylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: under Robolectric, Android's stand-in host, sends the game's broadcast with the
 * title and message given on the command line and prints each notification posted.
 * Run: mvn test -Dtest=NotificationExample -Dtitle=... -Dmessage=...
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An unset property gives null, and that null is passed on as the extra.
        for (StatusBarNotification posted : NotificationReceiverTest.broadcast(
                app, System.getProperty("title"), System.getProperty("message"))) {
            Notification n = posted.getNotification();
            n.contentIntent.send();
            // Idling runs whatever the send queued on the main thread before the started activity
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // %08X prints the ARGB colour as eight hex digits, so 0xFF1E88E5 shows as FF1E88E5.
            System.out.printf("id=%d title=%s text=%s ticker=%s color=#%08X smallIcon=0x%08x tapOpens=%s%n",
                    posted.getId(), n.extras.getString(Notification.EXTRA_TITLE),
                    n.extras.getString(Notification.EXTRA_TEXT), n.tickerText, n.color,
                    n.getSmallIcon().getResId(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
