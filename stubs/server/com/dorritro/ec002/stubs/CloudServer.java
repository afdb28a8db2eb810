/*
 * Answers the app's HTTP calls from memory. MockWebServer hands each request to a dispatcher that
 * holds the instance lock for the whole request. Inside, answer builds a route key from the method
 * and the first two path segments and looks up the handler registered in the constructor. It then
 * fills a Call from the JSON or multipart body, the query parameters and any serial-number
 * segment, and resolves the bearer token to an Account unless the route is open. A handler reports
 * an error by throwing Fail, whose code goes into a JSON body. The public seeding methods lock on
 * the same instance and edit the same maps as the handlers, and onChange runs after each request.
 */
package com.dorritro.ec002.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's cloud server: the charger API that BaseUrlInterceptor.API_EC001 (stored
 * setting "ECBaseUrl") points at, called through the Retrofit interfaces AppApis, HomeApis,
 * RecordApis and UserApis. It listens on 127.0.0.1 only, keeps accounts, chargers, meters, cars,
 * shared users, unit settings, reservations and charging records in memory and answers from what
 * it was sent. Envelopes: HttpResult {code, msg, data}; ListResult {code, msg, total, pageIndex,
 * pageSize, pages, data: [..]}; ListResultExt the same with one object in data. Code 200 is
 * success. All calls but the account ones need "Authorization: Bearer <token>" from login or
 * tokenExchange: none gives 401, an unknown token 600, a token replaced by a later login 602.
 * The two device addresses in UserApis (setWifiConfiguration, connectDevice) are the charger and
 * meter access points, not this server.
 * A charger's state is read by the app from pileFlag ("0" offline, "1" online, "20" upgrading) and
 * gunFlag: "0" no car plugged in, "1" plugged in and idle, "2" charging, "5" charging finished (until
 * the car is unplugged), "50" charging by another account; a reservation shows as planFlag with the
 * window and the seconds to its start (timeRemain).
 */
public class CloudServer {
    private static final Gson GSON = new Gson();
    /** Key of the item list in a ListResult page, as ListResultExt names its payload. */
    private static final String LIST_KEY = "data";

    static final int OK = 200, NOT_FOUND = 404, FORBIDDEN = 403, BAD_STATE = 500;
    static final int NO_TOKEN = 401, TOKEN_INVALID = 600, TOKEN_REPLACED = 602;
    static final int WRONG_CODE = 50103, WRONG_PWD = 50105, ACCOUNT_EXISTS = 60103, NO_ACCOUNT = 60116;
    static final int ALREADY_SHARED = 50107, CAR_NAME_TAKEN = 40100;
    static final int NO_SN = 20100, SN_OTHER = 20119, SN_MINE = 20126, OFFLINE = 20109, UPGRADING = 20128, METER_OTHER = 20133;

    /** One account: login data, unit settings, cars, fuel/price settings and the users it shares its chargers with. */
    private static final class Account {
        String userId, account, pwd, token, name, imageUrl, centerToken;
        JsonObject units = defaultUnits();
        boolean unitsSaved;
        /** Start-up popups asked for: the rating invite and the "was the fault resolved" question. */
        boolean popupNetwork, popupFault;
        JsonObject oli;
        final List<JsonObject> cars = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final Set<String> friends = new LinkedHashSet<>();
    }

    /** One charging session. */
    private static final class Rec {
        String transactionId, serialNo, chargingPoint, userId, ownerId, carId, carName, unit, mileUnit, costEstimate;
        long start, end;
        double amps, kwh = -1, cost, mileage;
    }

    private static final class Call {
        Account me;
        JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private interface Handler {
        Object handle(Call c);
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Routes whose third path segment is the charger's serial number. */
    private final Set<String> withSerial = new HashSet<>(Arrays.asList("GET newRechargePlan/queryUserPlan", "POST newRechargePlan/queryRechargePlanLog"));
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    /** Chargers whose car is unplugged (all are plugged in unless setPlugged says otherwise). */
    private final Set<String> unplugged = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> piles = new LinkedHashMap<>();
    private final Map<String, JsonObject> meters = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new HashMap<>();
    private final List<JsonObject> planLogs = new ArrayList<>();
    private final Map<String, Rec> charging = new HashMap<>();
    private final List<Rec> records = new ArrayList<>();
    private final List<JsonObject> networkLogs = new ArrayList<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final JsonObject unitCatalog = new JsonObject();
    private final Random random = new Random();
    private int seq = 1000;
    /** The newest app release, as the start-up popups offer it (versionNum 0 until one is added). */
    private JsonObject release = obj("versionNum", 0, "googleVerCode", 0, "versionName", "", "mustUpdate", false);
    private Runnable onChange = () -> { };

    public CloudServer() {
        String[][] units = {{"timeUnits", "24", "12"}, {"capacityUnits", "L", "gal"},
                {"moneyUnits", "\u20ac", "$", "\u00a3", "\u00a5"}, {"temperatureUnits", "\u00b0C", "\u00b0F"}, {"mileageUnits", "km", "mi"}};
        for (String[] kind : units) {
            JsonArray list = new JsonArray();
            for (int i = 1; i < kind.length; i++) {
                list.add(obj("id", ++seq, "codeKey", String.valueOf(i - 1), "codeValue", kind[i], "codeValueEn", kind[i], "indexFlag", i == 1 ? 1 : 0));
            }
            unitCatalog.add(kind[0], list);
        }
        // AppApis
        on("POST account/tokenExchange", false, this::tokenExchange);
        on("POST userSuggest/getPopUpMessage", true, this::popUpMessage);
        on("POST userSuggest/userFeedbackSave", true, this::popupAnswer);
        // HomeApis
        on("POST appUser/userCarPile", true, c -> ok(obj("pileFlag", !visiblePiles(c.me).isEmpty(), "carFlag", !c.me.cars.isEmpty(), "carOliFlag", c.me.oli != null)));
        on("POST appInfo/saveSoftCode", true, c -> set(pile(c, false), "currentVersion", s(c.body, "softCode")));
        on("POST newRechargePlan/deleteRechargePlanLog", true, this::deletePlanLogs);
        on("POST userRechargeLog/getDetailBySerialNo", true, c -> ok(view(pile(c, false), c.me)));
        on("GET newRechargePlan/queryUserPlan", true, c -> ok(plan(pile(c, false))));
        on("POST newRechargePlan/queryRechargePlanLog", true, this::planLogList);
        on("POST newRechargePlan/saveOrUpdateRechargePlan", true, this::savePlan);
        on("POST rechargePlan/cancel", true, c -> planOpen(c, false));
        on("POST rechargePile/list", true, c -> page(views(c.me), c.body));
        on("POST rechargePile/findOnline", true, c -> {
            if (!online(pile(c, false))) throw new Fail(OFFLINE, "charger offline");
            return ok(null);
        });
        on("POST rechargePile/bindPile", true, this::bindPile);
        on("POST rechargePile/unBindPile", true, c -> {
            unbind(pile(c, true));
            return ok(null);
        });
        on("POST rechargePile/chargeSwitch", true, c -> set(pile(c, false), "chargeSwitch", b(c.body, "chargeSwitch")));
        on("POST newRechargePlan/updatePlanStatus", true, c -> planOpen(c, b(c.body, "isOpen")));
        on("POST rechargePile/limitCurrent", true, this::limitCurrent);
        on("POST rechargePlan/planLimitCurrent", true, this::limitCurrent);
        on("POST newRechargePlan/planLimitCurrent", true, this::limitCurrent);
        on("POST rechargePile/stopRecharge", true, this::stopRecharge);
        on("POST rechargePile/startRecharge", true, this::startRecharge);
        on("POST userRechargeLog/getStopNotifyRechargeModel", true, c -> ok(report(record(c))));
        // RecordApis
        on("POST carOli/list", true, c -> page(c.me.oli == null ? new ArrayList<>() : listOf(c.me.oli), c.body));
        on("POST carOli/save", true, this::saveOli);
        on("POST systemSetting/listMoneyUnit", true, c -> page(listOf(unitCatalog.getAsJsonArray("moneyUnits")), c.body));
        on("GET appUser/queryUserOrPile", true, c -> ok(obj("userRechargePileResponses", views(c.me), "appUserGropResponses", customers(c.me))));
        on("POST userRechargeLog/rechargeLogDetail", true, c -> ok(details(record(c))));
        on("POST userRechargeLog/listPower", true, this::listPower);
        on("POST userRechargeLog/listCarOli", true, this::listEnergy);
        // UserApis
        on("POST account/login", false, this::login);
        on("POST account/resetPwd", false, this::resetPwd);
        on("POST account/register", false, this::register);
        on("POST account/sendResetPwdCode", false, c -> sendCode(c, true));
        on("POST account/getVerificationCode", false, c -> sendCode(c, false));
        on("GET rechargeAmmeter/getAmmeterStatus", true, c -> ok(meter(c).deepCopy()));
        on("POST rechargeAmmeter/bindAmmeter", true, this::bindAmmeter);
        on("POST appUser/resetPassword", true, this::changePassword);
        on("POST appUser/delAccount", true, c -> {
            if (!c.me.friends.remove(s(c.body, "id"))) throw new Fail(NOT_FOUND, "no such user");
            return ok(null);
        });
        on("POST rechargePile/rename", true, c -> {
            JsonObject p = pile(c, true);
            p.addProperty("name", s(c.body, "name"));
            return ok(view(p, c.me));
        });
        // the scanned charger's details, whoever it is bound to (the app is about to add it)
        on("POST rechargePile/pileScanDetail", true, c -> {
            JsonObject p = piles.get(String.valueOf(s(c.body, "serialNo")));
            if (p == null) throw new Fail(NO_SN, "no such charger");
            return ok(view(p, c.me));
        });
        on("POST rechargePile/executeUpdate", true, this::executeUpdate);
        on("POST rechargePile/pileResetting", true, this::resetPile);
        on("POST rechargePile/pileStatus", true, this::pileStatus);
        on("POST rechargePile/downLoadSoftVersion", true, this::firmware);
        on("POST rechargePile/pileUpdateRecord", true, c -> ok(view(pile(c, false), c.me)));
        on("POST appUser/addAppUserApply", true, this::share);
        on("POST appUser/deleteFriends", true, this::unshare);
        on("POST rechargePile/pileList", true, c -> page(views(c.me), c.body));
        on("GET rechargeAmmeter/getAmmeterCheck", true, this::meterCheck);
        on("POST rechargeAmmeter/saveWifiName", true, c -> meterSet(c, "wifiName", "ammeterWifiName", new JsonPrimitive(String.valueOf(s(c.body, "wifiName")))));
        on("GET systemSetting/queryUnitAndCar", true, c -> ok(userParams(c.me)));
        on("POST systemSetting/getStandardUnitList", true, c -> ok(unitCatalog.deepCopy()));
        on("POST systemSetting/getUserHomeDefaultUnit", true, this::homeDefaultUnit);
        on("POST systemSetting/saveOrUpdateUserUnit", true, c -> saveUnits(c, false));
        on("POST systemSetting/queryUserUnit", true, c -> ok(userParams(c.me)));
        on("POST systemSetting/combineUnitAndCar", true, c -> saveUnits(c, true));
        on("GET account/delAccount", true, this::deleteAccount);
        on("POST appUser/accountList", true, c -> page(customers(c.me), c.body));
        on("POST rechargeAmmeter/saveMaximumCurrents", true, c -> meterSet(c, "maximumCurrents", "ammeterMaximumCurrents", new JsonPrimitive(num(c.body, "maximumCurrents"))));
        on("POST appUser/detail", true, c -> ok(userInfo(c.me)));
        on("POST appUser/userInfo", true, c -> {
            c.me.centerToken = s(c.body, "centerToken");
            return ok(null);
        });
        on("POST userSuggest/save", true, c -> feedback(c));
        on("POST appUser/save", true, this::saveUserInfo);
        on("POST userSuggest/userConfigNetworkLog", true, this::networkLog);
        on("POST userCar/delete", true, c -> {
            if (!c.me.cars.remove(find(c.me.cars, "id", s(c.body, "id")))) throw new Fail(NOT_FOUND, "no such car");
            return ok(null);
        });
        on("POST userCar/list", true, c -> page(c.me.cars, c.body));
        on("POST userCar/save", true, this::saveCar);
        // Constant.URL_DISCLAIMER_NOTICE: the address of the privacy page, as plain text, and the page
        on("GET other/privacyAgreement", false, c -> new MockResponse().setHeader("Content-Type", "text/plain").setBody(url() + "pages/privacy"));
        on("GET pages/privacy", false, c -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>Privacy agreement</h1><p>The app keeps your account, chargers and charging records to run them.</p></body></html>"));
        // UserApis.download(@Url): files this server handed out (avatars, firmware images)
        on("GET files", false, c -> {
            byte[] bytes = blobs.get(s(c.body, "name"));
            if (bytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
        });
    }

    // ---------------------------------------------------------------- life cycle and seeding

    /**
     * The port the first stand-in of this process took: the app builds its Retrofit once, with the address it had
     * then (as it reads its stored server address only at start), so each later stand-in listens there too.
     */
    private static int sPort;

    /** Starts on 127.0.0.1, on an ephemeral port the first time in a process and on that same port afterwards. */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // MockWebServer serves requests on its own threads. Locking on the instance here,
                // and in every public seeding method, keeps a request from interleaving with a
                // test's changes to the shared maps.
                synchronized (CloudServer.this) {
                    MockResponse response = answer(request);
                    onChange.run();
                    // no kept-alive connections, so that a later stand-in can take this port at once
                    return response.setHeader("Connection", "close");
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), sPort);
        sPort = server.getPort();
    }

    /** Base URL ending in "/", the value for BaseUrlInterceptor.API_EC001 and the "ECBaseUrl" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Adds an account (pwd as the app sends it) and signs it in; returns its token. */
    public synchronized String addAccount(String account, String pwd) {
        Account a = accounts.containsKey(account) ? accounts.get(account) : newAccount(account);
        a.pwd = pwd;
        return issueToken(a);
    }

    /** Makes a charger known to the cloud, offline; bound to the account unless that is null. */
    public synchronized void addCharger(String account, String serialNo) {
        addCharger(account, serialNo, 1);
    }

    /** As addCharger, of the model productItem (1 the Home model, 2 the models that take a current meter). */
    public synchronized void addCharger(String account, String serialNo, int productItem) {
        JsonObject p = newPile(serialNo);
        p.addProperty("productItem", productItem);
        p.addProperty("userId", account == null ? null : accounts.get(account).userId);
        piles.put(serialNo, p);
        onChange.run();
    }

    /** Makes a current meter known to the cloud, offline and unbound (type 1 is the Wi-Fi meter). */
    public synchronized void addMeter(String ammeterNo, int ammeterType) {
        meters.put(ammeterNo, obj("ammeterNo", ammeterNo, "ammeterType", ammeterType, "ammeterFlag", 0, "ammeterSwitch", 0,
                "bindFlag", 0, "serialNo", null, "wifiName", null, "maximumCurrents", 0, "familyCurrents", 0));
    }

    /** The charger (by serial number) or meter (by meter number) reports in or drops off. */
    public synchronized void setOnline(String serialOrMeterNo, boolean online) {
        JsonObject m = meters.get(serialOrMeterNo);
        if (m != null) {
            m.addProperty("ammeterFlag", online ? 1 : 0);
            onChange.run();
            return;
        }
        JsonObject p = piles.get(serialOrMeterNo);
        if (!online && charging.containsKey(serialOrMeterNo)) finish(serialOrMeterNo, System.currentTimeMillis());
        p.addProperty("pileFlag", online ? "1" : "0");
        p.addProperty("networkOnlineType", online ? 1 : 0);
        p.addProperty("gunFlag", online && !unplugged.contains(serialOrMeterNo) ? "1" : "0");
        applyPlan(p);
        onChange.run();
    }

    /** The car is plugged into the charger or unplugged (which ends a session and clears a finished one). */
    public synchronized void setPlugged(String serialNo, boolean plugged) {
        JsonObject p = piles.get(serialNo);
        if (plugged) unplugged.remove(serialNo);
        else unplugged.add(serialNo);
        if (!plugged && charging.containsKey(serialNo)) finish(serialNo, System.currentTimeMillis());
        if (online(p)) p.addProperty("gunFlag", plugged ? "1" : "0");
        onChange.run();
    }

    /** Adds a finished charging session of the account on the charger. */
    public synchronized void addRecord(String account, String serialNo, long startMillis, long endMillis, double kwh) {
        Rec r = newRec(accounts.get(account), piles.get(serialNo), null, 0);
        r.start = startMillis;
        r.kwh = kwh;
        records.add(r);
        settle(r, endMillis);
    }

    /** A release of the app (version code and name, forced or not); the newest is offered. */
    public synchronized void addRelease(long versionNum, String versionName, boolean mustUpdate, String information) {
        if (versionNum > num(release, "versionNum")) {
            release = obj("versionNum", versionNum, "googleVerCode", versionNum, "versionName", versionName, "mustUpdate", mustUpdate,
                    "information", information, "appVersionWebUrl", url() + "download/" + versionName);
        }
    }

    /** Asks the account's app for the start-up popups: the rating invite, the fault question. */
    public synchronized void setPopups(String account, boolean rateInvite, boolean faultQuestion) {
        accounts.get(account).popupNetwork = rateInvite;
        accounts.get(account).popupFault = faultQuestion;
    }

    /** What the account sent as feedback and as answers to the start-up popups, oldest first. */
    public synchronized List<JsonObject> feedbackOf(String account) {
        return new ArrayList<>(accounts.get(account).feedback);
    }

    /** The last verification code mailed to the account (register, reset password), or null. */
    public synchronized String verificationCode(String account) {
        return codes.get(account);
    }

    /** The Wi-Fi set-up logs the app uploaded (userSuggest/userConfigNetworkLog), oldest first. */
    public synchronized List<JsonObject> networkLogs() {
        return new ArrayList<>(networkLogs);
    }

    /** The charger's live state as HomeChargerEntity fields; tests may read or change it (e.g. "version"). */
    public synchronized JsonObject charger(String serialNo) {
        return piles.get(serialNo);
    }

    // ---------------------------------------------------------------- status socket (StatusSocketServer)

    /** Run after each request and each charger seeding call, so the status socket can push what changed. */
    public synchronized void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /** The account id of a signed-in token, or null. */
    public synchronized String userOf(String token) {
        Account a = token == null ? null : sessions.get(token);
        return a == null ? null : a.userId;
    }

    /**
     * Each charger the user sees, by serial number, as the list shows it plus the user's units, the bound meter's
     * state and, while charging, the session's readings at 230 V and 25 \u00b0C; null once the account is gone.
     */
    public synchronized Map<String, JsonObject> liveChargers(String userId) {
        Account me = byId(userId);
        if (me == null) return null;
        Map<String, JsonObject> live = new LinkedHashMap<>();
        for (JsonObject p : visiblePiles(me)) {
            JsonObject v = view(p, me);
            v.add("temperatureUnit", me.units.get("temperatureUnit"));
            v.add("mileageUnit", me.units.get("mileageUnit"));
            JsonObject m = meters.get(String.valueOf(s(p, "ammeterNo")));
            if (m != null) for (String key : new String[]{"ammeterFlag", "ammeterSwitch", "familyCurrents"}) v.add(key, m.get(key));
            Rec r = charging.get(s(p, "serialNo"));
            if (r != null) {
                Rec sofar = new Rec();
                sofar.userId = r.userId;
                sofar.carId = r.carId;
                sofar.amps = r.amps;
                sofar.start = r.start;
                settle(sofar, System.currentTimeMillis());
                for (Object[] kv : new Object[][]{{"voltageCapacity", 230}, {"temperature", 25}, {"kwCapacity", r.amps * 230 / 1000}, {"totalPowerCapacity", sofar.kwh},
                        {"totalPowerCost", sofar.cost}, {"totalMileage", sofar.mileage}, {"rechargeTime", hhmm(sofar.end - sofar.start)}}) {
                    v.add((String) kv[0], GSON.toJsonTree(kv[1]));
                }
            }
            live.put(s(p, "serialNo"), v);
        }
        return live;
    }

    // ---------------------------------------------------------------- dispatch

    private void on(String route, boolean needsToken, Handler handler) {
        routes.put(route, handler);
        if (!needsToken) open.add(route);
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = url.pathSegments();
        String route = request.getMethod() + " " + (seg.size() > 1 ? seg.get(0) + "/" + seg.get(1) : seg.get(0));
        Call c = new Call();
        if ("files".equals(seg.get(0)) && seg.size() == 2) {
            route = "GET files";
            c.body.addProperty("name", seg.get(1));
        }
        Handler handler = routes.get(route);
        if (handler == null || seg.size() > (withSerial.contains(route) ? 3 : 2)) {
            return json(obj("code", NOT_FOUND, "msg", "no such endpoint: " + url.encodedPath())).setResponseCode(404);
        }
        parseBody(request, c);
        for (String name : url.queryParameterNames()) c.body.addProperty(name, url.queryParameter(name));
        if (seg.size() == 3) c.body.addProperty("serialNo", seg.get(2));
        try {
            if (!open.contains(route)) c.me = session(request.getHeader("Authorization"));
            Object out = handler.handle(c);
            return out instanceof MockResponse ? (MockResponse) out : json((JsonObject) out);
        } catch (Fail f) {
            // A Fail keeps HTTP 200 and puts its code in the envelope, so the app sees it as a
            // handled business error. Any other runtime exception gets status 500 with code 500.
            return json(obj("code", f.code, "msg", f.getMessage()));
        } catch (RuntimeException e) {
            return json(obj("code", BAD_STATE, "msg", String.valueOf(e))).setResponseCode(500);
        }
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }

    private static void parseBody(RecordedRequest request, Call c) {
        byte[] raw = request.getBody().readByteArray();
        for (String type : request.getHeaders().values("Content-Type")) {
            if (type.startsWith("multipart/")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), raw, c);
                return;
            }
        }
        try {
            JsonElement e = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e != null && e.isJsonObject()) c.body = e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // not JSON: the handler sees an empty body
        }
    }

    /** Text parts become body fields, file parts go to c.files by file name. */
    private static void multipart(String boundary, byte[] raw, Call c) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) c.files.put(file.group(1), bytes);
            else c.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private Account session(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) throw new Fail(NO_TOKEN, "not signed in");
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        Account a = sessions.get(token);
        if (a == null) throw new Fail(replaced.contains(token) ? TOKEN_REPLACED : TOKEN_INVALID, "token invalid");
        return a;
    }

    // ---------------------------------------------------------------- envelopes and JSON helpers

    private static JsonObject ok(Object data) {
        return obj("code", OK, "msg", "success", "data", data);
    }

    /** A ListResult page of the items, by the body's pageIndex and pageSize (all items when no size). */
    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int[] p = pageOf(body, all.size());
        return paged(GSON.toJsonTree(all.subList(p[2], p[3])), all.size(), p);
    }

    /** {index, size, from, to} for a list of n items. */
    private static int[] pageOf(JsonObject body, int n) {
        int index = Math.max(1, (int) num(body, "pageIndex"));
        int size = num(body, "pageSize") > 0 ? (int) num(body, "pageSize") : Math.max(n, 1);
        return new int[]{index, size, Math.min((index - 1) * size, n), Math.min(index * size, n)};
    }

    private static JsonObject paged(JsonElement data, int total, int[] p) {
        JsonObject o = obj("code", OK, "msg", "success", "total", total, "pageIndex", p[0], "pageSize", p[1], "pages", (total + p[1] - 1) / p[1]);
        o.add(LIST_KEY, data);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static List<JsonObject> listOf(Object items) {
        List<JsonObject> list = new ArrayList<>();
        if (items instanceof JsonObject) list.add((JsonObject) items);
        else for (JsonElement e : (JsonArray) items) list.add(e.getAsJsonObject());
        return list;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            // When the key is missing, s returns null and parseDouble throws. Non-numeric text
            // also throws, so every absent or unreadable number reads as 0.
            return Double.parseDouble(s(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean b(JsonObject o, String key) {
        return Boolean.parseBoolean(s(o, key));
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> set = new HashSet<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull() && !x.getAsString().isEmpty()) set.add(x.getAsString());
        return set;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String fmt(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static String hhmm(long millis) {
        long min = Math.max(0, millis) / 60000;
        return String.format(Locale.US, "%02d:%02d", min / 60, min % 60);
    }

    private JsonObject set(JsonObject pile, String key, Object value) {
        pile.add(key, GSON.toJsonTree(value));
        return ok(null);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    // ---------------------------------------------------------------- accounts

    private static JsonObject defaultUnits() {
        return obj("mileageUnit", "km", "capacityUnit", "L", "timeUnit", "24", "temperatureUnit", "\u00b0C", "moneyUnit", "\u20ac",
                "oliCost", "0.00", "oliMileage", "0.00", "powerCost", "0.0000");
    }

    private Account newAccount(String account) {
        Account a = new Account();
        a.userId = id();
        a.account = account;
        a.name = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
        accounts.put(account, a);
        return a;
    }

    private String issueToken(Account a) {
        if (a.token != null) {
            sessions.remove(a.token);
            // The old token moves to replaced, so a phone still using it gets 602 rather than 600.
            replaced.add(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(a.token, a);
        return a.token;
    }

    private Account known(String account) {
        Account a = empty(account) ? null : accounts.get(account);
        if (a == null) throw new Fail(NO_ACCOUNT, "account not registered");
        return a;
    }

    private void checkCode(Call c) {
        String account = s(c.body, "account");
        if (empty(s(c.body, "code")) || !s(c.body, "code").equals(codes.get(account))) throw new Fail(WRONG_CODE, "wrong verification code");
        codes.remove(account);
    }

    private JsonObject tokenExchange(Call c) {
        String account = s(c.body, "account");
        if (empty(account)) throw new Fail(NO_ACCOUNT, "account missing");
        Account a = accounts.containsKey(account) ? accounts.get(account) : newAccount(account);
        a.pwd = s(c.body, "pwd");
        String center = s(c.body, "centerToken");
        a.centerToken = center != null && center.startsWith("Bearer ") ? center.substring(7) : center;
        return ok(obj("account", a.account, "rechargeToken", issueToken(a), "centerToken", a.centerToken, "userId", a.userId));
    }

    private JsonObject login(Call c) {
        Account a = known(s(c.body, "account"));
        if (a.pwd == null || !a.pwd.equals(s(c.body, "pwd"))) throw new Fail(WRONG_PWD, "wrong password");
        return ok(obj("account", a.account, "token", issueToken(a), "userId", a.userId));
    }

    private JsonObject sendCode(Call c, boolean forReset) {
        String account = s(c.body, "account");
        if (forReset) known(account);
        else if (empty(account)) throw new Fail(NO_ACCOUNT, "account missing");
        else if (accounts.containsKey(account)) throw new Fail(ACCOUNT_EXISTS, "account exists");
        // The six-digit code is only stored. Nothing is mailed from here, and a test reads the
        // code through verificationCode. checkCode removes it after one correct use.
        codes.put(account, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private JsonObject register(Call c) {
        String account = s(c.body, "account");
        if (accounts.containsKey(account)) throw new Fail(ACCOUNT_EXISTS, "account exists");
        checkCode(c);
        Account a = newAccount(account);
        a.pwd = s(c.body, "pwd");
        return ok(obj("account", a.account, "userId", a.userId));
    }

    private JsonObject resetPwd(Call c) {
        Account a = known(s(c.body, "account"));
        checkCode(c);
        a.pwd = s(c.body, "pwd");
        return ok(obj("account", a.account, "userId", a.userId));
    }

    private JsonObject changePassword(Call c) {
        if (c.me.pwd == null || !c.me.pwd.equals(s(c.body, "oldPwd"))) throw new Fail(WRONG_PWD, "wrong password");
        c.me.pwd = s(c.body, "pwd");
        return ok(null);
    }

    private JsonObject deleteAccount(Call c) {
        if (empty(s(c.body, "code"))) throw new Fail(WRONG_CODE, "code missing");
        for (JsonObject p : piles.values()) if (c.me.userId.equals(s(p, "userId"))) unbind(p);
        for (Account a : accounts.values()) a.friends.remove(c.me.userId);
        accounts.remove(c.me.account);
        sessions.remove(c.me.token);
        return ok(null);
    }

    private JsonObject userInfo(Account a) {
        return obj("userId", a.userId, "account", a.account, "name", a.name, "imageUrl", a.imageUrl);
    }

    private JsonObject saveUserInfo(Call c) {
        if (!empty(s(c.body, "name"))) c.me.name = s(c.body, "name");
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            String name = "avatar-" + id() + "-" + f.getKey();
            blobs.put(name, f.getValue());
            c.me.imageUrl = url() + "files/" + name;
        }
        return ok(userInfo(c.me));
    }

    private JsonObject feedback(Call c) {
        JsonObject entry = c.body.deepCopy();
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            String name = "feedback-" + id() + "-" + f.getKey();
            blobs.put(name, f.getValue());
            entry.addProperty("file:" + f.getKey(), url() + "files/" + name);
        }
        c.me.feedback.add(entry);
        return ok(null);
    }

    /** An answer to a start-up popup (feedbackType 1: the rating, 2: resolved or not) ends that popup. */
    private JsonObject popupAnswer(Call c) {
        if ("1".equals(s(c.body, "feedbackType"))) c.me.popupNetwork = false;
        if ("2".equals(s(c.body, "feedbackType"))) c.me.popupFault = false;
        return feedback(c);
    }

    private JsonObject popUpMessage(Call c) {
        return ok(obj("isPopUpUserCar", c.me.cars.isEmpty(), "isPopUpUserUnit", !c.me.unitsSaved, "isPopupNetwork", c.me.popupNetwork, "isPopupFault", c.me.popupFault,
                "appVersionUpdateResponse", release));
    }

    // ---------------------------------------------------------------- shared users

    private Account byId(String userId) {
        for (Account a : accounts.values()) if (a.userId.equals(userId)) return a;
        return null;
    }

    private List<JsonObject> customers(Account owner) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : piles.values()) if (owner.userId.equals(s(p, "userId"))) mine.add(view(p, owner));
        for (String id : owner.friends) {
            Account f = byId(id);
            if (f != null) list.add(obj("id", f.userId, "userId", f.userId, "account", f.account, "name", f.name, "imageUrl", f.imageUrl,
                    "appUserChargePileResponseList", mine));
        }
        return list;
    }

    private JsonObject share(Call c) {
        Account f = known(s(c.body, "account"));
        if (f == c.me) throw new Fail(BAD_STATE, "cannot share with yourself");
        if (!c.me.friends.add(f.userId)) throw new Fail(ALREADY_SHARED, "already shared");
        return ok(null);
    }

    /** Removes each shared user; those charging on one of the owner's chargers stay and come back (failureType 2). */
    private JsonObject unshare(Call c) {
        List<JsonObject> failed = new ArrayList<>();
        for (String id : strings(c.body, "ids")) {
            boolean busy = false;
            for (Rec r : charging.values()) busy |= id.equals(r.userId) && c.me.userId.equals(r.ownerId);
            Account f = byId(id);
            if (busy && f != null) failed.add(obj("id", id, "userId", id, "account", f.account, "name", f.name, "failureType", 2));
            else c.me.friends.remove(id);
        }
        return page(failed, new JsonObject());
    }

    // ---------------------------------------------------------------- chargers

    private JsonObject newPile(String serialNo) {
        return obj("serialNo", serialNo, "id", id(), "name", serialNo, "pileFlag", "0", "gunFlag", "0", "networkOnlineType", 0,
                "powerCapacity", 32, "defaultPowerCapacity", 32, "maximumCurrents", 32, "maximumKw", 7.4, "cardFlag", true,
                "currentVersion", "1.0.0", "version", "1.0.0", "content", "", "forcedUpdateFlag", false, "onUpdateFlag", false,
                "isLimitCurrent", true, "hideSwitch", true, "chargeSwitch", false, "planFlag", false, "gunId", "1", "connectorId", "1", "chargingPoint", "1", "softCode", "EC002_BLE");
    }

    private boolean sees(Account me, JsonObject p) {
        String owner = s(p, "userId");
        Account o = owner == null ? null : byId(owner);
        return o != null && (o == me || o.friends.contains(me.userId));
    }

    private List<JsonObject> visiblePiles(Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : piles.values()) if (sees(me, p)) list.add(p);
        return list;
    }

    private List<JsonObject> views(Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : visiblePiles(me)) list.add(view(p, me));
        return list;
    }

    /** The charger as the caller sees it. */
    private JsonObject view(JsonObject p, Account me) {
        JsonObject v = p.deepCopy();
        boolean mine = me.userId.equals(s(p, "userId"));
        boolean newer = !String.valueOf(s(p, "version")).equals(s(p, "currentVersion"));
        Account owner = byId(s(p, "userId"));
        v.addProperty("pileUserFlag", mine);
        v.addProperty("hasPilePermissions", mine);
        v.addProperty("account", owner == null ? null : owner.account);
        v.addProperty("needToUpgrade", newer);
        v.addProperty("isFirmwareUp", newer);
        applyPlan(v);
        Rec r = charging.get(s(p, "serialNo"));
        // the owner may reset the charger to its factory settings while it does not charge
        v.addProperty("isPileResetting", mine && r == null);
        if (r != null && !me.userId.equals(r.userId)) v.addProperty("gunFlag", "50");
        return v;
    }

    /** The charger named by the body's serialNo, which the caller must see (or own). */
    private JsonObject pile(Call c, boolean ownerOnly) {
        JsonObject p = piles.get(String.valueOf(s(c.body, "serialNo")));
        if (p == null || !sees(c.me, p)) throw new Fail(NO_SN, "no such charger");
        if (ownerOnly && !c.me.userId.equals(s(p, "userId"))) throw new Fail(FORBIDDEN, "not the charger's owner");
        return p;
    }

    private static boolean online(JsonObject p) {
        return !"0".equals(s(p, "pileFlag"));
    }

    private JsonObject bindPile(Call c) {
        JsonObject p = piles.get(String.valueOf(s(c.body, "serialNo")));
        if (p == null) throw new Fail(NO_SN, "no such charger");
        if (c.me.userId.equals(s(p, "userId"))) throw new Fail(SN_MINE, "already bound");
        if (s(p, "userId") != null) throw new Fail(SN_OTHER, "bound by another account");
        p.addProperty("userId", c.me.userId);
        return ok(view(p, c.me));
    }

    private void unbind(JsonObject p) {
        String sn = s(p, "serialNo");
        if (charging.containsKey(sn)) finish(sn, System.currentTimeMillis());
        piles.put(sn, newPile(sn));
        for (String key : new String[]{"pileFlag", "currentVersion", "version", "content", "productItem"}) piles.get(sn).add(key, p.get(key));
        for (JsonObject m : meters.values()) {
            if (sn.equals(s(m, "serialNo"))) {
                m.add("serialNo", null);
                m.addProperty("bindFlag", 0);
            }
        }
        plans.remove(sn);
        setOnlineState(piles.get(sn));
    }

    private void setOnlineState(JsonObject p) {
        p.addProperty("networkOnlineType", online(p) ? 1 : 0);
        // After an unbind, an online charger shows gunFlag "5" whether or not its car is plugged
        // in. setPlugged or setOnline changes it back.
        p.addProperty("gunFlag", online(p) ? "5" : "0");
        applyPlan(p);
    }

    private JsonObject limitCurrent(Call c) {
        JsonObject p = pile(c, false);
        double amps = num(c.body, "powerCapacity");
        if (amps <= 0 || amps > num(p, "maximumCurrents")) throw new Fail(BAD_STATE, "current out of range");
        p.addProperty("powerCapacity", amps);
        p.addProperty("defaultPowerCapacity", amps);
        JsonObject plan = plans.get(s(p, "serialNo"));
        JsonElement values = plan == null ? null : plan.get("rechargePlanValues");
        if (values != null && values.isJsonArray()) for (JsonElement v : values.getAsJsonArray()) v.getAsJsonObject().addProperty("powerCapacity", String.valueOf((int) amps));
        return ok(null);
    }

    private JsonObject resetPile(Call c) {
        JsonObject p = pile(c, true);
        if (!online(p)) throw new Fail(OFFLINE, "charger offline");
        if (charging.containsKey(s(p, "serialNo"))) throw new Fail(BAD_STATE, "charger is charging");
        p.add("powerCapacity", p.get("defaultPowerCapacity"));
        p.addProperty("chargeSwitch", false);
        plans.remove(s(p, "serialNo"));
        applyPlan(p);
        return ok(null);
    }

    private JsonObject executeUpdate(Call c) {
        JsonObject p = pile(c, false);
        if (b(p, "onUpdateFlag")) throw new Fail(UPGRADING, "already upgrading");
        if (!online(p)) throw new Fail(OFFLINE, "charger offline");
        if (!b(view(p, c.me), "needToUpgrade")) throw new Fail(BAD_STATE, "no newer firmware");
        p.addProperty("onUpdateFlag", true);
        p.addProperty("updateFlag", "1");
        p.addProperty("firmwareProcess", 0);
        p.addProperty("pileFlag", "20");
        return ok(null);
    }

    /** Each status query during an online upgrade advances it by a quarter; at 100 % the new version is in. */
    private JsonObject pileStatus(Call c) {
        JsonObject p = pile(c, false);
        if (b(p, "onUpdateFlag")) {
            // Upgrades here do not follow time or the device. Each pileStatus query adds 25, so
            // the fourth query after executeUpdate reaches 100. That query copies version into
            // currentVersion and sets pileFlag back to "1".
            int progress = (int) num(p, "firmwareProcess") + 25;
            p.addProperty("firmwareProcess", progress);
            if (progress >= 100) {
                p.addProperty("onUpdateFlag", false);
                p.addProperty("updateFlag", "7");
                p.add("currentVersion", p.get("version"));
                p.addProperty("pileFlag", "1");
            }
        }
        return ok(view(p, c.me));
    }

    /** The latest firmware image for Bluetooth upgrades (for chargers of the pile's soft code), served under files/. */
    private JsonObject firmware(Call c) {
        JsonObject p = pile(c, false);
        String version = s(p, "version");
        String name = "firmware-" + s(p, "serialNo") + "-" + version + ".bin";
        byte[] image = new byte[4096];
        // The image is not real firmware. It is 4096 bytes seeded from the file name's hash, so
        // the same charger and version always produce the same bytes. Only the first three bytes,
        // the version digits, are meaningful to BleCharger.
        new Random(name.hashCode()).nextBytes(image);
        // the image starts with the three digits the charger reports afterwards: "...V1.24" gives "124"
        String digits = version.length() < 4 ? "" : version.substring(version.length() - 4).replace(".", "");
        System.arraycopy(digits.getBytes(StandardCharsets.US_ASCII), 0, image, 0, digits.length());
        blobs.put(name, image);
        return ok(obj("versionName", version, "softCode", s(p, "softCode"), "versionUrl", url() + "files/" + name));
    }

    private JsonObject networkLog(Call c) {
        networkLogs.add(c.body);
        JsonObject p = piles.get(String.valueOf(s(c.body, "serialNo")));
        if (b(c.body, "isSuccess") && p != null && sees(c.me, p)) {
            p.add("wifiName", c.body.get("wifiName"));
            p.add("networkType", c.body.get("networkType"));
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- reservations

    private JsonObject plan(JsonObject p) {
        JsonObject plan = plans.get(s(p, "serialNo"));
        return plan != null ? plan : obj("isOpen", false, "planType", false, "serialNo", s(p, "serialNo"), "productItem", p.get("productItem"));
    }

    /** Shows the reservation on the charger: planFlag and the window that is running or comes next. */
    private void applyPlan(JsonObject p) {
        JsonObject plan = plans.get(s(p, "serialNo"));
        Object[] next = nextWindow(plan);
        p.addProperty("planFlag", next != null);
        p.addProperty("planType", plan != null && b(plan, "planType"));
        p.addProperty("timeRemain", next == null ? 0 : Math.max(0, ((long) next[1] - System.currentTimeMillis()) / 1000));
        if (next != null) for (String key : new String[]{"startDate", "endDate", "weekDay"}) p.add(key, ((JsonObject) next[0]).get(key));
    }

    /**
     * The open window of the plan that is running or starts soonest: {value, start millis}, or null. The daily plan
     * (planType true) runs its weekDay 0 value every day, the weekly plan its values 1 (Monday) to 7 (Sunday); a
     * window whose end is not after its start ends the next day. Times are those of the phone's time zone that the
     * plan was saved with ("GMT+hh:mm").
     */
    private static Object[] nextWindow(JsonObject plan) {
        JsonElement values = plan == null || !b(plan, "isOpen") ? null : plan.get("rechargePlanValues");
        if (values == null || !values.isJsonArray()) return null;
        boolean daily = b(plan, "planType");
        java.util.TimeZone zone = empty(s(plan, "timeZone")) ? java.util.TimeZone.getDefault() : java.util.TimeZone.getTimeZone(s(plan, "timeZone"));
        long now = System.currentTimeMillis();
        Object[] best = null;
        for (JsonElement e : values.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            int day = (int) num(v, "weekDay");
            if (!b(v, "open") || daily != (day == 0) || empty(s(v, "startDate")) || empty(s(v, "endDate"))) continue;
            // The scan starts at yesterday (d = -1) so that an overnight window that began
            // yesterday and is still running is found. It runs eight days ahead so that each
            // weekday appears at least once after today.
            for (int d = -1; d <= 7; d++) {
                Calendar c = Calendar.getInstance(zone);
                c.add(Calendar.DAY_OF_MONTH, d);
                // Calendar counts Sunday as 1 and Saturday as 7. (c + 5) % 7 + 1 maps Monday (2)
                // to 1 and Sunday (1) to 7, which matches the plan's weekDay numbering.
                if (day != 0 && day != (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1) continue;
                long start = at(c, s(v, "startDate")), end = at(c, s(v, "endDate"));
                // A window from 22:00 to 06:00 has its end moved to 06:00 the next day, so it
                // lasts eight hours.
                if (end <= start) end += 24 * 3600000L;
                if (end > now && (best == null || start < (long) best[1])) best = new Object[]{v, start};
            }
        }
        return best;
    }

    /** The time "HH:mm" on the calendar's day. */
    private static long at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, hhmm.indexOf(':'))));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(hhmm.indexOf(':') + 1)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private JsonObject savePlan(Call c) {
        JsonObject p = pile(c, false);
        JsonObject plan = plan(p);
        for (String key : new String[]{"planType", "productItem", "isOpen", "timeZone"}) if (c.body.has(key)) plan.add(key, c.body.get(key));
        plans.put(s(p, "serialNo"), plan);
        // the app sends the day it changed; the other days are kept
        JsonArray kept = plan.has("rechargePlanValues") ? plan.getAsJsonArray("rechargePlanValues") : new JsonArray();
        JsonElement values = c.body.get("rechargePlanValues");
        if (values != null && values.isJsonArray()) {
            for (JsonElement e : values.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                // Values already saved for the same weekDay are dropped before the new one is
                // added. Each day therefore keeps only its latest value, and the other days stay
                // unchanged.
                for (int i = kept.size() - 1; i >= 0; i--) if (num(kept.get(i).getAsJsonObject(), "weekDay") == num(v, "weekDay")) kept.remove(i);
                kept.add(v);
                if (!b(v, "open")) continue;
                JsonObject one = obj("isOpen", true, "planType", (int) num(v, "weekDay") == 0, "timeZone", s(plan, "timeZone"), "rechargePlanValues", listOf(v));
                Object[] at = nextWindow(one);
                planLogs.add(obj("id", id(), "serialNo", s(p, "serialNo"), "startDate", s(v, "startDate"), "endDate", s(v, "endDate"),
                        "notifyFlag", b(v, "notifyFlag"), "planType", b(plan, "planType"), "weekDay", (int) num(v, "weekDay"), "handleFlag", false,
                        "powerCapacity", s(v, "powerCapacity"), "createDate", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()),
                        "startAt", at == null ? 0 : (long) at[1]));
            }
        }
        plan.add("rechargePlanValues", kept);
        applyPlan(p);
        return ok(null);
    }

    private JsonObject planOpen(Call c, boolean open) {
        JsonObject p = pile(c, false);
        JsonObject plan = plan(p);
        plan.addProperty("isOpen", open);
        for (String key : new String[]{"carId", "timeZone"}) if (c.body.has(key)) plan.add(key, c.body.get(key));
        plans.put(s(p, "serialNo"), plan);
        applyPlan(p);
        return ok(null);
    }

    /**
     * The reservations set on the charger, newest first. One whose start has come is carried out when the charger is
     * online with a car plugged in; else it failed, offline (20109) or busy (20110).
     */
    private JsonObject planLogList(Call c) {
        JsonObject p = pile(c, false);
        String sn = s(p, "serialNo");
        List<JsonObject> list = new ArrayList<>();
        for (int i = planLogs.size() - 1; i >= 0; i--) {
            JsonObject log = planLogs.get(i);
            if (!sn.equals(s(log, "serialNo"))) continue;
            // A log is resolved only once, the first time it is listed after its start has passed.
            // failedReason is set on that listing, even to null, so has() blocks any later
            // re-evaluation.
            if (num(log, "startAt") > 0 && num(log, "startAt") <= System.currentTimeMillis() && !log.has("failedReason")) {
                boolean ready = online(p) && Arrays.asList("1", "2").contains(s(p, "gunFlag"));
                log.addProperty("handleFlag", ready);
                log.addProperty("failedReason", ready ? null : online(p) ? "20110" : "20109");
            }
            list.add(log);
        }
        return page(list, c.body);
    }

    private JsonObject deletePlanLogs(Call c) {
        Set<String> ids = strings(c.body, "ids");
        planLogs.removeIf(l -> ids.contains(s(l, "id")) && piles.containsKey(s(l, "serialNo")) && sees(c.me, piles.get(s(l, "serialNo"))));
        return ok(null);
    }

    // ---------------------------------------------------------------- charging and records

    private Rec newRec(Account user, JsonObject p, String carId, double amps) {
        Rec r = new Rec();
        r.transactionId = id();
        r.serialNo = s(p, "serialNo");
        r.chargingPoint = s(p, "chargingPoint");
        r.userId = user.userId;
        r.ownerId = s(p, "userId");
        JsonObject car = find(user.cars, "id", carId);
        r.carId = carId;
        r.carName = car == null ? null : s(car, "name");
        r.amps = amps;
        return r;
    }

    private JsonObject startRecharge(Call c) {
        JsonObject p = pile(c, false);
        String sn = s(p, "serialNo");
        if (!online(p)) throw new Fail(OFFLINE, "charger offline");
        if (charging.containsKey(sn)) throw new Fail(BAD_STATE, "already charging");
        if (!"1".equals(s(p, "gunFlag"))) throw new Fail(BAD_STATE, "no car ready at the charger");
        double amps = num(c.body, "powerCapacity") > 0 ? num(c.body, "powerCapacity") : num(p, "powerCapacity");
        Rec r = newRec(c.me, p, s(c.body, "carId"), amps);
        r.start = System.currentTimeMillis();
        charging.put(sn, r);
        records.add(r);
        p.addProperty("gunFlag", "2");
        p.addProperty("transactionId", r.transactionId);
        p.addProperty("carId", r.carId);
        p.addProperty("carName", r.carName);
        p.addProperty("friendName", c.me.userId.equals(r.ownerId) ? null : c.me.name);
        return ok(null);
    }

    private JsonObject stopRecharge(Call c) {
        JsonObject p = pile(c, false);
        if (!charging.containsKey(s(p, "serialNo"))) throw new Fail(BAD_STATE, "not charging");
        return ok(finish(s(p, "serialNo"), System.currentTimeMillis()).transactionId);
    }

    private Rec finish(String serialNo, long end) {
        Rec r = charging.remove(serialNo);
        JsonObject p = piles.get(serialNo);
        for (String key : new String[]{"transactionId", "carId", "carName", "friendName"}) p.remove(key);
        p.addProperty("gunFlag", online(p) && !unplugged.contains(serialNo) ? "5" : "0");
        applyPlan(p);
        settle(r, end);
        return r;
    }

    /** Ends the session: energy from current and time at 230 V unless given, then cost, mileage and the fuel-cost estimate by the user's settings. */
    private void settle(Rec r, long end) {
        r.end = Math.max(end, r.start);
        // The energy assumes a fixed 230 V with no measured readings. For example, 16 A for 2 h
        // gives 16 × 230 / 1000 = 3.68 kW, times 2 h = 7.36 kWh. A kwh already set, as addRecord
        // does, is kept.
        if (r.kwh < 0) r.kwh = r.amps * 230 / 1000 * (r.end - r.start) / 3600000.0;
        Account a = byId(r.userId);
        JsonObject units = a == null ? defaultUnits() : a.units;
        JsonObject car = a == null ? null : find(a.cars, "id", r.carId);
        r.unit = s(units, "moneyUnit");
        r.mileUnit = s(units, "mileageUnit");
        r.cost = r.kwh * num(units, "powerCost");
        // The mileage is the energy times the car's range per unit of capacity. For example, 7.36
        // kWh in a car with capacity 60 and range 400 gives 49.07. It stays 0 without a car or
        // with a capacity of 0 or less.
        r.mileage = car == null || num(car, "capacity") <= 0 ? 0 : r.kwh * num(car, "endurance") / num(car, "capacity");
        double perUnit = num(units, "oliMileage");
        // The fuel cost of driving the same distance is the mileage divided by oliMileage, times
        // oliCost. The 49.07 from the example above, with oliMileage 15 and oliCost 1.80, gives
        // "5.89".
        r.costEstimate = String.format(Locale.US, "%.2f", perUnit <= 0 ? 0 : r.mileage / perUnit * num(units, "oliCost"));
    }

    private Rec record(Call c) {
        for (Rec r : records) {
            if (r.transactionId.equals(s(c.body, "transactionId")) && r.end > 0 && (c.me.userId.equals(r.userId) || c.me.userId.equals(r.ownerId))) return r;
        }
        throw new Fail(NOT_FOUND, "no such charging record");
    }

    private JsonObject report(Rec r) {
        return obj("totalMileage", r.mileage, "totalPowerCapacity", r.kwh, "totalPowerCost", r.cost, "rechargeTime", hhmm(r.end - r.start),
                "costEstimate", r.costEstimate, "unit", r.unit, "mileUnit", r.mileUnit, "moneyUnit", r.unit, "carNames", r.carName);
    }

    private JsonObject details(Rec r) {
        Account user = byId(r.userId);
        JsonObject o = report(r);
        double kw = r.end > r.start ? r.kwh * 3600000.0 / (r.end - r.start) : 0;
        for (Object[] kv : new Object[][]{{"userName", user == null ? null : user.name}, {"userImage", user == null ? null : user.imageUrl},
                {"startDate", fmt("yyyy-MM-dd HH:mm", r.start)}, {"endDate", fmt("yyyy-MM-dd HH:mm", r.end)}, {"carName", r.carName},
                {"rechargeType", 1}, {"xdata", new String[]{fmt("HH:mm", r.start), fmt("HH:mm", r.end)}}, {"ydata", new double[]{kw, kw}}}) {
            o.add((String) kv[0], GSON.toJsonTree(kv[1]));
        }
        return o;
    }

    /** Finished sessions the caller had or hosted, filtered by the body's dates, user ids and serials, by day, newest first. */
    private TreeMap<String, List<Rec>> days(Call c) {
        TreeMap<String, List<Rec>> days = new TreeMap<>(Comparator.reverseOrder());
        String from = s(c.body, "startDate"), to = s(c.body, "endDate");
        Set<String> ids = strings(c.body, "ids"), sns = strings(c.body, "snList");
        for (Rec r : records) {
            String day = fmt("yyyy-MM-dd", r.start);
            if (r.end == 0 || !(c.me.userId.equals(r.userId) || c.me.userId.equals(r.ownerId))) continue;
            if ((!empty(from) && day.compareTo(from) < 0) || (!empty(to) && day.compareTo(to) > 0)) continue;
            if ((!ids.isEmpty() && !ids.contains(r.userId)) || (!sns.isEmpty() && !sns.contains(r.serialNo))) continue;
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(r);
        }
        return days;
    }

    /** Energy per day, grouped by month (RecordCoulombEntity in a ListResultExt; total counts days). */
    private JsonObject listEnergy(Call c) {
        TreeMap<String, List<Rec>> days = days(c);
        Map<String, Double> months = new HashMap<>();
        double total = 0;
        for (Map.Entry<String, List<Rec>> d : days.entrySet()) {
            for (Rec r : d.getValue()) {
                total += r.kwh;
                months.merge(d.getKey().substring(0, 7), r.kwh, Double::sum);
            }
        }
        List<String> keys = new ArrayList<>(days.keySet());
        int[] p = pageOf(c.body, keys.size());
        JsonArray groups = new JsonArray();
        JsonObject month = null;
        for (String day : keys.subList(p[2], p[3])) {
            // Days arrive newest first, so the days of one month are adjacent and share one group.
            // A page that starts mid-month still reports the whole month's total in monthCapacity.
            if (month == null || !day.startsWith(s(month, "dateStr"))) {
                month = obj("dateStr", day.substring(0, 7), "monthCapacity", months.get(day.substring(0, 7)), "detailResponseList", new JsonArray());
                groups.add(month);
            }
            double kwh = 0, minutes = 0;
            for (Rec r : days.get(day)) {
                kwh += r.kwh;
                minutes += (r.end - r.start) / 60000.0;
            }
            // The average power is the day's energy over its charging time. For example, 7.36 kWh
            // over 120 minutes gives 7.36 × 60 / 120 = 3.68 kW.
            month.getAsJsonArray("detailResponseList").add(obj("dateStr", day, "kwhCapacity", kwh, "kwCapacity", minutes > 0 ? kwh * 60 / minutes : 0, "totalMinute", (long) minutes));
        }
        return paged(obj("differenceTotal", total, "dayDetailResponses", groups.size() == 0 ? null : groups), keys.size(), p);
    }

    /** Cost per day with its sessions (RecordTariffEntity in a ListResultExt; total counts days). */
    private JsonObject listPower(Call c) {
        TreeMap<String, List<Rec>> days = days(c);
        String unit = s(c.me.units, "moneyUnit");
        double total = 0;
        int orders = 0;
        for (List<Rec> day : days.values()) {
            for (Rec r : day) total += r.cost;
            orders += day.size();
        }
        List<String> keys = new ArrayList<>(days.keySet());
        int[] p = pageOf(c.body, keys.size());
        JsonArray rows = new JsonArray();
        for (String day : keys.subList(p[2], p[3])) {
            double kwh = 0, cost = 0;
            JsonArray sessions = new JsonArray();
            for (Rec r : days.get(day)) {
                kwh += r.kwh;
                cost += r.cost;
                sessions.add(obj("transactionId", r.transactionId, "chargingPoint", r.chargingPoint, "startTime", fmt("HH:mm", r.start),
                        "endTime", fmt("HH:mm", r.end), "powerCost", r.cost, "kwhCapacity", r.kwh));
            }
            rows.add(obj("dateStr", day, "unit", unit, "kwhCapacity", kwh, "powerCost", cost, "totalCount", sessions.size(), "daylyChargePowers", sessions));
        }
        return paged(obj("unit", unit, "differenceTotal", total, "totalOrders", orders, "powerDetailResponses", rows.size() == 0 ? null : rows), keys.size(), p);
    }

    // ---------------------------------------------------------------- units, prices, cars

    private JsonObject userParams(Account a) {
        JsonObject o = a.units.deepCopy();
        o.addProperty("userId", a.userId);
        return o;
    }

    private JsonObject saveUnits(Call c, boolean withPrices) {
        List<String> keys = new ArrayList<>(Arrays.asList("mileageUnit", "capacityUnit", "timeUnit", "temperatureUnit", "moneyUnit"));
        if (withPrices) keys.addAll(Arrays.asList("oliCost", "oliMileage", "powerCost"));
        for (String key : keys) if (!empty(s(c.body, key))) c.me.units.addProperty(key, s(c.body, key));
        c.me.unitsSaved = true;
        if (withPrices) saveOli(c.me, c.me.oli == null ? null : s(c.me.oli, "carId"), s(c.me.units, "moneyUnit"));
        return ok(null);
    }

    private JsonObject saveOli(Call c) {
        for (String key : new String[]{"oliCost", "oliMileage", "powerCost"}) if (!empty(s(c.body, key))) c.me.units.addProperty(key, s(c.body, key));
        if (!empty(s(c.body, "unit"))) c.me.units.addProperty("moneyUnit", s(c.body, "unit"));
        saveOli(c.me, s(c.body, "id"), s(c.me.units, "moneyUnit"));
        return ok(null);
    }

    /** The fuel/price settings (RecordCarOilListEntity), kept in step with the user's units. */
    private void saveOli(Account a, String carId, String unit) {
        a.oli = obj("carId", empty(carId) ? id() : carId, "unit", unit, "oliCost", s(a.units, "oliCost"),
                "oliMileage", s(a.units, "oliMileage"), "powerCost", s(a.units, "powerCost"));
    }

    /** Prefills for the first-run guide: codeKey 0..3 money unit, fuel cost, fuel mileage, kWh price; car 0..4 name, capacity, range, capacity unit, range unit. */
    private JsonObject homeDefaultUnit(Call c) {
        JsonObject u = c.me.units;
        JsonArray user = new JsonArray(), car = new JsonArray();
        String[] userValues = {s(u, "moneyUnit"), s(u, "oliCost"), s(u, "oliMileage"), s(u, "powerCost")};
        for (int i = 0; i < userValues.length; i++) user.add(obj("codeKey", String.valueOf(i), "codeValue", userValues[i]));
        if (!c.me.cars.isEmpty()) {
            JsonObject first = c.me.cars.get(0);
            String[] carValues = {s(first, "name"), s(first, "capacity"), s(first, "endurance"), "kWh",
                    empty(s(first, "mileageUnit")) ? s(u, "mileageUnit") : s(first, "mileageUnit")};
            for (int i = 0; i < carValues.length; i++) car.add(obj("codeKey", String.valueOf(i), "codeValue", carValues[i]));
        }
        return ok(obj("userDefaultUnits", user, "userCarUnits", car));
    }

    private JsonObject saveCar(Call c) {
        String name = s(c.body, "name");
        if (empty(name)) throw new Fail(BAD_STATE, "car name missing");
        JsonObject car = find(c.me.cars, "id", s(c.body, "id"));
        JsonObject same = find(c.me.cars, "name", name);
        if (same != null && same != car) throw new Fail(CAR_NAME_TAKEN, "car name taken");
        if (car == null) {
            car = obj("id", id());
            c.me.cars.add(car);
        }
        for (String key : new String[]{"name", "capacity", "endurance", "mileageUnit", "carNo", "vinNo"}) if (c.body.has(key)) car.add(key, c.body.get(key));
        return ok(car);
    }

    // ---------------------------------------------------------------- current meters

    private JsonObject meter(Call c) {
        JsonObject m = meters.get(String.valueOf(s(c.body, "ammeterNo")));
        if (m == null) throw new Fail(NO_SN, "no such meter");
        return m;
    }

    private JsonObject meterCheck(Call c) {
        JsonObject m = meter(c);
        String sn = s(pile(c, false), "serialNo");
        if (s(m, "serialNo") != null && !sn.equals(s(m, "serialNo"))) throw new Fail(METER_OTHER, "meter bound to another charger");
        return ok(m.deepCopy());
    }

    private JsonObject bindAmmeter(Call c) {
        JsonObject m = meter(c);
        JsonObject p = pile(c, true);
        if (s(m, "serialNo") != null && !s(p, "serialNo").equals(s(m, "serialNo"))) throw new Fail(METER_OTHER, "meter bound to another charger");
        m.addProperty("serialNo", s(p, "serialNo"));
        m.addProperty("bindFlag", 1);
        if (!empty(s(c.body, "wifiName"))) m.addProperty("wifiName", s(c.body, "wifiName"));
        p.addProperty("ammeterNo", s(m, "ammeterNo"));
        p.addProperty("ammeterBindFlag", 1);
        p.add("ammeterType", m.get("ammeterType"));
        p.add("ammeterWifiName", m.get("wifiName"));
        p.add("ammeterMaximumCurrents", m.get("maximumCurrents"));
        return ok(null);
    }

    /** Sets a meter value and mirrors it on the charger the meter is bound to. */
    private JsonObject meterSet(Call c, String meterKey, String pileKey, JsonElement value) {
        JsonObject m = meter(c);
        JsonObject p = pile(c, false);
        if (!s(p, "serialNo").equals(s(m, "serialNo"))) throw new Fail(METER_OTHER, "meter not bound to this charger");
        m.add(meterKey, value);
        p.add(pileKey, value);
        return ok(null);
    }
}
