// Stand-in for the backend's "me" paths: user pages, follows, likes, shield list, settings, passwords, wallet, coupons, reports, one's own answers and the invitation page.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Users are the store's users; relations are tables of records {from, to}: "follows" (user/follow),
 * "user_likes" (a user page's 赞, user/like), "blocks"; "remarks" {from, to, remark, telephone}. SMS codes are store values "sms:TELEPHONE".
 * Coins: a user's "anCoin"; records in "ancoin_records" {userId, title, amount, income, reason,
 * createTime}. Recharge orders in "charge_orders" stay UNPAID: WeChat Pay is billing, and its
 * stand-in never pays. Coupons in "discounts" {discountId, ownerId, name, content, type, ...}.
 */
public final class MePaths {
    static final int PAGE = 20;
    private static final Random RANDOM = new Random();

    private MePaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;

        // ---- user pages
        s.on("user/personal", r -> {
            JsonObject me = r.user();
            // a banned account is sent offline: the app opens its forced-offline notice on 10005
            if (me != null && bool(me, "banned")) return StubServer.fail(10005, "你的账号已被封禁");
            String id = r.param("userId") != null ? r.param("userId") : r.param("code"); // the chat names the user by "code"
            JsonObject u = id == null || id.isEmpty() ? me : st.user(id) != null ? st.user(id) : AccountPaths.findUser(id);
            if (u == null) return StubServer.fail(404, "用户不存在");
            JsonObject o = StubServer.ok();
            o.add("personal", personal(st, u, me));
            o.add("data", OlderPaths.userData(s, u, me)); // the older chat screens' view of the user
            return o;
        });
        // a user's influence: level and experience from their answers and the likes these got, a score for each gene
        s.on("user/gene/detail/v510", r -> {
            JsonObject u = st.user(r.param("userId"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            JsonObject user = new JsonObject();
            for (String k : new String[]{"userId", "username", "headImage", "authId"}) user.addProperty(k, str(u, k));
            int[] scores = new int[7];
            int likes = 0;
            for (JsonObject a : st.table("answers")) {
                if (!str(a, "userId").equals(id(u))) continue;
                int liked = a.has("likers") ? a.getAsJsonArray("likers").size() : 0;
                likes += liked;
                JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
                if (q != null && q.has("genes")) for (JsonElement g : q.getAsJsonArray("genes")) scores[g.getAsInt() % 7] += 10 + 2 * liked;
            }
            int exp = exp(st, id(u));
            user.addProperty("popularity", likes);
            user.addProperty("level", String.valueOf(exp / 100 + 1));
            user.addProperty("exp", exp % 100);
            user.addProperty("next", 100);
            JsonArray genes = new JsonArray();
            for (int g = 1; g <= 6; g++) {
                int num = 0;
                for (JsonObject q : st.table("questions")) if (q.has("genes") && q.getAsJsonArray("genes").toString().matches(".*\\b" + g + "\\b.*")) num++;
                JsonObject gene = new JsonObject();
                gene.addProperty("type", g);
                gene.addProperty("questionNum", String.valueOf(num));
                gene.addProperty("score", Math.min(100, scores[g]));
                genes.add(gene);
            }
            user.add("genes", genes);
            JsonObject o = StubServer.ok();
            o.add("user", user);
            return o;
        });
        // the weekly report that the share screen draws: one's last seven days
        s.on("user/report", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            int questions = 0, answers = 0, accepted = 0, likes = 0, signs = 0, invites = 0;
            for (JsonObject q : st.table("questions")) if (str(q, "userId").equals(id(me)) && q.get("timestamp").getAsLong() >= since) questions++;
            for (JsonObject a : st.table("answers")) {
                if (!str(a, "userId").equals(id(me)) || (a.has("timestamp") && a.get("timestamp").getAsLong() < since)) continue;
                answers++;
                if (bool(a, "accept")) accepted++;
                likes += a.has("likers") ? a.getAsJsonArray("likers").size() : 0;
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (JsonObject x : st.table("signs")) if (str(x, "userId").equals(id(me)) && str(x, "day").compareTo(day.format(new Date(since))) > 0) signs++;
            for (JsonObject u : st.users()) if (str(u, "inviter").equals(id(me))) invites++;
            SimpleDateFormat d = new SimpleDateFormat("yyyy.MM.dd");
            JsonObject report = new JsonObject();
            report.addProperty("dateRange", d.format(new Date(since)) + "\n- \n" + d.format(new Date()));
            report.addProperty("week", new SimpleDateFormat("yyyy年第w周").format(new Date()));
            report.addProperty("code", str(me, "code"));
            report.addProperty("city", str(me, "hometown").split(" ")[0]);
            report.addProperty("county", str(me, "hometown").contains(" ") ? str(me, "hometown").substring(str(me, "hometown").lastIndexOf(' ') + 1) : "");
            int score = answers * 10 + accepted * 20 + likes * 2 + questions * 5 + signs;
            report.addProperty("rank", String.valueOf(score));
            report.addProperty("unit", "分");
            report.addProperty("title", score >= 100 ? "解惑达人" : score > 0 ? "热心问友" : "新人");
            report.addProperty("desc", answers > 0 ? "这周你帮助了" + answers + "个人" : "这周还没有回答问题");
            report.addProperty("questionNum", questions);
            report.addProperty("answerNum", answers);
            report.addProperty("acceptNum", accepted);
            report.addProperty("likeNum", likes);
            report.addProperty("signNum", signs);
            report.addProperty("inviteNum", invites);
            report.addProperty("popularityNum", likes);
            JsonObject o = StubServer.ok();
            o.add("report", report);
            return o;
        });
        // the agreement pages, one a type (the about page, type 2, adds the app's version to the address)
        String[] titles = {"", "问聊软件许可及服务协议", "关于问聊", "每日签到规则说明", "社交基因是什么", "如何发布问题", "人气问题排行榜", "影响力"};
        s.onPrefix("system/protocol/content/", r -> {
            int type = Integer.parseInt(r.path.substring("system/protocol/content/".length()));
            if (type < 1 || type >= titles.length) return StubServer.fail(404, "协议不存在");
            JsonObject protocol = new JsonObject();
            protocol.addProperty("url", s.url() + "protocol/" + type + ".html?type=" + type);
            JsonObject o = StubServer.ok();
            o.add("protocol", protocol);
            return o;
        });
        s.onPrefix("protocol/", r -> {
            String page = r.path.substring("protocol/".length()).replace(".html", "");
            int type = page.matches("\\d+") ? Integer.parseInt(page) : 0;
            return type < 1 || type >= titles.length ? StubServer.fail(404, "no such page")
                    : "<html><body><h3>" + titles[type] + "</h3>" + (r.param("version") == null ? "" : "<p>版本 " + r.param("version") + "</p>") + "</body></html>";
        });
        // ---- likes, follows, fans, shield list
        // following and liking a user are two relations; the app names the user likeId in both requests
        s.on("user/follow", r -> {
            Object out = toggle(st, r, "follows", r.param("likeId"));
            if (out instanceof JsonObject && ((JsonObject) out).get("status").getAsBoolean()) {
                ((JsonObject) out).add("personal", personal(st, st.user(r.param("likeId")), r.user()));
            }
            return out;
        });
        s.on("user/like", r -> toggle(st, r, "user_likes", r.param("likeId")));
        s.on("user/block", r -> toggle(st, r, "blocks", r.param("code")));
        s.on("user/like/list", r -> userList(st, r, "userLikeList", "user_likes", false));
        s.on("user/follow/list", r -> userList(st, r, "followList", "follows", true));
        s.on("user/follow/fans", r -> userList(st, r, "fansList", "follows", false));
        s.on("user/block/list", r -> userList(st, r, "blockList", "blocks", true));
        s.on("im/friend/remark", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            List<JsonObject> t = st.table("remarks");
            t.removeIf(x -> str(x, "from").equals(id(me)) && str(x, "to").equals(r.param("friendId")));
            JsonObject rec = new JsonObject();
            rec.addProperty("from", id(me));
            rec.addProperty("to", r.param("friendId"));
            rec.addProperty("remark", r.param("remark"));
            rec.addProperty("telephone", r.param("telephone"));
            t.add(rec);
            return StubServer.ok();
        });
        s.on("im/friend/scanQRCode", r -> {
            // a friend code is the user's code or id
            String code = r.param("qrCode");
            for (JsonObject u : st.users()) {
                if (code != null && (code.equals(str(u, "code")) || code.equals(id(u)))) {
                    JsonObject o = StubServer.ok();
                    o.addProperty("userId", id(u));
                    return o;
                }
            }
            return StubServer.fail(404, "二维码已失效");
        });

        // ---- SMS codes, telephone, passwords, account
        s.on("user/send/verifyCode", r -> sendCode(st, phone(r)));
        s.on("user/verifyCode/", r -> sendCode(st, phone(r)));
        // the pay password page takes its SMS code in its six password boxes: the pay code has six digits
        s.on("pay/verify", r -> sendCode(st, phone(r), 6));
        // user/update and user/telephone are AccountPaths'; user/bind is taken over here because the
        // account security screen also binds WeChat (type 3, unionId) and QQ (type 4) with it
        s.on("user/bind", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(20001, "请先登录");
            int type = r.intParam("type", 0);
            if (type == 3) {
                if (me.has("unionId")) me.remove("unionId");
                else me.addProperty("unionId", r.param("unionId"));
                return StubServer.ok();
            }
            if (type == 4) {
                me.addProperty("qq", !bool(me, "qq"));
                return StubServer.ok();
            }
            String tel = r.param("telephone");
            JsonObject owner = st.userByPhone(tel);
            if (owner != null && owner != me) return StubServer.fail(20005, "该号码已被注册，请重新输入");
            if (!useCode(st, tel, r.param("verifyCode"))) return StubServer.fail(20019, "验证码错误，请重新输入");
            me.addProperty("telephone", tel);
            if (r.param("areaCode") != null) me.addProperty("areaCode", r.param("areaCode"));
            return StubServer.ok();
        });
        s.on("user/reset", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (!useCode(st, str(me, "telephone"), r.param("verifyCode"))) return StubServer.fail(400, "验证码错误");
            me.addProperty("password", r.param("password"));
            return StubServer.ok();
        });
        s.on("user/cancellation", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (!useCode(st, str(me, "telephone"), r.param("verifyCode"))) return StubServer.fail(400, "验证码错误");
            me.addProperty("cancelled", true);
            me.addProperty("telephone", "cancelled-" + id(me));
            return StubServer.ok();
        });
        s.on("pay/judgevertify", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            // only checked here: the same code then goes with the new pay password to user/resetpay
            Object sent = st.value("sms:" + str(me, "telephone"));
            return sent != null && sent.equals(r.param("verifyCode")) ? StubServer.ok() : StubServer.fail(400, "验证码错误");
        });
        s.on("pay/judgeold", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            return oldPayCode(me, r).equals(r.param("oldPayCode")) ? StubServer.ok() : StubServer.fail(400, "原支付密码错误");
        });
        s.on("user/resetpay", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String old = r.param("oldPayCode");
            String code = r.param("verifyCode");
            boolean allowed = str(me, "payCode").isEmpty()
                    || (old != null && old.equals(oldPayCode(me, r)))
                    || (code != null && useCode(st, str(me, "telephone"), code));
            if (!allowed) return StubServer.fail(400, "验证失败");
            me.addProperty("payCode", r.param("payCode"));
            return StubServer.ok();
        });

        // ---- paying a merchant: the merchant's till shows a code (a record of "trades" {tradeNum, secret, userId, anCoin});
        // scanning it asks pay/scan, which keeps the payer's timestamp; pay/pay carries the key built from
        // the trade, that timestamp and the pay password, and moves the coins
        s.on("pay/scan", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (str(me, "payCode").isEmpty()) return StubServer.fail(10008, "未设置支付密码");
            JsonObject t = find(st.table("trades"), "secret", r.param("secret"));
            if (t == null) return StubServer.fail(10013, "商家付款码错误");
            JsonObject merchant = st.user(str(t, "userId"));
            JsonObject trade = new JsonObject();
            trade.addProperty("tradeNum", str(t, "tradeNum"));
            trade.addProperty("userId", str(t, "userId"));
            trade.addProperty("userName", merchant == null ? "" : str(merchant, "username"));
            trade.addProperty("headImage", merchant == null ? "" : str(merchant, "headImage"));
            trade.addProperty("anCoin", t.get("anCoin").getAsDouble());
            trade.addProperty("myAnCoin", coins(me));
            st.value("payscan:" + id(me), str(t, "tradeNum") + "|" + r.param("timestamp"));
            JsonObject o = StubServer.ok();
            o.add("trade", trade);
            return o;
        });
        s.on("pay/pay", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String scan = st.value("payscan:" + id(me));
            String key = r.param("secret");
            if (scan == null || key == null || key.length() != 34) return StubServer.fail(10011, "订单信息错误");
            JsonObject t = find(st.table("trades"), "tradeNum", scan.split("\\|")[0]);
            int count = Integer.parseInt(key.substring(32), 16);
            double amount = t.get("anCoin").getAsDouble() * count;
            String part1 = md5(str(t, "tradeNum") + amount + id(me) + str(t, "userId") + scan.split("\\|", -1)[1] + "YOUR_PAY_SALT").substring(8, 24);
            if (!key.substring(0, 16).equalsIgnoreCase(part1)) return StubServer.fail(10010, "秘钥错误"); // the key comes in capitals
            if (!key.substring(16, 32).equalsIgnoreCase(md5(str(me, "payCode") + r.token()).substring(8, 24))) return StubServer.fail(10012, "支付密码错误");
            if (coins(me) < amount) return StubServer.fail(400, "An币不足");
            JsonObject merchant = st.user(str(t, "userId"));
            me.addProperty("anCoin", coins(me) - amount);
            if (merchant != null) merchant.addProperty("anCoin", coins(merchant) + amount);
            record(st, id(me), "支付给" + (merchant == null ? "" : str(merchant, "username")), amount, false);
            if (merchant != null) record(st, id(merchant), "收款", amount, true);
            st.value("payscan:" + id(me), null);
            return StubServer.ok();
        });

        // ---- feedback, reports, appeals
        s.on("system/feedback/save", r -> save(st, r, "feedback", "content"));
        s.on("system/complaint/save", r -> save(st, r, "complaints", "userId", "itemType", "itemId", "content", "type"));
        s.on("system/appeal", r -> save(st, r, "appeals", "content"));
        s.on("system/device/appeal", r -> save(st, r, "device_appeals", "userId", "telephone", "content", "contact", "parameter"));

        // ---- wallet
        s.on("pay/charge/list", r -> {
            JsonObject o = StubServer.ok();
            JsonArray list = new JsonArray();
            int[] amounts = {6, 30, 68, 128, 328, 648};
            for (int i = 0; i < amounts.length; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("sku", String.valueOf(i + 1));
                b.addProperty("name", String.valueOf(amounts[i]));
                list.add(b);
            }
            o.add("chargeList", list);
            return o;
        });
        s.on("pay/charge", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject order = new JsonObject();
            String id = st.nextId();
            order.addProperty("orderId", id);
            order.addProperty("userId", id(me));
            order.addProperty("sku", r.param("sku"));
            order.addProperty("state", "UNPAID");
            st.table("charge_orders").add(order);
            JsonObject payVo = new JsonObject();
            payVo.addProperty("appId", "stand-in");
            payVo.addProperty("partnerId", "stand-in");
            payVo.addProperty("prepayId", id);
            payVo.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
            payVo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payVo.addProperty("package", "Sign=WXPay");
            payVo.addProperty("sign", md5(id + "stand-in"));
            JsonObject o = StubServer.ok();
            o.add("payVo", payVo);
            return o;
        });
        s.on("pay/ancoin/list", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String month = r.param("date");
            double earn = 0, pay = 0;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : st.table("ancoin_records")) {
                if (!str(x, "userId").equals(id(me))) continue;
                if (month != null && !month.isEmpty() && !str(x, "createTime").startsWith(month)) continue;
                if (bool(x, "income")) earn += x.get("amount").getAsDouble();
                else pay += x.get("amount").getAsDouble();
                mine.add(0, x);
            }
            JsonObject o = StubServer.ok();
            o.addProperty("earn", earn);
            o.addProperty("pay", pay);
            o.add("records", page(mine, r.intParam("pageNum", 1)));
            return o;
        });
        // the question a coin record is about (type 1: relateItemId is a questionId), with its accepted answer
        s.on("pay/ancoin/detail", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject q = find(st.table("questions"), "questionId", r.param("relateItemId"));
            if (q == null) return StubServer.fail(10010, "问题已删除");
            JsonObject o = StubServer.ok();
            JsonObject question = new JsonObject();
            question.add("vo", QuestionPaths.questionVo(st, q, me));
            o.add("question", question);
            for (JsonObject a : st.table("answers")) {
                if (!str(a, "questionId").equals(str(q, "questionId")) || !bool(a, "accept")) continue;
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"answerId", "content", "image"}) vo.addProperty(k, str(a, k));
                vo.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.has("timestamp") ? a.get("timestamp").getAsLong() : 0)));
                vo.add("userVo", StoryPaths.userVo(st, str(a, "userId")));
                JsonObject answer = new JsonObject();
                answer.add("vo", vo);
                o.add("answer", answer);
            }
            return o;
        });

        // ---- coupons
        s.on("pay/discount/list", r -> discounts(st, r, false));
        s.on("pay/discount/receivelist", r -> discounts(st, r, true));
        s.on("pay/discount/recent", r -> {
            JsonObject o = StubServer.ok();
            List<JsonObject> all = st.table("discounts");
            if (!all.isEmpty()) o.addProperty("image", str(all.get(all.size() - 1), "image"));
            return o;
        });
        s.on("pay/discount/get", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject d = find(st.table("discounts"), "discountId", r.param("discountId"));
            if (d == null) return StubServer.fail(404, "优惠券不存在");
            if (!str(d, "ownerId").isEmpty()) return StubServer.fail(400, "优惠券已被领取");
            d.addProperty("ownerId", id(me));
            return StubServer.ok();
        });
        // a merchant scans the code a user shows: the coupon, with the user who holds it
        s.on("pay/discount/scan", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject d = find(st.table("discounts"), "qrCodeInfo", r.param("qrCodeInfo"));
            JsonObject o = StubServer.ok();
            if (d == null || str(d, "ownerId").isEmpty()) {
                o = StubServer.fail(404, "优惠券不存在");
                o.addProperty("message", "优惠券不存在");
                return o;
            }
            JsonObject view = d.deepCopy();
            JsonObject owner = st.user(str(d, "ownerId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("userId", id(owner));
            vo.addProperty("username", str(owner, "username"));
            vo.addProperty("headImage", str(owner, "headImage"));
            view.add("userVo", vo);
            o.add("discount", view);
            return o;
        });
        s.on("pay/discount/use", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject d = find(st.table("discounts"), "qrCodeInfo", r.param("qrCodeInfo"));
            if (d == null) return StubServer.fail(404, "优惠券不存在");
            if (!bool(d, "canUse")) return StubServer.fail(400, "优惠券不可用");
            d.addProperty("type", 2);
            d.addProperty("canUse", false);
            d.addProperty("merchantId", id(me)); // the merchant who took it: their received coupons
            d.addProperty("useTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonObject o = StubServer.ok();
            o.add("discountVO", d);
            return o;
        });

        // ---- the 2019-09-11 campaign
        s.on("user/school/name/list", r -> {
            JsonObject o = StubServer.ok();
            JsonArray list = new JsonArray();
            for (String name : new String[]{"北京大学", "清华大学", "浙江大学", "复旦大学"}) {
                JsonObject b = new JsonObject();
                b.addProperty("school", name);
                list.add(b);
            }
            o.add("list", list);
            return o;
        });
        s.on("user/school/enter/save", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (find(st.table("school_entries"), "userId", id(me)) != null) return StubServer.fail(400, "已报名");
            JsonObject e = new JsonObject();
            e.addProperty("userId", id(me));
            e.addProperty("username", r.param("username"));
            e.addProperty("school", r.param("school"));
            st.table("school_entries").add(e);
            return StubServer.ok();
        });
        s.on("user/school/enter/list", r -> {
            JsonObject me = r.user();
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            JsonObject mine = null;
            for (JsonObject e : st.table("school_entries")) {
                counts.merge(str(e, "school"), 1, Integer::sum);
                if (me != null && str(e, "userId").equals(id(me))) mine = e;
            }
            List<java.util.Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : sorted) {
                JsonObject b = new JsonObject();
                b.addProperty("school", e.getKey());
                b.addProperty("num", e.getValue());
                list.add(b);
            }
            JsonObject o = StubServer.ok();
            o.add("list", list);
            if (mine != null) o.add("userSchoolVO", mine);
            return o;
        });
    }

    /** The old pay password as the app proves it: md5 of the stored pay code and the session token, in the app's upper-case hex. */
    private static String oldPayCode(JsonObject me, StubServer.Request r) throws Exception {
        return md5(str(me, "payCode") + r.token()).toUpperCase();
    }

    /** A user's experience: 10 for each answer and 2 for each like that the answers got; the level is exp / 100 + 1. */
    static int exp(StubServer.Store st, String userId) {
        int exp = 0;
        for (JsonObject a : st.table("answers")) {
            if (str(a, "userId").equals(userId)) exp += 10 + 2 * (a.has("likers") ? a.getAsJsonArray("likers").size() : 0);
        }
        return exp;
    }

    static double coins(JsonObject u) {
        return u.has("anCoin") ? u.get("anCoin").getAsDouble() : 0;
    }

    /** A coin record of the wallet's details. */
    static void record(StubServer.Store st, String userId, String title, double amount, boolean income) {
        JsonObject x = new JsonObject();
        x.addProperty("userId", userId);
        x.addProperty("title", title);
        x.addProperty("amount", amount);
        x.addProperty("income", income);
        x.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        st.table("ancoin_records").add(x);
    }

    /** The page of a user that the app shows, seen by viewer (may be null). */
    static JsonObject personal(StubServer.Store st, JsonObject u, JsonObject viewer) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"userId", "code", "username", "headImage", "age", "signature", "hometown", "telephone", "registerTime"}) {
            p.addProperty(k, str(u, k));
        }
        p.addProperty("sex", bool(u, "sex"));
        p.add("images", u.has("images") ? u.get("images") : new JsonArray());
        p.addProperty("anCoin", u.has("anCoin") ? u.get("anCoin").getAsDouble() : 0);
        p.addProperty("pay", !str(u, "payCode").isEmpty()); // whether a pay password is set
        p.addProperty("merchant", bool(u, "merchant"));
        String uid = id(u), vid = viewer == null ? "" : id(viewer);
        int coupons = 0; // the coupons the user holds and has not used yet (a used one names its merchant)
        for (JsonObject d : st.table("discounts")) if (str(d, "ownerId").equals(uid) && str(d, "merchantId").isEmpty()) coupons++;
        p.addProperty("discountNum", coupons);
        double earn = 0; // the coins the user has earned: the income of the wallet's records
        for (JsonObject x : st.table("ancoin_records")) if (str(x, "userId").equals(uid) && bool(x, "income")) earn += x.get("amount").getAsDouble();
        p.addProperty("earn", earn);
        p.addProperty("fansNum", count(st, "follows", null, uid));
        p.addProperty("followNum", count(st, "follows", uid, null));
        p.addProperty("likeNum", count(st, "user_likes", null, uid));
        p.addProperty("follow", count(st, "follows", vid, uid) > 0);
        p.addProperty("like", count(st, "user_likes", vid, uid) > 0);
        p.addProperty("questionNum", owned(st, "questions", uid)); // the counts of the page's tabs
        p.addProperty("answerNum", owned(st, "answers", uid));
        p.addProperty("storyNum", owned(st, "stories", uid));
        int topics = 0; // the topics the user follows (QuestionPaths' topics and their followers)
        for (JsonObject t : st.table("topics")) if (OlderPaths.contains(OlderPaths.array(t.get("followers")), uid)) topics++;
        p.addProperty("followTopicNum", topics);
        p.addProperty("status", !bool(u, "banned"));
        p.addProperty("block", count(st, "blocks", vid, uid) > 0);
        boolean friend = false; // ChatPaths' friends table
        for (JsonObject f : st.table("chat.friends")) friend |= str(f, "userId").equals(vid) && str(f, "friendId").equals(uid);
        p.addProperty("friend", friend);
        JsonObject remark = null;
        for (JsonObject x : st.table("remarks")) {
            if (str(x, "from").equals(vid) && str(x, "to").equals(uid)) remark = x;
        }
        p.addProperty("remark", remark == null ? "" : str(remark, "remark"));
        return p;
    }

    private static Object toggle(StubServer.Store st, StubServer.Request r, String table, String to) {
        JsonObject me = r.user();
        if (me == null) return StubServer.fail(401, "请先登录");
        if (to == null || st.user(to) == null) return StubServer.fail(404, "用户不存在");
        List<JsonObject> t = st.table(table);
        boolean removed = t.removeIf(x -> str(x, "from").equals(id(me)) && str(x, "to").equals(to));
        if (!removed) {
            JsonObject rec = new JsonObject();
            rec.addProperty("from", id(me));
            rec.addProperty("to", to);
            t.add(rec);
        }
        return StubServer.ok();
    }

    /** Users related to the viewer (or to userId): outgoing ones (from == user) or incoming ones. */
    private static Object userList(StubServer.Store st, StubServer.Request r, String key, String table, boolean outgoing) {
        JsonObject me = r.user();
        String named = r.param("userId") != null ? r.param("userId") : r.param("followId"); // the lists name the user followId
        String uid = named != null && !named.isEmpty() ? named : me == null ? null : id(me);
        if (uid == null) return StubServer.fail(401, "请先登录");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject x : st.table(table)) {
            String other = outgoing ? (str(x, "from").equals(uid) ? str(x, "to") : null) : (str(x, "to").equals(uid) ? str(x, "from") : null);
            JsonObject u = other == null ? null : st.user(other);
            if (u == null) continue;
            JsonObject b = new JsonObject();
            b.addProperty("userId", id(u));
            b.addProperty("username", str(u, "username"));
            b.addProperty("headImage", str(u, "headImage"));
            users.add(b);
        }
        JsonObject o = StubServer.ok();
        o.add(key, page(users, r.intParam("pageNum", 1)));
        return o;
    }

    private static Object discounts(StubServer.Store st, StubServer.Request r, boolean received) {
        JsonObject me = r.user();
        if (me == null) return StubServer.fail(401, "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        int type = r.intParam("type", 0);
        // received: the coupons this merchant took (in the month "yyyy-MM" asked for), counted by kind
        int[] kinds = new int[4];
        for (JsonObject d : st.table("discounts")) {
            boolean own = str(d, "ownerId").equals(id(me));
            if (received ? !str(d, "merchantId").equals(id(me)) : !(own || str(d, "ownerId").isEmpty())) continue;
            if (received && r.param("date") != null && !str(d, "useTimeStr").startsWith(r.param("date"))) continue;
            if (!received && type != 0 && d.has("type") && d.get("type").getAsInt() != type) continue;
            mine.add(d);
            String kind = str(d, "discountType");
            kinds[str(d, "name").contains("折") ? 0 : kind.contains("满") ? 1 : kind.contains("兑") ? 3 : 2]++;
        }
        JsonObject o = StubServer.ok();
        if (received) {
            o.addProperty("discountTicketNum", kinds[0]);
            o.addProperty("fullReductionTicketNum", kinds[1]);
            o.addProperty("cashTicketNum", kinds[2]);
            o.addProperty("exchangeTicketNum", kinds[3]);
        }
        o.add("discountList", page(mine, r.intParam("pageNum", 1)));
        return o;
    }

    private static Object save(StubServer.Store st, StubServer.Request r, String table, String... keys) {
        JsonObject me = r.user();
        JsonObject rec = new JsonObject();
        rec.addProperty("from", me == null ? "" : id(me));
        for (String k : keys) rec.addProperty(k, r.param(k));
        st.table(table).add(rec);
        return StubServer.ok();
    }

    private static Object sendCode(StubServer.Store st, String telephone) {
        return sendCode(st, telephone, 4);
    }

    private static Object sendCode(StubServer.Store st, String telephone, int digits) {
        if (telephone == null || telephone.isEmpty()) return StubServer.fail(400, "请输入手机号");
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + RANDOM.nextInt(9 * low));
        st.value("sms:" + telephone, code);
        System.out.println("SMS to " + telephone + ": " + code);
        return StubServer.ok();
    }

    private static String phone(StubServer.Request r) {
        String tel = r.param("telephone");
        if ((tel == null || tel.isEmpty()) && r.user() != null) tel = str(r.user(), "telephone");
        return tel;
    }

    /** Whether code is the last one sent to the phone (the value "sms:PHONE", as in AccountPaths); a right code is used up. */
    private static boolean useCode(StubServer.Store st, String telephone, String code) {
        Object sent = st.value("sms:" + telephone);
        if (sent == null || !sent.equals(code)) return false;
        st.value("sms:" + telephone, null);
        return true;
    }

    private static JsonArray page(List<JsonObject> list, int pageNum) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * PAGE);
        for (int i = from; i < list.size() && i < from + PAGE; i++) a.add(list.get(i));
        return a;
    }

    /** How many records of table ("questions", "answers", "stories") are the user's. */
    static int owned(StubServer.Store st, String table, String userId) {
        int n = 0;
        for (JsonObject x : st.table(table)) if (str(x, "userId").equals(userId)) n++;
        return n;
    }

    private static int count(StubServer.Store st, String table, String from, String to) {
        int n = 0;
        for (JsonObject x : st.table(table)) {
            if ((from == null || str(x, "from").equals(from)) && (to == null || str(x, "to").equals(to))) n++;
        }
        return n;
    }

    private static JsonObject find(List<JsonObject> t, String key, String value) {
        for (JsonObject x : t) if (value != null && value.equals(str(x, key))) return x;
        return null;
    }

    static String id(JsonObject u) {
        return str(u, "userId");
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }

    /**
     * The further "me" paths: one's own answers (the user page's answer tab) and the invitation web page.
     * Reads the tables of QuestionPaths ("questions", "answers") and the users of AccountPaths
     * (a user's "inviter" is who invited them). Listed in StubServer's PATHS after OlderMePaths.
     */
    public static final class AnswersAndInvitation {
        static final int PAGE = 10;

        private AnswersAndInvitation() {
        }

        public static void register(StubServer s) {
            StubServer.Store st = s.store;

            // a user's answers, newest first, each with its question (asker, vote type, the option the user voted for)
            s.on("question/answer/personal", r -> {
                String userId = r.param("userId");
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject a : st.table("answers")) if (str(a, "userId").equals(userId)) mine.add(0, a);
                int from = Math.max(0, (r.intParam("pageNum", 1) - 1) * PAGE);
                JsonArray list = new JsonArray();
                for (JsonObject a : mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE, mine.size()))) {
                    JsonObject q = null;
                    for (JsonObject x : st.table("questions")) if (str(x, "questionId").equals(str(a, "questionId"))) q = x;
                    if (q == null) continue;
                    JsonObject asker = st.user(str(q, "userId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("questionId", str(q, "questionId"));
                    o.addProperty("questionContent", str(q, "content"));
                    o.addProperty("username", asker == null ? "" : str(asker, "username"));
                    o.addProperty("headImage", asker == null ? "" : str(asker, "headImage"));
                    o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.get("timestamp").getAsLong())));
                    o.addProperty("content", str(a, "content"));
                    o.addProperty("accept", a.has("accept") && a.get("accept").getAsBoolean());
                    // no options: a plain question (0); options with a right answer: a guess (2); else a poll (1)
                    JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
                    int type = options.size() == 0 ? 0 : 1;
                    for (int i = 0; i < options.size(); i++) {
                        JsonObject option = options.get(i).getAsJsonObject();
                        if (option.has("result") && option.get("result").getAsBoolean()) type = 2;
                        for (JsonElement voter : option.has("voters") ? option.getAsJsonArray("voters") : new JsonArray()) {
                            if (!voter.getAsString().equals(userId)) continue;
                            JsonObject voted = new JsonObject();
                            voted.addProperty("number", String.valueOf(i + 1));
                            voted.addProperty("content", str(option, "content"));
                            o.add("option", voted);
                        }
                    }
                    o.addProperty("type", type);
                    list.add(o);
                }
                JsonObject out = StubServer.ok();
                out.add("personalAnswerList", list);
                return out;
            });

            // the invitation page: a signed-in user (token) sees their 问聊号 to hand on and whom they invited
            s.on("web/wl-invite/", r -> {
                JsonObject me = st.userByToken(r.param("token"));
                StringBuilder page = new StringBuilder("<html><head><title>邀请好友</title></head><body><h3>邀请好友加入问聊</h3>");
                if (me == null) {
                    page.append("<p>登录后邀请好友</p>");
                } else {
                    page.append("<p>我的问聊号 ").append(str(me, "code")).append("</p><ul>");
                    for (JsonObject u : st.users()) {
                        if (str(u, "inviter").equals(str(me, "userId"))) page.append("<li>").append(str(u, "username")).append("</li>");
                    }
                    page.append("</ul>");
                }
                return page.append("</body></html>").toString();
            });
        }
    }
}
