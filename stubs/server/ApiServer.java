package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the app's server (not to be had): users, tokens, sign-ins in memory. Options: qq=KEY, MOBILE=SHIELD_MESSAGE. */
public class ApiServer {
    static class User {
        int user_id;
        String mobile, wechat_nick_name;
        double profit_balance, profit_total;
        transient LocalDate signed;
    }

    static class Reply {
        int status = 200, code = 1, signtype, shield_type;
        String key, msg, token, shield_msg;
        double count_income;
        User data;
    }

    private final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> options = new HashMap<>();

    public static HttpServer start(int port, String... options) throws IOException {
        ApiServer api = new ApiServer();
        for (String option : options) {
            api.options.put(option.split("=")[0], option.split("=")[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&").split("&")) {
            params.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
        }
        Reply reply = new Reply();
        reply.key = options.getOrDefault("qq", "qipai-group");
        User user = tokens.get(params.get("token"));
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/login")) {
            user = users.computeIfAbsent(params.get("mobile"), mobile -> new User());
            user.user_id = user.user_id > 0 ? user.user_id : 10000 + users.size();
            user.mobile = params.get("mobile");
            reply.token = UUID.randomUUID().toString();
            tokens.put(reply.token, user);
        } else if (user == null) {
            reply.code = 0;
            reply.msg = "请先登录";
        } else if (path.equals("/user/sign")) {
            boolean signed = LocalDate.now().equals(user.signed);
            reply.code = signed ? 2 : 1;
            reply.msg = signed ? "今天已经签过到了" : "签到成功，奖励0.5元";
            user.profit_balance = user.profit_total += signed ? 0 : 0.5;
            user.signed = LocalDate.now();
        } else if (path.equals("/user/edit")) {
            user.wechat_nick_name = params.get("value");
        } else if (path.equals("/user/logout")) {
            tokens.remove(params.get("token"));
        }
        if (reply.code == 1 && user != null) {
            reply.signtype = LocalDate.now().equals(user.signed) ? 1 : 0;
            reply.count_income = reply.signtype * 0.5;
            reply.shield_msg = options.get(user.mobile);
            reply.shield_type = reply.shield_msg == null ? 0 : 1;
            reply.data = user;
        }
        byte[] json = new Gson().toJson(reply).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }
}
