// Part of the backend stand-in (see Server): login. The block-puzzle captcha (the server
// draws the picture, keeps the gap's x and checks the user's x within TOLERANCE), SMS codes (kept in
// the store only; a test reads them with smsCode), SMS/password/one-key/quick login, registering,
// forgot/set password, binding a mobile, the history accounts of a device, the login devices of a
// user and removing one.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class LoginApi {
    private LoginApi() {
    }

    static final int IMAGE_W = 310, IMAGE_H = 155, BLOCK = 47;
    /** How far (image pixels) the user's x may be from the gap. */
    static final int TOLERANCE = 5;
    /** An SMS code is good for five minutes. */
    static final long SMS_TTL_MS = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server s) {
        s.route("/api/LoginV2/getCaptchaV2", LoginApi::getCaptcha);
        s.route("/api/LoginV2/checkCaptchaV2", LoginApi::checkCaptcha);
        s.route("/api/loginV2/sendSmsV2", LoginApi::sendSms);
        s.route("/api/loginV2/smsLogin", LoginApi::smsLogin);
        s.route("/api/loginV2/loginByPhone", LoginApi::passwordLogin);
        s.route("/login", LoginApi::passwordLogin);
        s.route("/api/loginV2/forgetPassword", LoginApi::forgetPassword);
        s.route("/api/UserCenter/setPassword", LoginApi::setPassword);
        s.route("/api/loginV2/getAccounts", LoginApi::accounts);
        s.route("/api/loginV2/autoLogin", LoginApi::autoLogin);
        s.route("/api/loginV2/shanYanLogin", LoginApi::oneKeyLogin);
        s.route("/api/LoginV2/bindMobileAndRegister", LoginApi::bindAndRegister);
        s.route("/api/userCenter/getLoginDevices", LoginApi::devices);
        s.route("/api/userCenter/removeDeviceAuth", LoginApi::removeDevice);
    }

    // ---- what tests read or set (the app never sees these) ----

    /** The SMS code last issued to the mobile, or null: the server's store is the only place it stands. */
    public static String smsCode(Server s, String mobile) {
        JsonObject sms = s.store().obj("login_sms").getAsJsonObject(mobile);
        return sms == null ? null : Json.str(sms, "code", null);
    }

    /** The gap's x of the captcha the server issued last (what a user sees in the picture). */
    public static int lastCaptchaX(Server s) {
        JsonObject last = null;
        for (String token : s.store().obj("login_captcha").keySet()) {
            last = s.store().obj("login_captcha").getAsJsonObject(token);
        }
        return last == null ? -1 : (int) Json.num(last, "x", -1);
    }

    /** Registers a user with a password, as an earlier sign-up would have. */
    public static JsonObject addUser(Server s, String mobile, String password) {
        JsonObject u = newUser(s.store(), mobile);
        u.addProperty("password_md5", md5(password));
        s.store().save("users");
        return u;
    }

    /** The user of mobile logs in on another device (serial, model): that device's token. */
    public static String loginOn(Server s, String mobile, String serial, String model) {
        JsonObject u = s.store().userByMobile(mobile);
        if (u == null) u = newUser(s.store(), mobile);
        return loggedIn(s.store(), u, 5, serial, model).getAsJsonObject("data").get("token").getAsString();
    }

    /** A token the one-key sign-in service would hand out for this mobile. */
    public static String oneKeyToken(Server s, String mobile) {
        String token = "onekey-" + hex(8);
        synchronized (s.store()) {
            s.store().obj("login_onekey").addProperty(token, mobile);
            s.store().save("login_onekey");
        }
        return token;
    }

    // ---- captcha ----

    private static Object getCaptcha(Req r) throws Exception {
        int x = BLOCK + RANDOM.nextInt(IMAGE_W - 2 * BLOCK - 10);
        int y = 10 + RANDOM.nextInt(IMAGE_H - BLOCK - 20);
        String key = hex(8); // 16 characters: an AES-128 key
        String token = hex(16);
        BufferedImage bg = new BufferedImage(IMAGE_W, IMAGE_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        for (int i = 0; i < IMAGE_W; i += 10) {
            g.setColor(new Color(40 + i % 120, 90, 160 - i % 100));
            g.fillRect(i, 0, 10, IMAGE_H);
        }
        BufferedImage block = new BufferedImage(BLOCK, IMAGE_H, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gb = block.createGraphics();
        gb.drawImage(bg.getSubimage(x, y, BLOCK, BLOCK), 0, y, null);
        gb.dispose();
        g.setColor(new Color(255, 255, 255, 160));
        g.fillRect(x, y, BLOCK, BLOCK);
        g.dispose();
        JsonObject c = Json.obj("x", x, "y", y, "key", key, "checked", false);
        synchronized (r.store()) {
            r.store().obj("login_captcha").add(token, c);
            r.store().save("login_captcha");
        }
        return Json.ok(Json.obj(
                "originalImageBase64", png(bg),
                "jigsawImageBase64", png(block),
                "secretKey", key,
                "token", token,
                "rand", aes(true, String.valueOf(y), key)));
    }

    private static Object checkCaptcha(Req r) {
        JsonObject c = r.store().obj("login_captcha").getAsJsonObject(r.param("token", ""));
        boolean ok = false;
        if (c != null && !c.get("checked").getAsBoolean()) {
            try {
                JsonObject point = Json.parse(aes(false, r.param("pointJson", ""), Json.str(c, "key", ""))).getAsJsonObject();
                double x = point.get("x").getAsDouble();
                ok = Math.abs(x - Json.num(c, "x", -1000)) <= TOLERANCE;
            } catch (Exception e) {
                ok = false;
            }
            synchronized (r.store()) {
                // one try a picture: a failed captcha is drawn again
                c.addProperty("checked", true);
                c.addProperty("passed", ok);
                r.store().save("login_captcha");
            }
        }
        return Json.ok(Json.obj("success", ok));
    }

    // ---- SMS ----

    private static Object sendSms(Req r) {
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Json.fail(0, "wrong mobile number");
        JsonObject c = r.store().obj("login_captcha").getAsJsonObject(r.param("token", ""));
        if (c == null || !c.has("passed") || !c.get("passed").getAsBoolean() || c.has("used")) {
            return Json.fail(0, "captcha not passed");
        }
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        synchronized (r.store()) {
            c.addProperty("used", true);
            r.store().save("login_captcha");
            r.store().obj("login_sms").add(mobile,
                    Json.obj("code", code, "expires", System.currentTimeMillis() + SMS_TTL_MS));
            r.store().save("login_sms");
        }
        return Json.ok(null);
    }

    /** Whether code is the live code of mobile; a right code is used up. */
    private static boolean takeSmsCode(Store st, String mobile, String code) {
        synchronized (st) {
            JsonObject sms = st.obj("login_sms").getAsJsonObject(mobile);
            if (sms == null || code == null || !code.equals(Json.str(sms, "code", null))
                    || Json.num(sms, "expires", 0) < System.currentTimeMillis()) {
                return false;
            }
            st.obj("login_sms").remove(mobile);
            st.save("login_sms");
            return true;
        }
    }

    private static Object smsLogin(Req r) {
        String mobile = r.param("mobile", "");
        if (!takeSmsCode(r.store(), mobile, r.param("code"))) return Json.fail(0, "wrong or expired code");
        JsonObject u = r.store().userByMobile(mobile);
        if (u == null) u = newUser(r.store(), mobile);
        return loggedIn(r, u, 5);
    }

    // ---- password ----

    private static Object passwordLogin(Req r) {
        String mobile = r.param("mobile", r.param("phone", ""));
        String password = r.param("password", "");
        JsonObject u = r.store().userByMobile(mobile);
        String stored = u == null ? null : Json.str(u, "password_md5", null);
        // loginByPhone sends MD5(password); the screen's own "login" path sends it as typed
        boolean ok = stored != null && (stored.equalsIgnoreCase(password) || stored.equals(md5(password)));
        boolean plainPath = r.path().equalsIgnoreCase("/login");
        if (!ok) return Json.fail(0, "wrong mobile or password");
        JsonObject answer = loggedIn(r, u, 6);
        if (plainPath) answer.addProperty("code", 200);
        return answer;
    }

    private static Object forgetPassword(Req r) {
        String mobile = r.param("mobile", "");
        JsonObject u = r.store().userByMobile(mobile);
        if (u == null) return Json.fail(0, "no such user");
        if (!takeSmsCode(r.store(), mobile, r.param("code"))) return Json.fail(0, "wrong or expired code");
        return storePassword(r.store(), u, r.param("password", ""));
    }

    private static Object setPassword(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.status(401, "application/json", Json.fail(-1, "login first").toString());
        if (!takeSmsCode(r.store(), Json.str(u, "mobile", ""), r.param("code"))) {
            return Json.fail(0, "wrong or expired code");
        }
        return storePassword(r.store(), u, r.param("password_text", ""));
    }

    private static Object storePassword(Store st, JsonObject u, String base64) {
        String pwd = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        if (pwd.length() < 8 || pwd.length() > 20) return Json.fail(0, "password must be 8-20 characters");
        synchronized (st) {
            u.addProperty("password_md5", md5(pwd));
            st.save("users");
        }
        return Json.ok(null);
    }

    // ---- one-key, binding ----

    private static Object oneKeyLogin(Req r) {
        String mobile = Json.str(r.store().obj("login_onekey"), r.param("token", ""), null);
        if (mobile == null) return Json.fail(0, "one-key token not valid");
        JsonObject u = r.store().userByMobile(mobile);
        if (u == null) u = newUser(r.store(), mobile);
        return loggedIn(r, u, 4);
    }

    /** A sign-up that has no mobile yet (id = its register id) gets one by SMS code or one-key token. */
    private static Object bindAndRegister(Req r) {
        JsonObject pending = r.store().user(r.longParam("id", -1));
        if (pending == null || pending.has("mobile") && !Json.str(pending, "mobile", "").isEmpty()) {
            return Json.fail(0, "nothing to bind");
        }
        String mobile;
        if ("shanyan".equals(r.param("mobile_type"))) {
            mobile = Json.str(r.store().obj("login_onekey"), r.param("token", ""), null);
            if (mobile == null) return Json.fail(0, "one-key token not valid");
        } else {
            mobile = r.param("mobile", "");
            if (!takeSmsCode(r.store(), mobile, r.param("code"))) return Json.fail(0, "wrong or expired code");
        }
        if (r.store().userByMobile(mobile) != null) return Json.fail(0, "mobile already registered");
        synchronized (r.store()) {
            pending.addProperty("mobile", mobile);
            r.store().save("users");
        }
        return loggedIn(r, pending, "shanyan".equals(r.param("mobile_type")) ? 4 : 5);
    }

    // ---- accounts and devices ----

    /** The accounts that logged in on this device (header serial-id), newest first. */
    private static Object accounts(Req r) {
        String serial = r.header("serial-id");
        JsonArray out = new JsonArray();
        JsonArray devices = r.store().arr("login_devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject d = devices.get(i).getAsJsonObject();
            if (serial == null || !serial.equals(Json.str(d, "serial_id", null))) continue;
            JsonObject u = r.store().user(Json.num(d, "user_id", -1));
            if (u == null) continue;
            JsonObject a = Json.obj("id", Json.num(d, "id", 0), "login_type", Json.num(d, "login_type", 0),
                    "platform", Json.num(d, "platform", 1), "user_id", Json.num(u, "id", 0));
            a.add("user", Json.obj("id", Json.num(u, "id", 0), "name", Json.str(u, "name", ""),
                    "avatar", Json.str(u, "avatar", ""), "mobile", Json.str(u, "mobile", ""),
                    "is_vip", Json.num(u, "is_vip", 0)));
            out.add(a);
        }
        return Json.ok(out);
    }

    /** Quick login: the account row (id) and MD5 of the token that device was last given. */
    private static Object autoLogin(Req r) {
        JsonObject d = r.store().findById(r.store().arr("login_devices"), r.longParam("id", -1));
        if (d == null || !md5(Json.str(d, "token", "")).equalsIgnoreCase(r.param("temp_token", ""))) {
            return Json.fail(-401, "please log in again");
        }
        JsonObject u = r.store().user(Json.num(d, "user_id", -1));
        if (u == null) return Json.fail(-401, "please log in again");
        return loggedIn(r, u, (int) Json.num(d, "login_type", 5));
    }

    private static Object devices(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.status(401, "application/json", Json.fail(-1, "login first").toString());
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store().arr("login_devices")) {
            JsonObject d = e.getAsJsonObject();
            if (Json.num(d, "user_id", -1) != Json.num(u, "id", -2)) continue;
            JsonObject copy = d.deepCopy();
            copy.remove("token");
            out.add(copy);
        }
        return Json.ok(out);
    }

    /** Removes another device of the user: its token stops working. */
    private static Object removeDevice(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.status(401, "application/json", Json.fail(-1, "login first").toString());
        Store st = r.store();
        synchronized (st) {
            JsonArray devices = st.arr("login_devices");
            JsonObject d = st.findById(devices, r.longParam("id", -1));
            if (d == null || Json.num(d, "user_id", -1) != Json.num(u, "id", -2)) return Json.fail(0, "no such device");
            if (r.token().equals(Json.str(d, "token", null))) return Json.fail(0, "this is the current device");
            st.revokeToken(Json.str(d, "token", ""));
            devices.remove(d);
            st.save("login_devices");
        }
        return Json.ok(null);
    }

    // ---- shared ----

    private static JsonObject newUser(Store st, String mobile) {
        JsonObject u = Json.obj("mobile", mobile, "name", "user" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", "", "is_vip", 0);
        return st.addUser(u);
    }

    /** A fresh token for the user on the calling device (recorded as a login device); the user as data. */
    private static JsonObject loggedIn(Req r, JsonObject u, int loginType) {
        String serial = r.header("serial-id");
        return loggedIn(r.store(), u, loginType, serial == null ? "" : serial, r.header("model"));
    }

    private static JsonObject loggedIn(Store st, JsonObject u, int loginType, String serial, String model) {
        synchronized (st) {
            String token = st.issueToken(u);
            JsonArray devices = st.arr("login_devices");
            JsonObject d = null;
            for (JsonElement e : devices) {
                JsonObject x = e.getAsJsonObject();
                if (serial.equals(Json.str(x, "serial_id", null)) && Json.num(x, "user_id", -1) == Json.num(u, "id", -2)) d = x;
            }
            if (d == null) {
                d = Json.obj("id", st.nextId(devices), "user_id", Json.num(u, "id", 0), "serial_id", serial);
                devices.add(d);
            } else if (d.has("token")) {
                st.revokeToken(Json.str(d, "token", ""));
            }
            d.addProperty("model", model == null ? "" : model);
            d.addProperty("platform", 1);
            d.addProperty("login_type", loginType);
            d.addProperty("update_time", System.currentTimeMillis() / 1000);
            d.addProperty("token", token);
            st.save("login_devices");
            JsonObject data = u.deepCopy();
            data.remove("password_md5");
            data.addProperty("token", token);
            return Json.ok(data);
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** AES/ECB/PKCS5 with the captcha key, Base64 outside: as the app's AESUtil. */
    static String aes(boolean encrypt, String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (encrypt) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
