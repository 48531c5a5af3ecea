/*
 * Stand-in for the app's backend: the endpoints that the app's services (net/*Service.kt) call, on
 * the JDK's HttpServer, in memory, on a free loopback port. Written from the services, the beans
 * and the interceptors; its data (keys, styles, prices, packages, system params, splash) is
 * stubs/backend/data.json. Encrypted requests are decrypted and their sign checked as
 * EncryptionInterceptor makes them (libYocHelper's eg1/sg1: AES-128-CBC, SHA-256). Sign-in makes an
 * account and a token; VIP comes only from paid orders, and an order is paid only by markPaid (a
 * test's own call). Answers and voices are computed from the request. Errors come back in the app's
 * envelope {code, msg}.
 *
 * Start: BackendServer.shared() (tests), BackendServer.startForApp() (sets the system property
 * backend.url that Application.initApiHost reads), or main().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

  /** The system property that points the app at a backend (read in Application.initApiHost). */
  public static final String URL_PROPERTY = "backend.url";

  private static BackendServer shared;

  private final Gson gson = new GsonBuilder().serializeNulls().create();
  private final SecureRandom random = new SecureRandom();
  private final JsonObject data;
  private final HttpServer server;
  private final Map<String, Endpoint> endpoints = new HashMap<>();
  private final Map<String, Account> accountsByToken = new HashMap<>();
  private final Map<String, Account> accountsByLogin = new HashMap<>();
  private final Map<String, Account> devices = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, Order> orders = new LinkedHashMap<>();
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> buryEvents = new CopyOnWriteArrayList<>();
  private final List<String> clientIds = new CopyOnWriteArrayList<>();
  private JsonObject update;
  private JsonElement nav;
  private long nextId = 1000;

  /** An error in the app's envelope. */
  public static final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  private interface Endpoint {
    Object answer(Call call);
  }

  /** One request: its decrypted parameters and headers. */
  private static final class Call {
    final String path;
    final Map<String, Object> params;
    final HttpExchange exchange;
    Account account;

    Call(String path, Map<String, Object> params, HttpExchange exchange) {
      this.path = path;
      this.params = params;
      this.exchange = exchange;
    }

    String param(String name) {
      Object value = params.get(name);
      if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
        return String.valueOf(((Double) value).longValue());
      }
      return value == null ? null : value.toString();
    }

    String header(String name) {
      String value = exchange.getRequestHeaders().getFirst(name);
      return value == null ? "" : value;
    }
  }

  /** A signed-in user, or a device that has not signed in. */
  private static final class Account {
    long userId;
    String login;
    String token;
    int answers;
    String sex;
    String birthday;
    final List<Integer> styles = new ArrayList<>();
    final List<Integer> seenNew = new ArrayList<>();
    final Map<Integer, Integer> styleUse = new HashMap<>();
    final List<Map<String, Object>> voices = new ArrayList<>();
  }

  private static final class Order {
    String orderNo;
    Account owner;
    int packageId;
    int days;
    String payType;
    long paidAt;
  }

  private BackendServer(File dataFile) throws IOException {
    data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    server.setExecutor(Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "backend-stand-in");
      thread.setDaemon(true);
      return thread;
    }));
    server.createContext("/", this::handle);
    routes();
  }

  /** Starts a stand-in with the data file (system property backend.data, else stubs/backend/data.json). */
  public static BackendServer start() throws IOException {
    BackendServer backend =
        new BackendServer(new File(System.getProperty("backend.data", "stubs/backend/data.json")));
    backend.server.start();
    return backend;
  }

  /** One stand-in per class loader, started on first use. */
  public static synchronized BackendServer shared() throws IOException {
    if (shared == null) {
      shared = start();
    }
    return shared;
  }

  /** The shared stand-in, with backend.url set to it for Application.initApiHost. */
  public static BackendServer startForApp() throws IOException {
    BackendServer backend = shared();
    System.setProperty(URL_PROPERTY, backend.baseUrl());
    return backend;
  }

  public static void main(String[] args) throws IOException, InterruptedException {
    BackendServer backend = start();
    System.out.println(URL_PROPERTY + "=" + backend.baseUrl());
    Thread.currentThread().join();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** Marks an order paid; only a test's own call does this (there is no payment here). */
  public synchronized void markPaid(String orderNo) {
    Order order = orders.get(orderNo);
    if (order == null) {
      throw new IllegalArgumentException("no order " + orderNo);
    }
    order.paidAt = System.currentTimeMillis();
  }

  /**
   * Offers an update (major/version) to this version, its link a small file served here (a
   * 50,000-byte stand-in for the package); version null offers none again, as by default. Only a
   * test's own call does this. Returns the link.
   */
  public synchronized String offerUpdate(String version, int setUpdate) {
    if (version == null) {
      update = null;
      return null;
    }
    String file = "files/update-" + version + ".apk";
    byte[] apk = new byte[50_000];
    random.nextBytes(apk);
    files.put(file, apk);
    update = new JsonObject();
    update.addProperty("description", "修复若干问题");
    update.addProperty("version", version);
    update.addProperty("setUpdate", setUpdate);
    update.addProperty("linkUrl", baseUrl() + file);
    return baseUrl() + file;
  }

  /** Offers an update as above whose link is {@code link} instead (one that fails, say). Returns the link. */
  public synchronized String offerUpdate(String version, int setUpdate, String link) {
    offerUpdate(version, setUpdate);
    update.addProperty("linkUrl", link);
    return link;
  }

  /**
   * Serves this navigation (tab) list, as JSON, for major/banner/bottomBanner; null serves
   * data.json's homeNav again. Only a test's own call does this.
   */
  public synchronized void serveNav(String json) {
    nav = json == null ? null : JsonParser.parseString(json);
  }

  /** The verification code last sent to a mobile number (what the SMS would carry). */
  public synchronized String smsCode(String mobileNo) {
    return smsCodes.get(mobileNo);
  }

  /** The push client ids bound (major/user/device/bind/getui/cid), in order. */
  public List<String> boundClientIds() {
    return new ArrayList<>(clientIds);
  }

  /** The bury (analytics) events received, in order. */
  public List<Map<String, Object>> buryEvents() {
    return new ArrayList<>(buryEvents);
  }

  // ---- HTTP ----

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
    byte[] body = exchange.getRequestBody().readAllBytes();
    try {
      if (files.containsKey(path)) {
        send(exchange, 200, path.endsWith(".wav") ? "audio/wav" : "application/octet-stream", files.get(path));
        return;
      }
      Endpoint endpoint = endpoint(path);
      if (endpoint == null) {
        throw new ApiError(404, "no such api: " + path);
      }
      Call call;
      synchronized (this) {
        call = new Call(path, readParams(exchange, path, body), exchange);
        call.account = accountsByToken.get(call.header("token"));
      }
      Object answer;
      synchronized (this) {
        answer = endpoint.answer(call);
      }
      JsonObject envelope = new JsonObject();
      envelope.addProperty("code", 200);
      envelope.add("data", answer instanceof JsonElement ? (JsonElement) answer : gson.toJsonTree(answer));
      envelope.addProperty("msg", "success");
      sendJson(exchange, envelope);
    } catch (ApiError error) {
      JsonObject envelope = new JsonObject();
      envelope.addProperty("code", error.code);
      envelope.add("data", JsonNull.INSTANCE);
      envelope.addProperty("msg", error.getMessage());
      sendJson(exchange, envelope);
    } catch (RuntimeException error) {
      JsonObject envelope = new JsonObject();
      envelope.addProperty("code", 500);
      envelope.addProperty("msg", String.valueOf(error));
      sendJson(exchange, envelope);
    }
  }

  private Endpoint endpoint(String path) {
    Endpoint endpoint = endpoints.get(path);
    if (endpoint == null && path.lastIndexOf('/') > 0) {
      endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/')) + "/{}");
    }
    return endpoint;
  }

  private void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * Plain query (and form) parameters for the no_encrypt paths; for the others the single "data"
   * parameter (query for GET, form body for POST) is decrypted after its sign is checked.
   */
  private Map<String, Object> readParams(HttpExchange exchange, String path, byte[] body) {
    Map<String, String> plain = new LinkedHashMap<>(form(exchange.getRequestURI().getRawQuery()));
    String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    if (type.startsWith("application/x-www-form-urlencoded")) {
      plain.putAll(form(new String(body, StandardCharsets.UTF_8)));
    }
    Map<String, Object> params = new LinkedHashMap<>();
    for (JsonElement free : data.getAsJsonArray("noEncryptPaths")) {
      if (free.getAsString().equals(path)) {
        if (type.startsWith("multipart/")) {
          params.put("file", firstPart(body, type));
        }
        params.putAll(plain);
        return params;
      }
    }
    String cipher = plain.get("data");
    String sign = exchange.getRequestHeaders().getFirst("sign");
    if (cipher == null || sign == null) {
      throw new ApiError(400, "request is not encrypted");
    }
    JsonObject json;
    try {
      json = JsonParser.parseString(decrypt(cipher)).getAsJsonObject();
    } catch (Exception e) {
      throw new ApiError(400, "request does not decrypt");
    }
    String stamp = json.has("stamp") ? json.get("stamp").getAsString()
        : String.valueOf(exchange.getRequestHeaders().getFirst("stamp"));
    if (!sha256Hex(cipher + stamp + data.get("signId").getAsString()).equals(sign)) {
      throw new ApiError(403, "sign mismatch");
    }
    for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
      JsonElement value = entry.getValue();
      params.put(entry.getKey(), value.isJsonPrimitive() ? (Object) value.getAsString() : value);
    }
    return params;
  }

  /** The content of a multipart body's first part (the uploaded file). */
  private static byte[] firstPart(byte[] body, String type) {
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    String text = new String(body, StandardCharsets.ISO_8859_1);
    int start = text.indexOf("\r\n\r\n", Math.max(0, text.indexOf(boundary))) + 4;
    int end = text.indexOf("\r\n" + boundary, start);
    return start < 4 || end < 0 ? body : java.util.Arrays.copyOfRange(body, start, end);
  }

  private static Map<String, String> form(String raw) {
    Map<String, String> map = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) {
      return map;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return map;
  }

  private String decrypt(String base64) throws Exception {
    byte[] key = new byte[16];
    byte[] given = data.get("encryptKey").getAsString().getBytes(StandardCharsets.UTF_8);
    System.arraycopy(given, 0, key, 0, Math.min(16, given.length));
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
    return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
  }

  private static String sha256Hex(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- accounts, VIP ----

  private Account signedIn(Call call) {
    if (call.account == null) {
      throw new ApiError(401, "please sign in");
    }
    return call.account;
  }

  /** The signed-in account, else the device (deviceInfo header) that has not signed in. */
  private Account user(Call call) {
    return call.account != null ? call.account : devices.computeIfAbsent(call.header("deviceInfo"), k -> new Account());
  }

  private Account signIn(String login) {
    Account account = accountsByLogin.get(login);
    if (account == null) {
      account = new Account();
      account.userId = nextId++;
      account.login = login;
      accountsByLogin.put(login, account);
    }
    accountsByToken.remove(account.token);
    account.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    accountsByToken.put(account.token, account);
    return account;
  }

  private JsonObject loginData(Account account, boolean first) {
    JsonObject result = new JsonObject();
    result.addProperty("isFirstLogin", first);
    result.addProperty("needBindPhone", !account.login.startsWith("sms:"));
    result.addProperty("token", account.token);
    result.addProperty("userId", account.userId);
    return result;
  }

  private Object login(String login, Call call) {
    boolean first = !accountsByLogin.containsKey(login);
    Account account = signIn(login);
    account.sex = call.param("sex");
    account.birthday = call.param("birthday");
    return loginData(account, first);
  }

  /** The end of the VIP time bought by the account's paid orders, or 0. */
  private long vipUntil(Account account) {
    long until = 0;
    for (Order order : orders.values()) {
      if (order.owner == account && order.paidAt > 0) {
        until = Math.max(until, Math.max(order.paidAt, until) + order.days * 86_400_000L);
      }
    }
    return until;
  }

  private boolean isVip(Account account) {
    return vipUntil(account) > System.currentTimeMillis();
  }

  private JsonObject pkg(int id) {
    for (JsonElement element : data.getAsJsonArray("packages")) {
      if (element.getAsJsonObject().get("id").getAsInt() == id) {
        return element.getAsJsonObject();
      }
    }
    throw new ApiError(400, "no package " + id);
  }

  private JsonObject priceList(String path) {
    JsonObject list = data.getAsJsonObject("priceLists").getAsJsonObject(path).deepCopy();
    JsonArray packages = new JsonArray();
    for (JsonElement id : list.remove("packageIds").getAsJsonArray()) {
      packages.add(pkg(id.getAsInt()));
    }
    list.add("membershipPackages", packages);
    list.addProperty("withoutLoginPay", true);
    return list;
  }

  private Object pay(Call call, Account owner) {
    JsonObject pkg = pkg(Integer.parseInt(required(call, "packageId")));
    Order order = new Order();
    order.orderNo = "NO" + (nextId++);
    order.owner = owner;
    order.packageId = pkg.get("id").getAsInt();
    order.days = pkg.get("time").getAsInt();
    order.payType = required(call, "payType");
    orders.put(order.orderNo, order);
    JsonObject dataMap = new JsonObject();
    dataMap.addProperty("orderInfo", "out_trade_no=" + order.orderNo + "&total_amount=" + pkg.get("payPrice").getAsString());
    dataMap.addProperty("prepayId", "prepay-" + order.orderNo);
    dataMap.addProperty("noncestr", Long.toHexString(random.nextLong()));
    dataMap.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
    dataMap.addProperty("sign", sha256Hex(order.orderNo + pkg.get("payPrice").getAsString()));
    JsonObject result = new JsonObject();
    result.addProperty("outTradeNo", order.orderNo);
    result.addProperty("isSign", false);
    result.addProperty("appPay", true);
    result.addProperty("payType", "1".equals(order.payType) ? 1 : 2);
    result.add("dataMap", dataMap);
    return result;
  }

  private static String required(Call call, String name) {
    String value = call.param(name);
    if (value == null || value.isEmpty()) {
      throw new ApiError(400, name + " is required");
    }
    return value;
  }

  // ---- styles, answers, voices ----

  private JsonObject style(String id) {
    for (JsonElement element : data.getAsJsonArray("styles")) {
      if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
        return element.getAsJsonObject();
      }
    }
    throw new ApiError(400, "no style " + id);
  }

  private List<JsonObject> styles(String sex) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("styles")) {
      String styleSex = element.getAsJsonObject().get("sex").getAsString();
      if (sex == null || sex.isEmpty() || "0".equals(styleSex) || styleSex.equals(sex)) {
        list.add(element.getAsJsonObject());
      }
    }
    return list;
  }

  private JsonObject chatStyle(JsonObject style, Account account, int sort) {
    int id = style.get("id").getAsInt();
    JsonObject entity = new JsonObject();
    entity.addProperty("id", String.valueOf(id));
    entity.addProperty("systemStyleId", String.valueOf(id));
    entity.addProperty("styleName", style.get("styleName").getAsString());
    entity.addProperty("sex", style.get("sex").getAsString());
    entity.addProperty("guideContent", style.get("guideContent").getAsString());
    entity.addProperty("styleType", 1);
    entity.addProperty("defaultStyle", sort == 0);
    entity.addProperty("sort", sort);
    entity.addProperty("vipStyle", style.get("vipStyle").getAsBoolean());
    entity.addProperty("isAdd", false);
    entity.addProperty("newFlag", account.styles.contains(id) && !account.seenNew.contains(id));
    entity.addProperty("bought", !style.get("vipStyle").getAsBoolean() || isVip(account));
    return entity;
  }

  /** The account's own styles: those it added, else every style for its sex. */
  private JsonArray userStyles(Call call) {
    Account account = user(call);
    JsonArray list = new JsonArray();
    List<JsonObject> source = new ArrayList<>();
    if (account.styles.isEmpty()) {
      source.addAll(styles(call.param("sex")));
    } else {
      for (int id : account.styles) {
        source.add(style(String.valueOf(id)));
      }
    }
    for (JsonObject style : source) {
      list.add(chatStyle(style, account, list.size()));
    }
    return list;
  }

  /**
   * The stand-in's model: the message with its persons turned (I and you swapped) put into one of
   * the style's reply templates, picked by the message. Without a question, an opening remark's id
   * (the say-hi tab's remarks are styles) asks for an opener: that style's guide text put into one of
   * its templates the same way.
   */
  private Object answer(Call call) {
    String question = call.param("question");
    String remarkId = call.param("openingRemarkId");
    boolean opener = question == null || question.isBlank();
    if (opener && (remarkId == null || remarkId.isBlank())) {
      throw new ApiError(400, "question is empty");
    }
    JsonObject style = style(opener ? remarkId : required(call, "styleId"));
    String text = opener ? style.get("guideContent").getAsString() : question;
    Account account = user(call);
    boolean vip = isVip(account);
    int free = data.get("freeAnswers").getAsInt();
    if (style.get("vipStyle").getAsBoolean() && !vip) {
      throw new ApiError(60001, "this style is for members");
    }
    if (!vip && account.answers >= free) {
      throw new ApiError(60001, "free answers used up");
    }
    account.answers++;
    account.styleUse.merge(style.get("id").getAsInt(), 1, Integer::sum);
    StringBuilder turned = new StringBuilder();
    for (char ch : text.trim().replaceAll("[。！？!?.,，~～]+$", "").toCharArray()) {
      turned.append(ch == '我' ? '你' : ch == '你' ? '我' : ch);
    }
    JsonArray templates = style.getAsJsonArray("templates");
    String template = templates.get(Math.floorMod(text.hashCode(), templates.size())).getAsString();
    JsonObject entity = new JsonObject();
    entity.addProperty("id", String.valueOf(nextId++));
    entity.addProperty("question", opener ? "" : question);
    entity.addProperty("answer", template.replace("{q}", turned));
    entity.addProperty("experienceCount", vip ? 0 : free - account.answers);
    return entity;
  }

  /**
   * A voice: one short tone per character, its pitch from the voice and the character. The answer
   * carries its own code as the panel reads it: 200 with the audio's address and length (ms), or 1
   * when the voice is for members (type 1) or the free voices (type 0) are used up, without VIP.
   */
  private Object createVoice(Call call) {
    Account account = signedIn(call);
    String content = required(call, "chatContent");
    if (content.length() > 100) {
      throw new ApiError(400, "at most 100 characters");
    }
    JsonObject voice = voice(call.param("styleId"));
    JsonObject result = new JsonObject();
    if (!isVip(account) && (voice.get("type").getAsInt() == 1
        || account.voices.size() >= data.get("freeVoices").getAsInt())) {
      result.addProperty("code", 1);
      return result;
    }
    long id = nextId++;
    String file = "audio/" + id + ".wav";
    files.put(file, speak(voice, content));
    Map<String, Object> record = new LinkedHashMap<>();
    record.put("chatContent", content);
    record.put("id", id);
    account.voices.add(0, record);
    result.addProperty("code", 200);
    result.addProperty("ossUrl", baseUrl() + file);
    result.addProperty("chatDuration", content.length() * 120);
    result.addProperty("id", id);
    return result;
  }

  private JsonObject voice(String id) {
    for (JsonElement element : data.getAsJsonArray("voices")) {
      if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
        return element.getAsJsonObject();
      }
    }
    throw new ApiError(400, "no voice " + id);
  }

  /** 120 ms of tone a character (8 kHz mono 16-bit WAV). */
  private static byte[] speak(JsonObject voice, String content) {
    int rate = 8000;
    int perChar = rate * 3 / 25;
    ByteBuffer pcm = ByteBuffer.allocate(content.length() * perChar * 2).order(ByteOrder.LITTLE_ENDIAN);
    for (char ch : content.toCharArray()) {
      double hz = voice.get("pitch").getAsInt() * Math.pow(2, (ch % 12) / 12.0);
      for (int i = 0; i < perChar; i++) {
        pcm.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
      }
    }
    return wav(pcm.array(), rate);
  }

  /** The templates: vipFlag tells whether the caller may use members' voices; demoUrl a sample. */
  private Object voiceTemplates(Call call) {
    boolean vip = isVip(user(call));
    JsonArray voices = data.getAsJsonArray("voices").deepCopy();
    for (JsonElement element : voices) {
      JsonObject voice = element.getAsJsonObject();
      String file = "audio/demo-" + voice.get("id").getAsString() + ".wav";
      files.computeIfAbsent(file, k -> speak(voice, data.get("voiceDemoText").getAsString()));
      voice.remove("pitch");
      voice.addProperty("vipFlag", vip ? 1 : 0);
      voice.addProperty("demoUrl", baseUrl() + file);
    }
    return voices;
  }

  private static byte[] wav(byte[] pcm, int rate) {
    ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
    header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(header.array());
    out.writeBytes(pcm);
    return out.toByteArray();
  }

  private JsonObject vipStatus(Account account) {
    long until = vipUntil(account);
    boolean member = until > System.currentTimeMillis();
    int free = data.get("freeAnswers").getAsInt();
    JsonObject status = new JsonObject();
    status.addProperty("member", member);
    status.addProperty("experienceVipCount", free);
    status.addProperty("experienceBalanceCount", Math.max(0, free - account.answers));
    status.addProperty("userVipStatus", member ? "1" : until > 0 ? "3" : "0");
    status.addProperty("vipExpireTime", until > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(until)) : "");
    status.addProperty("membershipName", member ? "会员" : "");
    status.addProperty("chatTotalCount", free);
    status.addProperty("chatUseCount", account.answers);
    status.addProperty("intimateProgress", Math.min(100, account.answers * 10));
    String mobile = account.login != null && account.login.startsWith("sms:") ? account.login.substring(4) : "";
    status.addProperty("account", mobile);
    status.addProperty("mobileNo", mobile);
    status.addProperty("userId", account.userId);
    status.addProperty("sex", account.sex == null || account.sex.isEmpty() ? null : Integer.valueOf(account.sex));
    status.addProperty("birthday", account.birthday);
    return status;
  }

  // ---- the endpoints ----

  private void routes() {
    // sign-in
    endpoints.put("major/login/send/sms/code", call -> {
      String mobile = required(call, "mobileNo");
      if (!mobile.matches("1\\d{10}")) {
        throw new ApiError(400, "invalid mobile number");
      }
      smsCodes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
      return "";
    });
    endpoints.put("major/login/sms", call -> {
      String mobile = required(call, "mobileNo");
      String code = smsCodes.get(mobile);
      if (code == null || !code.equals(call.param("smsCode"))) {
        throw new ApiError(400, "wrong verification code");
      }
      smsCodes.remove(mobile);
      return login("sms:" + mobile, call);
    });
    endpoints.put("major/login/wx", call -> login("wx:" + sha256Hex(required(call, "code")).substring(0, 16), call));
    endpoints.put("major/login/onclick/login", call -> login("onekey:" + sha256Hex(required(call, "token")).substring(0, 16), call));
    // chat
    endpoints.put("major/chat/conversations", call -> {
      signedIn(call);
      return answer(call);
    });
    endpoints.put("major/chat/conversationsWithNotLogin", this::answer);
    endpoints.put("major/chatVoiceRecord/createVoice", this::createVoice);
    endpoints.put("major/chatVoiceRecord/getLastThree", call ->
        signedIn(call).voices.subList(0, Math.min(3, signedIn(call).voices.size())));
    endpoints.put("major/chatVoiceRecord/getVoiceChanger", this::voiceTemplates);
    endpoints.put("major/chat/keyboard/config", call -> data.get("keyboardConfig"));
    endpoints.put("major/chat/deviceInfo", call -> {
      Account account = user(call);
      int free = data.get("freeAnswers").getAsInt();
      Map<String, Object> info = new LinkedHashMap<>();
      info.put("totalCount", free);
      info.put("experienceBalanceCount", isVip(account) ? free : Math.max(0, free - account.answers));
      return info;
    });
    // styles
    endpoints.put("major/chat/messageStyle/list/v3", this::userStyles);
    endpoints.put("major/chat/messageStyle/list/v2", this::userStyles);
    endpoints.put("major/chat/CommonlyUsed", call -> {
      Account account = user(call);
      List<JsonObject> used = styles(call.param("sex"));
      used.sort((a, b) -> account.styleUse.getOrDefault(b.get("id").getAsInt(), 0)
          - account.styleUse.getOrDefault(a.get("id").getAsInt(), 0));
      JsonArray list = new JsonArray();
      for (JsonObject style : used) {
        list.add(chatStyle(style, account, list.size()));
      }
      return list;
    });
    endpoints.put("major/chat/openingRemark/v2", call -> {
      JsonArray list = new JsonArray();
      for (JsonElement element : data.getAsJsonArray("sayHi")) {
        JsonObject group = element.getAsJsonObject().deepCopy();
        JsonArray remarks = new JsonArray();
        for (JsonElement id : group.remove("styleIds").getAsJsonArray()) {
          remarks.add(chatStyle(style(id.getAsString()), user(call), remarks.size()));
        }
        group.add("openingRemarks", remarks);
        list.add(group);
      }
      return list;
    });
    endpoints.put("major/userMessageStyle/updateNewFlag", call -> {
      user(call).seenNew.add(Integer.parseInt(required(call, "styleId")));
      return true;
    });
    endpoints.put("major/userMessageStyle/hot", call -> {
      JsonArray list = new JsonArray();
      for (JsonObject style : styles(call.param("sex"))) {
        if (style.get("hot").getAsBoolean()) {
          JsonObject item = new JsonObject();
          item.add("id", style.get("id"));
          item.add("styleName", style.get("styleName"));
          item.add("styleDesc", style.get("styleDesc"));
          item.add("sex", style.get("sex"));
          item.addProperty("status", 1);
          item.addProperty("styleType", 1);
          JsonArray conversation = new JsonArray();
          for (JsonElement template : style.getAsJsonArray("templates")) {
            JsonObject line = new JsonObject();
            line.addProperty("msg", template.getAsString().replace("{q}", style.get("guideContent").getAsString()));
            line.addProperty("type", "answer");
            conversation.add(line);
          }
          item.add("referenceConversations", conversation);
          list.add(item);
        }
      }
      return list;
    });
    endpoints.put("major/userMessageStyle/listSystemMessageStyle", call -> {
      Account account = user(call);
      JsonArray list = new JsonArray();
      for (JsonObject style : styles(call.param("sex"))) {
        JsonObject item = new JsonObject();
        item.add("id", style.get("id"));
        item.add("styleName", style.get("styleName"));
        item.add("styleDesc", style.get("styleDesc"));
        item.add("guideContent", style.get("guideContent"));
        item.add("sex", style.get("sex"));
        item.addProperty("status", 1);
        item.addProperty("userStyleId", account.styles.contains(style.get("id").getAsInt()) ? style.get("id").getAsString() : "");
        list.add(item);
      }
      return list;
    });
    endpoints.put("major/userMessageStyle/addSystemMessageStyle", call -> {
      int id = style(required(call, "systemMessageStyleId")).get("id").getAsInt();
      Account account = signedIn(call);
      if (!account.styles.contains(id)) {
        account.styles.add(id);
      }
      return true;
    });
    endpoints.put("major/userMessageStyle/deleteMessageStyle", call -> {
      Integer id = Integer.valueOf(required(call, "userMessageStyleId"));
      if (!signedIn(call).styles.remove(id)) {
        throw new ApiError(400, "no such style of the user");
      }
      return true;
    });
    endpoints.put("major/userMessageStyle/sort/v2", call -> {
      Account account = signedIn(call);
      Integer id = Integer.valueOf(required(call, ""));
      int index = Integer.parseInt(required(call, "index"));
      if (!account.styles.remove(id)) {
        throw new ApiError(400, "no such style of the user");
      }
      account.styles.add(Math.max(0, Math.min(index, account.styles.size())), id);
      return true;
    });
    // pay and VIP
    for (String path : new String[] {"major/membershipOrder/packageList/v3", "major/membershipOrder/uninstallCombo"}) {
      endpoints.put(path, call -> priceList(call.path));
    }
    endpoints.put("major/membershipOrder/activityPackage", call -> {
      Map<String, Object> activity = new LinkedHashMap<>();
      activity.put("member", isVip(user(call)));
      activity.put("type", call.param("type") == null ? 0 : Integer.parseInt(call.param("type")));
      activity.put("activityPackage", priceList(call.path));
      activity.put("scene", 0);
      return activity;
    });
    endpoints.put("major/membershipOrder/doPay/v2", call -> pay(call, signedIn(call)));
    endpoints.put("major/membershipOrder/doPay/withoutlogin", call -> pay(call, user(call)));
    endpoints.put("major/membershipOrder/userState", call -> vipStatus(signedIn(call)));
    endpoints.put("major/user/userCenter", call -> {
      Map<String, Object> center = new LinkedHashMap<>();
      center.put("member", isVip(user(call)));
      center.put("checkInMember", false);
      return center;
    });
    endpoints.put("major/membershipOrder/waitPayOrder", call -> {
      Order waiting = null;
      for (Order order : orders.values()) {
        if (order.owner == user(call) && order.paidAt == 0) {
          waiting = order;
        }
      }
      if (waiting == null) {
        return JsonNull.INSTANCE;
      }
      JsonObject pkg = pkg(waiting.packageId);
      Map<String, Object> wait = new LinkedHashMap<>();
      wait.put("member", isVip(user(call)));
      wait.put("memberPackageId", waiting.packageId);
      wait.put("payType", waiting.payType);
      wait.put("defaultPayment", Integer.parseInt(waiting.payType));
      wait.put("packageType", pkg.get("packageType").getAsInt());
      wait.put("dayPrice", pkg.get("dayPrice").getAsString());
      wait.put("memberPackageModified", false);
      return wait;
    });
    endpoints.put("major/membershipOrder/check/unbind", call -> {
      for (Order order : orders.values()) {
        if (order.owner == devices.get(call.header("deviceInfo")) && order.paidAt > 0 && call.account != null) {
          return true;
        }
      }
      return false;
    });
    endpoints.put("major/membershipOrder/userIntercept", call -> {
      Map<String, Object> clock = new LinkedHashMap<>();
      clock.put("checkInMemberFlag", 0);
      clock.put("timeFinished", 0);
      clock.put("vipFlag", isVip(user(call)) ? 1 : 0);
      clock.put("interceptFlag", isVip(user(call)) ? 0 : 1);
      return clock;
    });
    endpoints.put("major/checkInRecords/checkedDay", call -> {
      signedIn(call);
      Map<String, Object> day = new LinkedHashMap<>();
      day.put("checkMember", false);
      day.put("checkedDay", 0);
      day.put("checkStatus", 0);
      return day;
    });
    endpoints.put("major/user/getEmotionalState", call -> {
      Account account = signedIn(call);
      Map<String, Object> state = new LinkedHashMap<>();
      state.put("emotionalState", Math.min(5, 1 + account.answers / 5));
      state.put("intimateProgress", Math.min(100, account.answers * 10));
      return state;
    });
    endpoints.put("major/user/advertising/rights/detail", call -> {
      Account account = user(call);
      int free = data.get("freeAnswers").getAsInt();
      Map<String, Object> rights = new LinkedHashMap<>();
      rights.put("surplusExperienceCount", Math.max(0, free - account.answers));
      rights.put("surplusChatCount", Math.max(0, free - account.answers));
      rights.put("viewChatCount", 0);
      rights.put("surplusView", data.get("adViewsPerDay").getAsInt());
      rights.put("viewTodayMaxCount", data.get("adViewsPerDay").getAsInt());
      rights.put("viewTodayViewCount", 0);
      return rights;
    });
    // splash, system, device
    endpoints.put("major/user/device/base/screen/view", call -> data.get("splash"));
    endpoints.put("major/user/device/base/screen/bind/v2", call -> {
      user(call);
      return "";
    });
    endpoints.put("major/user/device/bind/getui/cid", call -> {
      clientIds.add(required(call, "cid"));
      return true;
    });
    endpoints.put("major/system/param/channel/{}", call ->
        "1".equals(param(call.path.substring(call.path.lastIndexOf('/') + 1))));
    endpoints.put("major/system/param/list", call -> {
      Map<String, Object> values = new LinkedHashMap<>();
      Object codes = call.params.get("codeList");
      if (codes instanceof JsonArray) {
        for (JsonElement code : (JsonArray) codes) {
          values.put(code.getAsString(), param(code.getAsString()));
        }
      }
      return values;
    });
    endpoints.put("major/version", call -> update != null ? update : data.get("version"));
    endpoints.put("major/banner/bottomBanner", call -> nav != null ? nav : data.get("homeNav"));
    endpoints.put("major/user/authorization/window", call -> data.getAsJsonObject("authorization").get("window"));
    endpoints.put("major/user/authorization/keyboard", call -> data.getAsJsonObject("authorization").get("keyboard"));
    endpoints.put("major/ad/codeSeat", call -> {
      JsonElement seat = data.getAsJsonObject("adSeats").get(required(call, "adSceneId"));
      return seat == null ? JsonNull.INSTANCE : seat;
    });
    endpoints.put("major/aiChat/getSelfUrls/{}", call -> {
      JsonArray urls = new JsonArray();
      JsonElement list = data.getAsJsonObject("sampleUrls").get(call.path.substring(call.path.lastIndexOf('/') + 1));
      for (JsonElement url : list == null ? new JsonArray() : list.getAsJsonArray()) {
        urls.add(baseUrl() + url.getAsString());
      }
      return urls;
    });
    endpoints.put("major/upload/image", call -> {
      byte[] file = (byte[]) call.params.get("file");
      if (file == null || file.length == 0) {
        throw new ApiError(400, "no image");
      }
      String name = "files/" + (nextId++);
      files.put(name, file);
      return baseUrl() + name;
    });
    // bury events
    for (String path : new String[] {"bury/count/countPage", "bury/count/countButton", "bury/count/countAdvertising"}) {
      endpoints.put(path, call -> {
        Map<String, Object> event = new LinkedHashMap<>(call.params);
        event.put("path", call.path);
        buryEvents.add(event);
        return JsonNull.INSTANCE;
      });
    }
  }

  private String param(String code) {
    JsonElement value = data.getAsJsonObject("systemParams").get(code);
    return value == null ? null : value.getAsString();
  }
}
