// Stand-in for the SDK's sign-up back end, which can't be had here: refuses a request without the
// credentials or with a number that is not digits, accepts and prints the rest. Port: 8765.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class SignupServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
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
