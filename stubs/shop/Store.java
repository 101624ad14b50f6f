// Stand-in for the app's shop backend, written from the app's own callers (ApiService.kt, view
// models, models), for tests and local runs. The in-memory tables seeded from /shop-data.json,
// the shared rules (SMS codes, tokens, balance books and ledgers, addresses, order expiry) and the
// JSON views that several handlers send.
package shop;

import static shop.ShopServer.GSON;
import static shop.ShopServer.failIf;

import com.google.gson.*;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Store {
  static final BigDecimal ZERO = BigDecimal.ZERO;
  static final List<String> PAY_KEYS = List.of("wx_name", "wx_account", "wx_phone", "wx_image", "zfb_name", "zfb_account",
      "zfb_phone", "zfb_image", "bank", "bank_name", "bank_card", "bank_phone", "bank_address");
  /** Balance books: 兑换金 (points), 绿色积分 (balance), 仓单值 (warehouse). */
  static final Map<String, String> BOOKS = Map.of("points", "兑换金", "balance", "绿色积分", "warehouse", "仓单值");
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final SecureRandom RANDOM = new SecureRandom();

  // Ledger types (FinanceBean.type / IntegralBean.type).
  static final int L_OPENING = 1, L_TRANSFER_OUT = 2, L_TRANSFER_IN = 3, L_TEAM_OUT = 4, L_TEAM_IN = 5,
      L_SERVICE_FEE = 6, L_POINTS_PAY = 7, L_WAREHOUSE_PAY = 8, L_RECYCLE = 9, L_COLLECTION = 10,
      L_ORDER_CREDIT = 13; // 兑换金 received for an order, which its receiver may send back (转账退款)

  static final class Member {
    int id, level, referrerId;
    String phone, password, createTime;
    String name = "", card = "", nickname = "", avatarUrl = "", code = "", payPassword = "";
    String identityName = "普通会员";
    boolean platform, active = true;
    Map<String, BigDecimal> books = new HashMap<>();
    Map<String, String> pay = new LinkedHashMap<>();

    String displayName() {
      return !nickname.isEmpty() ? nickname : !name.isEmpty() ? name : phone;
    }

    BigDecimal book(String book) {
      return books.getOrDefault(book, ZERO);
    }
  }

  static final class Goods {
    int goodsId, categoryId, sales;
    int mallCategoryId; // the malls' category (type 2) a points good is listed under as well
    int productTypes = 3;
    String name, content = "";
    List<String> images = new ArrayList<>();
    JsonArray specAttr = new JsonArray();
    List<Sku> skus = new ArrayList<>();

    Sku sku(String id) {
      return skus.stream().filter(s -> s.specSkuId.equals(id)).findFirst().orElse(null);
    }

    String image() {
      return images.isEmpty() ? "" : images.get(0);
    }

    /** "规格:500g 包装:礼盒" for "12_22"; "" for a single-spec good. */
    String attrText(String skuId) {
      List<String> ids = Arrays.asList(skuId.split("_"));
      List<String> out = new ArrayList<>();
      for (JsonElement g : specAttr) {
        for (JsonElement item : g.getAsJsonObject().getAsJsonArray("spec_items")) {
          if (ids.contains(item.getAsJsonObject().get("item_id").getAsString())) {
            out.add(g.getAsJsonObject().get("group_name").getAsString() + ":" + item.getAsJsonObject().get("spec_value").getAsString());
          }
        }
      }
      return String.join(" ", out);
    }

    int stock() {
      return skus.stream().mapToInt(s -> s.stockNum).sum();
    }
  }

  static final class Sku {
    String specSkuId = "0";
    BigDecimal goodsPrice = ZERO, linePrice = ZERO, scorePrice = ZERO, giveScore = ZERO;
    int stockNum;
  }

  static final class Address {
    int addressId, memberId, provinceId, cityId, regionId, isDefault;
    String name = "", phone = "", detail = "", createTime, updateTime;
  }

  /** num units of one SKU at a unit price: a cart line or an order line. */
  static final class Line {
    final int goodsId;
    final String skuId, name, image, attr;
    int num;
    BigDecimal price, score;

    Line(Goods g, Sku sku, int num, BigDecimal price) {
      goodsId = g.goodsId;
      skuId = sku.specSkuId;
      name = g.name;
      image = g.image();
      attr = g.attrText(skuId);
      score = sku.scorePrice;
      this.num = num;
      this.price = price;
    }
  }

  /**
   * One table, one id sequence for every order-like record: kind "shop" (mall order), "points"
   * (exchange order), "trade" (a member's buy in the consignment market, later his stock) and
   * "listing" (a consignment listing, the seller's side; buyOrderId = its current buy order).
   */
  static final class Order {
    int id, buyerId, sellerId, payType;
    String orderNo, kind, orderType = "1", status = "", voucher = "", expressCompany = "", expressNo = "", tradeNo = "";
    List<Line> lines = new ArrayList<>();
    BigDecimal payPrice = ZERO, scorePrice = ZERO;
    Address address;
    boolean hidden, split;
    long createdAt, deadline, paidAt, doneAt;
    // consignment: units, cost of those units, service fee, market area, linked orders
    int num, specialareaId, buyOrderId, sourceId;
    BigDecimal cost = ZERO, fee = ZERO;

    Line line() {
      return lines.get(0);
    }

    boolean is(String k) {
      return kind.equals(k);
    }
  }

  record Ledger(int id, int memberId, String book, BigDecimal amount, String remark, int type, int orderId, long at) {
  }

  record Sms(String code, long expiresAt) {
  }

  record Upload(byte[] bytes, String contentType) {
  }

  final JsonObject seed;
  final JsonObject config;
  final Map<Integer, Member> members = new LinkedHashMap<>();
  final Map<String, Integer> tokens = new HashMap<>();
  private final Map<String, Sms> sms = new HashMap<>();
  private final Map<String, String> sentCodes = new HashMap<>();
  final Map<Integer, Goods> goods = new LinkedHashMap<>();
  final Map<Integer, Address> addresses = new LinkedHashMap<>();
  final Map<Integer, Integer> addressEditTarget = new HashMap<>();
  final Map<Integer, Order> orders = new LinkedHashMap<>();
  final Map<Integer, List<Line>> carts = new HashMap<>();
  final List<Ledger> ledger = new ArrayList<>();
  final List<Map<String, Object>> reports = new ArrayList<>();
  final Map<String, Upload> uploads = new HashMap<>();
  final Map<Integer, String> regionNames = new HashMap<>();
  final Map<Integer, Integer> regionParent = new HashMap<>();
  int nextMemberId = 1, nextAddressId = 1, nextOrderId = 10001, nextUploadId = 1;

  private Store(JsonObject seed) {
    this.seed = seed;
    this.config = seed.getAsJsonObject("config");
  }

  static Store load() {
    try (InputStream in = Store.class.getResourceAsStream("/shop-data.json")) {
      if (in == null) {
        throw new IllegalStateException("/shop-data.json is not on the class path");
      }
      Store s = new Store(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
      s.seedTables();
      return s;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private void seedTables() {
    Gson snake = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    for (JsonElement e : seed.getAsJsonArray("members")) {
      Member m = snake.fromJson(e, Member.class);
      m.createTime = now();
      PAY_KEYS.forEach(k -> m.pay.putIfAbsent(k, ""));
      members.put(m.id, m);
      nextMemberId = Math.max(nextMemberId, m.id + 1);
      new TreeMap<>(m.books).forEach((book, amount) -> addLedger(m, book, amount, "初始余额", L_OPENING, 0));
    }
    for (JsonElement e : seed.getAsJsonArray("goods")) {
      Goods g = snake.fromJson(e, Goods.class);
      goods.put(g.goodsId, g);
    }
    seed.getAsJsonArray("regions").forEach(p -> indexRegion(p.getAsJsonObject(), "city"));
    for (JsonElement e : seed.getAsJsonArray("addresses")) {
      Address a = snake.fromJson(e, Address.class);
      a.addressId = nextAddressId++;
      a.createTime = a.updateTime = now();
      addresses.put(a.addressId, a);
    }
    // Market listings on the shelf (kind listing) and members' stock bought earlier (kind trade).
    for (JsonElement e : seed.getAsJsonArray("consignments")) {
      JsonObject c = e.getAsJsonObject();
      Order o = newConsignment(c.get("kind").getAsString(), c.get("seller_id").getAsInt(), goods.get(c.get("goods_id").getAsInt()),
          c.get("num").getAsInt(), c.get("price").getAsBigDecimal());
      o.status = c.get("status").getAsString();
      o.buyerId = c.has("buyer_id") ? c.get("buyer_id").getAsInt() : 0;
      o.cost = c.has("cost") ? c.get("cost").getAsBigDecimal() : o.payPrice;
      o.fee = c.has("fee") ? c.get("fee").getAsBigDecimal() : ZERO;
      o.specialareaId = c.has("specialarea_id") ? c.get("specialarea_id").getAsInt() : 1;
      o.paidAt = o.buyerId > 0 ? o.createdAt : 0;
      if (c.has("points_credit")) { // 兑换金 the seller received for this order
        change(members.get(o.sellerId), "points", c.get("points_credit").getAsBigDecimal(), "订单 " + o.orderNo + " 兑换金到账", L_ORDER_CREDIT, o.id);
      }
    }
  }

  private void indexRegion(JsonObject node, String childKey) {
    int id = node.get("id").getAsInt();
    regionNames.put(id, node.get("name").getAsString());
    regionParent.put(id, node.get("pid").getAsInt());
    if (node.has(childKey)) {
      node.getAsJsonArray(childKey).forEach(child -> indexRegion(child.getAsJsonObject(), "region"));
    }
  }

  // ---- small helpers ----

  static String now() {
    return LocalDateTime.now().format(TIME);
  }

  static String time(long epochSeconds) {
    return epochSeconds <= 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault()).format(TIME);
  }

  static long epoch() {
    return Instant.now().getEpochSecond();
  }

  static boolean isToday(long epochSeconds) {
    return epochSeconds > 0 && time(epochSeconds).startsWith(LocalDate.now().toString());
  }

  static String money(BigDecimal v) {
    return round(v == null ? ZERO : v).toPlainString();
  }

  static BigDecimal round(BigDecimal v) {
    return v.setScale(2, RoundingMode.HALF_UP);
  }

  /** total * part / whole, rounded to cents. */
  static BigDecimal share(BigDecimal total, int part, int whole) {
    return total.multiply(BigDecimal.valueOf(part)).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP);
  }

  /** An ordered JSON object from key/value pairs. */
  static Map<String, Object> o(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      map.put((String) kv[i], kv[i + 1]);
    }
    return map;
  }

  static <T> List<T> page(List<T> all, int page, int size) {
    int from = Math.max(0, (Math.max(page, 1) - 1) * size);
    return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
  }

  String cfg(String key) {
    return config.get(key).getAsString();
  }

  BigDecimal cfgDec(String key) {
    return config.get(key).getAsBigDecimal();
  }

  static String randomDigits(int n) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < n; i++) {
      sb.append(RANDOM.nextInt(10));
    }
    return sb.toString();
  }

  /** Trading hours "open_time"-"close_time" from the config; "00:00"-"24:00" = always open. */
  void requireMarketOpen() {
    String t = LocalTime.now().toString().substring(0, 5);
    failIf(t.compareTo(cfg("open_time")) < 0 || t.compareTo(cfg("close_time")) >= 0,
        "当前非交易时间，交易时间为每日 " + cfg("open_time") + "-" + cfg("close_time"));
  }

  // ---- members, tokens, SMS ----

  Member member(int id) {
    return members.get(id);
  }

  Member platform() {
    return members.values().stream().filter(m -> m.platform).findFirst().orElseThrow();
  }

  Member byPhone(String phone) {
    return members.values().stream().filter(m -> m.active && m.phone.equals(phone)).findFirst().orElse(null);
  }

  Member byCode(String code) {
    return members.values().stream().filter(m -> m.active && m.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  Member memberByToken(String token) {
    Member m = members.get(tokens.get(token));
    return m != null && m.active ? m : null;
  }

  String newToken(Member m) {
    String token = String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
    tokens.put(token, m.id);
    return token;
  }

  Member addMember(String phone, String password, String name, String card, Member referrer) {
    Member m = new Member();
    m.id = nextMemberId++;
    m.phone = phone;
    m.password = password;
    m.name = name;
    m.card = card;
    m.nickname = "用户" + phone.substring(phone.length() - 4);
    m.referrerId = referrer == null ? 0 : referrer.id;
    m.createTime = now();
    do {
      m.code = randomDigits(6);
    } while (byCode(m.code) != null);
    PAY_KEYS.forEach(k -> m.pay.put(k, ""));
    members.put(m.id, m);
    return m;
  }

  /** No SMS gateway: the code is logged to stdout and kept. */
  void sendSms(String phone, String type) {
    String code = randomDigits(6);
    sms.put(phone, new Sms(code, epoch() + config.get("sms_ttl_seconds").getAsLong()));
    sentCodes.put(phone + "|" + type, code);
    System.out.println("[shop] SMS code for " + phone + " (" + type + "): " + code);
  }

  String lastSmsCode(String phone, String type) {
    return sentCodes.get(phone + "|" + type);
  }

  /** Accepts the latest code sent to phone whatever its type; consume = single use. */
  void checkSms(String phone, String code, boolean consume) {
    Sms s = sms.get(phone);
    failIf(code.isEmpty(), "请输入验证码");
    failIf(s == null || !s.code().equals(code) || s.expiresAt() < epoch(), "验证码错误或已过期");
    if (consume) {
      sms.remove(phone);
    }
  }

  // ---- balance books and their ledgers ----

  private void addLedger(Member m, String book, BigDecimal amount, String remark, int type, int orderId) {
    if (amount.signum() != 0) {
      ledger.add(new Ledger(ledger.size() + 1, m.id, book, round(amount), remark, type, orderId, epoch()));
    }
  }

  /** Adds amount (negative = debit) to a book with a ledger row; a debit below zero fails. */
  void change(Member m, String book, BigDecimal amount, String remark, int type, int orderId) {
    BigDecimal next = m.book(book).add(amount);
    failIf(next.signum() < 0, BOOKS.get(book) + "余额不足");
    m.books.put(book, next);
    addLedger(m, book, amount, remark, type, orderId);
  }

  // ---- addresses ----

  List<Address> addressesOf(int memberId) {
    return addresses.values().stream().filter(a -> a.memberId == memberId).toList();
  }

  Address defaultAddress(int memberId) {
    return addressesOf(memberId).stream().filter(a -> a.isDefault == 1).findFirst().orElse(null);
  }

  void makeDefault(Address target) {
    addressesOf(target.memberId).forEach(a -> a.isDefault = a == target ? 1 : 0);
  }

  /** Keeps exactly one default while the member has any address. */
  void ensureDefault(int memberId) {
    List<Address> list = addressesOf(memberId);
    if (!list.isEmpty() && list.stream().noneMatch(a -> a.isDefault == 1)) {
      list.get(0).isDefault = 1;
    }
  }

  String regionName(int id) {
    return regionNames.getOrDefault(id, "");
  }

  static Address copy(Address a) {
    return GSON.fromJson(GSON.toJson(a), Address.class);
  }

  // ---- orders ----

  Order newOrder(String kind, int buyerId, int sellerId) {
    Order o = new Order();
    o.id = nextOrderId++;
    o.kind = kind;
    o.buyerId = buyerId;
    o.sellerId = sellerId;
    o.createdAt = epoch();
    String prefix = Map.of("shop", "SO", "points", "PO", "trade", "TO", "listing", "GD").get(kind);
    o.orderNo = prefix + time(o.createdAt).replaceAll("\\D", "") + o.id;
    orders.put(o.id, o);
    return o;
  }

  /** A listing or trade order of num units of g for a lot price. */
  Order newConsignment(String kind, int sellerId, Goods g, int num, BigDecimal price) {
    Order o = newOrder(kind, 0, sellerId);
    o.orderType = kind.equals("listing") ? "3" : "2";
    o.lines.add(new Line(g, g.skus.get(0), num, share(price, 1, num)));
    o.num = num;
    o.payPrice = price;
    o.specialareaId = 1;
    return o;
  }

  Order order(int id) {
    return orders.get(id);
  }

  /** Unpaid market buy orders past their deadline are cancelled and their listing goes back on the shelf. */
  void sweep() {
    for (Order o : orders.values()) {
      if (o.is("trade") && o.status.equals("待付款") && o.deadline > 0 && o.deadline < epoch()) {
        o.status = "已取消";
        releaseListing(o);
      }
    }
  }

  void releaseListing(Order buyOrder) {
    Order listing = orders.get(buyOrder.sourceId);
    if (listing != null && listing.is("listing") && listing.buyOrderId == buyOrder.id) {
      listing.status = "已上架";
      listing.buyOrderId = 0;
    }
  }

  // ---- shared JSON views ----

  Map<String, Object> memberBean(Member m) {
    long children = members.values().stream().filter(c -> c.referrerId == m.id).count();
    return o("member_id", m.id, "p_id", m.referrerId, "identity_vip", m.level, "nickName", m.displayName(),
        "nickname", m.displayName(), "avatarUrl", m.avatarUrl, "mobile", m.phone, "create_time", m.createTime,
        "child_id", String.valueOf(children), "identity_name", m.identityName, "member_nickname", m.displayName(),
        "member_mobile", m.phone);
  }

  Map<String, Object> memberSelf(Member m) {
    return m == null ? o("member_id", "", "member_nickName", "", "member_phone", "")
        : o("member_id", String.valueOf(m.id), "member_nickName", m.displayName(), "member_phone", m.phone);
  }

  /** An AddressBean; null gives the all-empty bean that non-null fields need. */
  Map<String, Object> addressBean(Address a) {
    Address x = a != null ? a : new Address();
    return o("address_id", x.addressId, "province_id", x.provinceId, "app_id", a == null ? 0 : 10001, "city_id", x.cityId,
        "region_id", x.regionId, "is_default", x.isDefault, "member_id", x.memberId, "name", x.name, "phone", x.phone,
        "detail", x.detail, "create_time", Objects.requireNonNullElse(x.createTime, ""),
        "update_time", Objects.requireNonNullElse(x.updateTime, ""),
        "region", o("province", regionName(x.provinceId), "city", regionName(x.cityId), "region", regionName(x.regionId)));
  }

  List<Map<String, Object>> images(Goods g) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = 0; i < g.images.size(); i++) {
      list.add(o("file_path", g.images.get(i), "image_id", g.goodsId * 100 + i, "id", g.goodsId * 100 + i, "goods_id", g.goodsId));
    }
    return list;
  }

  /**
   * A GoodsBean. skuId null = a list entry (prices from the SKUs); else one order or cart line of
   * num units, priced at unitPrice when given (a consignment lot) or at the SKU price.
   */
  Map<String, Object> goodsBean(Goods g, String skuId, int num, BigDecimal unitPrice) {
    Sku sku = skuId == null ? g.skus.get(0) : Objects.requireNonNullElse(g.sku(skuId), g.skus.get(0));
    BigDecimal minPrice = g.skus.stream().map(s -> s.goodsPrice).min(BigDecimal::compareTo).orElse(ZERO);
    BigDecimal minLine = g.skus.stream().map(s -> s.linePrice).min(BigDecimal::compareTo).orElse(ZERO);
    BigDecimal minScore = g.skus.stream().map(s -> s.scorePrice).min(BigDecimal::compareTo).orElse(ZERO);
    BigDecimal price = unitPrice != null ? unitPrice : skuId == null ? minPrice : sku.goodsPrice;
    String attr = skuId == null ? "" : g.attrText(sku.specSkuId);
    return o("goods_id", g.goodsId, "product_types", g.productTypes, "delivery_id", 0, "is_merchant", 0,
        "is_tripartite", 0, "goods_pay_type", 0, "specialarea_id", 0, "category_id", g.categoryId,
        "specialarea_type", 0, "is_sell", 1, "goods_sales", g.sales, "spec_type", g.specAttr.isEmpty() ? 10 : 20,
        "total_num", num, "goods_name", g.name, "goods_min_price", money(minPrice), "goods_min_line_price", money(minLine),
        "total_stock_num", String.valueOf(g.stock()), "goods_image", g.image(), "content", "",
        "goods_price", money(price), "score_price", money(skuId == null ? minScore : sku.scorePrice),
        "goods_attr", attr, "discount", "", "total_price", money(price.multiply(BigDecimal.valueOf(Math.max(num, 1)))),
        "image", images(g), "goods_sku", o("goods_attr", attr, "spec_sku_id", sku.specSkuId, "goods_id", g.goodsId));
  }

  Map<String, Object> lineBean(Line line) {
    return goodsBean(goods.get(line.goodsId), line.skuId, line.num, line.price);
  }

  int categoryType(int categoryId) {
    for (JsonElement c : seed.getAsJsonArray("categories")) {
      if (c.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
        return c.getAsJsonObject().get("type").getAsInt();
      }
    }
    return 0;
  }

  /** An OrderItem of any kind; a listing shows its current buy order's payment. */
  Map<String, Object> orderItem(Order o, String dataType) {
    Order buy = o.is("listing") ? orders.get(o.buyOrderId) : o;
    Optional<Order> b = Optional.ofNullable(buy);
    Line line = o.line();
    boolean consignment = o.is("listing") || o.is("trade");
    Integer secondsLeft = b.filter(x -> x.status.equals("待付款") && x.deadline > 0)
        .map(x -> (int) Math.max(0, x.deadline - epoch())).orElse(null);
    return o("order_id", String.valueOf(o.id), "member_id", b.map(x -> String.valueOf(x.buyerId)).orElse(""),
        "order_no", o.orderNo, "order_type", o.orderType, "pay_price", money(o.payPrice),
        "goods_id", String.valueOf(line.goodsId), "pay_type", b.map(x -> x.payType).orElse(0), "goods_name", line.name,
        "image", line.image, "goods_price", money(line.price), "create_time", time(o.createdAt),
        "pay_time", b.map(x -> time(x.paidAt)).orElse(""), "payment_voucher", b.map(x -> x.voucher).orElse(""),
        "pay_status", o.status, "data_type", dataType, "e_price", money(line.price),
        "goods_num", consignment ? o.num : o.lines.stream().mapToInt(l -> l.num).sum(), "is_turnbeat", 0,
        "is_split", o.split ? 1 : 0, "specialarea_id", o.specialareaId, "is_exchange", o.is("points") ? 1 : 0,
        "order_time", secondsLeft, "member", memberSelf(b.map(x -> members.get(x.buyerId)).orElse(null)),
        "sell_member", memberSelf(members.get(o.sellerId)), "goods", o.lines.stream().map(this::lineBean).toList());
  }
}
