// Stand-in for vivo's order server (a billing service, not rebuilt): on 127.0.0.1, it answers the form POST
// of AppActivity.handlerDoPay with a new order for the amount asked, signed like the client's request.
package com.vivo.pay;

import com.selsavio.vivo.Constans;
import com.selsavio.vivo.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class VivoOrderServer {
    private final HttpServer server;

    public VivoOrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vivoPay/getVivoOrderNum", this::order);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vivoPay/getVivoOrderNum";
    }

    public void stop() {
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, String> order = new HashMap<>();
        order.put("respCode", "200");
        order.put("orderAmount", form.get("orderAmount"));
        order.put("vivoOrder", UUID.randomUUID().toString().replace("-", ""));
        order.put("vivoSignature", VivoSignUtils.getVivoSign(order, Constans.VIVO_APPKEY));
        byte[] answer = new JSONObject(order).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
