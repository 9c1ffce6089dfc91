/*
 * Stand-in for the app's HTTP server, for development only (the real server is not available).
 *
 * Serves the routes of com.tellevel.productringtone.http.HttpService: form-encoded POSTs answered with
 * {"responseCode":0,"responseMessage":"...","responseData":...} (non-zero code = error, Chinese message),
 * plus the WeChat token route GET sns/oauth2/access_token answered in WeChat's own JSON shape.
 *
 * Everything lives in memory and is lost on exit: users (phone + salted password hash, or WeChat/QQ openId),
 * SMS codes (printed on this console instead of being sent), daily sign-ins and draw counts, shipping
 * addresses, payment orders and issued WeChat codes/tokens. Payment orders are created and signed but stay
 * unpaid: there is no route that confirms them, so nobody becomes a paying member.
 * App info, the price list and the sample awards come from a small data file read at start.
 *
 * Run from the project root (JDK 17, no extra jars):
 *   java stubs/server/AppServer.java [--port 8090] [--data stubs/server/app-data.properties]
 * It listens on 127.0.0.1 only. Requests are handled one at a time, so the state needs no locking.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final long SMS_TTL_MS = 5 * 60_000, SMS_RESEND_MS = 60_000, TOKEN_TTL_S = 7200;
    static final int SMS_MAX_TRIES = 5, MAX_ADDRESSES = 20;
    static final SecureRandom RND = new SecureRandom();
    /** Key for signing payment orders; a new one each run. */
    static final String SIGN_KEY = hex(bytes(16));

    // ---- data from the file ----
    static Properties data;
    static BigDecimal memberPrice;
    static final List<Map<String, Object>> prices = new ArrayList<>(), awards = new ArrayList<>();

    // ---- in-memory state ----
    static final class User {
        final String uid; String phone, salt, pwdHash, name, img = "";
        int count;               // lottery draws
        LocalDate lastSign;
        LocalDateTime memberEnd; // would be set by a confirmed member payment, which never happens here
        User(String uid) { this.uid = uid; }
    }
    record Sms(String code, long sentAt, int[] tries) {}
    static final class Address { String id, uid, name, phone, address, type; }
    record Order(String orderNo, String uid, String channel, String item, BigDecimal amount, String createdAt, String status) {}
    record Token(String openid, long expiresAt) {}

    static final Map<String, User> users = new HashMap<>();            // uid -> user
    static final Map<String, String> uidByPhone = new HashMap<>();     // phone -> uid
    static final Map<String, String> uidByOpenId = new HashMap<>();    // "1:openId" (WeChat) / "2:openId" (QQ) -> uid
    static final Map<String, Sms> smsCodes = new HashMap<>();          // "type:phone" -> code
    static final Map<String, Address> addresses = new LinkedHashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Set<String> usedWxCodes = new HashSet<>();
    static final Map<String, Token> wxTokens = new HashMap<>();
    static int nextAddressId = 1, nextOrderSeq = 1;

    /** A business error: answered as {"responseCode":1,"responseMessage":msg}. */
    static final class Fail extends RuntimeException { Fail(String msg) { super(msg, null, false, false); } }
    record Reply(String message, Object data) {}
    static final Map<String, Function<Map<String, String>, Reply>> ROUTES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = 8090;
        String dataFile = "stubs/server/app-data.properties";
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if ((a.equals("--port") || a.equals("--data")) && i + 1 < args.length) {
                if (a.equals("--data")) dataFile = args[++i];
                else if (args[++i].matches("\\d{1,5}") && Integer.parseInt(args[i]) <= 65535) port = Integer.parseInt(args[i]);
                else usage();
            } else usage();
        }
        try {
            loadData(Path.of(dataFile));
        } catch (IOException | RuntimeException e) {
            System.err.println("cannot read data file " + dataFile + ": " + e);
            System.exit(1);
        }
        routes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        System.out.printf("Stand-in app server on http://127.0.0.1:%d/ (data: %s, %d prices, %d awards)%n",
                port, dataFile, prices.size(), awards.size());
    }

    static void usage() {
        System.err.println("usage: java stubs/server/AppServer.java [--port N] [--data FILE]");
        System.exit(2);
    }

    static void loadData(Path file) throws IOException {
        data = new Properties();
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { data.load(r); }
        memberPrice = new BigDecimal(need("app.price"));
        for (int id : indices("price")) {
            String price = need("price." + id + ".price");
            new BigDecimal(price); // must be a number
            prices.add(map("id", id, "count", Integer.parseInt(need("price." + id + ".count")), "price", price));
        }
        for (int n : indices("award"))
            awards.add(map("awardName", need("award." + n + ".name"), "orderStatus", data.getProperty("award." + n + ".status", ""),
                    "time", data.getProperty("award." + n + ".time", ""), "orderNumber", data.getProperty("award." + n + ".orderNumber", "")));
    }

    static String need(String key) {
        String v = data.getProperty(key);
        if (v == null || v.isBlank()) throw new IllegalStateException("data file lacks " + key);
        return v.trim();
    }

    /** Sorted N of keys "prefix.N.something". */
    static SortedSet<Integer> indices(String prefix) {
        SortedSet<Integer> out = new TreeSet<>();
        for (String k : data.stringPropertyNames()) {
            String[] parts = k.split("\\.");
            if (parts.length == 3 && parts[0].equals(prefix) && parts[1].matches("[1-9]\\d{0,8}")) out.add(Integer.parseInt(parts[1]));
        }
        return out;
    }

    // =====================================================================================
    // Routes
    // =====================================================================================

    static void routes() {
        ROUTES.put("app/user/get_sms_code", p -> {
            String phone = phone(p.get("phone")), type = p.get("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new Fail("验证码类型错误");
            if (type.equals("1") && uidByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            if (type.equals("2") && !uidByPhone.containsKey(phone)) throw new Fail("该手机号未注册");
            Sms old = smsCodes.get(type + ":" + phone);
            if (old != null && System.currentTimeMillis() - old.sentAt() < SMS_RESEND_MS) throw new Fail("验证码发送过于频繁,请稍后再试");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            smsCodes.put(type + ":" + phone, new Sms(code, System.currentTimeMillis(), new int[1]));
            System.out.println("SMS to " + phone + ": " + code + " (" + (type.equals("1") ? "register" : "reset password") + ")");
            return new Reply("验证码已发送", null);
        });

        ROUTES.put("app/user/reg", p -> {
            String phone = phone(p.get("phone")), pwd = password(p.get("pwd"));
            if (uidByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            useSmsCode("1", phone, p.get("smsCode"));
            User u = newUser();
            u.phone = phone;
            u.name = phone.substring(0, 3) + "****" + phone.substring(7);
            setPassword(u, pwd);
            uidByPhone.put(phone, u.uid);
            return new Reply("注册成功", null);
        });

        ROUTES.put("app/user/rest_pwd", p -> {
            String phone = phone(p.get("phone")), pwd = password(p.get("newPwd"));
            User u = users.get(uidByPhone.get(phone));
            if (u == null) throw new Fail("该手机号未注册");
            useSmsCode("2", phone, p.get("smsCode"));
            setPassword(u, pwd);
            return new Reply("密码修改成功", null);
        });

        ROUTES.put("app/user/log", p -> {
            String type = p.get("type");
            User u;
            if ("0".equals(type)) {
                String phone = phone(p.get("phone"));
                if (blank(p.get("pwd"))) throw new Fail("密码不能为空");
                u = users.get(uidByPhone.get(phone));
                if (u == null) throw new Fail("该手机号未注册");
                if (!hash(u.salt, p.get("pwd")).equals(u.pwdHash)) throw new Fail("密码错误");
            } else if ("1".equals(type) || "2".equals(type)) {
                String openId = p.get("openId");
                if (blank(openId)) throw new Fail("第三方登录失败: openId不能为空");
                Token t = wxTokens.get(p.get("accessToken"));
                if (type.equals("1") && t != null && !t.openid().equals(openId)) throw new Fail("微信授权无效,请重新登录");
                u = users.get(uidByOpenId.get(type + ":" + openId));
                if (u == null) {
                    u = newUser();
                    u.name = (type.equals("1") ? "微信用户" : "QQ用户") + u.uid;
                    uidByOpenId.put(type + ":" + openId, u.uid);
                }
            } else throw new Fail("登录类型错误");
            return new Reply("登录成功", map("uid", u.uid));
        });

        ROUTES.put("app/user/check_power", p -> {
            User u = user(p.get("uid"));
            boolean member = u.memberEnd != null && u.memberEnd.isAfter(LocalDateTime.now());
            return new Reply("成功", map("name", u.name, "img", u.img, "role", member ? "2" : "0", "count", String.valueOf(u.count),
                    "power_play", member ? "1" : "0", "power_setting", member ? "1" : "0",
                    "endTime", u.memberEnd != null ? TIME.format(u.memberEnd) : "未开通"));
        });

        ROUTES.put("app/user/sign", p -> {
            User u = user(p.get("uid"));
            LocalDate today = LocalDate.now();
            if (today.equals(u.lastSign)) throw new Fail("今日已签到");
            u.lastSign = today;
            u.count++;
            return new Reply("签到成功", "签到成功,抽奖次数+1");
        });

        ROUTES.put("app/user/getMyPrizeList.do", p -> { user(p.get("uid")); return new Reply("成功", awards); });

        ROUTES.put("app/user/queryAddressListByUid.do", p -> {
            User u = user(p.get("uid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Address a : addresses.values()) if (a.uid.equals(u.uid)) list.add(addressJson(a));
            list.sort(Comparator.comparing(m -> !"1".equals(m.get("type")))); // default address first
            return new Reply("成功", list);
        });

        ROUTES.put("app/user/addAddress4User.do", p -> {
            User u = user(p.get("uid"));
            String name = trimmed(p.get("name")), phone = trimmed(p.get("phone")), addr = trimmed(p.get("address"));
            String type = blank(p.get("type")) ? "0" : p.get("type").trim();
            if (name.isEmpty()) throw new Fail("收货人不能为空");
            if (name.length() > 20) throw new Fail("收货人姓名过长");
            if (phone.isEmpty()) throw new Fail("联系电话不能为空");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Fail("联系电话格式错误");
            if (addr.isEmpty()) throw new Fail("收货地址不能为空");
            if (addr.length() > 200) throw new Fail("收货地址过长");
            if (!type.equals("0") && !type.equals("1")) throw new Fail("地址类型错误");
            Address a;
            boolean adding = blank(p.get("id"));
            if (adding) {
                if (addresses.values().stream().filter(x -> x.uid.equals(u.uid)).count() >= MAX_ADDRESSES)
                    throw new Fail("收货地址最多保存" + MAX_ADDRESSES + "个");
                a = new Address();
                a.id = String.valueOf(nextAddressId++);
                a.uid = u.uid;
            } else {
                a = addresses.get(p.get("id").trim());
                if (a == null || !a.uid.equals(u.uid)) throw new Fail("收货地址不存在");
            }
            if (type.equals("1")) for (Address x : addresses.values()) if (x.uid.equals(u.uid)) x.type = "0";
            a.name = name; a.phone = phone; a.address = addr; a.type = type;
            addresses.put(a.id, a);
            return new Reply(adding ? "添加成功" : "修改成功", addressJson(a));
        });

        ROUTES.put("app/user/delAddressByAid.do", p -> {
            String aid = trimmed(p.get("aid"));
            if (aid.isEmpty()) throw new Fail("地址ID不能为空");
            if (addresses.remove(aid) == null) throw new Fail("收货地址不存在");
            return new Reply("删除成功", null);
        });

        ROUTES.put("app/user/price_list.do", p -> new Reply("成功", prices));

        ROUTES.put("app/info/appInfo", p -> {
            if (blank(p.get("os"))) throw new Fail("缺少参数os");
            return new Reply("成功", map("qq", need("app.qq"), "email", need("app.email"), "url", need("app.url"),
                    "price", need("app.price"), "version", need("app.version")));
        });

        ROUTES.put("app/pay_yys/payByWechat.do", p -> pay(p, true, false));
        ROUTES.put("app/pay_price/payByWechat.do", p -> pay(p, true, true));
        ROUTES.put("app/pay_yys/payByAli.do", p -> pay(p, false, false));
        ROUTES.put("app/pay_price/payByAli.do", p -> pay(p, false, true));
    }

    /** Creates an unpaid order for a membership (pay_yys) or a draw pack (pay_price) and signs it for the SDK. */
    static Reply pay(Map<String, String> p, boolean wechat, boolean pack) {
        User u = user(p.get("uid"));
        if (blank(p.get("os"))) throw new Fail("缺少参数os");
        BigDecimal amount;
        try { amount = new BigDecimal(trimmed(p.get("total_amount"))); } catch (NumberFormatException e) { throw new Fail("支付金额格式错误"); }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) throw new Fail("支付金额格式错误");
        String item;
        if (pack) {
            Map<String, Object> price = prices.stream().filter(x -> String.valueOf(x.get("id")).equals(trimmed(p.get("priceId"))))
                    .findFirst().orElseThrow(() -> new Fail("价格档位不存在"));
            if (amount.compareTo(new BigDecimal((String) price.get("price"))) != 0) throw new Fail("支付金额与价格不符");
            item = "抽奖次数" + price.get("count") + "次";
        } else {
            if (amount.compareTo(memberPrice) != 0) throw new Fail("支付金额与会员价格不符");
            item = "会员开通";
        }
        amount = amount.setScale(2);
        LocalDateTime now = LocalDateTime.now();
        String orderNo = ORDER_TIME.format(now) + String.format("%06d", nextOrderSeq++);
        Order o = new Order(orderNo, u.uid, wechat ? "wechat" : "alipay", item, amount, TIME.format(now), "未支付");
        orders.put(orderNo, o);
        System.out.println("  order " + o);
        String nonce = hex(bytes(16)), timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (wechat) {
            // The prepay id is built locally from the order number plus random hex, unlike WeChat
            // Pay, where the prepay id is returned by WeChat's own order API. An app that hands
            // this id to the WeChat SDK gets no real payment sheet for it.
            String prepayId = "wx" + orderNo + hex(bytes(5));
            // WeChat app-pay sign: MD5 over the sorted fields the app hands to the SDK, plus the key
            TreeMap<String, String> f = new TreeMap<>(Map.of("appid", need("wechat.appId"), "partnerid", need("wechat.partnerId"),
                    "prepayid", prepayId, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp));
            // The layout matches WeChat app-pay's MD5 sign: sorted key=value pairs joined by "&",
            // then "&key=", then upper-case hex. Here, though, the key is SIGN_KEY, which is new
            // each run, not the merchant's API key, so WeChat would not accept this sign.
            String sign = hex(digest("MD5", join(f, false) + "&key=" + SIGN_KEY)).toUpperCase();
            return new Reply("成功", map("prepayid", prepayId, "noncestr", nonce, "timestamp", timestamp, "sign", sign));
        }
        String biz = json(map("out_trade_no", orderNo, "total_amount", amount.toPlainString(), "subject", item,
                "product_code", "QUICK_MSECURITY_PAY", "nonce", nonce));
        // sign_type is HMAC-SHA256 keyed with SIGN_KEY, while Alipay's open API takes RSA or RSA2
        // signatures made with the merchant's private key. Alipay therefore refuses an order
        // string signed this way.
        TreeMap<String, String> f = new TreeMap<>(Map.of("app_id", need("alipay.appId"), "method", "alipay.trade.app.pay",
                "charset", "utf-8", "format", "JSON", "sign_type", "HMAC-SHA256", "timestamp", TIME.format(now),
                "version", "1.0", "biz_content", biz));
        String sign = Base64.getEncoder().encodeToString(hmac(join(f, false)));
        // The field values are URL-encoded in the returned order string, but the sign is computed
        // over the raw, unencoded join. For example, a timestamp "2024-01-01 10:00:00" is signed
        // with its space and sent as "+".
        return new Reply("成功", map("data", join(f, true) + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8)));
    }

    /** GET sns/oauth2/access_token: trades a stand-in WeChat code "<wechatUserId>-<nonce>" for a token, once. */
    static Map<String, Object> wechatToken(Map<String, String> p) {
        // This checks only that appid and secret are present and never compares their values,
        // unlike WeChat. WeChat answers an unknown appid or a wrong secret with an error code.
        if (blank(p.get("appid"))) return map("errcode", 41002, "errmsg", "appid missing");
        if (blank(p.get("secret"))) return map("errcode", 41004, "errmsg", "appsecret missing");
        if (!"authorization_code".equals(p.get("grant_type"))) return map("errcode", 40002, "errmsg", "invalid grant_type");
        String code = p.get("code");
        int dash = code == null ? -1 : code.indexOf('-');
        // This accepts any code with at least one character on each side of its first dash, and
        // each code only once, since usedWxCodes.add returns false for a repeat. For example,
        // "42-x1" passes once, while "-x1", "42-" and a second "42-x1" give 40029. WeChat, by
        // contrast, accepts only codes it issued itself, and these expire after a few minutes.
        if (dash <= 0 || dash == code.length() - 1 || !usedWxCodes.add(code)) return map("errcode", 40029, "errmsg", "invalid code");
        // The openid is derived from the part before the dash, so "42-a" and "42-b" yield the same
        // openid and therefore the same app user. WeChat assigns openids itself, one per user per
        // app, and they cannot be derived from the code.
        String openid = "o" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(digest("SHA-256", "wechat-user:" + code.substring(0, dash))).substring(0, 27);
        // The refresh_token is random and stored nowhere, and the only WeChat route served is
        // access_token. WeChat's sns/oauth2/refresh_token exchange therefore has no counterpart
        // here.
        String access = b64url(bytes(48)), refresh = b64url(bytes(48));
        wxTokens.put(access, new Token(openid, System.currentTimeMillis() / 1000 + TOKEN_TTL_S));
        // Expired tokens are pruned only when a new token is issued. An expired token can still
        // sit in the map, and the login route's openId check uses it without looking at expiresAt.
        wxTokens.values().removeIf(t -> t.expiresAt() < System.currentTimeMillis() / 1000);
        return map("access_token", access, "expires_in", TOKEN_TTL_S, "refresh_token", refresh, "openid", openid, "scope", "snsapi_userinfo");
    }

    // =====================================================================================
    // Helpers for the routes
    // =====================================================================================

    /** Random 8-digit uid, so a uid the app kept from an earlier run is unknown rather than someone else's. */
    static User newUser() {
        String uid;
        do uid = String.valueOf(10_000_000 + RND.nextInt(90_000_000)); while (users.containsKey(uid));
        User u = new User(uid);
        users.put(u.uid, u);
        return u;
    }

    static User user(String uid) {
        if (blank(uid)) throw new Fail("用户未登录");
        User u = users.get(uid.trim());
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static String phone(String phone) {
        if (blank(phone)) throw new Fail("手机号不能为空");
        if (!phone.trim().matches("1[3-9]\\d{9}")) throw new Fail("手机号格式错误");
        return phone.trim();
    }

    static String password(String pwd) {
        if (blank(pwd)) throw new Fail("密码不能为空");
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度应为6-20位");
        return pwd;
    }

    static void setPassword(User u, String pwd) { u.salt = hex(bytes(8)); u.pwdHash = hash(u.salt, pwd); }

    static String hash(String salt, String pwd) { return hex(digest("SHA-256", salt + ":" + pwd)); }

    /** Checks an SMS code issued for (type, phone); a correct code is used up, as are 5 wrong tries. */
    static void useSmsCode(String type, String phone, String given) {
        if (blank(given)) throw new Fail("验证码不能为空");
        String key = type + ":" + phone;
        Sms s = smsCodes.get(key);
        if (s == null) throw new Fail("请先获取验证码");
        if (System.currentTimeMillis() - s.sentAt() > SMS_TTL_MS) { smsCodes.remove(key); throw new Fail("验证码已过期,请重新获取"); }
        if (!s.code().equals(given.trim())) {
            if (++s.tries()[0] >= SMS_MAX_TRIES) { smsCodes.remove(key); throw new Fail("验证码错误次数过多,请重新获取"); }
            throw new Fail("验证码错误");
        }
        smsCodes.remove(key);
    }

    static Map<String, Object> addressJson(Address a) {
        return map("id", a.id, "name", a.name, "phone", a.phone, "address", a.address, "type", a.type);
    }

    // =====================================================================================
    // HTTP plumbing
    // =====================================================================================

    static void handle(HttpExchange ex) throws IOException {
        long start = System.nanoTime();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod();
        Map<String, String> p = new LinkedHashMap<>();
        int status = 200;
        Object body;
        try {
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (method.equals("POST")) parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Function<Map<String, String>, Reply> route = ROUTES.get(path);
            if (path.equals("sns/oauth2/access_token")) {
                if (method.equals("GET")) body = wechatToken(p);
                else { status = 405; body = result(405, "请求方法不支持: " + method, null); }
            } else if (route == null) {
                status = 404; body = result(404, "接口不存在: /" + path, null);
            } else if (!method.equals("POST")) {
                status = 405; body = result(405, "请求方法不支持: " + method, null);
            } else {
                try {
                    Reply r = route.apply(p);
                    body = result(0, r.message(), r.data());
                } catch (Fail f) {
                    body = result(1, f.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; body = result(500, "服务器内部错误", null);
        }
        byte[] out = json(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
        System.out.printf("%s %s /%s %s -> %d %s (%d ms)%n", TIME.format(LocalDateTime.now()), method, path, masked(p), status,
                body instanceof Map<?, ?> m ? (m.containsKey("responseCode") ? "code=" + m.get("responseCode") + " " + m.get("responseMessage")
                        : m.containsKey("errcode") ? "errcode=" + m.get("errcode") : "ok") : "",
                (System.nanoTime() - start) / 1_000_000);
    }

    static Map<String, Object> result(int code, String message, Object data) {
        return map("responseCode", code, "responseMessage", message, "responseData", data);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static String masked(Map<String, String> p) {
        StringJoiner j = new StringJoiner(", ", "{", "}");
        p.forEach((k, v) -> j.add(k + "=" + (Set.of("pwd", "newPwd", "secret", "accessToken").contains(k) ? "***" : v)));
        return j.toString();
    }

    // ---- small utilities ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String trimmed(String s) { return s == null ? "" : s.trim(); }

    static String join(SortedMap<String, String> f, boolean urlEncode) {
        StringJoiner j = new StringJoiner("&");
        f.forEach((k, v) -> j.add(k + "=" + (urlEncode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v)));
        return j.toString();
    }

    static byte[] bytes(int n) { byte[] b = new byte[n]; RND.nextBytes(b); return b; }

    static String hex(byte[] b) { return HexFormat.of().formatHex(b); }

    static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    static byte[] digest(String alg, String s) {
        try { return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(String.valueOf(k)) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            switch (ch) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
            }
        }
        return sb.append('"').toString();
    }
}
