// Stand-in for the Kindalin backend API server (https://api.example/Service.svc/, which can't be had here).
// Start: java -cp target/classes:<gson jar> stubs.server.Main stubs/server/data/centre.json 8080
package stubs.server;

import java.nio.file.Path;

public final class Main {
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: stubs.server.Main <data file> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        Server.log = true;
        Server server = Server.start(Store.load(Path.of(args[0])), port);
        System.out.println("Kindalin stand-in server on http://127.0.0.1:" + server.port() + "/Service.svc/");
    }
}
