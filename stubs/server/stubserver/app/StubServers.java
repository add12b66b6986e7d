// Stand-in servers: starts the app servers' stand-in with every area's routes, seeded afresh.
package stubserver.app;

import java.io.IOException;

public final class StubServers {

    private StubServers() {
    }

    /** Starts the stand-in on 127.0.0.1:PORT (0 = a free port) with all areas seeded. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer();
        seed(server);
        return server.start(port);
    }

    /** Drops all state and seeds every area again from stubs/server/data. */
    public static void seed(AppServer server) {
        server.clear();
        server.register(new AccountApi(server));
        server.register(new DoorApi(server));
        server.register(new ServiceApi(server));
        server.register(new LifeApi(server));
        server.register(new OrderApi(server));
        server.register(new ShopApi(server));
        server.register(new QhsApi(server));
    }

    /** Runs the stand-in alone: java stubserver.app.StubServers [port]. */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }
}
