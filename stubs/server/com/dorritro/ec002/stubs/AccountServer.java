/*
 * Each request reaches handle through a dispatcher that locks the AccountServer instance, the same
 * lock its synchronized setup and inspection methods take. A RuntimeException thrown while
 * handling becomes a 500 reply carrying the exception text. handle routes on the path without its
 * leading slash: stored files, the token endpoint and server time come first, then calls that need
 * no login. After that, a Bearer token must map to an unexpired session of an existing account, or
 * TOKEN_INVALID is answered. Account, upload, push-terminal, device, captcha, country, area,
 * message and feedback calls follow, and any other path gets 404.
 */
package com.dorritro.ec002.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the account server of the account SDK (com.dorritro.lms.sdk: UrlConstant paths and the
 * paths the app passes to HttpProxy), pointed at by the SDK's stored setting "KEY_BASE_URL". It listens on
 * 127.0.0.1 only and keeps accounts, tokens, e-mailed codes, uploaded files, push terminals, messages and
 * feedback in memory, answering from what it was sent. Replies are {code, msg, data} with 2000 for success,
 * except the OAuth token endpoint, which answers like an OAuth server. Passwords arrive AES-encrypted as
 * the SDK's AesHelper sends them. Codes that the real server e-mails are kept in {@link #lastCode}.
 */
public class AccountServer {
    static final int OK = 2000, TOKEN_INVALID = 401, WRONG_PASSWORD = 60001, NO_ACCOUNT = 60002,
            ACCOUNT_EXISTS = 60103, WRONG_CODE = 60106, CODE_EXPIRED = 60107, WRONG_OLD_PASSWORD = 60323,
            NO_DEVICE = 60401, DEVICE_BOUND = 60402;
    private static final String BASIC_AUTH = "Basic bG1zLWFwcDpsbXMtYXBw";
    private static final String AES_KEY = "LmfYadjJnvGtn743";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    /** The message types the message centre sends: system, activity, system notice, service. */
    private static final int[] MSG_TYPES = {1001, 1002, 1003, 1004};

    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> terminals = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> messages = new HashMap<>();
    /** Receive switches per account and message terminal ("email/terminal"). */
    private final Map<String, Map<Integer, Integer>> receiveSwitches = new HashMap<>();
    private final Map<String, List<JSONObject>> feedback = new HashMap<>();
    private final JSONArray releases = new JSONArray();
    /** Devices by serial number: {sn, name, owner (e-mail or absent), transferTo (e-mail or absent)}. */
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    /** Captcha codes by their uuid, until checked. */
    private final Map<String, String> captchas = new HashMap<>();
    /** Areas (regions) by country id, as added by addArea. */
    private final Map<Integer, JSONArray> areas = new HashMap<>();
    private long tokenLifetimeSeconds = 7200;
    private int nextId = 1001;

    private static final class Session {
        final String email;
        final long expiresAt;

        Session(String email, long expiresAt) {
            this.email = email;
            this.expiresAt = expiresAt;
        }
    }

    public AccountServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (AccountServer.this) {
                    try {
                        return handle(request);
                    } catch (RuntimeException e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                    }
                }
            }
        });
    }

    public AccountServer start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Base URL to store under KEY_BASE_URL, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    /** The last code "e-mailed" to this address, or null. */
    public synchronized String lastCode(String email) {
        String[] code = codes.get(email);
        return code == null ? null : code[0];
    }

    /** Lifetime of the access tokens issued from now on. */
    public synchronized void setTokenLifetime(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** Creates an account directly, as if registered earlier. */
    public synchronized JSONObject addUser(String email, String password) {
        JSONObject user = new JSONObject(true);
        int id = nextId++;
        user.put("userId", id);
        user.put("dorritroId", String.valueOf(10000000 + id));
        user.put("email", email);
        user.put("userName", email.substring(0, email.indexOf('@') > 0 ? email.indexOf('@') : email.length()));
        user.put("password", password);
        users.put(email, user);
        return user;
    }

    /** A release of the app offered by the version check: version code and name, "1" when forced. */
    public synchronized void addRelease(String softCode, long versionCode, String versionNo, String forced, String notes) {
        JSONObject release = new JSONObject(true);
        release.put("softCode", softCode);
        release.put("versionCode", versionCode);
        release.put("versionNo", versionNo);
        release.put("forcedUpgradeFlag", forced);
        release.put("downloadPageUrl", url() + "download/" + versionNo);
        JSONObject description = new JSONObject(true);
        description.put("descType", 3);
        description.put("textDescription", notes);
        release.put("softConfigOtherTypeVOList", new JSONArray(List.of(description)));
        releases.add(release);
    }

    /** A device made known to the server (as when it is produced), bound to no one. */
    public synchronized void addDevice(String sn, String name) {
        devices.put(sn, obj("sn", sn, "name", name));
    }

    /** A region of a country (countries are the ISO countries, numbered from 1 in their order). */
    public synchronized void addArea(int countryId, String name) {
        JSONArray list = areas.computeIfAbsent(countryId, k -> new JSONArray());
        list.add(obj("id", countryId * 1000 + list.size() + 1, "countryId", countryId, "name", name));
    }

    /** The device by its serial number, or null. */
    public synchronized JSONObject device(String sn) {
        return devices.get(sn);
    }

    /** Sends a message to a user (as the message centre would). */
    public synchronized String postMessage(String email, int msgTypeId, String title, String content) {
        JSONObject msg = new JSONObject(true);
        String num = "M" + (System.nanoTime() % 1_000_000_000L);
        msg.put("msgLogNum", num);
        msg.put("msgTypeId", msgTypeId);
        msg.put("title", title);
        msg.put("summary", content.length() > 40 ? content.substring(0, 40) : content);
        msg.put("content", content);
        msg.put("isRead", 0);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date());
        msg.put("sendGmtTime", now);
        msg.put("sendTime", now);
        messages.computeIfAbsent(email, k -> new ArrayList<>()).add(0, msg);
        return num;
    }

    /** Customer service answers a feedback thread. */
    public synchronized void replyFeedback(int feedbackId, String content) {
        for (List<JSONObject> list : feedback.values()) {
            for (JSONObject item : list) {
                if (item.getIntValue("id") == feedbackId) {
                    item.getJSONArray("interactions").add(interaction(0, content, new JSONArray()));
                    item.put("feedbackStatus", 1);
                }
            }
        }
    }

    /** Push terminals registered for this registration id, or null. */
    public synchronized JSONObject terminal(String registrationId) {
        return terminals.get(registrationId);
    }

    public synchronized JSONObject user(String email) {
        return users.get(email);
    }

    public synchronized List<JSONObject> feedbackOf(String email) {
        return feedback.getOrDefault(email, new ArrayList<>());
    }

    /** How many requests have reached the server so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if (path.startsWith("files/")) {
            byte[] data = files.get(path.substring("files/".length()));
            return data == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(data));
        }
        if (path.equals("api/v1/auth/oauth/token")) {
            return json(token(request, url));
        }
        if (path.equals("api/v1/base/serverTime")) {
            return ok(System.currentTimeMillis());
        }
        JSONObject body = body(request);
        switch (path) {
            case "api/v1/user/sendValidateCode":
                return sendCode(body.getString("email"), body.getString("type"));
            case "api/v1/user/register":
                return register(body);
            case "api/v1/user/forgetPassword":
                return forgetPassword(body);
            case "api/v1/user/statement/getStatement":
                return statement(body.getString("type"));
            case "api/v1/soft/checkAppUpdate":
                return checkUpdate(body);
            case "api/v1/user/bindAccount":
                return bindAccount(body);
            default:
                break;
        }
        String email = authorised(request);
        if (email == null) {
            return result(TOKEN_INVALID, "token invalid", null);
        }
        JSONObject user = users.get(email);
        switch (path) {
            case "api/v1/user/userInfo/getUserInfo":
                return ok(person(user));
            case "api/v1/user/userInfo/updateUserInfo":
                return updateUserInfo(user, body);
            case "api/v1/user/updatePassword":
                return updatePassword(user, body);
            case "api/v1/user/deleteUser":
                return deleteUser(user, body);
            case "api/v1/file/upload":
            case "api/v1/file/uploadLogFile":
                return upload(request);
            case "api/v1/msg/pushTerminal/addTerminal":
                for (Object t : body.getJSONArray("terminalList")) {
                    JSONObject terminal = (JSONObject) t;
                    terminals.put(terminal.getString("registrationId"), terminal);
                }
                return ok("");
            case "api/v1/msg/pushTerminal/deleteTerminal":
                for (Object id : body.getJSONArray("registrationIdList")) {
                    terminals.remove(String.valueOf(id));
                }
                return ok("");
            default:
                break;
        }
        if (path.startsWith("api/v1/device/")) {
            return device(path.substring("api/v1/device/".length()), email, body);
        }
        switch (path) {
            case "api/v1/auth/captcha/getCaptcha":
                return captcha();
            case "api/v1/auth/captcha/checkCaptcha": {
                String code = captchas.get(body.getString("uuid"));
                if (code == null || !code.equalsIgnoreCase(body.getString("code"))) {
                    return result(WRONG_CODE, "wrong captcha", null);
                }
                captchas.remove(body.getString("uuid"));
                return ok("");
            }
            case "api/v1/base/country/list": {
                JSONArray countries = new JSONArray();
                String[] codes = java.util.Locale.getISOCountries();
                for (int i = 0; i < codes.length; i++) {
                    countries.add(obj("id", i + 1, "code", codes[i], "name", new java.util.Locale("", codes[i]).getDisplayCountry(java.util.Locale.ENGLISH)));
                }
                return ok(countries);
            }
            case "api/v1/base/area/list":
                return ok(areas.getOrDefault(body.getIntValue("countryId"), new JSONArray()));
            default:
                break;
        }
        if (path.startsWith("api/v1/msg/")) {
            return message(path.substring("api/v1/msg/".length()), email, body);
        }
        if (path.startsWith("api/v1/user/feedBack/") || path.equals("api/v1/user/questionType/getPlatQuestionType")) {
            return feedback(path.substring(path.lastIndexOf('/') + 1), email, body);
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- login and tokens

    private JSONObject token(RecordedRequest request, HttpUrl url) {
        if (!BASIC_AUTH.equals(request.getHeader("Authorization"))) {
            return error(TOKEN_INVALID, "client not authorised");
        }
        if ("refresh_token".equals(url.queryParameter("grant_type"))) {
            String email = refreshTokens.remove(url.queryParameter("refresh_token"));
            return email == null || !users.containsKey(email) ? error(TOKEN_INVALID, "refresh token invalid") : issue(users.get(email));
        }
        JSONObject user = users.get(url.queryParameter("username"));
        if (user == null) {
            return error(NO_ACCOUNT, "account does not exist");
        }
        if (!user.getString("password").equals(decrypt(url.queryParameter("password")))) {
            return error(WRONG_PASSWORD, "wrong password");
        }
        return issue(user);
    }

    private JSONObject issue(JSONObject user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        String email = user.getString("email");
        signOut(email);
        tokens.put(access, new Session(email, System.currentTimeMillis() + tokenLifetimeSeconds * 1000));
        refreshTokens.put(refresh, email);
        JSONObject token = new JSONObject(true);
        token.put("access_token", access);
        token.put("token_type", "bearer");
        token.put("refresh_token", refresh);
        token.put("expires_in", tokenLifetimeSeconds);
        token.put("scope", "server");
        token.put("license", "lms");
        token.put("user_id", user.getIntValue("userId"));
        token.put("user_info", person(user));
        return token;
    }

    private String authorised(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        Session session = header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7));
        return session == null || session.expiresAt < System.currentTimeMillis() || !users.containsKey(session.email) ? null : session.email;
    }

    // ---- account

    private MockResponse sendCode(String email, String type) {
        boolean exists = users.containsKey(email);
        if ("1".equals(type) && exists) {
            return result(ACCOUNT_EXISTS, "account exists", null);
        }
        if (!"1".equals(type) && !exists) {
            return result(NO_ACCOUNT, "account does not exist", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(email, new String[]{code, type});
        codeTimes.put(email, System.currentTimeMillis());
        return ok("");
    }

    /** 0 when the code was sent to this address for this purpose and is still valid, else the error code. */
    private int checkCode(String email, String type, String code) {
        String[] sent = codes.get(email);
        if (sent == null || !sent[1].equals(type) || !sent[0].equals(code)) {
            return WRONG_CODE;
        }
        if (System.currentTimeMillis() - codeTimes.get(email) > CODE_LIFETIME_MS) {
            return CODE_EXPIRED;
        }
        codes.remove(email);
        return 0;
    }

    private MockResponse register(JSONObject body) {
        String email = body.getString("email");
        if (users.containsKey(email)) {
            return result(ACCOUNT_EXISTS, "account exists", null);
        }
        int error = checkCode(email, "1", body.getString("validateCode"));
        if (error != 0) {
            return result(error, "code invalid", null);
        }
        addUser(email, decrypt(body.getString("password")));
        return ok("");
    }

    private MockResponse forgetPassword(JSONObject body) {
        JSONObject user = users.get(body.getString("email"));
        if (user == null) {
            return result(NO_ACCOUNT, "account does not exist", null);
        }
        int error = checkCode(user.getString("email"), "4", body.getString("validateCode"));
        if (error != 0) {
            return result(error, "code invalid", null);
        }
        user.put("password", decrypt(body.getString("password")));
        signOut(user.getString("email"));
        return ok("");
    }

    /** Ends the sessions of this account (after its password changed). */
    private void signOut(String email) {
        tokens.values().removeIf(s -> s.email.equals(email));
        refreshTokens.values().removeIf(email::equals);
    }

    private MockResponse updatePassword(JSONObject user, JSONObject body) {
        if (!user.getString("password").equals(decrypt(body.getString("oldPwd")))) {
            return result(WRONG_OLD_PASSWORD, "wrong old password", null);
        }
        int error = body.containsKey("validateCode") ? checkCode(user.getString("email"), "2", body.getString("validateCode")) : 0;
        if (error != 0) {
            return result(error, "code invalid", null);
        }
        user.put("password", decrypt(body.getString("password")));
        signOut(user.getString("email"));
        return ok("");
    }

    private MockResponse updateUserInfo(JSONObject user, JSONObject body) {
        for (String key : body.keySet()) {
            if ("profilePicture".equals(key)) {
                user.put("url", url() + "files/" + body.getString(key));
            }
            user.put("country".equals(key) ? "countryId" : key, body.get(key));
        }
        return ok("");
    }

    private MockResponse deleteUser(JSONObject user, JSONObject body) {
        String email = user.getString("email");
        int error = checkCode(email, "3", body.getString("validateCode"));
        if (error != 0) {
            return result(error, "code invalid", null);
        }
        users.remove(email);
        signOut(email);
        return ok("");
    }

    private static JSONObject person(JSONObject user) {
        JSONObject person = new JSONObject(true);
        person.putAll(user);
        person.remove("password");
        person.remove("userId");
        return person;
    }

    // ---- content

    private MockResponse statement(String type) {
        String title = "21".equals(type) ? "Service agreement" : "22".equals(type) ? "Privacy policy" : "Components";
        JSONObject data = new JSONObject(true);
        data.put("type", type);
        data.put("htmlContent", "<html><body><h1>" + title + "</h1><p>" + title + " of the EC002 app.</p></body></html>");
        return ok(data);
    }

    private MockResponse checkUpdate(JSONObject body) {
        JSONArray softCodes = body.getJSONArray("softCodeList");
        JSONArray found = new JSONArray();
        for (Object r : releases) {
            if (softCodes != null && softCodes.contains(((JSONObject) r).getString("softCode"))) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("versionCode"), ((JSONObject) a).getLongValue("versionCode")));
        return ok(found);
    }

    private MockResponse upload(RecordedRequest request) {
        String contentType = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        String boundary = contentType == null || !contentType.contains("boundary=") ? null : contentType.substring(contentType.indexOf("boundary=") + 9);
        if (boundary == null) {
            return result(-1, "not multipart", null);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("filename=")) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            String secret = UUID.randomUUID().toString().replace("-", "");
            files.put(secret, content.getBytes(StandardCharsets.ISO_8859_1));
            JSONObject data = new JSONObject(true);
            data.put("fileSecret", secret);
            data.put("url", url() + "files/" + secret);
            return ok(data);
        }
        return result(-1, "no file", null);
    }

    /** Binds a third-party sign-in (bind_type, openId) to the account, with the last code e-mailed to it. */
    private MockResponse bindAccount(JSONObject body) {
        JSONObject user = users.get(body.getString("email"));
        if (user == null) {
            return result(NO_ACCOUNT, "account does not exist", null);
        }
        String[] sent = codes.get(user.getString("email"));
        if (sent == null || !sent[0].equals(body.getString("code"))) {
            return result(WRONG_CODE, "code invalid", null);
        }
        codes.remove(user.getString("email"));
        user.put("openId_" + body.getString("bind_type"), body.getString("openId"));
        return ok("");
    }

    /** A captcha: its uuid and a PNG of its code, as a data URL. */
    private MockResponse captcha() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(uuid, code);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24));
        g.drawString(code, 20, 30);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return ok(obj("uuid", uuid, "img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    // ---- devices

    private MockResponse device(String action, String email, JSONObject body) {
        switch (action) {
            case "listUserDevice":
            case "listWaitTransferDevice": {
                String key = action.equals("listUserDevice") ? "owner" : "transferTo";
                String filter = body.getString("snOrNameEn") == null ? "" : body.getString("snOrNameEn");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject d : devices.values()) {
                    if (email.equals(d.getString(key)) && (d.getString("sn").contains(filter) || String.valueOf(d.getString("name")).contains(filter))) {
                        mine.add(obj("sn", d.getString("sn"), "name", d.getString("name")));
                    }
                }
                int size = body.getIntValue("size") > 0 ? body.getIntValue("size") : 10;
                int from = Math.min(mine.size(), Math.max(0, body.getIntValue("current") - 1) * size);
                return ok(obj("total", mine.size(), "records", new JSONArray(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size))))));
            }
            case "bindDevice": {
                JSONObject d = devices.get(body.getString("sn"));
                if (d == null) {
                    return result(NO_DEVICE, "no such device", null);
                }
                if (d.getString("owner") != null && !email.equals(d.getString("owner"))) {
                    return result(DEVICE_BOUND, "device bound to another account", null);
                }
                d.put("owner", email);
                return ok("");
            }
            case "getTransferCode": {
                JSONObject d = devices.get(body.getString("sn"));
                if (d == null || !email.equals(d.getString("owner"))) {
                    return result(NO_DEVICE, "no such device", null);
                }
                if (byDorritroId(body.getString("acceptDorritroId")) == null) {
                    return result(NO_ACCOUNT, "account does not exist", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(email, new String[]{code, "transfer"});
                codeTimes.put(email, System.currentTimeMillis());
                return ok("");
            }
            case "transferDevice": {
                JSONObject to = byDorritroId(body.getString("acceptDorritroId"));
                if (to == null) {
                    return result(NO_ACCOUNT, "account does not exist", null);
                }
                int error = checkCode(email, "transfer", body.getString("validateCode"));
                if (error != 0) {
                    return result(error, "code invalid", null);
                }
                List<String> sns = new ArrayList<>(body.getJSONArray("devices") == null ? List.of() : body.getJSONArray("devices").toJavaList(String.class));
                if (body.getString("sn") != null) {
                    sns.add(body.getString("sn"));
                }
                for (String sn : sns) {
                    JSONObject d = devices.get(sn);
                    if (d != null && email.equals(d.getString("owner"))) {
                        d.put("transferTo", to.getString("email"));
                    }
                }
                return ok("");
            }
            default:
                break;
        }
        // unbind one of the caller's devices, or take or refuse those sent to the caller
        if (!List.of("unbindDevice", "receiveTransferDevice", "rejectTransferDevice").contains(action)) {
            return new MockResponse().setResponseCode(404);
        }
        List<String> sns = new ArrayList<>();
        if (body.getJSONArray("devices") != null) {
            for (Object d : body.getJSONArray("devices")) {
                sns.add(((JSONObject) d).getString("sn"));
            }
        }
        if (body.getString("sn") != null) {
            sns.add(body.getString("sn"));
        }
        for (String sn : sns) {
            JSONObject d = devices.get(sn);
            if (d == null || !email.equals(d.getString(action.equals("unbindDevice") ? "owner" : "transferTo"))) {
                return result(NO_DEVICE, "no such device", null);
            }
            if (action.equals("unbindDevice")) {
                d.remove("owner");
            } else if (action.equals("receiveTransferDevice")) {
                d.put("owner", email);
            }
            d.remove("transferTo");
        }
        return ok("");
    }

    private JSONObject byDorritroId(String dorritroId) {
        for (JSONObject user : users.values()) {
            if (user.getString("dorritroId").equals(dorritroId)) {
                return user;
            }
        }
        return null;
    }

    // ---- messages

    private MockResponse message(String action, String email, JSONObject body) {
        List<JSONObject> list = messages.computeIfAbsent(email, k -> new ArrayList<>());
        switch (action) {
            case "msgSendLog/getUnread": {
                Map<Integer, Integer> unread = new LinkedHashMap<>();
                for (JSONObject m : list) {
                    unread.merge(m.getIntValue("msgTypeId"), m.getIntValue("isRead") == 0 ? 1 : 0, Integer::sum);
                }
                JSONArray records = new JSONArray();
                unread.forEach((type, count) -> records.add(obj("msgTypeId", type, "unreadRow", count)));
                return ok(obj("records", records));
            }
            case "msgSendLog/getMsg": {
                JSONArray types = body.getJSONArray("typeIds");
                List<JSONObject> matching = new ArrayList<>();
                for (JSONObject m : list) {
                    if (types == null || types.contains(m.getIntValue("msgTypeId"))) {
                        matching.add(m);
                    }
                }
                int size = body.getIntValue("size") > 0 ? body.getIntValue("size") : 10;
                int from = Math.min(matching.size(), Math.max(0, body.getIntValue("current") - 1) * size);
                JSONObject page = new JSONObject(true);
                page.put("total", matching.size());
                page.put("records", new JSONArray(new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + size)))));
                return ok(page);
            }
            case "msgSendLog/getMsgDetail":
                for (JSONObject m : list) {
                    if (m.getString("msgLogNum").equals(body.getString("msgLogNum"))) {
                        return ok(m);
                    }
                }
                return result(-1, "no such message", null);
            case "msgSendLog/readMsg": {
                JSONArray nums = body.getJSONArray("msgLogNums");
                for (JSONObject m : list) {
                    if (body.getIntValue("type") == 1 || (nums != null && nums.contains(m.getString("msgLogNum")))) {
                        m.put("isRead", 1);
                    }
                }
                return ok("");
            }
            case "msgReceiveInfo/getMsgReceiveInfos": {
                JSONArray data = new JSONArray();
                switches(email, body.getIntValue("msgTerminal")).forEach((type, on) -> data.add(obj("msgTypeId", type, "isReceive", on)));
                return ok(data);
            }
            case "msgReceiveInfo/addMsgReceiveInfo": {
                Map<Integer, Integer> switches = switches(email, body.getIntValue("msgTerminal"));
                for (Object type : body.getJSONArray("msgTypeIds")) {
                    switches.put(((Number) type).intValue(), body.getIntValue("isReceive"));
                }
                return ok("");
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** The receive switches of the account's terminal; one that never set them receives every type (1: on). */
    private Map<Integer, Integer> switches(String email, int terminal) {
        return receiveSwitches.computeIfAbsent(email + "/" + terminal, k -> {
            Map<Integer, Integer> on = new LinkedHashMap<>();
            for (int type : MSG_TYPES) {
                on.put(type, 1);
            }
            return on;
        });
    }

    // ---- feedback

    private MockResponse feedback(String action, String email, JSONObject body) {
        List<JSONObject> list = feedback.computeIfAbsent(email, k -> new ArrayList<>());
        switch (action) {
            case "getPlatQuestionType": {
                JSONArray types = new JSONArray();
                String[] names = {"Account", "Device connection", "Charging", "App function", "Suggestion", "Other"};
                for (int i = 0; i < names.length; i++) {
                    types.add(obj("id", 344 + i, "name", names[i]));
                }
                return ok(types);
            }
            case "addFeedback": {
                JSONObject item = new JSONObject(true);
                item.put("id", nextId++);
                item.put("title", body.getString("title"));
                item.put("content", body.getString("reason"));
                item.put("questionTypeId", body.getIntValue("questionTypeId"));
                item.put("feedbackStatus", 0);
                item.put("createTime", System.currentTimeMillis());
                item.put("logEnclosure", body.getString("logEnclosure"));
                item.put("enclosureOss", attachments(body.getString("enclosure")));
                item.put("interactions", new JSONArray());
                list.add(0, item);
                return ok("");
            }
            case "listFeedBack": {
                boolean completed = body.getIntValue("feedbackStatus") == 1;
                JSONArray data = new JSONArray();
                for (JSONObject item : list) {
                    if ((item.getIntValue("feedbackStatus") == 2) == completed) {
                        JSONObject row = new JSONObject(true);
                        for (String key : new String[]{"id", "title", "content", "feedbackStatus", "createTime"}) {
                            row.put(key, item.get(key));
                        }
                        data.add(row);
                    }
                }
                return ok(data);
            }
            case "deleteBatchFeedback": {
                JSONArray ids = body.getJSONArray("feedbackIds");
                list.removeIf(item -> ids.contains(item.getIntValue("id")));
                return ok("");
            }
            default:
                break;
        }
        JSONObject item = null;
        for (JSONObject f : list) {
            if (f.getIntValue("id") == body.getIntValue("feedbackId")) {
                item = f;
            }
        }
        if (item == null) {
            return result(-1, "no such feedback", null);
        }
        switch (action) {
            case "feedbackDetail":
                return ok(item);
            case "interactFeedback":
                item.getJSONArray("interactions").add(interaction(body.getIntValue("interactionType"), body.getString("content"),
                        attachments(body.getString("attachment"))));
                item.put("feedbackStatus", 0);
                return ok("");
            case "updateFeedbackStatus":
                item.put("feedbackStatus", body.getIntValue("feedbackStatus"));
                return ok("");
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static JSONObject interaction(int type, String content, JSONArray files) {
        JSONObject interaction = new JSONObject(true);
        interaction.put("interactionType", type);
        interaction.put("content", content);
        interaction.put("createTime", System.currentTimeMillis());
        interaction.put("ossFiles", files);
        return interaction;
    }

    /** Comma-separated file secrets of uploaded files as attachment records. */
    private JSONArray attachments(String secrets) {
        JSONArray list = new JSONArray();
        if (secrets == null || secrets.isEmpty()) {
            return list;
        }
        int id = 1;
        for (String secret : secrets.split(",")) {
            if (files.containsKey(secret)) {
                JSONObject file = new JSONObject(true);
                file.put("id", id++);
                file.put("fileSecret", secret);
                file.put("url", url() + "files/" + secret);
                file.put("fileType", fileType(files.get(secret)));
                list.add(file);
            }
        }
        return list;
    }

    /** The file type from the content's magic bytes. */
    private static String fileType(byte[] data) {
        String head = new String(data, 0, Math.min(12, data.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("%PDF")) return "pdf";
        if (head.startsWith("\u0089PNG")) return "png";
        if (head.startsWith("\u00ff\u00d8")) return "jpg";
        if (head.length() >= 8 && head.substring(4, 8).equals("ftyp")) return "mp4";
        return "bin";
    }

    // ---- helpers

    private static JSONObject body(RecordedRequest request) {
        String contentType = request.getHeader("Content-Type");
        if (contentType == null || !contentType.startsWith("application/json") || request.getBodySize() == 0) {
            return new JSONObject();
        }
        JSONObject body = JSON.parseObject(request.getBody().clone().readUtf8());
        return body == null ? new JSONObject() : body;
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject error = new JSONObject(true);
        error.put("code", code);
        error.put("msg", msg);
        return error;
    }

    private static MockResponse ok(Object data) {
        return result(OK, "success", data);
    }

    private static MockResponse result(int code, String msg, Object data) {
        JSONObject result = error(code, msg);
        result.put("data", data);
        return json(result);
    }

    private static MockResponse json(JSONObject object) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(object.toJSONString());
    }
}
