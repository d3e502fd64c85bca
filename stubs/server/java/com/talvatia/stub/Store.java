/*
 * The app's stand-in server: its state and the JSON endpoints. Products, banks, banners, notices,
 * the commission rule and the other starting values come from the data file; users, sessions,
 * SMS codes, balances, cards, investments, trades, messages, bonuses, promotion profits and forum
 * posts live in memory and are worked out from what the app sends. Every answer is the app's
 * envelope {"ret":"SUCCESS"|"FAIL"|"NOAUTH","data":...}.
 */
package com.talvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final int TRADE_PUT_ON = 1001, TRADE_PUT_OFF = 2001, TRADE_BUY = 3001, TRADE_PAYBACK = 7001;

    final JsonObject data;
    private final File outbox;
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> banks = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, Card> cards = new LinkedHashMap<Long, Card>();
    private final Map<Long, Card> pendingCards = new HashMap<Long, Card>();
    private final List<Holding> holdings = new ArrayList<Holding>();
    private final List<Trade> trades = new ArrayList<Trade>();
    private final List<Msg> msgs = new ArrayList<Msg>();
    private final Set<String> noticesRead = new HashSet<String>();
    private final List<Bonus> bonuses = new ArrayList<Bonus>();
    private final List<Profit> profits = new ArrayList<Profit>();
    final List<Post> posts = new ArrayList<Post>();
    final Map<Long, Set<Long>> favs = new HashMap<Long, Set<Long>>();

    Store(File dataFile, File outbox) throws Exception {
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        this.outbox = outbox;
        outbox.getAbsoluteFile().getParentFile().mkdirs();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // Dates are given in days from the start of the server.
            for (String f : new String[] { "pubDate", "toDate", "dealDate", "dealDoneDate" }) {
                String days = f.replace("Date", "Days");
                if (p.has(days)) {
                    p.addProperty(f, started + (long) (p.remove(days).getAsDouble() * DAY));
                }
            }
            p.addProperty("createTime", started);
            for (String f : new String[] { "consumers", "totalPieces", "buyablePieces", "minDays", "order" }) {
                if (!p.has(f)) {
                    p.addProperty(f, 0);
                }
            }
            for (String f : new String[] { "first", "useProdDays" }) {
                if (!p.has(f)) {
                    p.addProperty(f, false);
                }
            }
            if (!p.has("buyable")) {
                p.addProperty("buyable", true);
            }
            products.put(p.get("id").getAsLong(), p);
        }
        for (JsonElement e : data.getAsJsonArray("banks")) {
            banks.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- records

    static final class User {
        long id, inviterId, created;
        String mobile, pwd, payPwd, nickname = "", realName = "", idCard = "";
        double balance, interest;
        boolean invested;
    }

    static final class Card {
        long id, userId, bankId;
        String bankName, bankNumber, name, idCard, mobile, bankImg;
        boolean rmRequested;
    }

    static final class Holding {
        long id, userId, productId, dealDate, qxr, dealDoneDate, frozenDate;
        String title;
        int prodType, status;
        double fee, rate, totalFee;
    }

    static final class Trade {
        long id, userId, created;
        int type;
        double fee;
        String desc;
        boolean direction;
    }

    static final class Msg {
        long id, userId, created;
        String title, content;
        boolean read;
    }

    static final class Bonus {
        long id, userId, created, endTime;
        double amount, minInvest;
        String name, desc;
        int status, activation = 1;
    }

    static final class Profit {
        long id, userId, created, validTo;
        int bountyId;
        double interest;
        String name, content;
    }

    static final class Post {
        long id, userId, created;
        int cata;
        String title, content;
        final List<Comment> comments = new ArrayList<Comment>();
    }

    static final class Comment {
        long id, userId, replyTo, created;
        String content;
    }

    /** A refused call: ret is FAIL (or NOAUTH), the message is shown to the user. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String ret;

        Fail(String ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    // ---------------------------------------------------------------- dispatch

    JsonObject call(List<String> path, String token) {
        JsonObject answer = new JsonObject();
        try {
            if (path.size() < 2) {
                throw fail("接口不存在");
            }
            JsonElement result = route(path.get(0) + "/" + path.get(1), path.subList(2, path.size()), token);
            answer.addProperty("ret", "SUCCESS");
            answer.add("data", result);
        } catch (Fail f) {
            answer.addProperty("ret", f.ret);
            answer.addProperty("data", f.getMessage());
        }
        return answer;
    }

    private JsonElement route(String name, List<String> args, String token) {
        switch (name) {
        // user/*
        case "user/login":
            return login(str(args, 0), str(args, 1));
        case "user/register":
            return register(str(args, 0), str(args, 1), str(args, 2), str(args, 3));
        case "user/getRegisterSms":
            return registerSms(str(args, 0));
        case "user/getChangePwdSms":
            return changePwdSms(str(args, 0));
        case "user/getResetPaySms":
            return resetPaySms(auth(token, num(args, 1)), str(args, 0));
        case "user/resetLoginPwd":
            return resetLoginPwd(str(args, 0), str(args, 1), str(args, 2));
        case "user/resetPayPwd":
            return resetPayPwd(str(args, 0), str(args, 1), str(args, 2));
        case "user/getAccountInfo":
            return accountInfo(auth(token, num(args, 0)));
        case "user/getMsgList":
            // The message center builds its personal page while logged out too: user 0 has none.
            if (session(token) == null && num(args, 0) == 0) {
                return new JsonArray();
            }
            return msgList(auth(token, num(args, 0)), (int) num(args, 1), (int) num(args, 2));
        case "user/getNoticeList":
            return noticeList(session(token), (int) num(args, 1), (int) num(args, 2));
        case "user/markMsgRead":
            return markRead(auth(token, num(args, 0)), num(args, 1));
        case "user/getTradeList":
            return tradeList(auth(token, num(args, 0)), str(args, 1), (int) num(args, 2), (int) num(args, 3));
        case "user/post":
            return post(auth(token, num(args, 0)), (int) num(args, 1), str(args, 2), str(args, 3));
        case "user/comment":
            return comment(auth(token, num(args, 0)), num(args, 1), num(args, 2), str(args, 3));
        case "user/addfav":
            return addFav(auth(token, num(args, 0)), num(args, 1));
        case "user/setUsername":
            return setUsername(auth(token, num(args, 0)), str(args, 1));
        case "user/getBannerList":
            return data.getAsJsonArray("banners").deepCopy();
        case "user/getPromProfits":
            return profitList(auth(token, num(args, 0)), (int) num(args, 1), (int) num(args, 2));
        case "user/modifyLoginPwd":
            return modifyLoginPwd(auth(token, num(args, 0)), str(args, 1), str(args, 2));
        case "user/modifyPayPwd":
            return modifyPayPwd(auth(token, num(args, 0)), str(args, 1), str(args, 2));
        case "user/verifyLoginPwd":
            return verifyLoginPwd(auth(token, -1), str(args, 0), str(args, 1));
        case "user/getBonus":
            return bonusList(auth(token, num(args, 0)), (int) num(args, 1), (int) num(args, 2), (int) num(args, 3));
        // product/*
        case "product/getProductList":
            return productList((int) num(args, 1), (int) num(args, 2), (int) num(args, 3));
        case "product/getFirstProducts":
            return firstProducts((int) num(args, 1), (int) num(args, 2));
        case "product/getProductDetail":
            return product(num(args, 0)).deepCopy();
        case "product/getCustProduct":
            return custProduct(auth(token, num(args, 0)), str(args, 1));
        case "product/getMyProductList":
            return myProducts(auth(token, num(args, 0)), (int) num(args, 1), (int) num(args, 2), (int) num(args, 3));
        case "product/buyProduct":
            return buy(auth(token, num(args, 0)), num(args, 1), str(args, 2), str(args, 3));
        case "product/redeem":
            return redeem(auth(token, num(args, 0)), num(args, 1));
        // bank/*
        case "bank/getBankList":
            return page(new ArrayList<JsonElement>(banks.values()), (int) num(args, 1), (int) num(args, 0));
        case "bank/getMyBankCardList":
            return cardList(auth(token, num(args, 0)));
        case "bank/addBankCard":
            return addCard(auth(token, num(args, 5)), num(args, 0), str(args, 1), str(args, 2), str(args, 3), str(args, 4), null);
        case "bank/verifySmsAddBankCard":
            return addCard(auth(token, num(args, 5)), num(args, 0), str(args, 1), str(args, 2), str(args, 3), str(args, 4), str(args, 6));
        case "bank/canAddBankCard":
            return canAddCard(auth(token, num(args, 0)));
        case "bank/canRmBankCard":
            return removeCard(auth(token, num(args, 1)), num(args, 0), false);
        case "bank/rmBankCard":
            return removeCard(auth(token, num(args, 1)), num(args, 0), true);
        case "bank/getCommission":
            return data.getAsJsonObject("commission").deepCopy();
        case "bank/putOn":
            return putOn(auth(token, num(args, 0)), num(args, 1), str(args, 2), str(args, 3));
        case "bank/putOff":
            return putOff(auth(token, num(args, 0)), num(args, 1), str(args, 2), str(args, 3));
        default:
            throw fail("接口不存在");
        }
    }

    // ---------------------------------------------------------------- users and codes

    private JsonElement login(String mobile, String pwd) {
        User u = userByMobile(mobile);
        need(u != null && u.pwd.equals(pwd), "手机号或密码错误");
        return text(u.id + "@" + (u.payPwd != null ? 1 : 0) + "@" + newSession(u));
    }

    private JsonElement register(String mobile, String code, String pwd, String invite) {
        need(isMobile(mobile), "手机号格式不正确");
        need(userByMobile(mobile) == null, "该手机号已注册");
        needPassword(pwd, "密码须为6-20位字母或数字");
        User inviter = null;
        if (!"-".equals(invite) && !invite.trim().isEmpty()) {
            inviter = userByMobile(invite.trim());
            if (inviter == null && invite.trim().matches("\\d{1,18}")) {
                inviter = users.get(Long.parseLong(invite.trim()));
            }
            need(inviter != null, "邀请码不存在");
        }
        useCode(mobile, "register", code);
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.pwd = pwd;
        u.created = now();
        u.inviterId = inviter != null ? inviter.id : 0;
        users.put(u.id, u);
        for (JsonElement e : data.getAsJsonArray("registerBonuses")) {
            JsonObject o = e.getAsJsonObject();
            Bonus b = new Bonus();
            b.id = nextId++;
            b.userId = u.id;
            b.amount = o.get("amount").getAsDouble();
            b.minInvest = o.get("minInvest").getAsDouble();
            b.name = o.get("name").getAsString();
            b.desc = o.get("desc").getAsString();
            b.created = now();
            b.endTime = now() + o.get("validDays").getAsLong() * DAY;
            bonuses.add(b);
        }
        message(u, "欢迎注册", "<p>欢迎您注册成为平台用户，新手红包已发放到您的账户，请在“我的红包”中查看。</p>");
        double reward = data.getAsJsonObject("promotion").get("registerReward").getAsDouble();
        if (inviter != null && reward > 0) {
            profit(inviter, 1, reward, "邀请好友注册奖励", "好友" + mask(mobile) + "注册成功");
        }
        return text(u.id + "@" + newSession(u));
    }

    private JsonElement registerSms(String mobile) {
        need(isMobile(mobile), "手机号格式不正确");
        need(userByMobile(mobile) == null, "该手机号已注册");
        return sendCode(mobile, "register");
    }

    private JsonElement changePwdSms(String mobile) {
        need(isMobile(mobile), "手机号格式不正确");
        need(userByMobile(mobile) != null, "该手机号未注册");
        return sendCode(mobile, "loginpwd");
    }

    private JsonElement resetPaySms(User u, String mobile) {
        need(u.mobile.equals(mobile), "手机号与当前账户不一致");
        return sendCode(mobile, "paypwd");
    }

    private JsonElement resetLoginPwd(String mobile, String code, String pwd) {
        User u = userByMobile(mobile);
        need(u != null, "该手机号未注册");
        needPassword(pwd, "密码须为6-20位字母或数字");
        useCode(mobile, "loginpwd", code);
        u.pwd = pwd;
        sessions.values().removeIf(id -> id == u.id);
        return text("登录密码重置成功");
    }

    /**
     * mobile (or user id), then the SMS code from getResetPaySms and the new pay password.
     */
    private JsonElement resetPayPwd(String user, String code, String pwd) {
        User u = userByMobile(user);
        if (u == null && user.matches("\\d{1,10}")) {
            u = users.get(Long.parseLong(user));
        }
        need(u != null, "该手机号未注册");
        needPassword(pwd, "支付密码须为6-20位字母或数字");
        useCode(u.mobile, "paypwd", code);
        u.payPwd = pwd;
        return text("支付密码设置成功");
    }

    private JsonElement modifyLoginPwd(User u, String oldPwd, String newPwd) {
        need(u.pwd.equals(oldPwd), "原登录密码错误");
        needPassword(newPwd, "新密码须为6-20位字母或数字");
        u.pwd = newPwd;
        return text("登录密码修改成功");
    }

    private JsonElement modifyPayPwd(User u, String oldPwd, String newPwd) {
        need(u.payPwd != null, "您还未设置支付密码");
        need(u.payPwd.equals(oldPwd), "原支付密码错误");
        needPassword(newPwd, "新支付密码须为6-20位字母或数字");
        u.payPwd = newPwd;
        return text("支付密码修改成功");
    }

    private JsonElement verifyLoginPwd(User u, String mobile, String pwd) {
        need(u.mobile.equals(mobile), "手机号与当前账户不一致");
        need(u.pwd.equals(pwd), "登录密码错误");
        return text("验证成功");
    }

    /** A new random 6-digit code for mobile and purpose; it replaces any older one. */
    private JsonElement sendCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + " " + purpose, new String[] { code, String.valueOf(now()) });
        // No SMS leaves this stub. Each code is appended to the outbox file as one line of mobile,
        // purpose and code, and must be read from there to finish registration, a password reset
        // or card binding.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(outbox, true), StandardCharsets.UTF_8)) {
            w.write(mobile + " " + purpose + " " + code + "\n");
        } catch (Exception e) {
            throw fail("短信发送失败，请稍后再试");
        }
        return new JsonPrimitive(data.get("smsResendSeconds").getAsInt());
    }

    /** Checks the latest code for mobile and purpose and uses it up. */
    private void useCode(String mobile, String purpose, String code) {
        String[] sent = smsCodes.get(mobile + " " + purpose);
        need(sent != null, "请先获取短信验证码");
        need(now() - Long.parseLong(sent[1]) <= data.get("smsValidMinutes").getAsLong() * 60000,
                "验证码已过期，请重新获取");
        need(sent[0].equals(code), "验证码错误");
        smsCodes.remove(mobile + " " + purpose);
    }

    private String newSession(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        return token;
    }

    User session(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The session's user; uid (when not -1) must be that user's id. */
    private User auth(String token, long uid) {
        User u = session(token);
        if (u == null || (uid != -1 && uid != u.id)) {
            throw new Fail("NOAUTH", "登录已失效，请重新登录");
        }
        settle(u);
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    private JsonElement accountInfo(User u) {
        double invest = invested(u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("total", round(u.balance + invest));
        o.addProperty("usableBalance", round(u.balance));
        o.addProperty("totalInvest", round(invest));
        o.addProperty("frozenFund", 0);
        o.addProperty("totalInterest", round(u.interest));
        o.addProperty("realName", u.realName);
        o.addProperty("idCard", u.idCard);
        o.addProperty("certed", !u.realName.isEmpty());
        o.addProperty("investor", u.invested);
        o.addProperty("canUnbind", round(u.balance + invest) == 0);
        return o;
    }

    private double invested(User u) {
        double sum = 0;
        for (Holding h : holdings) {
            if (h.userId == u.id && h.status == 0) {
                sum += h.fee;
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- messages, trades

    private JsonElement msgList(User u, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.userId == u.id) {
                list.add(msgJson(m.id, m.title, m.content, m.created, m.read));
            }
        }
        return page(list, offset, size);
    }

    private JsonElement noticeList(User u, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            long id = n.get("id").getAsLong();
            list.add(msgJson(id, n.get("title").getAsString(), n.get("content").getAsString(),
                    started + n.get("createdDays").getAsLong() * DAY,
                    u != null && noticesRead.contains(u.id + " " + id)));
        }
        return page(list, offset, size);
    }

    private JsonElement markRead(User u, long msgId) {
        for (Msg m : msgs) {
            if (m.id == msgId && m.userId == u.id) {
                m.read = true;
                return text("已读");
            }
        }
        for (JsonElement e : data.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("id").getAsLong() == msgId) {
                noticesRead.add(u.id + " " + msgId);
                return text("已读");
            }
        }
        throw fail("消息不存在");
    }

    private static JsonObject msgJson(long id, String title, String content, long created, boolean read) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("read", read);
        o.addProperty("created", day(created));
        return o;
    }

    private void message(User u, String title, String content) {
        Msg m = new Msg();
        m.id = nextId++;
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.created = now();
        msgs.add(m);
    }

    private JsonElement tradeList(User u, String type, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.userId == u.id && ("-".equals(type) || String.valueOf(t.type).equals(type))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("type", t.type);
                o.addProperty("fee", round(t.fee));
                o.addProperty("desc", t.desc);
                o.addProperty("direction", t.direction);
                o.addProperty("created", day(t.created));
                list.add(o);
            }
        }
        return page(list, offset, size);
    }

    private void trade(User u, int type, double fee, String desc, boolean income) {
        Trade t = new Trade();
        t.id = nextId++;
        t.userId = u.id;
        t.type = type;
        t.fee = fee;
        t.desc = desc;
        t.direction = income;
        t.created = now();
        trades.add(t);
    }

    // ---------------------------------------------------------------- bonuses, profits

    private JsonElement bonusList(User u, int status, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (int i = bonuses.size() - 1; i >= 0; i--) {
            Bonus b = bonuses.get(i);
            if (b.userId == u.id && b.status == status) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("userid", b.userId);
                o.addProperty("amount", b.amount);
                o.addProperty("is_activation", b.activation);
                o.addProperty("create_time", b.created);
                o.addProperty("end_time", b.endTime);
                o.addProperty("bonus_name", b.name);
                o.addProperty("bonus_desc", b.desc);
                o.addProperty("effect_flag", 1);
                o.addProperty("status", b.status);
                list.add(o);
            }
        }
        return page(list, offset, size);
    }

    private JsonElement profitList(User u, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        double total = 0, fromInvest = 0;
        for (int i = profits.size() - 1; i >= 0; i--) {
            Profit p = profits.get(i);
            if (p.userId == u.id) {
                total += p.interest;
                fromInvest += p.bountyId == 2 ? p.interest : 0;
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("bountyId", p.bountyId);
                o.addProperty("interest", round(p.interest));
                o.addProperty("created", p.created);
                o.addProperty("name", p.name);
                o.addProperty("content", p.content);
                o.addProperty("caledTo", p.created);
                o.addProperty("userid", p.userId);
                o.addProperty("validTo", p.validTo);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", round(total));
        o.addProperty("totalInterest", round(fromInvest));
        // Rewards stay locked until the user has invested once.
        o.addProperty("locked", !u.invested);
        o.add("list", page(list, offset, size));
        return o;
    }

    private void profit(User u, int bountyId, double amount, String name, String content) {
        Profit p = new Profit();
        p.id = nextId++;
        p.userId = u.id;
        p.bountyId = bountyId;
        p.interest = round(amount);
        p.name = name;
        p.content = content;
        p.created = now();
        p.validTo = now() + 365 * DAY;
        profits.add(p);
    }

    // ---------------------------------------------------------------- products

    private JsonElement productList(int sellType, int size, int offset) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonObject p : products.values()) {
            if (!p.has("code") && p.get("sellType").getAsInt() == sellType) {
                list.add(p.deepCopy());
            }
        }
        return page(list, offset, size);
    }

    /** The newcomer products first, then those on sale, then the rest. */
    private JsonElement firstProducts(int size, int offset) {
        List<JsonElement> first = new ArrayList<JsonElement>(), onSale = new ArrayList<JsonElement>(),
                rest = new ArrayList<JsonElement>();
        for (JsonObject p : products.values()) {
            if (p.has("code")) {
                continue;
            }
            boolean sale = p.get("pubDate").getAsLong() <= now() && p.get("toDate").getAsLong() >= now()
                    && p.get("buyable").getAsBoolean();
            (p.get("first").getAsBoolean() ? first : sale ? onSale : rest).add(p.deepCopy());
        }
        first.addAll(onSale);
        first.addAll(rest);
        return page(first, offset, size);
    }

    private JsonObject product(long id) {
        JsonObject p = products.get(id);
        need(p != null, "产品不存在");
        return p;
    }

    private JsonElement custProduct(User u, String code) {
        for (JsonObject p : products.values()) {
            if (p.has("code") && p.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return p.deepCopy();
            }
        }
        throw fail("产品代码不存在");
    }

    /** The app's type: 2 - the server's sellType (1 is 平乐, redeemable at any time). */
    private static int appType(JsonObject p) {
        return 2 - p.get("sellType").getAsInt();
    }

    private JsonElement buy(User u, long productId, String amountText, String payPwd) {
        JsonObject p = product(productId);
        long now = now();
        need(p.get("pubDate").getAsLong() <= now, "该产品尚未开售");
        need(p.get("toDate").getAsLong() >= now, "该产品已过售卖期");
        need(p.get("buyable").getAsBoolean(), "该产品已售罄");
        double amount = money(amountText);
        int minSell = p.get("minSell").getAsInt();
        int step = data.get("buyStep").getAsInt();
        need(amount > 0 && Math.abs(amount - Math.rint(amount)) < 0.005, "投资金额不正确，请重新输入");
        long whole = Math.round(amount);
        need(whole >= minSell, minSell + "元起投");
        need((whole - minSell) % step == 0, "投资金额须为" + step + "元的整数倍递增");
        need(whole <= p.get("buyableFee").getAsInt(), "超过项目剩余额度");
        int pieces = 0;
        int totalPieces = p.get("totalPieces").getAsInt();
        if (totalPieces > 0) {
            int piecePrice = Math.max(1, p.get("sellFee").getAsInt() / totalPieces);
            pieces = (int) (whole / piecePrice);
            need(pieces <= p.get("buyablePieces").getAsInt(), "项目剩余份额不足");
        }
        need(!p.get("first").getAsBoolean() || !u.invested, "新手专享产品仅限首次投资");
        checkPayPwd(u, payPwd);
        // The oldest usable bonus this amount qualifies for pays part of the price.
        Bonus bonus = null;
        for (Bonus b : bonuses) {
            if (b.userId == u.id && b.status == 0 && b.minInvest <= whole) {
                bonus = b;
                break;
            }
        }
        double pay = whole - (bonus != null ? bonus.amount : 0);
        need(u.balance + 0.005 >= pay, "账户余额不足");

        u.balance = round(u.balance - pay);
        u.invested = true;
        p.addProperty("buyableFee", p.get("buyableFee").getAsInt() - whole);
        p.addProperty("consumers", p.get("consumers").getAsInt() + 1);
        if (totalPieces > 0) {
            p.addProperty("buyablePieces", p.get("buyablePieces").getAsInt() - pieces);
        }
        if (p.get("buyableFee").getAsInt() <= 0 || (totalPieces > 0 && p.get("buyablePieces").getAsInt() <= 0)) {
            p.addProperty("buyable", false);
        }
        Holding h = new Holding();
        h.id = nextId++;
        h.userId = u.id;
        h.productId = productId;
        h.title = p.get("title").getAsString();
        h.prodType = appType(p);
        h.fee = whole;
        h.rate = p.get("sellInterestPerYear").getAsDouble();
        h.dealDate = now;
        h.qxr = midnight(now);
        if (h.prodType == 1) {
            h.frozenDate = now + p.get("minDays").getAsLong() * DAY;
            h.dealDoneDate = h.frozenDate;
        } else {
            int days = termDays(p);
            h.dealDoneDate = h.qxr + days * DAY;
            h.frozenDate = h.dealDoneDate;
            h.totalFee = round(whole + whole * h.rate * days / 365);
        }
        holdings.add(h);
        String desc = "投资" + h.title;
        if (bonus != null) {
            bonus.status = 1;
            desc += "（红包抵扣" + fmt(bonus.amount) + "元）";
        }
        trade(u, TRADE_BUY, pay, desc, false);
        message(u, "投资成功", "<p>您已成功投资" + h.title + " " + fmt(whole) + "元"
                + (bonus != null ? "，其中红包抵扣" + fmt(bonus.amount) + "元" : "") + "。</p>");
        User inviter = users.get(u.inviterId);
        double rate = data.getAsJsonObject("promotion").get("investRate").getAsDouble();
        if (inviter != null && rate > 0) {
            profit(inviter, 2, whole * rate, "好友投资奖励", "好友" + mask(u.mobile) + "投资" + fmt(whole) + "元");
        }
        return text("投资成功");
    }

    private static int termDays(JsonObject p) {
        return p.get("useProdDays").getAsBoolean() ? p.get("prodDays").getAsInt() : p.get("prodMonth").getAsInt() * 30;
    }

    /** Interest of a 平乐 holding so far, counted the way MyProd.getIncome counts it. */
    private double accrued(Holding h) {
        return h.fee * (h.rate / 365) * Math.ceil((now() - h.qxr) / (double) DAY);
    }

    /** Pays back the fixed-term holdings whose end has come. */
    private void settle(User u) {
        // Payback is not scheduled here: matured fixed-term holdings and expired bonuses change
        // only when the user makes an authenticated call, because auth runs settle before every
        // such call.
        for (Holding h : holdings) {
            if (h.userId == u.id && h.status == 0 && h.prodType != 1 && now() >= h.dealDoneDate) {
                h.status = 1;
                u.balance = round(u.balance + h.totalFee);
                u.interest = round(u.interest + h.totalFee - h.fee);
                trade(u, TRADE_PAYBACK, h.totalFee, h.title + "到期还本付息", true);
                message(u, "还款到账", "<p>" + h.title + "已到期，本息" + fmt(h.totalFee) + "元已转入账户余额。</p>");
            }
        }
        for (Bonus b : bonuses) {
            if (b.userId == u.id && b.status == 0 && b.endTime < now()) {
                b.status = 1;
                b.activation = 0;
            }
        }
    }

    private JsonElement myProducts(User u, int tab, int offset, int size) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (int i = holdings.size() - 1; i >= 0; i--) {
            Holding h = holdings.get(i);
            if (h.userId != u.id || h.status != tab) {
                continue;
            }
            boolean flexible = h.prodType == 1;
            JsonObject o = new JsonObject();
            o.addProperty("id", h.id);
            o.addProperty("frozenDate", h.frozenDate);
            o.addProperty("totalFee", round(flexible && h.status == 0 ? h.fee + accrued(h) : h.totalFee));
            o.addProperty("dealDoneDate", h.dealDoneDate);
            o.addProperty("fee", h.fee);
            o.addProperty("dealDate", h.dealDate);
            o.addProperty("title", h.title);
            o.addProperty("prodType", h.prodType);
            o.addProperty("statusInt", h.status);
            o.addProperty("productId", h.productId);
            o.addProperty("sellInterestPerYear", h.rate);
            o.addProperty("btnTitle", flexible ? "赎回" : "");
            o.addProperty("qxrDate", day(h.qxr));
            o.addProperty("qxDate", h.qxr);
            o.addProperty("canRedeem", flexible && h.status == 0 && now() >= h.frozenDate);
            list.add(o);
        }
        return page(list, offset, size);
    }

    private JsonElement redeem(User u, long holdingId) {
        Holding h = null;
        for (Holding x : holdings) {
            if (x.id == holdingId && x.userId == u.id && x.status == 0) {
                h = x;
            }
        }
        need(h != null, "该投资不存在或已赎回");
        need(h.prodType == 1, "该产品到期自动还款，不能赎回");
        need(now() >= h.frozenDate, "未到可赎回时间");
        double interest = round(accrued(h));
        h.status = 1;
        h.totalFee = round(h.fee + interest);
        u.balance = round(u.balance + h.totalFee);
        u.interest = round(u.interest + interest);
        trade(u, TRADE_PAYBACK, h.totalFee, h.title + "赎回", true);
        message(u, "赎回成功", "<p>" + h.title + "已赎回，本息" + fmt(h.totalFee) + "元已转入账户余额。</p>");
        return text("赎回成功");
    }

    // ---------------------------------------------------------------- cards, money

    private JsonElement cardList(User u) {
        JsonArray list = new JsonArray();
        for (Card c : cards.values()) {
            if (c.userId == u.id) {
                list.add(cardJson(c));
            }
        }
        return list;
    }

    private static JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bankId", c.bankId);
        o.addProperty("bankName", c.bankName);
        o.addProperty("bankNumber", c.bankNumber);
        o.addProperty("name", c.name);
        o.addProperty("bankImg", c.bankImg);
        o.addProperty("bankImgId", c.bankImg);
        return o;
    }

    private JsonElement canAddCard(User u) {
        int max = data.get("maxCards").getAsInt();
        need(userCards(u) < max, "最多只能绑定" + max + "张银行卡");
        return text("可以添加银行卡");
    }

    private int userCards(User u) {
        int n = 0;
        for (Card c : cards.values()) {
            n += c.userId == u.id ? 1 : 0;
        }
        return n;
    }

    /**
     * Step one (code null) checks the card and sends the SMS code, answering the new card's id;
     * step two checks the same details and the code, binds the card and answers it.
     */
    private JsonElement addCard(User u, long bankId, String cardNo, String name, String idCard,
            String mobile, String code) {
        JsonObject bank = banks.get(bankId);
        need(bank != null, "请选择开户银行");
        need(cardNo.matches("\\d{15,19}"), "银行卡号格式不正确");
        need(!name.trim().isEmpty(), "请输入持卡人姓名");
        need(idCard.length() == 15 || idCard.length() == 18, "身份证号格式不正确");
        need(isMobile(mobile), "手机号格式不正确");
        need(u.realName.isEmpty() || (u.realName.equals(name) && u.idCard.equalsIgnoreCase(idCard)),
                "持卡人信息与实名信息不一致");
        for (Card c : cards.values()) {
            need(!c.bankNumber.equals(cardNo), "该银行卡已绑定");
        }
        canAddCard(u);
        if (code == null) {
            Card c = new Card();
            c.id = nextId++;
            c.userId = u.id;
            c.bankId = bankId;
            c.bankName = bank.get("name").getAsString();
            c.bankImg = bank.get("iconId").getAsString();
            c.bankNumber = cardNo;
            c.name = name;
            c.idCard = idCard;
            c.mobile = mobile;
            pendingCards.put(u.id, c);
            sendCode(mobile, "card");
            return new JsonPrimitive(c.id);
        }
        Card c = pendingCards.get(u.id);
        need(c != null && c.bankId == bankId && c.bankNumber.equals(cardNo) && c.name.equals(name)
                && c.idCard.equalsIgnoreCase(idCard) && c.mobile.equals(mobile), "请先获取短信验证码");
        useCode(mobile, "card", code);
        pendingCards.remove(u.id);
        cards.put(c.id, c);
        // Nothing checks the card with a bank: once the SMS code matches, the holder's name and ID
        // number simply become the account's real name.
        u.realName = name;
        u.idCard = idCard;
        message(u, "银行卡绑定成功", "<p>您已成功绑定" + c.bankName + "尾号" + last4(cardNo) + "的银行卡。</p>");
        return cardJson(c);
    }

    /**
     * Check (remove false) or remove a card. A card can go at once while the account holds
     * nothing; otherwise the removal is taken as a request for manual review.
     */
    private JsonElement removeCard(User u, long cardId, boolean remove) {
        Card c = cards.get(cardId);
        need(c != null && c.userId == u.id, "银行卡不存在");
        boolean empty = round(u.balance + invested(u)) == 0;
        if (!remove) {
            need(empty, "您的账户总额不为0，删除银行卡需人工审核");
            return text("可以删除");
        }
        if (empty) {
            cards.remove(cardId);
            return text("删除成功");
        }
        // No review follows. The card stays bound, and nothing reads this flag again.
        c.rmRequested = true;
        return text("已提交删除申请");
    }

    private JsonElement putOn(User u, long cardId, String amountText, String payPwd) {
        Card c = ownCard(u, cardId);
        double amount = money(amountText);
        need(amount > 0, "充值金额不正确");
        checkPayPwd(u, payPwd);
        // No bank is charged. The amount is credited to the balance at once, after only the card
        // ownership and the pay password are checked.
        u.balance = round(u.balance + amount);
        trade(u, TRADE_PUT_ON, amount, "充值（" + c.bankName + "尾号" + last4(c.bankNumber) + "）", true);
        message(u, "充值成功", "<p>您已成功充值" + fmt(amount) + "元。</p>");
        return text("充值成功");
    }

    /** Withdrawal; the fee is taken from the amount, as util/BizUtils.calcCommission computes it. */
    private JsonElement putOff(User u, long cardId, String amountText, String payPwd) {
        Card c = ownCard(u, cardId);
        double amount = money(amountText);
        need(amount > 0, "提现金额不正确");
        checkPayPwd(u, payPwd);
        need(amount <= u.balance + 0.005, "账户余额不足");
        JsonObject rule = data.getAsJsonObject("commission");
        float min = rule.get("min").getAsFloat(), max = rule.get("max").getAsFloat();
        float fee = rule.get("perf").getAsFloat() * (float) amount;
        fee = fee > max ? max : (fee < min ? min : fee);
        need(amount - fee > 0, "提现金额不足以支付手续费");
        // Nothing is paid out to the card. The whole amount leaves the balance at once, and the
        // fee shows up only in the trade and message texts.
        u.balance = round(u.balance - amount);
        trade(u, TRADE_PUT_OFF, amount, "提现至" + c.bankName + "尾号" + last4(c.bankNumber) + "，手续费"
                + fmt(fee) + "元", false);
        message(u, "提现申请已受理", "<p>您提现" + fmt(amount) + "元，手续费" + fmt(fee) + "元，实际到账"
                + fmt(amount - fee) + "元，预计1-2个工作日到账。</p>");
        return text("提现申请已提交");
    }

    private Card ownCard(User u, long cardId) {
        Card c = cards.get(cardId);
        need(c != null && c.userId == u.id, "请选择银行卡");
        return c;
    }

    private static void checkPayPwd(User u, String payPwd) {
        need(u.payPwd != null, "请先设置支付密码");
        need(u.payPwd.equals(payPwd), "支付密码错误");
    }

    // ---------------------------------------------------------------- forum calls

    private JsonElement post(User u, int cata, String title, String content) {
        need(cataName(cata) != null, "版块不存在");
        need(!title.trim().isEmpty(), "标题不能为空");
        need(!content.trim().isEmpty(), "内容不能为空");
        Post p = new Post();
        p.id = nextId++;
        p.userId = u.id;
        p.cata = cata;
        p.title = title.trim();
        p.content = content.trim();
        p.created = now();
        posts.add(p);
        return text("发布成功");
    }

    private JsonElement comment(User u, long postId, long commentId, String content) {
        Post p = findPost(postId);
        need(p != null, "帖子不存在");
        boolean found = commentId == 0;
        for (Comment c : p.comments) {
            found |= c.id == commentId;
        }
        need(found, "评论不存在");
        need(!content.trim().isEmpty(), "评论内容不能为空");
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = u.id;
        c.replyTo = commentId;
        c.content = content.trim();
        c.created = now();
        p.comments.add(c);
        return text("评论成功");
    }

    private JsonElement addFav(User u, long postId) {
        need(findPost(postId) != null, "帖子不存在");
        Set<Long> mine = favs.computeIfAbsent(u.id, k -> new LinkedHashSet<Long>());
        need(mine.add(postId), "您已收藏过该帖子");
        return text("收藏成功");
    }

    private JsonElement setUsername(User u, String nickname) {
        need(nickname.matches("[a-z0-9A-Z\\u4e00-\\u9fa5]{1,20}"), "昵称须为1-20位字母、数字或汉字");
        for (User other : users.values()) {
            need(other == u || !nickname.equals(other.nickname), "该昵称已被使用");
        }
        u.nickname = nickname;
        return text("昵称设置成功");
    }

    Post findPost(long id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    String cataName(int cata) {
        for (JsonElement e : data.getAsJsonArray("forumCatas")) {
            if (e.getAsJsonObject().get("id").getAsInt() == cata) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The name shown for a user in the forum: nickname, else the masked mobile. */
    String shownName(long userId) {
        User u = users.get(userId);
        return u == null ? "用户" : u.nickname.isEmpty() ? mask(u.mobile) : u.nickname;
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(String msg) {
        return new Fail("FAIL", msg);
    }

    private static void need(boolean ok, String msg) {
        if (!ok) {
            throw fail(msg);
        }
    }

    private static void needPassword(String pwd, String msg) {
        need(pwd.matches("[a-zA-Z\\d]{6,20}"), msg);
    }

    private static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    private static String str(List<String> args, int i) {
        need(i < args.size(), "参数错误");
        return args.get(i);
    }

    private static long num(List<String> args, int i) {
        try {
            return Long.parseLong(str(args, i).trim());
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    /** An amount as the app prints it ("5000.0", float noise, "1.0E7"), rounded to cents. */
    private static double money(String s) {
        try {
            double v = Double.parseDouble(s.trim());
            need(!Double.isNaN(v) && !Double.isInfinite(v), "金额不正确");
            return round(v);
        } catch (NumberFormatException e) {
            throw fail("金额不正确");
        }
    }

    private static JsonArray page(List<JsonElement> list, int offset, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && i < Math.max(0, offset) + Math.max(0, size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    private static long midnight(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String last4(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    List<Post> postsNewestFirst() {
        List<Post> list = new ArrayList<Post>(posts);
        Collections.reverse(list);
        return list;
    }
}
