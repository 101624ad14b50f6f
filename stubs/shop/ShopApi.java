// Stand-in for the app's shop backend, written from the app's own callers (ApiService.kt, view
// models, models), for tests and local runs. Public catalog and home content, the cart, mall and
// points orders (buy now, cart orders, lists, cancel, remind, receipt, express), paying an order
// (voucher, 仓单值, 兑换金) and image upload.
package shop;

import static shop.ShopServer.fail;
import static shop.ShopServer.failIf;
import static shop.Store.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.*;

final class ShopApi {
  private ShopApi() {
  }

  static void register(ShopServer s) {
    Store st = s.store;

    // ---- home content and config (public) ----
    for (String[] route : new String[][] {{"index/getBannerList", "banners"}, {"index/getNavLists", "navs"},
        {"index/getSpecialarea", "special_area"}, {"index/getAgreement", "agreements"},
        {"index/getSpaceSetting", "space_setting"}, {"notice/getNotice", "notices"}}) {
      s.pub("POST " + route[0], (r, me) -> st.seed.get(route[1]));
    }
    s.pub("POST index/rest", (r, me) -> { // gate before the pick-up market and the cheap area
      st.requireMarketOpen();
      return o("open", 1);
    });
    s.pub("POST api/goods.goods/getPriceCategory", (r, me) -> {
      List<JsonElement> list = new ArrayList<>();
      st.seed.getAsJsonArray("price_categories").forEach(list::add);
      list.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("min").getAsInt()));
      return list;
    });
    s.pub("POST goods/getSpecialarea", (r, me) -> {
      JsonObject out = st.seed.getAsJsonObject("special_area_goods").deepCopy();
      LocalDate today = LocalDate.now();
      out.addProperty("new_time", epoch());
      out.addProperty("start_time", epochAt(today, st.cfg("open_time")));
      out.addProperty("end_time", epochAt(today, st.cfg("close_time")));
      out.addProperty("next_day_time", epochAt(today.plusDays(1), st.cfg("open_time")));
      out.addProperty("purchase_start_time", st.cfg("open_time"));
      out.addProperty("purchase_end_time", st.cfg("close_time"));
      return out;
    });
    s.pub("POST goods/getLootList1", (r, me) -> {
      List<JsonObject> list = new ArrayList<>();
      String now = LocalTime.now().toString().substring(0, 5);
      for (JsonElement e : st.seed.getAsJsonArray("loot_sessions")) {
        JsonObject session = e.getAsJsonObject().deepCopy();
        JsonObject time = session.getAsJsonObject("time");
        time.addProperty("new_time", epoch());
        boolean before = now.compareTo(time.get("start_time").getAsString()) < 0;
        boolean after = now.compareTo(time.get("end_time").getAsString()) >= 0;
        session.addProperty("open_status", before || after ? 0 : 1);
        session.addProperty("show_status", before ? "未开始" : after ? "已结束" : "抢购中");
        list.add(session);
      }
      return list;
    });

    // ---- catalog (public) ----
    s.pub("POST goods/getCategoryAll", (r, me) -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonElement e : st.seed.getAsJsonArray("categories")) {
        JsonObject c = e.getAsJsonObject();
        if (c.get("type").getAsInt() == r.num("type", 1)) {
          list.add(o("category_id", c.get("category_id").getAsInt(), "name", c.get("name").getAsString(), "thumb", c.get("thumb").getAsString()));
        }
      }
      return o("categoryList", list);
    });
    s.pub("POST goods/getCategoryGoodsList", (r, me) -> goodsList(st, r, r.str("keyword")));
    s.pub("POST goods/searchShop", (r, me) -> goodsList(st, r, r.str("goods_name")));
    s.pub("POST goods/getDetails", (r, me) -> productDetail(st, r));

    // ---- cart ----
    s.auth("POST cart/add", (r, me) -> {
      Line fresh = newLine(st, r.str("goods_id"), r.str("goods_sku_id", "0"), r.num("goods_num", 1));
      Line line = cartLine(st, me, fresh.goodsId, fresh.skuId);
      int want = fresh.num + (line == null ? 0 : line.num);
      failIf(want > st.goods.get(fresh.goodsId).sku(fresh.skuId).stockNum, "库存不足");
      if (line == null) {
        cart(st, me).add(fresh);
      } else {
        line.num = want;
      }
      return o("cart_total_num", cart(st, me).stream().mapToInt(l -> l.num).sum());
    });
    s.auth("POST cart/lists", (r, me) -> {
      List<Line> lines = cart(st, me);
      boolean hasError = false;
      for (Line l : lines) { // prices follow the catalog
        Sku sku = st.goods.get(l.goodsId).sku(l.skuId);
        l.price = sku.goodsPrice;
        l.score = sku.scorePrice;
        hasError |= l.num > sku.stockNum;
      }
      Address address = st.defaultAddress(me.id);
      return o("order_total_num", lines.stream().mapToInt(l -> l.num).sum(), "order_total_price", money(sum(lines, false)),
          "order_pay_price", money(sum(lines, false)), "exist_address", address != null, "intra_region", true,
          "has_error", hasError, "express_price", "0.00", "address", st.addressBean(address),
          "goods_list", lines.stream().map(st::lineBean).toList());
    });
    s.auth("POST cart/sub", (r, me) -> {
      Line line = cartLine(st, me, r.id("goods_id"), r.str("goods_sku_id", "0"));
      failIf(line == null, "购物车中没有该商品");
      failIf(line.num <= 1, "商品数量不能少于1");
      line.num--;
      return String.valueOf(line.num);
    });
    s.auth("POST cart/delete", (r, me) -> {
      List<Line> picked = pickCart(st, me, r);
      cart(st, me).removeAll(picked);
      return String.valueOf(picked.size());
    });

    // ---- buy now and cart orders: GET = preview, POST = create ----
    s.auth("GET order/buyNow", (r, me) -> preview(st, me, List.of(newLine(st, r.str("goods_id"), r.str("goods_sku_id", "0"), r.num("goods_num", 1)))));
    s.auth("GET order/toCartOrder", (r, me) -> preview(st, me, pickCart(st, me, r)));
    s.auth("POST order/buyNow", (r, me) -> {
      String type = r.str("order_type", "1"); // 1 确认购买 = mall order; 4 立即兑换 and 5 = points orders
      Line line = newLine(st, r.str("goods_id"), r.str("goods_sku_id", "0"), r.num("goods_num", 1));
      return createOrder(st, me, List.of(line), type.equals("1") ? "shop" : "points", type);
    });
    s.auth("POST order/toCartOrder", (r, me) -> {
      List<Line> picked = pickCart(st, me, r);
      Object out = createOrder(st, me, picked, "shop", "1");
      cart(st, me).removeAll(picked);
      return out;
    });

    // ---- order lists and actions ----
    s.auth("POST order/getShopList", (r, me) -> {
      String label = tabLabel(r.str("dataType"));
      List<Order> list = newestFirst(st).stream().filter(o -> o.is("shop") && o.buyerId == me.id && !o.hidden
          && (label == null || label.equals(o.status))).toList();
      return o("total_amount", list.stream().map(o -> o.payPrice).reduce(ZERO, BigDecimal::add).doubleValue(),
          "list", list.stream().map(o -> st.orderItem(o, r.str("dataType"))).toList());
    });
    s.auth("POST api/member.order/getMyPointsOrder", (r, me) -> pointsOrders(st, r, me, false));
    s.auth("POST api/member.order/getSellPointsOrder", (r, me) -> pointsOrders(st, r, me, true));
    s.auth("POST order/cancel", (r, me) -> cancel(st, buyerOrder(st, me, r.id("order_id"))));
    s.auth("POST api/member.order/cancelPointsOrder", (r, me) -> {
      Order o = buyerOrder(st, me, r.id("order_id"));
      failIf(!o.is("points"), "订单不存在");
      return cancel(st, o);
    });
    s.auth("POST order/removeOrder", (r, me) -> {
      Order o = buyerOrder(st, me, r.id("order_id"));
      failIf(!o.status.equals("已完成") && !o.status.equals("已取消"), "只能删除已完成或已取消的订单");
      o.hidden = true;
      return o("order_id", o.id);
    });
    s.auth("POST order/toRemindDeliver", (r, me) -> { // simulated: the platform ships at once
      Order o = buyerOrder(st, me, r.id("order_id"));
      failIf(!o.status.equals("待发货"), "当前订单不是待发货状态");
      ship(o);
      return o("order_id", o.id, "express_no", o.expressNo);
    });
    s.auth("POST order/receipt", (r, me) -> {
      Order o = partyOrder(st, me, r.id("order_id"));
      boolean mall = !o.is("trade");
      if (!mall && o.sellerId == me.id && o.status.equals("已付款")) {
        TradeApi.confirmPayment(st, o); // the seller confirms the buyer's payment
      } else if (mall && o.buyerId == me.id && o.status.equals("待收货")) {
        o.status = "已完成";
        o.doneAt = epoch();
      } else if (mall && o.sellerId == me.id && o.status.equals("待确认")) {
        o.status = "待发货"; // the seller (platform account) confirms the voucher
      } else if (mall && o.sellerId == me.id && o.status.equals("待发货")) {
        ship(o);
      } else {
        throw fail("当前订单状态不可确认");
      }
      return o("order_id", o.id, "pay_status", o.status);
    });
    s.auth("POST order/express", (r, me) -> {
      Order o = partyOrder(st, me, r.id("order_id"));
      return o("express_no", o.expressNo, "express_company", o.expressCompany, "address", st.addressBean(o.address));
    });

    // ---- paying an order ----
    s.auth("POST order/getOrder", (r, me) -> {
      Order o = partyOrder(st, me, r.id("order_id"));
      Member seller = st.member(o.sellerId);
      Line line = o.line();
      return o("goodsInfo", o("pay_price", money(o.payPrice), "order_id", String.valueOf(o.id), "goods_id", line.goodsId,
            "goods_num", o.is("trade") ? o.num : o.lines.stream().mapToInt(l -> l.num).sum(),
            "goods_name", line.name, "goods_price", money(line.price), "images_url", line.image),
          "payInfo", seller.pay, "memberInfo", st.memberBean(seller));
    });
    s.auth("POST order/toPay", (r, me) -> {
      Order o = buyerOrder(st, me, r.id("order_id"));
      failIf(!o.status.equals("待付款"), "订单状态已变更，请刷新");
      failIf(r.has("total_price") && r.dec("total_price").compareTo(o.payPrice) != 0, "支付金额不符");
      int payType = r.num("pay_type", 8);
      if (payType == 9) { // 仓单值
        failIf(o.is("trade"), "该订单不支持仓单值支付");
        st.change(me, "warehouse", o.payPrice.negate(), "订单 " + o.orderNo + " 支付", L_WAREHOUSE_PAY, o.id);
        o.status = "待发货";
      } else { // offline transfer with a voucher: 1 微信, 3 支付宝, 8 银行卡
        failIf(!r.has("payment_voucher"), "请上传支付凭证");
        o.voucher = r.str("payment_voucher");
        o.status = o.is("trade") ? "已付款" : "待确认";
        Optional.ofNullable(st.order(o.sourceId)).filter(l -> o.is("trade")).ifPresent(l -> l.status = "待确认");
      }
      o.payType = payType;
      o.paidAt = epoch();
      return o("order_id", o.id, "pay_status", o.status);
    });
    s.auth("POST pay/pointsPayment", (r, me) -> {
      String tradeNo = r.need("trade_no");
      Order o = st.orders.values().stream().filter(x -> x.orderNo.equals(tradeNo) || String.valueOf(x.id).equals(tradeNo))
          .findFirst().orElse(null);
      failIf(o == null || o.buyerId != me.id || o.is("trade") || o.is("listing"), "订单不存在");
      failIf(!o.status.equals("待付款"), "订单状态已变更，请刷新");
      BigDecimal amount = o.is("points") ? o.scorePrice : o.payPrice;
      st.change(me, "points", amount.negate(), "订单 " + o.orderNo + " 兑换金支付", L_POINTS_PAY, o.id);
      o.status = "待发货";
      o.payType = 10;
      o.paidAt = epoch();
      return o("order_id", o.id, "pay_status", o.status);
    });

    // ---- upload: kept in memory, served at GET /uploads/<name> ----
    s.pub("POST upload/image", (r, me) -> {
      failIf(r.files.isEmpty() || r.files.get(0).bytes().length == 0, "请选择图片");
      ShopServer.Req.FilePart part = r.files.get(0);
      String ext = part.filename().matches(".*\\.[A-Za-z0-9]{1,5}") ? part.filename().replaceAll(".*\\.", ".").toLowerCase() : ".jpg";
      String type = part.contentType().startsWith("image/") ? part.contentType() : "image/jpeg";
      String id = String.valueOf(st.nextUploadId++);
      st.uploads.put(id + ext, new Upload(part.bytes(), type));
      return o("file_id", id, "file_path", "$BASE/uploads/" + id + ext);
    });
  }

  private static long epochAt(LocalDate day, String hhmm) {
    boolean midnight = hhmm.startsWith("24");
    return (midnight ? day.plusDays(1).atStartOfDay() : day.atTime(LocalTime.parse(hhmm))).atZone(ZoneId.systemDefault()).toEpochSecond();
  }

  /** Mall lists: category (0 = all), points (1) or exchange (0) mall, product type, keyword; 10 a page. */
  private static Object goodsList(Store st, ShopServer.Req r, String keyword) {
    int category = r.num("category_id", 0);
    String integral = r.str("is_intergral_goods");
    String types = r.str("product_types");
    List<Goods> all = st.goods.values().stream()
        .filter(g -> category == 0 || g.categoryId == category || g.mallCategoryId == category)
        .filter(g -> integral.isEmpty() || integral.equals(st.categoryType(g.categoryId) == 1 ? "1" : "0"))
        .filter(g -> types.isEmpty() ? g.productTypes != 1 : types.equals(String.valueOf(g.productTypes)))
        .filter(g -> g.name.contains(keyword)).toList();
    int page = Math.max(1, r.num("page", 1));
    return o("total", all.size(), "per_page", 10, "current_page", page, "last_page", Math.max(1, (all.size() + 9) / 10),
        "data", page(all, page, 10).stream().map(g -> st.goodsBean(g, null, 0, null)).toList());
  }

  /** {goods_id, is_intergral_goods} for a catalog good, or {goods_id, order_id} for a market listing. */
  private static Object productDetail(Store st, ShopServer.Req r) {
    Goods g = st.goods.get(r.id("goods_id"));
    failIf(g == null, "商品不存在");
    Order listing = r.has("order_id") ? st.order(r.id("order_id")) : null;
    failIf(r.has("order_id") && (listing == null || !listing.is("listing") || listing.line().goodsId != g.goodsId), "挂售信息不存在");
    Member seller = listing == null ? st.platform() : st.member(listing.sellerId);
    BigDecimal price = listing == null ? g.skus.get(0).goodsPrice : listing.payPrice;
    List<Map<String, Object>> spec = g.skus.stream().map(sku -> o("goods_price", money(sku.goodsPrice), "score_price", money(sku.scorePrice),
        "line_price", money(sku.linePrice), "give_score", money(sku.giveScore), "spec_sku_id", sku.specSkuId, "stock_num", sku.stockNum)).toList();
    List<Map<String, Object>> specRel = new ArrayList<>();
    for (JsonElement ge : g.specAttr) {
      JsonObject group = ge.getAsJsonObject();
      int specId = group.get("group_id").getAsInt();
      for (JsonElement ie : group.getAsJsonArray("spec_items")) {
        specRel.add(o("spec_value", ie.getAsJsonObject().get("spec_value").getAsString(), "spec_value_id", ie.getAsJsonObject().get("item_id").getAsInt(),
            "spec_id", specId, "spec", o("spec_id", specId, "spec_name", group.get("group_name").getAsString(), "create_time", "")));
      }
    }
    return o("detail", o("goods_id", g.goodsId, "goods_sales", g.sales, "total_stock_num", g.stock(), "goods_name", g.name,
          "category_id", g.categoryId, "spec_type", g.specAttr.isEmpty() ? 10 : 20, "buy_type", 1, "deduct_stock_type", 10,
          "content", g.content, "new_price", money(price), "total_price", money(price),
          "goods_price", money(listing == null ? price : price.divide(BigDecimal.valueOf(listing.num), 2, RoundingMode.HALF_UP)), // a lot's unit price
          "goods_num", listing == null ? 1 : listing.num, "discount", "", "member", st.memberBean(seller),
          "image", st.images(g), "spec", spec, "spec_rel", specRel),
        "specData", o("spec_attr", g.specAttr));
  }

  private static Line newLine(Store st, String goodsId, String skuId, int num) {
    Goods g = goodsId.matches("\\d{1,9}") ? st.goods.get(Integer.parseInt(goodsId)) : null;
    failIf(g == null || g.productTypes == 1, "商品不存在");
    Sku sku = g.sku(skuId.equals("0") ? g.skus.get(0).specSkuId : skuId); // sku 0 = the goods' default spec
    failIf(sku == null, "请选择商品规格");
    failIf(num < 1, "购买数量至少为1");
    failIf(num > sku.stockNum, "库存不足");
    return new Line(g, sku, num, sku.goodsPrice);
  }

  private static List<Line> cart(Store st, Member me) {
    return st.carts.computeIfAbsent(me.id, k -> new ArrayList<>());
  }

  private static Line cartLine(Store st, Member me, int goodsId, String skuId) {
    return cart(st, me).stream().filter(l -> l.goodsId == goodsId && l.skuId.equals(skuId)).findFirst().orElse(null);
  }

  /** goods_id "1,2" with goods_sku_id "0,3_4", paired by position. */
  private static List<Line> pickCart(Store st, Member me, ShopServer.Req r) {
    String[] ids = r.need("goods_id").split(",");
    String[] skus = r.str("goods_sku_id", "0").split(",");
    failIf(ids.length != skus.length, "商品与规格数量不一致");
    List<Line> picked = new ArrayList<>();
    for (int i = 0; i < ids.length; i++) {
      Line line = ids[i].trim().matches("\\d{1,9}") ? cartLine(st, me, Integer.parseInt(ids[i].trim()), skus[i].trim()) : null;
      failIf(line == null, "购物车中没有该商品");
      picked.add(line);
    }
    return picked;
  }

  private static BigDecimal sum(List<Line> lines, boolean score) {
    return lines.stream().map(l -> (score ? l.score : l.price).multiply(BigDecimal.valueOf(l.num))).reduce(ZERO, BigDecimal::add);
  }

  private static Object preview(Store st, Member me, List<Line> lines) {
    Address address = st.defaultAddress(me.id);
    return o("goods_list", lines.stream().map(st::lineBean).toList(), "order_total_price", money(sum(lines, false)),
        "order_pay_price", money(sum(lines, false)), "order_pay_score_price", money(sum(lines, true)),
        "order_total_score_price", money(sum(lines, true)), "order_total_num", String.valueOf(lines.stream().mapToInt(l -> l.num).sum()),
        "exist_address", address != null, "address", address == null ? null : st.addressBean(address));
  }

  /** A 待付款 order sold by the platform, shipped to the default address; the stock is reserved. */
  private static Object createOrder(Store st, Member me, List<Line> lines, String kind, String orderType) {
    Address address = st.defaultAddress(me.id);
    failIf(address == null, "请先添加收货地址");
    lines.forEach(l -> failIf(st.goods.get(l.goodsId).sku(l.skuId).stockNum < l.num, l.name + " 库存不足"));
    lines.forEach(l -> moveStock(st, l, -l.num));
    Order o = st.newOrder(kind, me.id, st.platform().id);
    o.orderType = orderType;
    o.lines = new ArrayList<>(lines);
    o.scorePrice = sum(lines, true);
    o.payPrice = kind.equals("points") ? o.scorePrice : sum(lines, false); // points orders are priced in score
    o.status = "待付款";
    o.address = copy(address);
    return o("order_id", String.valueOf(o.id), "order_sn", o.orderNo, "goods_id", lines.get(0).goodsId);
  }

  private static void moveStock(Store st, Line l, int delta) {
    st.goods.get(l.goodsId).sku(l.skuId).stockNum += delta;
    st.goods.get(l.goodsId).sales -= delta;
  }

  /** Shop and points tab keys or labels to a pay_status label; null = all. */
  private static String tabLabel(String key) {
    return switch (key) {
      case "", "all", "全部" -> null;
      case "payment" -> "待付款";
      case "paid" -> "待确认";
      case "forwarding" -> "待发货";
      case "received" -> "待收货";
      case "completed" -> "已完成";
      default -> key;
    };
  }

  private static List<Order> newestFirst(Store st) {
    List<Order> list = new ArrayList<>(st.orders.values());
    Collections.reverse(list);
    return list;
  }

  private static Object pointsOrders(Store st, ShopServer.Req r, Member me, boolean asSeller) {
    String label = tabLabel(r.str("type"));
    List<Order> all = newestFirst(st).stream().filter(o -> o.is("points") && !o.hidden
        && (asSeller ? o.sellerId : o.buyerId) == me.id && (label == null || label.equals(o.status))).toList();
    List<Map<String, Object>> list = new ArrayList<>();
    for (Order o : page(all, r.num("page", 1), Math.max(1, r.num("pageSize", 10)))) {
      Member buyer = st.member(o.buyerId);
      Member seller = st.member(o.sellerId);
      list.add(o("order_id", String.valueOf(o.id), "order_no", o.orderNo, "order_type", o.orderType, "pay_status", o.status,
          "total_score_price", money(o.scorePrice), "pay_score_price", money(o.scorePrice), "points_discount", "0.00",
          "payment_voucher", o.voucher, "goods", o.lines.stream().map(l -> o("goods_id", l.goodsId, "goods_name", l.name,
            "score_price", money(l.score), "goods_attr", l.attr, "total_num", l.num, "goods_image", l.image)).toList(),
          "member", o("member_id", buyer.id, "name", buyer.displayName(), "phone", buyer.phone),
          "sell_member", o("member_id", seller.id, "name", seller.displayName(), "phone", seller.phone)));
    }
    BigDecimal total = all.stream().filter(o -> !o.status.equals("已取消")).map(o -> o.scorePrice).reduce(ZERO, BigDecimal::add);
    return o("newList", list, "total_amount", total.intValue());
  }

  private static Order buyerOrder(Store st, Member me, int id) {
    Order o = st.order(id);
    failIf(o == null || o.buyerId != me.id || o.is("listing"), "订单不存在");
    return o;
  }

  /** An order the caller bought or sold; a listing id of the caller's resolves to its current buy order. */
  static Order partyOrder(Store st, Member me, int id) {
    Order o = st.order(id);
    if (o != null && o.is("listing") && o.sellerId == me.id) {
      o = st.order(o.buyOrderId);
    }
    failIf(o == null || (o.buyerId != me.id && o.sellerId != me.id), "订单不存在");
    return o;
  }

  private static Object cancel(Store st, Order o) {
    failIf(!o.status.equals("待付款"), "只能取消待付款的订单");
    o.status = "已取消";
    if (o.is("trade")) {
      st.releaseListing(o);
    } else {
      o.lines.forEach(l -> moveStock(st, l, l.num));
    }
    return o("order_id", o.id);
  }

  static void ship(Order o) {
    o.expressCompany = "顺丰速运";
    o.expressNo = "SF" + randomDigits(12);
    o.status = "待收货";
  }
}
