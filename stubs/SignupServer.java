// Stand-in for the SDK's sign-up back end, a service that can't be had here. Run on this machine:
// `java stubs/SignupServer.java [PORT]` (default 8765, as the SDK's sdk_base_url). POST /signup?msisdn=N
// is refused (401) without all the credentials, refused (400) for a number that is not digits,
// else accepted (200) and printed.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class SignupServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/signup", exchange -> {
            int status = 200;
            for (String name : "app_id user_id org_id service_id flow_name username password".split(" ")) {
                if (exchange.getRequestHeaders().getFirst(name) == null) status = 401;
            }
            String msisdn = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^msisdn=", "");
            if (status == 200 && !msisdn.matches("\\d+")) status = 400;
            System.out.println(status + " " + msisdn + " " + exchange.getRequestHeaders().getFirst("username"));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }
}
