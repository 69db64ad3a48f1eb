// Stand-in for the app's backend server: answers every path of the app's Retrofit interfaces (network/) and the two outside addresses the code names (update check, nearby search) from the JSON files in stubs/stubserver/data, and keeps what a run posts (accounts, passengers, orders, withdraw accounts and withdrawals, each user's profile and cooperation status, read messages) in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台替身服务。路由表来自 data 目录下的 *.json（键是接口路径，值是完整的响应体；"路径?参数=值" 的键只在该参数相符时使用，
 * {path} 之类的段匹配任意路径；值里的 {port} 换成本服务的端口），users.json 是已注册的账号（按路径写出与数据文件不同的回答字段）。
 * 写入后又要读回的接口在下面的 answer() 里保存本次运行提交的内容。
 */
public class ApiStubServer {

    /** 收到的一个请求：路径不带开头的 "/"（与接口里声明的一样），参数为查询串与表单（urlencoded 与 multipart 的文本部分）的合并。 */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> params;
        /** 请求头（名字不分大小写，getFirst 取值） */
        public com.sun.net.httpserver.Headers headers;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** 订单：创建它的接口、补充它的接口、详情接口与其订单号参数、出现在哪些列表里（路径 + data 下的数组名）、删除接口 */
    private static final String[][] ORDER_KINDS = {
            // create, update, detail, detail param, delete, list path:array ...
            {"AirTicket/flight/initOrder", "AirTicket/flight/generateOrder", "AirTicket/order/orderDetail", "order_id", "AirTicket/order/delete",
                    "bservice/OrgOverseaStudyOrder/getOrderList:ticketOrders", "AirTicket/order/getOrderList:flightList"},
            {"AirTicket/car/generateOrder", "", "AirTicket/car/orderDetail", "orderId", "AirTicket/car/delete",
                    "bservice/OrgOverseaStudyOrder/getOrderList:carOrders"},
            {"Order/createOrder|House/createRoomOrder", "", "order/detail", "orderId", "",
                    "bservice/OrgOverseaStudyOrder/getOrderList:houseOrders"},
            {"bservice/OrgOverseaStudyOrder/makeOrder", "", "bservice/OrgOverseaStudyOrder/getOrderDetail", "orderId", "",
                    "bservice/OrgOverseaStudyOrder/getOrderList:studyaboardOrders"},
    };

    /** 支付路径（订单类型各一个）、这类订单的详情接口与其订单号参数 */
    private static final String[][] PAY_PATHS = {
            {"AirTicket/order/pay", "AirTicket/order/orderDetail", "order_id"},
            {"AirTicket/car/pay", "AirTicket/car/orderDetail", "orderId"},
            {"House/pay", "order/detail", "orderId"},
    };

    /** 乘机人的证件类型：提交的是代码，数据里的乘机人以 cardtypeno 记代码、cardType 记名称 */
    private static final Map<String, String> CARD_TYPES = new HashMap<>();

    static {
        CARD_TYPES.put("PP", "护照");
        CARD_TYPES.put("GA", "港澳通行证");
        CARD_TYPES.put("TW", "台湾通行证");
        CARD_TYPES.put("TB", "台胞证");
        CARD_TYPES.put("HX", "回乡证");
    }

    /** 提交的字段名与数据类字段名不同的几处（其余按忽略大小写和下划线对应） */
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        ALIASES.put("passid", "id");              // 乘机人
        ALIASES.put("type", "withdrawtype");      // 提现账户
        ALIASES.put("avatar", "profileimgurl");   // 个人资料
        ALIASES.put("url", "profileimgurl");
        ALIASES.put("contactname", "name");       // 机票订单的联系人
        ALIASES.put("contactmobile", "mobile");
        ALIASES.put("contactemail", "email");
        ALIASES.put("phone", "phonenumber");      // 租房订单
        ALIASES.put("name", "username");
        ALIASES.put("wechat", "wxuin");           // 接送机订单
    }

    private static final AtomicInteger inFlight = new AtomicInteger();
    private static volatile long lastEnd;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final JsonObject routes = new JsonObject();
    private final Map<String, String> users = new HashMap<>();
    private final Set<String> boundOpenIds = new HashSet<>();
    private String forgotPasswordUser;
    /** 最后登录的账号（启动时为 users.json 的第一个），它的 users.json 条目，各账号自己的回答 data（键为 "账号 路径"） */
    private String user;
    private final Map<String, JsonObject> userEntries = new HashMap<>();
    private final Map<String, JsonObject> ownData = new HashMap<>();
    private final Set<String> readMessages = new HashSet<>();
    private JsonArray passengers;
    private JsonArray cards;
    /** 支付密码（MD5），设置之前为 null；推广人给待加价订单加的价，按订单号 */
    private String payPassword;
    private final Map<String, String> addedPrices = new HashMap<>();
    /** 已申请提现的总额与各次申请（新的在前） */
    private java.math.BigDecimal withdrawn = java.math.BigDecimal.ZERO;
    private final List<Map<String, String>> withdrawals = new ArrayList<>();
    private final long startedAt = System.currentTimeMillis();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, String[]> orderKindOf = new HashMap<>();
    private final Set<String> deletedOrders = new HashSet<>();
    private final Set<String> acceptedOffers = new HashSet<>();
    private int nextId = 90000001;

    private ApiStubServer(int port) throws IOException {
        File dir = new File(System.getProperty("stub.data", "stubs/stubserver/data"));
        File[] files = dir.listFiles();
        if (files == null) throw new IOException("no data dir " + dir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            if (!f.getName().endsWith(".json")) continue;
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
            JsonElement json = new JsonParser().parse(text);
            if (f.getName().equals("users.json")) {
                for (JsonElement u : json.getAsJsonArray()) {
                    String name = u.getAsJsonObject().get("username").getAsString();
                    users.put(name, u.getAsJsonObject().get("password").getAsString());
                    userEntries.put(name, u.getAsJsonObject());
                    if (user == null) user = name;
                }
            } else {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) routes.add(e.getKey(), e.getValue());
            }
        }
        passengers = route("AirTicket/passenger/getPassengerList").getAsJsonArray("data");
        cards = route("wallet/myCard").getAsJsonArray("data");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** starts listening on 127.0.0.1:port; returns the running server */
    public static ApiStubServer start(int port) {
        try {
            ApiStubServer s = new ApiStubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** true when no request is in flight and none ended within the last ms */
    public static boolean quietFor(long ms) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastEnd >= ms;
    }

    /** every request received this run, in order */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", 18080);
        start(port);
        System.out.println("api stub listening on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
            Request received = new Request(ex.getRequestMethod(), path, params);
            received.headers = ex.getRequestHeaders();
            requests.add(received);
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            byte[] out = (answer != null ? answer : error(404, "没有这个接口：" + path)).toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer != null ? 200 : 404, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            lastEnd = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** 有状态的接口先处理，其余按路由表回答 */
    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "buser/user/register":
                users.put(p.get("username"), p.get("password"));
                return loggedIn(p);
            case "buser/user/Login": {
                String password = users.get(p.get("username"));
                if (password == null) return error(1, "该手机号尚未注册");
                if (!password.equals(p.get("password"))) return error(1, "密码错误");
                return loggedIn(p);
            }
            case "buser/user/sendForgotPasswordCode":
                forgotPasswordUser = p.get("username");
                break;
            case "buser/user/resetPassword":
                if (forgotPasswordUser != null) users.put(forgotPasswordUser, p.get("password"));
                break;
            case "buser/user/threePartLogin":
                if (!boundOpenIds.contains(p.get("openid"))) return error(1, "该账号尚未绑定手机号");
                break;
            case "buser/user/threePartRegister":
                return loggedIn(p);
            case "wechatapp/Manage/bindThreePart":
                boundOpenIds.add(p.get("openid"));
                break;
            case "Manage/update":
            case "Manage/changeUserName":
            case "Manage/updateJinShiOfficeId":
            case "wechatapp/Manage/setProfileImgUrl":
                overlay(own("Manage/userInfo"), p);
                break;
            case "Manage/userInfo":
            case "wechatapp/spokenFlight/mySpoken":
                return withData(route(path), own(path));
            case "AirTicket/passenger/getPassengerList":
                return withData(route(path), passengers);
            case "AirTicket/passenger/add":
            case "AirTicket/passenger/addSimplified": {
                JsonObject passenger = find(passengers, "id", p.get("passId"));
                if (passenger == null) {
                    passenger = overlay(route(path).getAsJsonObject("data"), Collections.singletonMap("id", String.valueOf(nextId++)));
                    passengers.add(passenger);
                }
                Map<String, String> fields = without(p, "passId");
                if (CARD_TYPES.containsKey(p.get("card_type"))) {
                    fields.put("cardtypeno", p.get("card_type"));
                    fields.put("card_type", CARD_TYPES.get(p.get("card_type")));
                }
                return withData(route(path), overlay(passenger, fields));
            }
            case "AirTicket/passenger/delete":
                passengers.remove(find(passengers, "id", p.get("passId")));
                break;
            case "Wallet/setPayPassword":
                payPassword = p.get("password");
                break;
            case "Wallet/myBalance": {
                JsonObject body = route(path);
                body.getAsJsonObject("data").addProperty("hasPayPassword", payPassword == null ? 0 : 1);
                return lessWithdrawn(body, "balance", "maxWithdraw");
            }
            case "spokenFlight/spokenOrderList":
                return lessWithdrawn(route(path, p), "withdrawAmount");
            case "spokenFlight/applyWithdraw": {
                if (payPassword == null) return error(1, "请先设置支付密码");
                if (!payPassword.equals(p.get("password"))) return error(1, "支付密码错误");
                // 余额减去申请的金额，提现记录里多一条（提现方式取所选账户的）
                withdrawn = withdrawn.add(new java.math.BigDecimal(p.get("amount")));
                Map<String, String> record = new HashMap<>();
                record.put("withdraw_id", String.valueOf(nextId++));
                record.put("price", p.get("amount"));
                record.put("updatetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                JsonObject card = find(cards, "id", p.get("cardId"));
                if (card != null) record.put("withdrawtype", card.get("withdrawtype").getAsString());
                withdrawals.add(0, record);
                break;
            }
            case "spokenFlight/withdrawRecord": {
                JsonObject body = route(path);
                JsonArray list = body.getAsJsonObject("data").getAsJsonArray("list");
                JsonArray shown = new JsonArray();
                for (Map<String, String> record : withdrawals) shown.add(overlay(list.get(0).getAsJsonObject().deepCopy(), record));
                shown.addAll(list);
                body.getAsJsonObject("data").add("list", shown);
                return body;
            }
            case "spokenFlight/registerCustomer":   // 查看号码要用登录密码
                if (p.get("password") != null && !p.get("password").isEmpty() && !users.containsValue(p.get("password"))) {
                    return error(1, "登录密码错误");
                }
                break;
            case "AirTicket/flight/addFlightPrice":
                addedPrices.put(p.get("orderId"), p.get("addPrice"));
                break;
            case "AirTicket/order/orderDetail": {
                JsonObject body = orderAnswer(path, p);
                if (body == null) body = route(path, p);
                JsonObject data = body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
                if (data != null && data.get("orderStatus").getAsInt() == 13) {
                    // 待加价的订单从替身服务启动时起计 15 分钟的加价时限；加过价就按加价后的总价待付款
                    String added = addedPrices.get(p.get("order_id"));
                    if (added == null) {
                        data.addProperty("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(startedAt)));
                    } else {
                        data.addProperty("orderStatus", 12);
                        data.addProperty("inviterAddPrice", added);
                        data.addProperty("totalPrice", String.valueOf(Double.parseDouble(data.get("totalPrice").getAsString()) + Double.parseDouble(added)));
                    }
                }
                return body;
            }
            case "wallet/addCapitalCard":
                cards.add(overlay(cards.size() > 0 ? cards.get(0).getAsJsonObject().deepCopy() : new JsonObject(),
                        with(without(p, "cardId"), "id", String.valueOf(nextId++))));
                break;
            case "wallet/myCard":
                return withData(route(path), cards);
            case "bservice/OrgOverseaStudyOrder/updateOrderSchoolStatus":   // 接受 offer
                acceptedOffers.add(p.get("id"));
                break;
            case "bservice/OrgOverseaStudyOrder/getOrderSchool": {
                JsonObject body = route(path, p);
                for (JsonElement school : body.getAsJsonArray("data")) {
                    if (acceptedOffers.contains(school.getAsJsonObject().get("os_id").getAsString())) {
                        school.getAsJsonObject().addProperty("status", "4");
                    }
                }
                return body;
            }
            case "AirTicket/car/searchCity":
            case "AirTicket/car/searchAirport":
            case "AirTicket/car/searchArrAddress":
                // 接送机的城市、机场、地点搜索：各列表只留有字段值含关键字的项
                if (p.get("searchKey") != null) return withKeyword(route(path, p), p.get("searchKey").toLowerCase());
                break;
            case "AirTicket/car/cancel":
            case "airTicket/car/applyRefund":
                // 接送机订单：取消后交易关闭（2），申请退款后退款中（5），详情与列表随之改变
                if (!orders.containsKey(p.get("orderId"))) orders.put(p.get("orderId"), new LinkedHashMap<String, String>());
                orders.get(p.get("orderId")).put("isPaied", path.equals("AirTicket/car/cancel") ? "2" : "5");
                break;
            case "AirTicket/car/orderDetail": {
                // 带 password 参数的是查看客户订单：密码为空时手机号打码，密码不是账号的登录密码时拒绝
                String password = p.get("password");
                if (password != null && !password.isEmpty() && !users.containsValue(password)) return error(1, "密码错误");
                JsonObject detail = orderAnswer(path, p);
                if (detail == null) detail = route(path, p);
                String mobile = detail.getAsJsonObject("data").get("mobile").getAsString();
                if ("".equals(password) && mobile.length() > 7) {
                    detail.getAsJsonObject("data").addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
                }
                return detail;
            }
            case "wechatapp/spokenFlight/applySpoken":
                own("wechatapp/spokenFlight/mySpoken").getAsJsonObject("info").addProperty("sp_status", "1");   // 申请已提交，待审核
                break;
            case "bservice/LeanCloud/conversation": {
                // 会话成员：进程内 IM 替身（以替身服务自己的客户端看）里这个会话的成员，各用数据里同 id 的资料（没有资料的只给 id）
                JsonObject body = route(path);
                com.avos.avoscloud.im.v2.AVIMConversation conversation =
                        com.avos.avoscloud.im.v2.AVIMClient.getInstance("stubserver").getConversation(p.get("convId"));
                JsonArray members = new JsonArray();
                for (String id : conversation == null ? Collections.<String>emptyList() : conversation.getMembers()) {
                    JsonObject known = find(body.getAsJsonArray("data"), "id", id);
                    if (known == null) {
                        known = new JsonObject();
                        known.addProperty("id", id);
                    }
                    members.add(known);
                }
                return withData(body, members);
            }
            case "v2/venues/search": {
                // 附近搜索（foursquare 的样子）：数据里离 ll 不到 2 公里、类别名含 query 的地点
                JsonObject body = route(path);
                String[] ll = p.get("ll").split(",");
                double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
                String query = String.valueOf(p.get("query")).toLowerCase();
                JsonArray near = new JsonArray();
                for (JsonElement venue : body.getAsJsonObject("response").getAsJsonArray("venues")) {
                    JsonObject at = venue.getAsJsonObject().getAsJsonObject("location");
                    double north = at.get("lat").getAsDouble() - lat;
                    double east = (at.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
                    boolean kind = false;
                    for (JsonElement category : venue.getAsJsonObject().getAsJsonArray("categories")) {
                        kind |= category.getAsJsonObject().get("name").getAsString().toLowerCase().contains(query);
                    }
                    // A venue is kept only when one of its category names contains the query and
                    // it lies within 2 km of ll. The distance treats one degree as 111.2 km and
                    // scales the longitude difference by cos(lat). Foursquare's venue search also
                    // matches the query against venue names, which this code never does, so a
                    // venue whose name matches but whose categories do not is dropped.
                    if (kind && Math.hypot(north, east) * 111.2 < 2) near.add(venue);
                }
                body.getAsJsonObject("response").add("venues", near);
                return body;
            }
            case "airTicket/customer/setReaded":
                readMessages.add(p.get("cmId"));
                break;
            case "AirTicket/customer/messageList": {
                JsonObject body = route(path, p);
                for (JsonElement m : body.getAsJsonArray("data")) {
                    if (readMessages.contains(m.getAsJsonObject().get("id").getAsString())) m.getAsJsonObject().addProperty("is_read", "1");
                }
                return body;
            }
            case "House/cancelOrder":
            case "House/applyRefund":
                // 租房订单：取消后为已取消（2），申请退款后为退款中（7），详情按此显示
                orders.computeIfAbsent(p.get("orderId"), k -> new LinkedHashMap<String, String>())
                        .put("status", path.equals("House/cancelOrder") ? "2" : "7");
                break;
            default:
                for (String[] pay : PAY_PATHS) {
                    if (pay[0].equals(path)) return payInfo(pay, p);
                }
                JsonObject order = orderAnswer(path, p);
                if (order != null) return order;
        }
        return route(path, p);
    }

    /**
     * 支付信息：应付为这张订单（支付单号去掉 "-序号" 即订单号）的总价减去提交的代金券的面额，连同所选方式的 SDK 要的各项
     * （银联的 tn、支付宝的订单串、微信的预支付单）按数据文件里该方式的样子给出；余额支付不受理
     */
    private JsonObject payInfo(String[] pay, Map<String, String> p) {
        if ("balance".equals(p.get("method"))) return error(1, "余额支付未开通");
        JsonObject body = route(pay[0], p);
        if (body == null) return null;
        JsonObject order = answer(pay[1], Collections.singletonMap(pay[2], p.get("payId").replaceFirst("-\\d+$", ""))).getAsJsonObject("data");
        java.math.BigDecimal due = new java.math.BigDecimal(order.has("totalPrice") ? order.get("totalPrice").getAsString()
                : order.getAsJsonObject("shouldPay").get("nopaytype").getAsString());
        JsonObject coupon = order.has("coupons") && order.get("coupons").isJsonArray() ? find(order.getAsJsonArray("coupons"), "couponId", p.get("counponId")) : null;
        if (coupon != null) due = due.subtract(new java.math.BigDecimal(coupon.get("price").getAsString()));
        String tradeNo = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + nextId++;
        Map<String, String> info = new HashMap<>();
        info.put("amount", due.stripTrailingZeros().toPlainString());
        // The UnionPay tn is built here from the current time and a counter. A real tn is issued
        // by UnionPay's gateway for a registered merchant order, so UnionPay holds no record of
        // this number.
        info.put("tn", tradeNo);
        // The Alipay order string here has only the trade number and the amount. The order string
        // the Alipay SDK is given normally also carries the merchant's app id, the request
        // parameters and a signature made by the merchant's server, and none of these are added
        // here.
        info.put("orderInfo", "out_trade_no=" + tradeNo + "&total_amount=" + info.get("amount"));
        // The WeChat prepay id is made here by prefixing "wx" to the local trade number. A real
        // prepay id is returned by WeChat Pay's unified-order call. The nonce comes from the bits
        // of a random double, and the timestamp is in whole seconds.
        info.put("prepayid", "wx" + tradeNo);
        info.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        overlay(body.getAsJsonObject("data"), info);
        return body;
    }

    /** 订单：创建时记下提交的字段（租房订单另记下订的房源与起止日期）并给出订单号，详情与列表用数据文件里的样子填上记下的字段 */
    private JsonObject orderAnswer(String path, Map<String, String> p) {
        JsonObject body = route(path, p);
        if (body == null) return null;
        boolean detail = false;
        for (String[] kind : ORDER_KINDS) detail |= path.equals(kind[2]);
        if (!detail) keepStatus(p.containsKey("orderId") ? p.get("orderId") : p.get("order_id"), body);
        for (String[] kind : ORDER_KINDS) {
            if (Arrays.asList(kind[0].split("\\|")).contains(path)) {
                String id = String.valueOf(nextId++);
                orders.put(id, with(p, "orderId", id));
                if (p.containsKey("hid")) orders.get(id).putAll(bookedHouse(p, id));
                orderKindOf.put(id, kind);
                keepStatus(id, body);
                if (body.get("data").isJsonObject()) overlay(body.getAsJsonObject("data"), orders.get(id));
                return body;
            }
            if (path.equals(kind[1]) && orders.containsKey(p.get("orderId"))) {
                orders.get(p.get("orderId")).putAll(p);
                if (body.get("data").isJsonObject()) overlay(body.getAsJsonObject("data"), orders.get(p.get("orderId")));
                return body;
            }
            if (path.equals(kind[2]) && orders.containsKey(p.get(kind[3]))) {
                chosenFlight(overlay(body.getAsJsonObject("data"), orders.get(p.get(kind[3]))), orders.get(p.get(kind[3])));
                if (orderKindOf.containsKey(p.get(kind[3]))) feesFollowTotal(body.getAsJsonObject("data"));
                return body;
            }
            if (path.equals(kind[4])) {
                deletedOrders.add(p.get("orderId"));
                return body;
            }
        }
        boolean isList = false;
        for (String[] kind : ORDER_KINDS) {
            for (int i = 5; i < kind.length; i++) {
                String[] list = kind[i].split(":");
                if (!path.equals(list[0]) || !body.get("data").isJsonObject()) continue;
                isList = true;
                JsonArray items = body.getAsJsonObject("data").getAsJsonArray(list[1]);
                JsonArray shown = new JsonArray();
                List<String> ids = new ArrayList<>(orders.keySet());
                Collections.reverse(ids);
                for (String id : ids) {
                    if (orderKindOf.get(id) == kind && items.size() > 0 && !deletedOrders.contains(id)) {
                        shown.add(chosenFlight(overlay(items.get(0).getAsJsonObject().deepCopy(), orders.get(id)), orders.get(id)));
                    }
                }
                for (JsonElement item : items) {
                    String id = orderIdOf(item.getAsJsonObject());
                    if (!deletedOrders.contains(id)) shown.add(orders.containsKey(id) ? overlay(item.getAsJsonObject(), orders.get(id)) : item);
                }
                body.getAsJsonObject("data").add(list[1], shown);
            }
        }
        return isList ? body : null;
    }

    /** 租房订单订的房源（数据里该 hid 的详情）；起租日按数据的格式写，退租日为起租日加租期（房源的单位，月或周）的前一天；首付的支付单号 */
    private Map<String, String> bookedHouse(Map<String, String> posted, String id) {
        JsonObject house = route("House/houseDetail", Collections.singletonMap("hid", posted.get("hid"))).getAsJsonObject("data");
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : house.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("id")) fields.put(e.getKey(), e.getValue().getAsString());
        }
        fields.put("housename", house.get("title").getAsString());
        fields.put("school", house.get("schoolname").getAsString());
        fields.put("school_zh", house.get("schoolname").getAsString());
        java.time.LocalDate from = java.time.LocalDate.parse(posted.get("fromDate"), java.time.format.DateTimeFormatter.ofPattern("y-M-d"));
        long n = Long.parseLong(posted.get("rentTime"));
        fields.put("fromDate", from.toString());
        fields.put("shouldPay", "{\"payOrderId\":\"" + id + "-1\"}");
        fields.put("todate", ("月".equals(fields.get("unit")) ? from.plusMonths(n) : from.plusWeeks(n)).minusDays(1).toString());
        return fields;
    }

    /**
     * 机票订单的详情与列表项：下单时选的航班（搜索结果里 data 相同的那个，城市取它的航段）与乘机人（按 id，照替身保存的样子），
     * 总价为所选航班的票价乘乘机人数
     */
    private JsonObject chosenFlight(JsonObject order, Map<String, String> posted) {
        if (posted == null || !posted.containsKey("passengers") || !order.has("flight")) return order;
        String fare = jsonFields(posted.get("data")).get("totalPrice");
        String[] ids = posted.get("passengers").split(",");
        JsonArray chosen = new JsonArray();
        for (String id : ids) {
            JsonObject passenger = find(passengers, "id", id);
            if (passenger != null) chosen.add(overlay(passenger.deepCopy(), Collections.singletonMap("totalPrice", fare)));
        }
        order.add("passengers", chosen);
        order.addProperty("totalPrice", new java.math.BigDecimal(fare).multiply(new java.math.BigDecimal(ids.length)).toPlainString());
        JsonObject flight = find(route("AirTicket/ticket/search").getAsJsonObject("data").getAsJsonArray("list"), "data", posted.get("data"));
        if (flight == null) return order;
        for (String way : new String[]{"from", "ret"}) {
            JsonArray segments = flight.getAsJsonArray(way + "Segments");
            if (segments == null || segments.size() == 0) continue;
            flight.add(way + "DepCity", segments.get(0).getAsJsonObject().get("depCityZh"));
            flight.add(way + "ArrCity", segments.get(segments.size() - 1).getAsJsonObject().get("arrCityZh"));
        }
        merge(order.getAsJsonObject("flight"), flight);
        return order;
    }

    private static JsonObject withKeyword(JsonObject body, String key) {
        for (Map.Entry<String, JsonElement> list : body.getAsJsonObject("data").entrySet()) {
            if (!list.getValue().isJsonArray()) continue;
            JsonArray kept = new JsonArray();
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                    if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().toLowerCase().contains(key)) {
                        kept.add(item);
                        break;
                    }
                }
            }
            list.setValue(kept);
        }
        return body;
    }

    /** 回答的 data 里带 orderStatus 的接口（下单、提交、取消、申请退款）把这张订单改到该状态，详情与列表读回 */
    private void keepStatus(String id, JsonObject body) {
        JsonElement data = body.get("data");
        if (id == null || data == null || !data.isJsonObject() || !data.getAsJsonObject().has("orderStatus")) return;
        if (!orders.containsKey(id)) orders.put(id, new LinkedHashMap<String, String>());
        orders.get(id).put("orderStatus", data.getAsJsonObject().get("orderStatus").getAsString());
    }

    /** 新创建的订单：各支付方式的手续费按订单总价与费率算出（费率为空的不收），应付为总价加手续费 */
    private static void feesFollowTotal(JsonObject data) {
        if (!data.has("handleFee") || !data.has("totalPrice")) return;
        java.math.BigDecimal total = new java.math.BigDecimal(data.get("totalPrice").getAsString());
        for (Map.Entry<String, JsonElement> way : data.getAsJsonObject("handleFee").entrySet()) {
            JsonObject fee = way.getValue().getAsJsonObject();
            String rate = fee.get("pay_rate").getAsString().replace("%", "");
            java.math.BigDecimal amount = rate.isEmpty() ? java.math.BigDecimal.ZERO
                    : total.multiply(new java.math.BigDecimal(rate)).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP);
            fee.addProperty("pay_fee", amount.stripTrailingZeros().toPlainString());
            fee.addProperty("pay_amount", total.add(amount).stripTrailingZeros().toPlainString());
        }
    }

    /** 回答 data 里的这些金额减去已申请提现的总额 */
    private JsonObject lessWithdrawn(JsonObject body, String... keys) {
        JsonObject data = body.getAsJsonObject("data");
        for (String key : keys) {
            if (data.has(key)) {
                String left = new java.math.BigDecimal(data.get(key).getAsString()).subtract(withdrawn).stripTrailingZeros().toPlainString();
                overlay(data, Collections.singletonMap(key, left));
            }
        }
        return body;
    }

    /** 当前账号在这个路径上的回答 data：第一次用到时取数据文件里的，叠上 users.json 里该账号在这个路径下写的字段 */
    private JsonObject own(String path) {
        return ownData.computeIfAbsent(user + " " + path, k -> {
            JsonObject data = route(path).getAsJsonObject("data");
            JsonObject entry = userEntries.get(user);
            return entry != null && entry.has(path) ? merge(data, entry.getAsJsonObject(path)) : data;
        });
    }

    /** 登录与注册：此后的个人资料与合作状态是这个账号的；国家码只存数字（登录表单发的是 "+86"） */
    private JsonObject loggedIn(Map<String, String> p) {
        user = p.get("username");
        Map<String, String> phone = new HashMap<>();
        phone.put("phonenumber", p.get("username"));
        phone.put("countrycode", p.get("countryCode") == null ? null : p.get("countryCode").replaceFirst("^\\+", ""));
        overlay(own("Manage/userInfo"), phone);
        return route("buser/user/Login");
    }

    /** the answer in the data files for this path: a key "path?k=v" wins when the params match, {x} segments match any path */
    private JsonObject route(String path, Map<String, String> p) {
        JsonObject best = null;
        int bestScore = -1;
        for (Map.Entry<String, JsonElement> e : routes.entrySet()) {
            String[] key = e.getKey().split("\\?", 2);
            boolean exact = key[0].equals(path);
            if (!exact && !(key[0].contains("{") && path.matches(key[0].replaceAll("\\{[^}]*\\}", ".+")))) continue;
            boolean matches = true;
            if (key.length > 1) {
                for (String cond : key[1].split("&")) {
                    String[] kv = cond.split("=", 2);
                    matches &= kv[1].equals(p.get(kv[0]));
                }
            } else if (!exact) {
                matches = false;
            }
            int score = (exact ? 2 : 0) + (key.length > 1 ? 1 : 0);
            if (matches && score > bestScore) {
                best = e.getValue().getAsJsonObject();
                bestScore = score;
            }
        }
        return best == null ? null : best.deepCopy();
    }

    private JsonObject route(String path) {
        JsonObject r = route(path, Collections.<String, String>emptyMap());
        if (r == null) throw new IllegalStateException("data files lack " + path);
        return r;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject withData(JsonObject body, JsonElement data) {
        body.add("data", data.deepCopy());
        return body;
    }

    /** 把 fields 的各项写进 target，两边都是对象的逐项合并 */
    private static JsonObject merge(JsonObject target, JsonObject fields) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            JsonElement old = target.get(f.getKey());
            if (old != null && old.isJsonObject() && f.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), f.getValue().getAsJsonObject());
            } else {
                target.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return target;
    }

    /** 值是 JSON 对象时它的各个简单字段，否则为空 */
    private static Map<String, String> jsonFields(String value) {
        Map<String, String> out = new HashMap<>();
        if (value != null && value.trim().startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> inner : new JsonParser().parse(value).getAsJsonObject().entrySet()) {
                    if (inner.getValue().isJsonPrimitive()) out.put(inner.getKey(), inner.getValue().getAsString());
                }
            } catch (RuntimeException notJson) {
                // 不是 JSON，按普通字段写
            }
        }
        return out;
    }

    /**
     * 把提交的字段写进对象已有的同名字段（忽略大小写与下划线），按原字段的类型；值是 JSON 对象的字段也展开写入，
     * 同名字段本身是对象的写进这个对象
     */
    private static JsonObject overlay(JsonObject target, Map<String, String> fields) {
        Map<String, String> byName = new HashMap<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            for (Map.Entry<String, String> inner : jsonFields(f.getValue()).entrySet()) byName.put(norm(inner.getKey()), inner.getValue());
        }
        Set<String> names = new HashSet<>();
        for (String key : target.keySet()) names.add(norm(key));
        for (Map.Entry<String, String> f : fields.entrySet()) {
            String name = norm(f.getKey());
            if (f.getValue() != null) byName.put(ALIASES.containsKey(name) && !names.contains(name) ? ALIASES.get(name) : name, f.getValue());
        }
        for (Map.Entry<String, JsonElement> e : target.entrySet()) {
            String value = byName.get(norm(e.getKey()));
            if (value == null) continue;
            JsonElement old = e.getValue();
            if (old.isJsonObject()) {
                overlay(old.getAsJsonObject(), jsonFields(value));
            } else if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                try {
                    e.setValue(new JsonPrimitive(value.contains(".") ? (Number) Double.valueOf(value) : (Number) Long.valueOf(value)));
                } catch (NumberFormatException ignored) {
                    // 不是数字就不改
                }
            } else if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean()) {
                e.setValue(new JsonPrimitive(Boolean.parseBoolean(value)));
            } else if (old.isJsonNull() || old.isJsonPrimitive()) {
                String was = old.isJsonNull() ? "" : old.getAsString();
                // 只提交了日期的，补上数据文件里的时间部分，保持字段的格式
                if (was.matches("\\d{4}-\\d{2}-\\d{2} .+") && value.matches("\\d{4}-\\d{2}-\\d{2}")) value += was.substring(10);
                e.setValue(new JsonPrimitive(value));
            }
        }
        return target;
    }

    private static String norm(String name) {
        return name.replace("_", "").toLowerCase();
    }

    private static String orderIdOf(JsonObject item) {
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (norm(e.getKey()).equals("orderid") && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (value != null && v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, String> with(Map<String, String> p, String key, String value) {
        Map<String, String> m = new LinkedHashMap<>(p);
        m.put(key, value);
        return m;
    }

    private static Map<String, String> without(Map<String, String> p, String key) {
        Map<String, String> m = new LinkedHashMap<>(p);
        m.remove(key);
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            put(params, URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find() || headers.contains("filename=")) continue;
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            put(params, name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** a key sent several times (a list field) keeps all its values, comma-joined */
    private static void put(Map<String, String> params, String key, String value) {
        params.put(key, params.containsKey(key) ? params.get(key) + "," + value : value);
    }
}
