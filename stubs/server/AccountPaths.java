// Stand-in for the app's backend (which can't be had here): sign-in, sign-up, SMS codes and the user's own profile.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The account paths. Users live in the server's Store (shared with the other parts): "userId",
 * "code" (the 问聊号), "telephone", "areaCode", "password" (the MD5 hex the app sends),
 * "username", "headImage", "sex", "age", "genetic", "activeGenes", "unionId", "inviter".
 * The SMS sender keeps the last code sent to each phone (value "sms:PHONE") and prints
 * {@code SMS to PHONE: CODE} to stdout in place of a text message; a code is used up by the
 * sign-in, sign-up or binding that it proves.
 */
public final class AccountPaths {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The areas the phone sign-in accepts: name, English name, index letter, phone code. */
    private static final String[][] AREAS = {
            {"中国", "China", "Z", "+86"}, {"中国香港", "Hong Kong", "X", "+852"}, {"中国澳门", "Macao", "A", "+853"},
            {"中国台湾", "Taiwan", "T", "+886"}, {"美国", "United States", "M", "+1"}, {"英国", "United Kingdom", "Y", "+44"},
            {"日本", "Japan", "R", "+81"}, {"韩国", "Korea", "H", "+82"}, {"新加坡", "Singapore", "X", "+65"},
            {"澳大利亚", "Australia", "A", "+61"}, {"加拿大", "Canada", "J", "+1"}, {"德国", "Germany", "D", "+49"},
    };
    private static StubServer.Store store;
    /** The accounts one device may sign up; the WeChat sign-up of one more answers 20014 (the app's device appeal). */
    public static final int DEVICE_ACCOUNTS = 3;

    private AccountPaths() {
    }

    public static void register(StubServer s) {
        store = s.store;
        s.on("user/verifyCode", AccountPaths::sendCode);
        s.on("user/telephone", AccountPaths::checkTelephone);
        s.on("user/weChat/telephone", AccountPaths::checkTelephone);
        s.on("user/login", AccountPaths::login);
        s.on("user/register", AccountPaths::register);
        s.on("user/register/wechat/v510", AccountPaths::registerWechat);
        s.on("user/username", AccountPaths::checkUsername);
        s.on("user/older/register", AccountPaths::registerOlder);
        s.on("user/older/password/reset", AccountPaths::resetPasswordOlder);
        s.on("user/update", AccountPaths::update);
        s.on("user/genetic", AccountPaths::genetic);
        s.on("user/bind", AccountPaths::bind);
        s.on("user/invitecode/bind", AccountPaths::inviteCode);
        // upload credentials of the signed-in user, which the upload path checks
        s.on("system/sts", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(20001, "请先登录");
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "sts-" + user.get("userId").getAsString());
            sts.addProperty("accessKeySecret", req.token());
            sts.addProperty("securityToken", req.token());
            sts.addProperty("expiration", String.valueOf(System.currentTimeMillis() + 3600_000L));
            JsonObject answer = StubServer.ok();
            answer.add("sts", sts);
            return answer;
        });
        s.on("user/areaCode", req -> {
            JsonObject answer = StubServer.ok();
            JsonArray list = new JsonArray();
            for (String[] a : AREAS) {
                JsonObject area = new JsonObject();
                area.addProperty("cn", a[0]);
                area.addProperty("en", a[1]);
                area.addProperty("letter", a[2]);
                area.addProperty("phone_code", a[3]);
                list.add(area);
            }
            answer.add("areaCodes", list);
            return answer;
        });
    }

    // ---- the user store, for the other parts and for tests

    /** Makes a user as sign-up does; password is the plain text (stored as the app's MD5 hex). */
    public static JsonObject createUser(String telephone, String password, String username) {
        JsonObject user = newUser(telephone, "86");
        if (password != null) user.addProperty("password", md5(password));
        if (username != null) {
            user.addProperty("username", username);
            user.addProperty("headImage", SharedPaths.url(null, "user/avatar/", user.get("code").getAsString() + ".jpg"));
            user.addProperty("genetic", true);
            user.addProperty("age", "946684800"); // the birthday sign-up asks for (seconds): 2000-01-01
        }
        return user;
    }

    /** The user with this 问聊号 or telephone, or null. */
    public static JsonObject findUser(String account) {
        if (account == null || store == null) return null;
        for (JsonObject u : store.users()) {
            if (account.equals(str(u, "code")) || account.equals(str(u, "telephone"))) return u;
        }
        return null;
    }

    /** The last SMS code sent to the phone and not used yet, or null. */
    public static String lastCode(String telephone) {
        return store == null ? null : store.value("sms:" + telephone);
    }

    /** The answer of a sign-in: the envelope and userVo, with a new token. */
    public static JsonObject loginAnswer(JsonObject user) {
        JsonObject answer = StubServer.ok();
        JsonObject vo = userVo(user);
        vo.addProperty("token", store.login(user));
        vo.addProperty("rcToken", vo.get("token").getAsString()); // the IM stand-in connects with the sign-in token
        answer.add("userVo", vo);
        return answer;
    }

    /** The user as others see it (no password, token or unionId). */
    public static JsonObject userVo(JsonObject user) {
        JsonObject vo = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("unionId")) vo.add(e.getKey(), e.getValue());
        }
        vo.addProperty("wechat", user.has("unionId"));
        return vo;
    }

    // ---- handlers

    private static Object sendCode(StubServer.Request req) {
        String phone = req.param("telephone");
        if (phone == null || phone.isEmpty()) return StubServer.fail(20013, "请输入手机号");
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        store.value("sms:" + phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        JsonObject answer = StubServer.ok();
        answer.addProperty("infoCode", 10000);
        answer.addProperty("message", "验证码已发送");
        return answer;
    }

    /** Free phone numbers pass (infoCode 10000); a number that a user has is refused. */
    private static Object checkTelephone(StubServer.Request req) {
        String phone = req.param("telephone");
        if (phone == null || phone.isEmpty()) return StubServer.fail(20013, "请输入手机号");
        if (store.userByPhone(phone) != null) return StubServer.fail(20029, "手机号已被注册");
        JsonObject answer = StubServer.ok();
        answer.addProperty("infoCode", 10000);
        return answer;
    }

    /**
     * type 1: 问聊号 or phone ("code") and password; type 2: WeChat unionId ("code"); type 3: phone
     * and SMS code, which signs a new phone up.
     */
    private static Object login(StubServer.Request req) {
        int type = req.intParam("type", req.param("verifyCode") != null ? 3 : 1); // the older screens send no type
        if (type == 2) {
            String unionId = req.param("code");
            for (JsonObject u : store.users()) {
                if (unionId != null && unionId.equals(str(u, "unionId"))) return loginAnswer(u);
            }
            return StubServer.fail(20008, "该微信未注册");
        }
        if (type == 3) {
            String phone = req.param("telephone");
            if (!useCode(phone, req.param("verifyCode"))) return StubServer.fail(20019, "验证码错误，请重新输入");
            JsonObject user = store.userByPhone(phone);
            if (user == null) user = newUser(phone, req.param("areaCode"));
            return loginAnswer(user);
        }
        JsonObject user = findUser(req.param("code") != null ? req.param("code") : req.param("telephone"));
        if (user == null) return StubServer.fail(20015, "该账号未被注册，请重新确认");
        String password = req.param("password");
        if (!user.has("password") || password == null || !password.equalsIgnoreCase(str(user, "password"))) {
            return StubServer.fail(20002, "账号密码错误，请重新输入");
        }
        return loginAnswer(user);
    }

    private static Object register(StubServer.Request req) {
        String phone = req.param("telephone");
        if (phone == null || phone.isEmpty()) return StubServer.fail(20013, "请输入手机号");
        if (store.userByPhone(phone) != null) return StubServer.fail(20005, "该号码已被注册，请重新输入");
        if (!useCode(phone, req.param("verifyCode"))) return StubServer.fail(20019, "验证码错误，请重新输入");
        JsonObject user = newUser(phone, req.param("areaCode"));
        if (req.param("password") != null) user.addProperty("password", req.param("password"));
        if (req.param("unionId") != null) user.addProperty("unionId", req.param("unionId"));
        JsonObject inviter = findUser(req.param("code"));
        if (inviter != null) user.addProperty("inviter", str(inviter, "userId"));
        return loginAnswer(user);
    }

    /**
     * The older sign-up: the whole profile at once (sex 1 male); answers the new 问聊号 and the
     * upload credentials for the head image under data.
     */
    private static Object registerOlder(StubServer.Request req) {
        for (JsonObject u : store.users()) {
            if (req.param("username") != null && req.param("username").equals(str(u, "username"))) {
                return StubServer.fail(20006, "LOGIN_USERNAME_ERROR");
            }
        }
        Object answer = register(req);
        if (!(answer instanceof JsonObject) || !((JsonObject) answer).has("userVo")) return answer;
        JsonObject user = store.userByPhone(req.param("telephone"));
        for (String k : new String[]{"username", "headImage", "age"}) {
            if (req.param(k) != null) user.addProperty(k, req.param(k));
        }
        user.addProperty("headImage", SharedPaths.url(req, "user/avatar/", str(user, "headImage")));
        user.addProperty("sex", req.intParam("sex", 0) == 1);
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", "sts-" + str(user, "userId"));
        String token = ((JsonObject) answer).getAsJsonObject("userVo").get("token").getAsString();
        sts.addProperty("accessKeySecret", token);
        sts.addProperty("securityToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("code", str(user, "code"));
        data.add("stsView", sts);
        JsonObject result = StubServer.ok();
        result.add("data", data);
        return result;
    }

    /** The older password reset: the token that the SMS sign-in gave, the old and the new password. */
    private static Object resetPasswordOlder(StubServer.Request req) {
        JsonObject user = req.param("token") == null ? null : store.userByToken(req.param("token"));
        if (user == null) return StubServer.fail(20001, "请先登录");
        String old = req.param("oldPassword");
        if (old != null && !old.isEmpty() && user.has("password") && !old.equalsIgnoreCase(str(user, "password"))) {
            return StubServer.fail(10015, "原密码错误");
        }
        if (req.param("newPassword") == null) return StubServer.fail(20013, "请输入新密码");
        user.addProperty("password", req.param("newPassword"));
        return StubServer.ok();
    }

    /** Signs a WeChat account up with a phone; a phone that has a user gets the WeChat account. */
    private static Object registerWechat(StubServer.Request req) {
        String phone = req.param("telephone");
        String unionId = req.param("unionId");
        if (phone == null || phone.isEmpty()) return StubServer.fail(20013, "请输入手机号");
        if (unionId == null || unionId.isEmpty()) return StubServer.fail(20008, "微信未登录");
        if (!useCode(phone, req.param("verifyCode"))) return StubServer.fail(20019, "验证码错误，请重新输入");
        JsonObject user = store.userByPhone(phone);
        String device = req.param("parameter"); // the app's device id: a device signs up at most DEVICE_ACCOUNTS accounts
        if (user == null && device != null && deviceAccounts(device) >= DEVICE_ACCOUNTS) {
            return StubServer.fail(20014, "该设备注册账号过多，请提交申诉");
        }
        if (user == null) {
            user = newUser(phone, req.param("areaCode"));
            if (device != null) user.addProperty("device", device);
        }
        user.addProperty("unionId", unionId);
        return loginAnswer(user);
    }

    private static Object checkUsername(StubServer.Request req) {
        String name = req.param("username");
        if (name == null || name.trim().isEmpty()) return StubServer.fail(20013, "请输入昵称");
        JsonObject me = req.user();
        for (JsonObject u : store.users()) {
            if (name.equals(str(u, "username")) && u != me) return StubServer.fail(20006, "该昵称已被注册，请重新输入");
        }
        return StubServer.ok();
    }

    /**
     * The signed-in user's password ("passwoord", checked against "oldPassword" when that is
     * given) or profile fields; answers the profile as "personal".
     */
    private static Object update(StubServer.Request req) {
        JsonObject user = req.user();
        if (user == null) return StubServer.fail(20001, "请先登录");
        String password = req.param("passwoord");
        if (password != null) {
            String old = req.param("oldPassword");
            if (old != null && !old.isEmpty() && user.has("password") && !old.equalsIgnoreCase(str(user, "password"))) {
                return StubServer.fail(10015, "原密码错误");
            }
            user.addProperty("password", password);
            return StubServer.ok();
        }
        String name = req.param("username");
        if (name != null) {
            for (JsonObject u : store.users()) {
                if (name.equals(str(u, "username")) && u != user) return StubServer.fail(20006, "该昵称已被注册，请重新输入");
            }
        }
        for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
            String k = e.getKey();
            if (k.equals("sex")) {
                user.addProperty("sex", e.getValue().getAsInt() == 1);
            } else if (k.equals("images") && e.getValue().isJsonArray()) {
                user.add(k, e.getValue()); // the album: the uploaded pictures' names
            } else if (e.getValue().isJsonPrimitive() && !k.equals("userId") && !k.equals("code") && !k.equals("token")
                    && !k.equals("telephone") && !k.equals("password") && !k.equals("type")) {
                user.add(k, e.getValue());
            }
        }
        // the pictures (head, album) as the object store's addresses of the uploaded names
        user.addProperty("headImage", SharedPaths.url(req, "user/avatar/", str(user, "headImage")));
        if (user.has("images") && user.get("images").isJsonArray()) user.add("images", SharedPaths.urls(req, "user/avatar/", user.getAsJsonArray("images")));
        JsonObject answer = StubServer.ok();
        answer.add("personal", userVo(user));
        // the first version's profile editor reads the older envelope (HttpData): retcode and its WritePhoto
        JsonObject photo = new JsonObject();
        photo.addProperty("msg", "成功");
        photo.addProperty("photoURL", str(user, "headImage"));
        answer.addProperty("retcode", "0");
        answer.add("data", photo);
        return answer;
    }

    private static Object genetic(StubServer.Request req) {
        JsonObject user = req.user();
        if (user == null) return StubServer.fail(20001, "请先登录");
        JsonElement genes = req.json().get("genes");
        if (genes == null || !genes.isJsonArray() || genes.getAsJsonArray().size() == 0) {
            return StubServer.fail(20013, "请选择基因");
        }
        user.add("activeGenes", genes);
        user.addProperty("genetic", true);
        if (req.param("invite") != null) user.addProperty("invite", Boolean.parseBoolean(req.param("invite")));
        return StubServer.ok();
    }

    /** Binds a phone (proven by its SMS code) to the signed-in user. */
    private static Object bind(StubServer.Request req) {
        JsonObject user = req.user();
        if (user == null) return StubServer.fail(20001, "请先登录");
        String phone = req.param("telephone");
        JsonObject owner = store.userByPhone(phone);
        if (owner != null && owner != user) return StubServer.fail(20005, "该号码已被注册，请重新输入");
        if (!useCode(phone, req.param("verifyCode"))) return StubServer.fail(20019, "验证码错误，请重新输入");
        user.addProperty("telephone", phone);
        if (req.param("areaCode") != null) user.addProperty("areaCode", req.param("areaCode"));
        return StubServer.ok();
    }

    /** result: whether the code is a user's 问聊号; the signed-in user records that user as inviter. */
    private static Object inviteCode(StubServer.Request req) {
        JsonObject inviter = findUser(req.param("code"));
        JsonObject user = req.user();
        boolean result = inviter != null && inviter != user && str(inviter, "code").equals(req.param("code"));
        if (result && user != null) user.addProperty("inviter", str(inviter, "userId"));
        JsonObject answer = StubServer.ok();
        answer.addProperty("result", result);
        return answer;
    }

    // ---- helpers

    private static JsonObject newUser(String telephone, String areaCode) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", store.nextId());
        // the 问聊号 is the id plus 9999, as the app reckons it where it has only the id
        user.addProperty("code", String.valueOf(user.get("userId").getAsInt() + 9999));
        user.addProperty("telephone", telephone);
        user.addProperty("areaCode", areaCode == null ? "86" : areaCode);
        user.addProperty("username", "");
        user.addProperty("headImage", "");
        user.addProperty("genetic", false);
        user.addProperty("level", 1);
        user.addProperty("registerTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        store.putUser(user);
        return user;
    }

    /** The accounts signed up on the device (their "device", the id the app sent). */
    private static int deviceAccounts(String device) {
        int n = 0;
        for (JsonObject u : store.users()) if (device.equals(str(u, "device"))) n++;
        return n;
    }

    private static boolean useCode(String phone, String code) {
        String sent = lastCode(phone);
        if (sent == null || !sent.equals(code)) return false;
        store.value("sms:" + phone, null);
        return true;
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
