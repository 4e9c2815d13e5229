/*
 * Answers the app's REST calls, file uploads and chat frames from in-memory lists, with handle,
 * store, file and chat all synchronized on the one instance. handle deals with the payment notice,
 * sendCode, login and batch file deletion before looking at the token, so those need no session.
 * Any other path needs a token that login mapped to a user who still exists, and a path the switch
 * does not know gives null. Bean balances change together with records: a paid bean order adds a
 * type-1 record, feeding adds type 3 for the giver and type 4 for the receiver, and a withdrawal
 * adds type 2. Chat and system messages share one list whose ids come from the same counter as
 * delChatList's marks, which getChatList compares them against.
 */
package motionserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The state and the REST calls of the replacement server (profile, relations, posts and comments, energy beans,
 * orders and withdrawals, chat), the stored uploads and the chat messages, all in memory. Every answer is the envelope {code, msg, data} with an integer code; 5001 means "no such token".
 * Records are JsonObjects keyed as the app reads them; ids are strings from one counter.
 */
final class MotionApi {
    static final String SERVICE_ID = "497024442028037";
    private static final int[] PACK_YUAN = {1, 5, 20, 98, 298}, PACK_BEANS = {10, 50, 200, 990, 2990};

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> cleared = new HashMap<>(); // "me/partner" -> last message id dropped by delChatList
    private final Map<String, Object[]> files = new HashMap<>(); // served path -> {content type, bytes}
    private final List<JsonObject> relations = new ArrayList<>(), posts = new ArrayList<>(), comments = new ArrayList<>(),
            records = new ArrayList<>(), orders = new ArrayList<>(), transfers = new ArrayList<>(),
            messages = new ArrayList<>(), reports = new ArrayList<>();
    private long seq = 1000;

    MotionApi() {
        JsonObject service = newUser(SERVICE_ID, "");
        service.addProperty("nickname", "客服");
        service.addProperty("newUserFlag", 0);
    }

    // ---- envelope and helpers

    static String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o.toString();
    }

    private static String ok(JsonElement data) { return envelope(200, "success", data); }
    private static String ok(boolean data) { return ok(new JsonPrimitive(data)); }
    private static String fail(String msg) { return envelope(400, msg, null); }
    private static String done(String msg) { return envelope(200, msg, new JsonPrimitive(true)); }
    private static String refuse(String msg) { return envelope(400, msg, new JsonPrimitive(false)); }
    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    private String nextId() { return String.valueOf(++seq); }
    private static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    private static int i(JsonObject o, String k, int def) {
        try { String v = s(o, k); return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }
    private static boolean is(JsonObject o, String k, String v) { return v != null && v.equals(s(o, k)); }
    private static long id(JsonObject o) { return o.get("id").getAsLong(); }

    private static <T> List<T> where(List<T> list, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        for (T t : list) if (p.test(t)) r.add(t);
        return r;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> r = new ArrayList<>(list);
        java.util.Collections.reverse(r);
        return r;
    }

    /** data {list, total, pageIndex, pageSize}; pageIndex counts from 1. */
    private static JsonObject page(List<? extends JsonElement> all, JsonObject q) {
        int index = Math.max(1, i(q, "pageIndex", 1)), size = Math.max(1, i(q, "pageSize", 10));
        JsonArray list = new JsonArray();
        for (int k = (index - 1) * size; k < Math.min(all.size(), index * size); k++) list.add(all.get(k));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", all.size());
        d.addProperty("pageIndex", index);
        d.addProperty("pageSize", size);
        return d;
    }

    private JsonObject newUser(String id, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        for (String k : new String[]{"nickname", "head", "birthday", "height", "weight", "introduction", "city",
                "statusDesc", "vipExpireDate", "realName", "aliLoginId"}) u.addProperty(k, "");
        u.addProperty("age", 0);
        u.addProperty("sex", 0);
        u.addProperty("energyBeanNum", 0);
        u.addProperty("newUserFlag", 1);
        users.put(id, u);
        return u;
    }

    /** The avatar list as stored; an empty one reads as the server's default avatar, since screens load its first URL. */
    private static String head(JsonObject u, String base) {
        String h = s(u, "head");
        return h == null || h.isEmpty() ? base + "/files/head.png" : h;
    }

    private JsonObject rel(String from, String to, int type) {
        for (JsonObject r : relations)
            if (is(r, "userId", from) && is(r, "relationId", to) && i(r, "relationType", 0) == type) return r;
        return null;
    }

    private int count(Predicate<JsonObject> p) { return where(relations, p).size(); }

    private int received(String userId) {
        int n = 0;
        for (JsonObject r : records) if (is(r, "userId", userId) && i(r, "type", 0) == 4) n += i(r, "energyBeanNum", 0);
        return n;
    }

    /** The getAppUserInfo shape of u as the viewer sees it. */
    private JsonObject info(JsonObject u, String viewer, String base) {
        JsonObject o = u.deepCopy();
        String id = s(u, "id");
        o.remove("idCardNum");
        if (!id.equals(viewer)) for (String k : new String[]{"phone", "realName", "aliLoginId"}) o.addProperty(k, "");
        o.addProperty("head", head(u, base));
        o.addProperty("fansNum", count(r -> is(r, "relationId", id) && i(r, "relationType", 0) == 2));
        o.addProperty("followerNum", count(r -> is(r, "userId", id) && i(r, "relationType", 0) == 2));
        o.addProperty("favouriteNum", count(r -> is(r, "userId", id) && i(r, "relationType", 0) == 3));
        o.addProperty("followerStatus", rel(viewer, id, 2) != null ? 1 : 0);
        o.addProperty("blockerStatus", rel(viewer, id, 1) != null ? 1 : 0);
        o.addProperty("vipFlag", isVip(u) ? 1 : 0);
        return o;
    }

    private static boolean isVip(JsonObject u) { return s(u, "vipExpireDate").compareTo(now()) >= 0; }

    private void system(String userId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("senderId", "0");
        m.addProperty("receiveId", userId);
        m.addProperty("msgType", 0);
        m.addProperty("contentType", 0);
        m.addProperty("msgContent", text);
        m.addProperty("createTime", now());
        m.addProperty("readFlag", 0);
        messages.add(m);
    }

    private JsonObject post(String id) {
        for (JsonObject p : posts) if (is(p, "id", id)) return p;
        return null;
    }

    private JsonObject comment(String id) {
        for (JsonObject c : comments) if (is(c, "id", id)) return c;
        return null;
    }

    /** A post as the lists show it: the author's name and face, likes and beans of the author (likes target users). */
    private JsonObject postView(JsonObject p, String me, String base) {
        JsonObject o = p.deepCopy(), author = users.get(s(p, "userId"));
        String a = s(p, "userId"), id = s(p, "id");
        o.addProperty("nickname", s(author, "nickname"));
        o.addProperty("head", head(author, base));
        o.addProperty("favouriteNum", count(r -> is(r, "relationId", a) && i(r, "relationType", 0) == 3));
        o.addProperty("favouriteStatus", rel(me, a, 3) != null ? 1 : 0);
        o.addProperty("fansStatus", rel(me, a, 2) != null ? 1 : 0);
        o.addProperty("energyBeanNum", received(a));
        o.addProperty("commentNum", where(comments, c -> is(c, "msgId", id)).size());
        return o;
    }

    private JsonObject commentView(JsonObject c, String base, boolean withChildren) {
        JsonObject o = c.deepCopy(), u = users.get(s(c, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("head", head(u, base));
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (JsonObject k : comments) if (is(k, "parentId", s(c, "id"))) children.add(commentView(k, base, level(k) < 3));
            o.add("children", children);
        }
        return o;
    }

    private int level(JsonObject c) {
        JsonObject p = comment(s(c, "parentId"));
        return p == null ? 1 : 1 + level(p);
    }

    private JsonObject record(String userId, int type, int num, String relationUserId) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId());
        r.addProperty("userId", userId);
        r.addProperty("type", type);
        r.addProperty("energyBeanNum", num);
        r.addProperty("relationUserId", relationUserId);
        r.addProperty("createTime", now());
        records.add(r);
        return r;
    }

    private static void addBeans(JsonObject u, int n) { u.addProperty("energyBeanNum", i(u, "energyBeanNum", 0) + n); }

    private static String partner(JsonObject m, String me) { return is(m, "senderId", me) ? s(m, "receiveId") : s(m, "senderId"); }

    /** A user-to-user message between a and b, either way. */
    private static boolean between(JsonObject m, String a, String b) {
        return i(m, "msgType", 0) != 0 && (is(m, "senderId", a) && is(m, "receiveId", b) || is(m, "senderId", b) && is(m, "receiveId", a));
    }

    /** Credits a confirmed order once: a pack's beans (a type-1 record) or 30/90/365 days of membership. */
    private String paid(String orderId) {
        for (JsonObject o : orders) {
            if (!is(o, "id", orderId) || i(o, "payStatus", 0) != 0) continue;
            o.addProperty("payStatus", 1);
            JsonObject u = users.get(s(o, "userId"));
            int type = i(o, "orType", 0);
            if (type < 50) {
                addBeans(u, PACK_BEANS[type - 1]);
                record(s(o, "userId"), 1, PACK_BEANS[type - 1], null);
            } else {
                Date from = isVip(u) ? parse(s(u, "vipExpireDate")) : new Date();
                u.addProperty("vipExpireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(from.getTime() + new int[]{30, 90, 365}[type - 51] * 86_400_000L)));
            }
            return ok(true);
        }
        return fail("订单不存在");
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }

    // ---- REST

    /** One REST call. q holds the JSON body's members (postJson) or the query (get); arr is a postArray body. */
    synchronized String handle(String path, JsonObject q, JsonArray arr, String token, String base) {
        // the payment service's confirmation of a paid order (it calls the notify_url of aliAppPrepay's order string)
        if (path.equals("/api/pay/aliNotify")) return paid(s(q, "out_trade_no"));
        if (path.equals("/api/app/user/sendCode")) return s(q, "phone") == null || s(q, "phone").isEmpty() ? fail("请输入手机号") : ok(true);
        if (path.equals("/api/app/user/login")) {
            String phone = s(q, "phone");
            if (phone == null || phone.isEmpty()) return fail("请输入手机号");
            JsonObject u = null;
            for (JsonObject x : users.values()) if (is(x, "phone", phone)) u = x;
            if (u == null) u = newUser(nextId(), phone);
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, s(u, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("token", t);
            d.add("userInfo", info(u, s(u, "id"), base));
            return ok(d);
        }
        if (path.startsWith("/api/common/upload/batchDelOssFile")) {
            for (JsonElement e : arr) {
                String p = e.getAsString().replaceFirst("^\\w+://[^/]*", "");
                files.remove(p);
            }
            return ok(true);
        }
        String me = token == null ? null : tokens.get(token);
        JsonObject user = me == null ? null : users.get(me);
        if (user == null) return envelope(5001, "登录已失效，请重新登录", null);
        switch (path) {
            // -- user and profile
            case "/api/app/user/getAppUserInfo": {
                JsonObject u = users.get(s(q, "userId") == null ? me : s(q, "userId"));
                return u == null ? fail("用户不存在") : ok(info(u, me, base));
            }
            case "/api/app/user/updateAppUser":
                for (String k : new String[]{"nickname", "head", "birthday", "age", "sex", "height", "weight",
                        "introduction", "city", "statusDesc", "aliLoginId"})
                    if (q.has(k) && !q.get(k).isJsonNull()) user.add(k, q.get(k));
                if (s(user, "nickname") != null && !s(user, "nickname").isEmpty()) user.addProperty("newUserFlag", 0);
                return done("保存成功");
            case "/api/app/user/pageGetAppUser": {
                String sex = s(q, "sex"), city = s(q, "city");
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject u : newestFirst(new ArrayList<>(users.values())))
                    if (!is(u, "id", me) && !is(u, "id", SERVICE_ID) && i(u, "newUserFlag", 1) == 0
                            && rel(me, s(u, "id"), 1) == null && (sex == null || is(u, "sex", sex))
                            && (city == null || city.isEmpty() || is(u, "city", city))) list.add(info(u, me, base));
                return ok(page(list, q));
            }
            case "/api/app/user/realNameAuth": {
                String name = s(q, "realName"), card = s(q, "idCardNum");
                if (name == null || name.isEmpty() || card == null || card.isEmpty()) return refuse("请填写姓名和身份证号");
                user.addProperty("realName", name);
                user.addProperty("idCardNum", card);
                return done("认证成功");
            }
            case "/api/app/user/delUser": {
                users.remove(me);
                tokens.values().removeIf(me::equals);
                relations.removeIf(r -> is(r, "userId", me) || is(r, "relationId", me));
                List<JsonObject> mine = where(posts, p -> is(p, "userId", me));
                posts.removeAll(mine);
                comments.removeIf(c -> is(c, "userId", me) || mine.stream().anyMatch(p -> is(c, "msgId", s(p, "id"))));
                return done("注销成功");
            }
            case "/api/app/user/checkCanChat": {
                String other = s(q, "relationId");
                // policy: customer service, a member, someone who follows me, or a conversation already going
                return ok(SERVICE_ID.equals(other) || isVip(user) || rel(other, me, 2) != null
                        || !where(messages, m -> between(m, me, other)).isEmpty());
            }
            // -- relations
            case "/api/app/user/relationUser": {
                String target = s(q, "relationId");
                int type = i(q, "relationType", 0);
                if (!users.containsKey(target) || me.equals(target) || type < 1 || type > 4) return refuse("操作失败");
                if (type == 4 || rel(me, target, type) == null) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", nextId());
                    r.addProperty("userId", me);
                    r.addProperty("relationId", target);
                    r.addProperty("relationType", type);
                    if (type == 4) r.addProperty("reportContent", s(q, "reportContent"));
                    r.addProperty("createTime", now());
                    (type == 4 ? reports : relations).add(r);
                    if (type == 4) system(me, "你的举报已收到，我们会尽快处理");
                }
                return ok(true);
            }
            case "/api/app/user/unRelationUser":
                relations.remove(rel(me, s(q, "relationId"), i(q, "relationType", 0)));
                return ok(true);
            case "/api/app/user/removeRelation":
                relations.removeIf(r -> is(r, "id", s(q, "id")) && (is(r, "userId", me) || is(r, "relationId", me)));
                return ok(true);
            case "/api/app/user/getFansList":
            case "/api/app/user/getOtherFansList": {
                boolean fans = path.endsWith("getFansList");
                int type = fans ? 2 : i(q, "relationType", 2);
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject r : newestFirst(relations))
                    if (i(r, "relationType", 0) == type && is(r, fans ? "relationId" : "userId", me)) {
                        JsonObject u = users.get(s(r, fans ? "userId" : "relationId")), o = new JsonObject();
                        o.addProperty("id", s(r, "id"));
                        o.addProperty("userId", s(u, "id"));
                        o.addProperty("nickname", s(u, "nickname"));
                        o.addProperty("head", head(u, base));
                        list.add(o);
                    }
                return ok(page(list, q));
            }
            // -- posts and comments
            case "/api/app/community/publishCommunityMsg": {
                int type = i(q, "msgType", 0);
                String desc = s(q, "msgDesc"), media = s(q, type == 1 ? "videoUrl" : "msgGif");
                if (desc == null || desc.isEmpty() || media == null || media.isEmpty()) return refuse("发布失败");
                JsonObject p = new JsonObject();
                p.addProperty("id", nextId());
                p.addProperty("userId", me);
                p.addProperty("msgType", type);
                for (String k : new String[]{"msgDesc", "msgGif", "videoUrl", "sportDuration", "sportUse", "averageSpeed",
                        "kilometer", "sportType", "address"}) p.addProperty(k, s(q, k) == null ? "" : s(q, k));
                p.addProperty("createTime", now());
                posts.add(p);
                system(me, "你的动态已审核通过并发布");
                return ok(true);
            }
            case "/api/app/community/pageCommunityMsgList":
            case "/api/app/community/pageGetVideoList": {
                String of = s(q, "userId");
                boolean video = path.endsWith("pageGetVideoList");
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject p : newestFirst(posts))
                    if ((of == null || is(p, "userId", of)) && (!video || i(p, "msgType", 0) == 1)) list.add(postView(p, me, base));
                return ok(page(list, q));
            }
            case "/api/app/community/getCommunityMsgInfo": {
                JsonObject p = post(s(q, "id"));
                return p == null ? fail("动态不存在") : ok(postView(p, me, base));
            }
            case "/api/app/community/pageGetCommunityMsgList": {
                String msgId = s(q, "msgId");
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject c : newestFirst(comments))
                    if (is(c, "msgId", msgId) && !c.has("parentId")) list.add(commentView(c, base, true));
                JsonObject d = page(list, q);
                d.addProperty("total", where(comments, c -> is(c, "msgId", msgId)).size());
                return ok(d);
            }
            case "/api/app/community/commentCommunityMsg": {
                String msgId = s(q, "msgId"), text = s(q, "commentContent");
                JsonObject parent = comment(s(q, "parentId"));
                if (post(msgId) == null || text == null || text.isEmpty() || text.length() > 100
                        || (s(q, "parentId") != null && (parent == null || !is(parent, "msgId", msgId))))
                    return refuse("评论失败");
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId());
                c.addProperty("msgId", msgId);
                // a reply to a third-level node hangs under that node's parent, the deepest level the app shows
                if (parent != null) c.addProperty("parentId", level(parent) >= 3 ? s(parent, "parentId") : s(parent, "id"));
                c.addProperty("userId", me);
                c.addProperty("commentContent", text);
                c.addProperty("createTime", now());
                comments.add(c);
                return done("评论成功");
            }
            case "/api/app/community/batchDelCommunityMsg": {
                List<JsonObject> gone = new ArrayList<>();
                for (JsonElement e : arr) {
                    JsonObject p = post(e.getAsString());
                    if (p != null && is(p, "userId", me)) gone.add(p);
                }
                if (gone.isEmpty()) return fail("只能删除自己的动态");
                posts.removeAll(gone);
                comments.removeIf(c -> gone.stream().anyMatch(p -> is(c, "msgId", s(p, "id"))));
                return ok(true);
            }
            case "/api/app/community/reportCommunityMsg": {
                if (post(s(q, "communityMsgId")) == null) return fail("动态不存在");
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId());
                r.addProperty("userId", me);
                r.addProperty("communityMsgId", s(q, "communityMsgId"));
                r.addProperty("reportContent", s(q, "reportContent"));
                r.addProperty("createTime", now());
                reports.add(r);
                system(me, "你的举报已收到，我们会尽快处理");
                return done("举报成功");
            }
            // -- energy beans
            case "/api/app/energyBean/feedEnergyBean": {
                String to = s(q, "relationUserId");
                if (post(to) != null) to = s(post(to), "userId"); // a post id stands for its author
                JsonObject target = to == null ? null : users.get(to);
                int n = i(q, "energyBeanNum", 0);
                if (target == null || me.equals(to)) return fail("投喂对象不存在");
                if (n <= 0) return fail("请输入投喂数量");
                if (i(user, "energyBeanNum", 0) < n) return fail("能量豆不足");
                addBeans(user, -n);
                addBeans(target, n);
                record(me, 3, n, to);
                record(to, 4, n, me);
                return done("投喂成功");
            }
            case "/api/app/energyBean/pageGetEnergyBeanRecordList": {
                int type = i(q, "type", 0);
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject r : newestFirst(records))
                    if (is(r, "userId", me) && (type == 0 || i(r, "type", 0) == type)) {
                        JsonObject o = r.deepCopy(), u = users.get(s(r, "relationUserId"));
                        o.addProperty("relationNickname", u == null ? "" : s(u, "nickname"));
                        o.addProperty("relationHead", u == null ? "" : head(u, base));
                        list.add(o);
                    }
                return ok(page(list, q));
            }
            // -- orders, payment, withdrawal
            case "/api/app/bs/order/add": {
                int type = i(q, "orType", 0);
                if (!(type >= 1 && type <= 5) && !(type >= 51 && type <= 53)) return fail("无效的订单类型");
                JsonObject o = new JsonObject();
                o.addProperty("id", nextId());
                o.addProperty("userId", me);
                o.addProperty("orType", type);
                o.addProperty("subject", type < 50 ? PACK_BEANS[type - 1] + "能量豆" : "会员" + type);
                if (type < 50) o.addProperty("money", PACK_YUAN[type - 1]);
                o.addProperty("payStatus", 0); // credited only when the payment service confirms it (paid below)
                o.addProperty("createTime", now());
                orders.add(o);
                return ok(o);
            }
            case "/api/app/bs/pay/aliAppPrepay": {
                JsonObject o = null;
                for (JsonObject x : orders) if (is(x, "id", s(q, "orderId")) && is(x, "userId", me)) o = x;
                if (o == null) return fail("订单不存在");
                // values URL-encoded, as in an order string: a raw "http:" would read as a URI scheme
                return ok(new JsonPrimitive("out_trade_no=" + s(o, "id") + "&subject=" + java.net.URLEncoder.encode(s(o, "subject"), java.nio.charset.StandardCharsets.UTF_8)
                        + (o.has("money") ? "&total_amount=" + s(o, "money") : "") + "&notify_url=" + java.net.URLEncoder.encode(base + "/api/pay/aliNotify", java.nio.charset.StandardCharsets.UTF_8)));
            }
            case "/api/app/bs/order/applyTransfer": {
                int n = i(q, "energyBeanNum", 0);
                if (s(user, "realName").isEmpty() || s(user, "aliLoginId").isEmpty()) return fail("请先完成实名认证并绑定支付宝");
                if (n < 100) return fail("最少提现100能量豆");
                if (i(user, "energyBeanNum", 0) < n) return fail("能量豆不足");
                addBeans(user, -n);
                record(me, 2, n, null);
                JsonObject t = new JsonObject();
                String money = String.format("%.2f", n / 20.0);
                t.addProperty("id", nextId());
                t.addProperty("userId", me);
                t.addProperty("name", "提现" + money + "元");
                t.addProperty("energyBeanNum", n);
                t.addProperty("money", money);
                t.addProperty("phone", s(user, "phone"));
                t.addProperty("applyTime", now());
                t.addProperty("auditTime", "");
                t.addProperty("auditStatus", 0);
                t.addProperty("transferStatus", 0);
                transfers.add(t);
                system(me, "你的提现申请（" + money + "元）已提交，等待审核");
                return done("申请成功");
            }
            case "/api/app/bs/order/getTransferList": {
                String audit = s(q, "auditStatus"), transfer = s(q, "transferStatus");
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject t : newestFirst(transfers))
                    if (is(t, "userId", me) && (audit == null || is(t, "auditStatus", audit)) && (transfer == null || is(t, "transferStatus", transfer)))
                        list.add(t);
                return ok(page(list, q));
            }
            // -- chat
            case "/api/app/user/getChatList": {
                Map<String, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject m : newestFirst(messages))
                    if (is(m, "senderId", me) || is(m, "receiveId", me)) last.putIfAbsent(partner(m, me), m);
                List<JsonElement> list = new ArrayList<>();
                for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                    String other = e.getKey();
                    JsonObject m = e.getValue(), u = users.get(other), row = new JsonObject();
                    if (id(m) <= cleared.getOrDefault(me + "/" + other, 0L) || (u == null && !other.equals("0"))) continue;
                    boolean in = is(m, "receiveId", me);
                    row.addProperty("msgType", i(m, "msgType", 2));
                    row.addProperty("receiveId", other);
                    row.addProperty("receiveNickname", u == null ? "系统消息" : s(u, "nickname"));
                    row.addProperty("receiveHead", u == null ? base + "/files/head.png" : head(u, base));
                    row.addProperty("createTime", s(m, "createTime"));
                    row.addProperty("contentType", i(m, "contentType", 0));
                    row.addProperty("msgContent", s(m, "msgContent"));
                    row.addProperty("readFlag", in ? i(m, "readFlag", 0) : 1);
                    row.addProperty("msgDirection", in ? "2" : "1");
                    list.add(row);
                }
                return ok(page(list, q));
            }
            case "/api/app/user/getChatMsgList": {
                String other = s(q, "receivedId");
                boolean sys = "0".equals(other);
                JsonObject u = users.get(other), otherInfo;
                if (sys) {
                    otherInfo = new JsonObject();
                    otherInfo.addProperty("id", "0");
                    otherInfo.addProperty("nickname", "系统消息");
                    otherInfo.addProperty("head", base + "/files/head.png");
                } else if (u == null) return fail("用户不存在");
                else otherInfo = info(u, me, base);
                List<JsonObject> list = newestFirst(where(messages, m -> sys ? i(m, "msgType", 0) == 0 && is(m, "receiveId", me)
                        : between(m, me, other)));
                JsonObject d = page(list, q);
                if (sys) for (JsonObject m : list) m.addProperty("readFlag", 1); // the system list has no read call of its own
                d.add("otherInfo", otherInfo);
                return ok(d);
            }
            case "/api/app/user/batchUpdateReadFlag":
                for (JsonElement e : arr)
                    for (JsonObject m : where(messages, x -> is(x, "id", e.getAsString()))) {
                        String other = partner(m, me);
                        for (JsonObject x : messages)
                            if (is(x, "senderId", other) && is(x, "receiveId", me) && id(x) <= id(m)) x.addProperty("readFlag", 1);
                    }
                return ok(true);
            case "/api/app/user/delChatList":
                for (JsonElement e : arr) cleared.put(me + "/" + e.getAsString(), seq);
                return ok(true);
            default:
                return null;
        }
    }

    // ---- uploads

    /** Stores one uploaded file and answers the path it is served under. */
    synchronized String store(String fileName, String contentType, byte[] data) {
        String ext = fileName == null ? "" : fileName.replaceAll(".*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String path = "/files/" + nextId() + ext;
        files.put(path, new Object[]{contentType == null ? "application/octet-stream" : contentType, data});
        return path;
    }

    /** {content type, bytes} of a stored file, or null. */
    synchronized Object[] file(String path) { return files.get(path); }

    // ---- chat socket

    /** Stores a frame the app sent from userId and answers the message to push to its receiver, or null. */
    synchronized JsonObject chat(String userId, String text) {
        JsonObject in;
        try { in = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return null; }
        String to = s(in, "receiveId");
        if (!users.containsKey(userId) || to == null || !users.containsKey(to) || to.equals(userId)) return null;
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("senderId", userId);
        m.addProperty("receiveId", to);
        m.addProperty("msgType", i(in, "msgType", 2));
        m.addProperty("contentType", i(in, "contentType", 0));
        m.addProperty("msgContent", s(in, "msgContent") == null ? "" : s(in, "msgContent"));
        m.addProperty("createTime", now());
        m.addProperty("readFlag", 0);
        messages.add(m);
        return m.deepCopy();
    }
}
