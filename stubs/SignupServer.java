// Stand-in for the SDK's sign-up back end, which can't be had here: `java stubs/SignupServer.java [PORT]`
// (8765, as sdk_base_url, by default). It refuses (401) a request without all the credentials and (400)
// a number that is not digits, accepts (200) the rest, and prints each.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class SignupServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/signup", exchange -> {
            String msisdn = String.valueOf(exchange.getRequestURI().getQuery()).replace("msisdn=", "");
            int status = msisdn.matches("\\d+") ? 200 : 400;
            for (String name : "app_id user_id org_id service_id flow_name username password".split(" ")) {
                if (!exchange.getRequestHeaders().containsKey(name)) status = 401;
            }
            System.out.println(status + " " + msisdn);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }
}
