package stubserver;

import org.junit.rules.ExternalResource;

import zenvavik.service.Services;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on a free port for one test and points the app's services at it;
 * at the end it lets the app's pending calls finish before stopping it.
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0);
        server.start();
        Services.init(server.url());
    }

    @Override
    protected void after() {
        // The app's calls still under way (the field tab syncs on start) are answered here, not in
        // the next test.
        long end = System.currentTimeMillis() + 5000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(getMainLooper()).idle();
        } while ((server.busy.get() > 0 || System.currentTimeMillis() - server.lastReply < 300)
                && System.currentTimeMillis() < end);
        server.stop();
    }
}
