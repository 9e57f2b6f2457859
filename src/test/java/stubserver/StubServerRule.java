package stubserver;

import org.junit.rules.ExternalResource;

import zenvavik.service.Services;

/**
 * Starts the server stand-in on a free port for one test and points the app's services at it.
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
        server.stop();
    }
}
