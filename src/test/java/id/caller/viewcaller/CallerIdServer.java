package id.caller.viewcaller;

import static org.junit.Assert.assertTrue;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The caller-ID server replacement (stubs/callerid-server) on a free port for a test class (a {@code @ClassRule}),
 * the app pointed at it by the system property callerid.url, which its WebModule reads when the app starts.
 */
public class CallerIdServer extends ExternalResource {

    private Process server;
    private final List<String> log = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/callerid-server/CallerIdServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = out.readLine();
        assertTrue(String.valueOf(first), first != null && first.startsWith("listening"));
        Thread reader = new Thread(() -> out.lines().forEach(log::add));
        reader.setDaemon(true);
        reader.start();
        System.setProperty("callerid.url", "https://localhost:" + port + "/");
    }

    @Override
    protected void after() {
        server.destroy();
        System.clearProperty("callerid.url");
    }

    /** The requests the server logged that name the number. */
    public long requests(String number) throws InterruptedException {
        Thread.sleep(300); // lets the reader take in the lines the server wrote
        return log.stream().filter(line -> line.contains("\"" + number + "\"")).count();
    }
}
