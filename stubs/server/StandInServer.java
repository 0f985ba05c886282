/*
 * Stand-in for the member API servers (member services, HealthHub, offers, telehealth), which
 * can't be had here. Every answer is computed from stubs/server-data.json and the request; changes
 * (passwords, mobile numbers, e-mails, claims, messages, marked offers) live in memory until stop().
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * An HTTP server on the loopback address that keeps member, claim, OTP and offer state in memory
 * and answers by path. Requests go through handle into route, which sends four path groups to
 * their own handlers. Test code reads the recorded requests and the changed state through the
 * synchronized accessors, which use the same lock as request handling.
 */
public final class StandInServer {

    /** One request as the server received it; header names are lower-case. */
    public static final class Recorded {
        public final String method;
        /**
         * Includes the raw query after '?' when there is one, so last() also matches on query
         * text.
         */
        public final String path;
        /**
         * Keys are lower-cased by handle and repeated headers are joined with commas, so lookups
         * use names like "authorization".
         */
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }
    }

    /**
     * A null or empty body is sent with no content and no Content-Type.
     */
    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * serializeNulls keeps "Message": null and "Data": null in the reply envelope instead of
     * dropping them; with HTML escaping off, characters such as '<' and '=' are written as they
     * are.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Fixed-width and zero-padded to the second, so comparing two stamps as text orders them in
     * time; latestMessage relies on this.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Reply UNAUTHORIZED = new Reply(401, "Unauthorized");

    private final HttpServer http;
    private final ExecutorService pool;
    /**
     * members holds the same objects as this tree, not copies, so changes to a member (password,
     * MOBILE, EMAIL) also change data.
     */
    private final JsonObject data;
    private final List<JsonObject> members = new ArrayList<>();
    /**
     * Keyed by CLAIMID as text. Insertion order is kept, so findClaim returns the earliest stored
     * match.
     */
    private final Map<String, JsonObject> claims = new LinkedHashMap<>();
    /**
     * One pending change per USERID; a new OTP request replaces the earlier one, and only the
     * latest code verifies.
     */
    private final Map<Integer, JsonObject> pendingOtp = new HashMap<>();
    /**
     * Not cleared on verification, so otpFor still returns a code after it has been used.
     */
    private final Map<Integer, String> lastOtp = new HashMap<>();
    /**
     * Keyed by the reader member's top-level USERID text and holding OFFERID texts; a Set makes
     * repeated marks have no further effect.
     */
    private final Map<String, Set<String>> checkedOffers = new HashMap<>();
    private final List<Recorded> requests = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * Starts at firstClaimNo and grows by one for each accepted claim. It is not compared with the
     * CLAIMIDs loaded from the file.
     */
    private long nextClaimNo;

    private StandInServer(int port, String dataPath) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(dataPath))).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            members.add(m);
            for (JsonElement c : list(m, "claims")) {
                // Claims are deep copies, so later attachments and messages never reach the
                // member's own "claims" array.
                JsonObject claim = c.getAsJsonObject().deepCopy();
                // Ties the claim to the principal's BENEFICIARYID; findClaim only returns claims
                // whose owner is the session member.
                claim.addProperty("owner", str(m, "BENEFICIARYID"));
                // list gives a new empty array for a missing key; storing it here lets updateClaim
                // and addMessage call getAsJsonArray without a null check.
                claim.add("ATTACHMENTS", list(claim, "ATTACHMENTS"));
                claim.add("messages", list(claim, "messages"));
                claims.put(str(claim, "CLAIMID"), claim);
            }
        }
        nextClaimNo = data.get("firstClaimNo").getAsLong();
        // Daemon threads, so a server that is never stopped does not keep the JVM running.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/" sends every path to handle, and route picks the handler.
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        // The server is already accepting requests when start returns.
        http.start();
    }

    /** Serves on 127.0.0.1:port (0 = a free port) with the data of myapp.server.data or stubs/server-data.json. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, System.getProperty("myapp.server.data", "stubs/server-data.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the bound port, so it is correct when start was given port 0.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * stop(0) does not wait for exchanges in progress, and shutdownNow interrupts the handler
     * threads. All in-memory changes are lost with the instance.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Searches newest first by substring, query included; returns null when no request matches.
     */
    public synchronized Recorded last(String pathPart) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.contains(pathPart)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public synchronized String otpFor(int userId) {
        return lastOtp.get(userId);
    }

    /**
     * Returns a deep copy, so callers cannot change server state; unknown numbers give null.
     */
    public synchronized JsonObject claim(String claimNo) {
        JsonObject c = claims.get(claimNo);
        return c == null ? null : c.deepCopy();
    }

    public synchronized List<JsonObject> calls() {
        return copies(calls);
    }

    public synchronized List<JsonObject> messages() {
        return copies(messages);
    }

    /**
     * Looks the member up by userName or EMAIL, case-insensitively.
     */
    public synchronized String password(String userName) {
        JsonObject m = byLogin(userName);
        return m == null ? null : str(m, "password");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // The raw path keeps percent-encoding, so the route strings have to match the encoded
            // form.
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(",", h.getValue()));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request is recorded before routing, so requests that then fail with 400 or 500
            // still appear in requests() and last().
            Recorded r = new Recorded(ex.getRequestMethod(), query == null ? path : path + "?" + query, headers, body);
            // Routing runs under the instance lock, so one request at a time reads or changes
            // state, and the accessors never see a half-applied change.
            synchronized (this) {
                requests.add(r);
                try {
                    reply = route(r, path, form(query));
                } catch (JsonParseException | IllegalStateException | ArithmeticException | NumberFormatException e) {
                    reply = new Reply(400, "Bad request: " + e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            // Any other runtime failure, such as a NullPointerException from a missing field,
            // becomes 500 with the exception text.
            reply = new Reply(500, String.valueOf(e));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) {
            // Content-Type is chosen from the first character, so a text reply starting with '{'
            // would also be labelled JSON.
            boolean json = reply.body.startsWith("{") || reply.body.startsWith("[");
            ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/plain") + "; charset=utf-8");
        }
        // In this API -1 means no response body, while 0 would mean a chunked body of unknown
        // length; an empty reply therefore uses -1.
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The three path prefixes are checked first; every other path is matched exactly as "METHOD
     * path" against the member-service routes.
     */
    private Reply route(Recorded r, String path, Map<String, String> q) {
        if (path.startsWith("/HealthHubWCFEnhanced/")) {
            return healthHub(r, path.substring("/HealthHubWCFEnhanced/".length()), q);
        } else if (path.startsWith("/wcf/")) {
            return offers(r, path.substring("/wcf/".length()), q);
        } else if (path.startsWith("/api/")) {
            return telehealth(r, path.substring("/api/".length()));
        }
        // Only POST bodies that start with '{' are parsed; for all other requests b is null, and
        // handlers given b must accept that.
        boolean hasJson = r.method.equals("POST") && r.body.trim().startsWith("{");
        JsonObject b = hasJson ? JsonParser.parseString(r.body).getAsJsonObject() : null;
        // The session is resolved once for every member route; login, controller, validateIdentity
        // and RegisterCall do not use it.
        JsonObject m = b == null ? null : session(b);
        switch (r.method + " " + path) {
            case "POST /users.svc/Login": return login(b);
            case "POST /myapp.svc/MemberController": return controller(b);
            case "GET /MyAppAdapter.svc/GetCountry":
                // Only CLASSID "37" returns the country list. Any other value returns an empty
                // array, still with Success 1.
                return base(1, null, "37".equals(q.get("CLASSID")) ? list(data, "countries").deepCopy() : new JsonArray());
            case "GET /MyAppAdapter.svc/GetRefValues":
                // refValues is looked up by CLASSID; a missing CLASSID, key or refValues object
                // gives an empty array because list accepts a null object.
                return base(1, null, list(data.getAsJsonObject("refValues"), q.getOrDefault("CLASSID", "")).deepCopy());
            case "POST /users.svc/ValidateIdentityV2": return validateIdentity(b);
            case "POST /MyAppAdapter.svc/RegisterCall":
                // No session is needed here, and the whole body, TOKEN included, is stored as
                // sent.
                if (b == null) {
                    return base(0, "Call details are required", null);
                }
                calls.add(b);
                return base(1, "Call registered", null);
            // The double slash is part of the matched string, so a request with a single slash
            // gets a 404 from notFound.
            case "POST /myapp.svc//MemberTOB": return m == null ? invalidSession() : tob(m, b);
            case "POST /myapp.svc/MemberFamily": return m == null ? invalidSession() : family(m);
            case "POST /myapp.svc/MemberContactNumbers":
                return m == null ? invalidSession() : base(1, null, list(data, "contactNumbers").deepCopy());
            case "POST /users.svc/GenerateOTPV2": return m == null ? invalidSession() : generateOtp(m, b);
            case "POST /myapp.svc/MemberPasswordUpdate": return m == null ? invalidSession() : passwordUpdate(m, b);
            case "POST /myapp.svc/MemberAccountForCombo": return m == null ? invalidSession() : accounts(m, b);
            case "POST /myapp.svc/MemberSubmitReimbClaimV2": return m == null ? invalidSession() : submitClaim(m, b);
            case "POST /myapp.svc/MemberUpdateReimbClaim": return m == null ? invalidSession() : updateClaim(m, b);
            case "POST /myapp.svc//MemberAddClaimStatusMessage": return m == null ? invalidSession() : addMessage(m, b);
            case "POST /myapp.svc/MemberLatestClaimStatusMessage": return m == null ? invalidSession() : latestMessage(m, b);
            default: return notFound(r);
        }
    }

    // Member services

    private Reply login(JsonObject b) {
        // The user name is trimmed and compared case-insensitively, while the password must match
        // exactly.
        JsonObject m = byLogin(str(b, "USERNAME"));
        if (m == null || !str(m, "password").equals(str(b, "PASSWORD"))) {
            return base(0, "Invalid user name or password", null);
        }
        return base(1, "Welcome " + str(m, "NAME"), user(m));
    }

    /**
     * The member is found by LOGGEDINBENEFID or BENEFICIARYID, family ids included.
     */
    private Reply controller(JsonObject b) {
        JsonObject m = owner(first(str(b, "LOGGEDINBENEFID"), str(b, "BENEFICIARYID")));
        // The maintenance check comes before the token check, so such a member gets 503 with an
        // empty body even with a wrong TOKEN.
        if (m != null && m.has("maintenance") && m.get("maintenance").getAsBoolean()) {
            return new Reply(503, null);
        }
        if (m == null || !str(m, "TOKEN").equals(str(b, "TOKEN"))) {
            return base(0, "Invalid session", null);
        }
        return base(1, null, m.getAsJsonObject("controller").deepCopy());
    }

    private Reply tob(JsonObject m, JsonObject b) {
        JsonObject file = new JsonObject();
        // The file name uses the requested BENEFICIARYID, else the session member's, and the URL
        // is built on this server's own address.
        file.addProperty("FILEPATH", url() + "/files/TOB_" + first(str(b, "BENEFICIARYID"), str(m, "BENEFICIARYID")) + ".PDF");
        return base(1, null, file);
    }

    private Reply family(JsonObject m) {
        List<JsonObject> people = new ArrayList<>();
        people.add(m);
        list(m, "family").forEach(e -> people.add(e.getAsJsonObject()));
        JsonArray out = new JsonArray();
        for (JsonObject p : people) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"BENEFICIARYID", "NAME", "EMAIL", "RELATION"}) {
                // The principal comes first with RELATION forced to "Principal", then family
                // entries in file order; missing fields are written as JSON null.
                o.addProperty(k, p == m && k.equals("RELATION") ? "Principal" : str(p, k));
            }
            out.add(o);
        }
        return base(1, null, out);
    }

    /**
     * When both a mobile number and an e-mail are sent, the mobile number wins. Example:
     * COUNTRYCODE "44" and MOBILE "123" give "44123".
     */
    private Reply generateOtp(JsonObject m, JsonObject b) {
        String mobile = str(b, "MOBILE");
        JsonObject pending = new JsonObject();
        if (!empty(mobile)) {
            String code = first(str(b, "COUNTRYCODE"), "");
            for (JsonElement e : list(data, "countries")) {
                JsonObject c = e.getAsJsonObject();
                // For a country whose ISSMSENABLED is "0", the number is stored at once without an
                // OTP, and no pending entry is made.
                if (code.equals(str(c, "INTLTELCODE")) && "0".equals(str(c, "ISSMSENABLED"))) {
                    m.addProperty("MOBILE", code + mobile);
                    return base(1, "Mobile number has been updated", null);
                }
            }
            pending.addProperty("MOBILE", code + mobile);
        } else if (!empty(str(b, "EMAIL"))) {
            pending.addProperty("EMAIL", str(b, "EMAIL").trim());
        } else {
            return base(0, "A mobile number or an e-mail is required", null);
        }
        // Six digits, zero-padded: nextInt returning 4321 gives "004321".
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pending.addProperty("OTP", otp);
        pendingOtp.put(intOf(m, "USERID"), pending);
        lastOtp.put(intOf(m, "USERID"), otp);
        return base(1, "OTP sent", null);
    }

    /**
     * No session TOKEN is checked; the USERID and the latest code for that user are enough.
     */
    private Reply validateIdentity(JsonObject b) {
        int userId = intOf(b, "USERID");
        JsonObject m = find(x -> intOf(x, "USERID") == userId);
        JsonObject pending = pendingOtp.get(userId);
        if (m == null || pending == null || !str(pending, "OTP").equals(str(b, "OTP"))) {
            return base(0, "Invalid verification code", null);
        }
        String field = pending.has("MOBILE") ? "MOBILE" : "EMAIL";
        m.addProperty(field, str(pending, field));
        // A new e-mail is also written to the HealthHub record, so byEmail and LoadbyUserEmail
        // find it afterwards.
        if (field.equals("EMAIL")) {
            m.getAsJsonObject("healthHub").addProperty("EMAIL", str(pending, field));
        }
        // Removing the pending entry stops the same code from being used twice; lastOtp keeps it
        // for tests.
        pendingOtp.remove(userId);
        return base(1, "Verified", user(m));
    }

    private Reply passwordUpdate(JsonObject m, JsonObject b) {
        // Blank passwords are refused. The old password is not asked for, and the new one is
        // stored untrimmed.
        if (empty(str(b, "PASSWORD"))) {
            return base(0, "A new password is required", null);
        }
        m.addProperty("password", str(b, "PASSWORD"));
        return base(1, "Password changed", null);
    }

    private Reply accounts(JsonObject m, JsonObject b) {
        String country = str(b, "COUNTRYID");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(m, "accounts")) {
            // A blank COUNTRYID returns every account. Otherwise ids compare as numbers, so "5"
            // matches 5.
            if (empty(country) || sameId(country, str(e.getAsJsonObject(), "COUNTRYID"))) {
                out.add(e.deepCopy());
            }
        }
        return base(1, null, out);
    }

    private Reply submitClaim(JsonObject m, JsonObject b) {
        // Checked before a number is taken, so a refused claim does not use up a claim number.
        if (list(b, "ATTACHMENTS").size() == 0) {
            return base(0, "At least one attachment is required", null);
        }
        long no = nextClaimNo++;
        // The copy keeps the body's fields and attachments. TOKEN is dropped, and any messages
        // sent are replaced by an empty list.
        JsonObject claim = b.deepCopy();
        claim.remove("TOKEN");
        // CLAIMID and BATCHID get the same number, and Data returns it as text.
        claim.addProperty("CLAIMID", no);
        claim.addProperty("BATCHID", no);
        claim.addProperty("owner", str(m, "BENEFICIARYID"));
        claim.add("messages", new JsonArray());
        claims.put(String.valueOf(no), claim);
        return base(1, "Claim submitted", new JsonPrimitive(String.valueOf(no)));
    }

    private Reply updateClaim(JsonObject m, JsonObject b) {
        JsonObject claim = findClaim(m, b);
        JsonArray added = list(b, "ATTACHMENTS");
        // An unknown claim is reported before missing attachments.
        if (claim == null) {
            return base(0, "Claim not found", null);
        } else if (added.size() == 0) {
            return base(0, "At least one attachment is required", null);
        }
        claim.getAsJsonArray("ATTACHMENTS").addAll(added.deepCopy());
        return base(1, added.size() + " attachment(s) added to claim " + str(claim, "CLAIMID"), null);
    }

    private Reply addMessage(JsonObject m, JsonObject b) {
        JsonObject claim = findClaim(m, b);
        if (claim == null) {
            return base(0, "Claim not found", null);
        } else if (empty(str(b, "COMMENT"))) {
            return base(0, "Please enter a comment", null);
        }
        JsonObject msg = new JsonObject();
        // intOf turns a missing ACTIONTYPE into 0 and makes a fractional value fail with 400.
        msg.addProperty("ACTION", intOf(b, "ACTIONTYPE"));
        msg.addProperty("MODIFICATION_DATE", LocalDateTime.now().format(STAMP));
        msg.addProperty("REASON", str(b, "COMMENT"));
        claim.getAsJsonArray("messages").add(msg);
        // A second copy with ids, BENEFICIARYID and EMAIL goes into the messages log read by
        // messages(); the claim keeps only the three message fields.
        JsonObject kept = msg.deepCopy();
        kept.add("BATCHID", claim.get("BATCHID"));
        kept.add("CLAIMID", claim.get("CLAIMID"));
        kept.addProperty("BENEFICIARYID", str(m, "BENEFICIARYID"));
        kept.addProperty("EMAIL", str(b, "EMAIL"));
        messages.add(kept);
        return base(1, "Message sent", null);
    }

    private Reply latestMessage(JsonObject m, JsonObject b) {
        JsonObject claim = findClaim(m, b);
        if (claim == null) {
            return base(0, "Claim not found", null);
        }
        JsonObject latest = null;
        for (JsonElement e : claim.getAsJsonArray("messages")) {
            JsonObject msg = e.getAsJsonObject();
            // With '>=' the later entry wins between equal stamps, so two messages in the same
            // second give the one added last.
            if (latest == null || str(msg, "MODIFICATION_DATE").compareTo(str(latest, "MODIFICATION_DATE")) >= 0) {
                latest = msg;
            }
        }
        return latest == null ? base(0, "No messages for this claim", null) : base(1, null, latest.deepCopy());
    }

    // HealthHub: Authorization names the member; a USERID or e-mail of someone else is refused

    private Reply healthHub(Recorded r, String route, Map<String, String> q) {
        // The header must equal a member's HHTOKEN exactly, with no prefix stripped.
        JsonObject m = byHhToken(r.headers.get("authorization"));
        if (m == null) {
            return UNAUTHORIZED;
        }
        JsonObject hh = m.getAsJsonObject("healthHub");
        // Only a request that names a USERID different from the member's HealthHub USERID is
        // refused; leaving USERID out is allowed.
        boolean otherUser = q.containsKey("USERID") && !sameId(q.get("USERID"), str(hh, "USERID"));
        switch (r.method + " " + route) {
            case "GET FAMILY.SVC/LOADALLFAMILYMEMBERS": {
                JsonArray out = new JsonArray();
                for (JsonElement e : list(m, "healthHubFamily")) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    // Each family entry is given the principal's HealthHub USERID.
                    f.add("USERID", hh.get("USERID"));
                    out.add(f);
                }
                return otherUser ? UNAUTHORIZED : json(200, out);
            }
            case "GET FAMILY.SVC/CHECKELIGIBILITY":
                return otherUser ? UNAUTHORIZED : eligibility(m, q);
            case "GET Users.svc/LoadbyUserEmail": {
                String email = q.getOrDefault("Email", "").trim();
                // Any member's HealthHub e-mail is searched, trimmed and case-insensitive, so an
                // unknown address gives 404 and another member's gives 401; otherUser is not
                // consulted here.
                JsonObject owner = find(x -> email.equalsIgnoreCase(str(x.getAsJsonObject("healthHub"), "EMAIL")));
                if (owner == null) {
                    return new Reply(404, "No HealthHub user " + email);
                }
                return owner == m ? json(200, hh.deepCopy()) : UNAUTHORIZED;
            }
            default:
                return notFound(r);
        }
    }

    private Reply eligibility(JsonObject m, Map<String, String> q) {
        String memberId = q.getOrDefault("MEMBERID", "");
        String facility = q.getOrDefault("FACILITYID", "");
        String fob = empty(q.get("FOBID")) ? null : q.get("FOBID");
        JsonObject coverage = m.getAsJsonObject("coverage");
        JsonObject out = new JsonObject();
        // The coverage lookup uses MEMBERID as exact text, so "007" and "7" are different members,
        // while FACILITYID below compares as a number.
        if (!coverage.has(memberId)) {
            out.addProperty("STATUS", 0);
            out.addProperty("DESCRIPTION", "Member " + memberId + " is not on this account");
            return json(200, out);
        }
        boolean covered = false;
        for (JsonElement e : coverage.getAsJsonArray(memberId)) {
            JsonObject c = e.getAsJsonObject();
            // A blank FOBID becomes null and matches only entries without a FOBID. Example:
            // FACILITYID "300" with no FOBID matches an entry with FACILITYID 300 and no FOBID.
            covered |= sameId(facility, str(c, "FACILITYID")) && Objects.equals(fob, str(c, "FOBID"));
        }
        out.addProperty("STATUS", covered ? 1 : 0);
        out.addProperty("DESCRIPTION", (covered ? "Covered at facility " : "Not covered at facility ") + facility
                + (fob == null ? "" : " for benefit " + fob));
        return json(200, out);
    }

    // Offers: Authorization must be some member's HHTOKEN; marks are kept per HealthHub USERID

    private Reply offers(Recorded r, String route, Map<String, String> q) {
        // Any member's HHTOKEN is accepted. The ISCHECKED values in search results come from the
        // USERMAIL member instead, so an unknown mail gives 0 for every offer.
        JsonObject m = byHhToken(r.headers.get("authorization"));
        if (m == null) {
            return UNAUTHORIZED;
        }
        switch (r.method + " " + route) {
            case "GET Offers.svc/SearchPublishedOffers": {
                JsonObject reader = byEmail(q.get("USERMAIL"));
                JsonArray out = new JsonArray();
                for (JsonElement e : list(data, "offers")) {
                    if (e.getAsJsonObject().get("PUBLISHED").getAsBoolean()) {
                        out.add(offer(e.getAsJsonObject(), reader));
                    }
                }
                return json(200, out);
            }
            case "GET Offers.svc/LoadOffer": {
                JsonObject o = findOffer(q.get("OFFERID"));
                // PUBLISHED is not checked, so any offer can be loaded by id, and ISCHECKED is
                // read for the token's member.
                return o == null ? new Reply(404, "No offer " + q.get("OFFERID")) : json(200, offer(o, m));
            }
            case "GET Offers.svc/MarkOfferAsChecked": {
                JsonObject o = findOffer(q.get("OFFERID"));
                // The reader is found by HealthHub USERID, else by the CREATED_BY e-mail. The mark
                // is stored under the reader's top-level USERID.
                JsonObject reader = find(x -> sameId(q.get("USERID"), str(x.getAsJsonObject("healthHub"), "USERID")));
                reader = reader != null ? reader : byEmail(q.get("CREATED_BY"));
                JsonObject reply = new JsonObject();
                // Failures still use HTTP 200, with Success 0 and a message naming what was not
                // found.
                reply.addProperty("Success", o != null && reader != null ? 1 : 0);
                reply.addProperty("Message", o == null ? "Offer not found" : reader == null ? "Unknown user" : "Marked");
                if (o != null && reader != null) {
                    checkedOffers.computeIfAbsent(str(reader, "USERID"), k -> new HashSet<>()).add(str(o, "OFFERID"));
                }
                return json(200, reply);
            }
            default:
                return notFound(r);
        }
    }

    private JsonObject offer(JsonObject o, JsonObject reader) {
        JsonObject out = o.deepCopy();
        // The publish flag is removed and ISCHECKED (1 or 0) is added from the reader's marks; a
        // null reader always gives 0.
        out.remove("PUBLISHED");
        Set<String> checked = reader == null ? null : checkedOffers.get(str(reader, "USERID"));
        out.addProperty("ISCHECKED", checked != null && checked.contains(str(o, "OFFERID")) ? 1 : 0);
        return out;
    }

    private JsonObject findOffer(String id) {
        return first(list(data, "offers"), o -> sameId(id, str(o, "OFFERID")));
    }

    // Telehealth

    private Reply telehealth(Recorded r, String route) {
        // Only POST to these two routes is served, and the body is form-encoded rather than JSON.
        String verb = route.equals("v3/logs/end_call") ? "ended" : route.equals("v3/logs/fail") ? "failed" : null;
        if (verb == null || !r.method.equals("POST")) {
            return notFound(r);
        }
        Map<String, String> f = form(r.body);
        JsonObject out = new JsonObject();
        int status = 200;
        // access-token is checked before call_id.
        if (empty(r.headers.get("access-token"))) {
            status = 401;
            out.addProperty("message", "access-token is required");
        } else if (empty(f.get("call_id"))) {
            status = 400;
            out.addProperty("message", "call_id is required");
        } else {
            // duration is optional: call_id=7&duration=30 on end_call gives "Call 7 ended after 30
            // s", and a missing duration prints "null".
            out.addProperty("message", "Call " + f.get("call_id") + " " + verb + " after " + f.get("duration") + " s");
        }
        out.add("data", JsonNull.INSTANCE);
        return json(status, out);
    }

    // Helpers

    private static Reply base(int success, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        o.add("Data", payload == null ? JsonNull.INSTANCE : payload);
        return json(200, o);
    }

    private static Reply invalidSession() {
        return base(0, "Invalid session", null);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body));
    }

    private static Reply notFound(Recorded r) {
        return new Reply(404, "No route for " + r.method + " " + r.path);
    }

    private static JsonObject user(JsonObject m) {
        JsonObject u = new JsonObject();
        // Each of the eight fields must exist on the member; a missing one makes m.get return
        // null, and the resulting NullPointerException becomes a 500.
        for (String k : new String[] {"USERID", "BENEFICIARYID", "TOKEN", "NAME", "EMAIL", "MOBILE", "HHTOKEN", "SPROVIDERID"}) {
            u.add(k, m.get(k).deepCopy());
        }
        return u;
    }

    /** The member named by LOGGEDINBENEFID (else BENEFICIARYID, else USERID) when TOKEN is theirs. */
    private JsonObject session(JsonObject b) {
        String id = first(str(b, "LOGGEDINBENEFID"), str(b, "BENEFICIARYID"));
        // A family BENEFICIARYID resolves to its principal through owner, so the TOKEN must be the
        // principal's. A missing request TOKEN never matches.
        JsonObject m = id != null ? owner(id) : find(x -> sameId(str(b, "USERID"), str(x, "USERID")));
        return m != null && str(m, "TOKEN").equals(str(b, "TOKEN")) ? m : null;
    }

    /** The member whose own or family BENEFICIARYID this is. */
    private JsonObject owner(String beneficiaryId) {
        // Principals are searched across all members before any family list.
        Predicate<JsonObject> same = x -> sameId(beneficiaryId, str(x, "BENEFICIARYID"));
        JsonObject m = find(same);
        return m != null ? m : find(x -> first(list(x, "family"), same) != null);
    }

    private JsonObject byLogin(String name) {
        String n = name == null ? "" : name.trim();
        return find(x -> n.equalsIgnoreCase(str(x, "userName")) || n.equalsIgnoreCase(str(x, "EMAIL")));
    }

    private JsonObject byEmail(String email) {
        String e = email == null ? "" : email.trim();
        return find(x -> e.equalsIgnoreCase(str(x.getAsJsonObject("healthHub"), "EMAIL")) || e.equalsIgnoreCase(str(x, "EMAIL")));
    }

    private JsonObject byHhToken(String token) {
        // A blank token finds no one, and the match is exact and case-sensitive.
        return empty(token) ? null : find(x -> token.equals(str(x, "HHTOKEN")));
    }

    private JsonObject find(Predicate<JsonObject> test) {
        // The first member in file order wins.
        return members.stream().filter(test).findFirst().orElse(null);
    }

    private static JsonObject first(JsonArray array, Predicate<JsonObject> test) {
        for (JsonElement e : array) {
            if (test.test(e.getAsJsonObject())) {
                // Returns the element itself, not a copy.
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findClaim(JsonObject m, JsonObject b) {
        // Owner, BATCHID and CLAIMID must all match. A blank id never matches, since sameId is
        // false on empty values.
        return claims.values().stream().filter(c -> str(m, "BENEFICIARYID").equals(str(c, "owner"))
                && sameId(str(b, "BATCHID"), str(c, "BATCHID")) && sameId(str(b, "CLAIMID"), str(c, "CLAIMID")))
                .findFirst().orElse(null);
    }

    private static List<JsonObject> copies(List<JsonObject> objects) {
        List<JsonObject> out = new ArrayList<>();
        objects.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    private static JsonArray list(JsonObject o, String key) {
        // A missing or non-array value gives a new array that is not attached to o, so adding to
        // it changes nothing in o.
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A field as text; null when missing or JSON null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Objects and arrays come back as their JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String key) {
        String s = str(o, key);
        // Parsing through BigDecimal accepts "12.0" as 12, while "12.5" throws
        // ArithmeticException, which becomes a 400; blank gives 0.
        return empty(s) ? 0 : new BigDecimal(s.trim()).intValueExact();
    }

    private static String first(String a, String b) {
        // A blank first value counts as missing.
        return empty(a) ? b : a;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Ids compare as numbers when both are numeric ("300" equals 300), else as text. */
    private static boolean sameId(String a, String b) {
        // Blank ids never match, not even each other.
        if (empty(a) || empty(b)) {
            return false;
        }
        try {
            // "300" and "300.0" are equal here; text ids compare exactly, so "A1" and "a1" differ.
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (NumberFormatException e) {
            return a.trim().equals(b.trim());
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        // Splits at '&' and then at the first '='. A pair without '=' gets an empty value, a later
        // duplicate key overwrites the value but keeps its first position, and '+' decodes to a
        // space. Example: "a=1&b&a=2" gives a=2, b="".
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
