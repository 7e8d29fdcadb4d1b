// Stand-in for the quiz back end (a game server that can't be had here): a small HTTP server on
// localhost, port from the system property hotseat.backend.port (default 18089), answering the
// paths of the app's URL strings. Users are kept in memory by mobile number; every reply is JSON
// with statusCode ("S1000" = success) and statusDetail, computed from the request and that state.
// Tests and the launcher start() and stop() it.
package com.dalnotor.hotseat.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizBackend {
  /** What /app/update reports. */
  public String currentVersion = "1";
  /** Each path asked, in order: the server's access log. */
  public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

  private static class User {
    final Map<String, String> f = new HashMap<>();
    final List<Long> wins = new ArrayList<>();

    String get(String key) {
      return f.getOrDefault(key, "");
    }
  }

  private final Map<String, User> users = new HashMap<>(); // by mobile
  private final Random random = new Random();
  private final HttpServer server;

  private QuizBackend(HttpServer server) {
    this.server = server;
  }

  public static QuizBackend start() {
    try {
      int port = Integer.getInteger("hotseat.backend.port", 18089);
      HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
      QuizBackend backend = new QuizBackend(server);
      server.createContext("/", backend::handle);
      server.start();
      return backend;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void stop() {
    server.stop(0);
  }

  /** The OTP of the last register of this mobile, or null. */
  public synchronized String otp(String mobile) {
    User u = users.get(mobile);
    return u == null || u.get("otp").isEmpty() ? null : u.get("otp");
  }

  /** What register and verify do: the user becomes REGISTERED; returns the mask. */
  public synchronized String subscribe(String mobile) {
    User u = users.computeIfAbsent(mobile, m -> new User());
    u.f.putIfAbsent("mask", "mask" + (100000000 + random.nextInt(900000000)));
    u.f.put("chargingStatus", "REGISTERED");
    return u.get("mask");
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    requests.add(path);
    String type = "application/json; charset=utf-8";
    String text;
    int status = 200;
    if (path.equals("/privacy") || path.equals("/terms") || path.equals("/rules")) {
      type = "text/html; charset=utf-8";
      text = "<html><body><h1>" + path.substring(1) + "</h1><p>Page of the quiz back-end stand-in.</p></body></html>";
    } else {
      JSONObject reply;
      try {
        try {
          JSONObject q = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
          synchronized (this) {
            reply = answer(path, q);
          }
        } catch (JSONException e) {
          reply = reply("E1000", "request body is not JSON");
        }
        if (reply == null) {
          status = 404;
          reply = reply("E1404", "no such path: " + path);
        }
      } catch (JSONException e) {
        throw new IOException(e);
      }
      text = reply.toString();
    }
    byte[] out = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, out.length);
    ex.getResponseBody().write(out);
    ex.close();
  }

  private JSONObject answer(String path, JSONObject q) throws JSONException {
    String mobile = q.optString("mobile");
    User any = users.get(mobile);
    User u = any == null || any.get("mask").isEmpty() ? null : any; // verified users only
    switch (path) {
      case "/sl/register":
      case "/idea/register":
        if (mobile.isEmpty()) return reply("E1000", "mobile is missing");
        any = users.computeIfAbsent(mobile, m -> new User());
        any.f.put("otp", String.format("%06d", random.nextInt(1000000)));
        any.f.put("ref", "REF" + (100000000 + random.nextInt(900000000)));
        System.out.println("QuizBackend: OTP for " + mobile + " is " + any.get("otp"));
        return reply("S1000", "OTP sent", "referenceNo", any.get("ref"));
      case "/sl/verify":
      case "/idea/verify":
        if (any == null || any.get("otp").isEmpty() || !any.get("otp").equals(q.optString("otp"))
            || !any.get("ref").equals(q.optString("ref"))) {
          return reply("E1001", "wrong OTP", "subscriberId", "");
        }
        return reply("S1000", "verified", "subscriberId", subscribe(mobile));
      case "/user/name":
        if (q.optString("name").isEmpty() || q.optString("city").isEmpty()) {
          return reply("E1002", "name and city are required");
        }
        if (u == null || !u.get("mask").equals(q.optString("mask"))) return unknown();
        u.f.put("name", q.optString("name"));
        u.f.put("city", q.optString("city"));
        return reply("S1000", "saved");
      case "/sl/token":
      case "/idea/token":
        u = byMask(q.optString("mask"));
        return u == null ? unknown() : reply("S1000", "ok", "chargingStatus", u.get("chargingStatus"));
      case "/user/check":
        return u == null ? unknown() : reply("S1000", "ok", "chargingStatus", u.get("chargingStatus"));
      case "/app/update":
        return reply("S1000", "ok", "currentVersion", currentVersion);
      case "/question/free":
        return question(q.optString("id"), 0);
      case "/question/inter":
        return question(q.optString("id"), 1);
      case "/question/advanced":
        return question(q.optString("id"), 2);
      case "/win/save":
        if (u == null) return unknown();
        try {
          u.wins.add(Long.parseLong(q.optString("amount")));
        } catch (NumberFormatException e) {
          return reply("E1000", "amount is not a number");
        }
        return reply("S1000", "win saved");
      case "/winner/bank":
        return u == null ? unknown() : reply("S1000", "ok", "userName", u.get("winnerName"),
            "accNo", u.get("winnerAcc"), "bankName", u.get("bankName"), "branch", u.get("branch"));
      case "/winner/bank/save":
        if (u == null) return unknown();
        u.f.put("winnerName", q.optString("name"));
        u.f.put("winnerAcc", q.optString("acc"));
        u.f.put("bankName", q.optString("bank"));
        u.f.put("branch", q.optString("branch"));
        return reply("S1000", "bank details saved");
      case "/user/bank":
        if (u == null) return unknown();
        u.f.put("name", q.optString("name"));
        u.f.put("email", q.optString("email"));
        u.f.put("accNo", q.optString("acc"));
        u.f.put("ifsc", q.optString("ifsc"));
        return reply("S1000", "bank details saved");
      case "/user/profile":
        return u == null ? unknown() : reply("S1000", "ok", "name", u.get("name"), "email", u.get("email"),
            "mobile", mobile, "city", u.get("city"), "accNo", u.get("accNo"), "ifsc", u.get("ifsc"));
      case "/user/amount":
        if (u == null) return unknown();
        long sum = 0;
        for (long w : u.wins) sum += w;
        return reply("S1000", "ok", "amount", String.valueOf(sum));
      case "/sl/unsubscribe":
      case "/idea/unsubscribe":
        u = byMask(q.optString("id"));
        if (u == null) return unknown();
        u.f.put("chargingStatus", "UNREGISTERED");
        return reply("S1000", "unsubscribed");
      default:
        return null;
    }
  }

  // Questions 1..99 of each stage exist; the right answer moves with the id and the stage.
  private static JSONObject question(String id, int stage) throws JSONException {
    int n = id.matches("\\d{1,2}") ? Integer.parseInt(id) : 0;
    if (n < 1) return reply("E1005", "no question " + id);
    String[] level = {"Fundamental", "Intermediate", "Advanced"};
    JSONObject r = reply("S1000", "ok", "quizTitle", level[stage] + " question " + n,
        "ansRight", String.valueOf((n + stage) % 4 + 1));
    for (int i = 1; i <= 4; i++) r.put("quizAns" + i, "Answer " + i + " of question " + n);
    return r;
  }

  private User byMask(String mask) {
    for (User u : users.values()) {
      if (!mask.isEmpty() && mask.equals(u.get("mask"))) return u;
    }
    return null;
  }

  private static JSONObject unknown() throws JSONException {
    return reply("E1003", "unknown user");
  }

  private static JSONObject reply(String code, String detail, String... keysAndValues) throws JSONException {
    JSONObject r = new JSONObject().put("statusCode", code).put("statusDetail", detail);
    for (int i = 0; i < keysAndValues.length; i += 2) r.put(keysAndValues[i], keysAndValues[i + 1]);
    return r;
  }
}
