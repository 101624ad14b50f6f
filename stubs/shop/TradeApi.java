// Stand-in for the app's shop backend, written from the app's own callers (ApiService.kt, view
// models, models), for tests and local runs. The consignment market: listings, market gates,
// grabbing a listing, buy/sell order lists, the seller's receipt, resale with its service charge,
// merge, pick-up, recycle, platform collection and order reports.
package shop;

import static shop.ShopServer.failIf;
import static shop.Store.*;

import java.math.BigDecimal;
import java.util.*;

/**
 * Registers ShopServer handlers that read and change the shared Store's orders, moving them
 * through status labels. Grabbing a 已上架 listing creates a linked trade order in 待付款 with a pay
 * deadline and sets the listing to 待收款. confirmPayment then marks the listing 已售出 and turns the
 * buy order into 库存 stock. Stock can be resold through a 待付手续费 listing that goes on shelf once
 * balancePay takes the fee and moves its units off the stock. Stock can also be split off for
 * pick-up or recycled, and a seller's on-shelf listings can be merged or collected into the
 * warehouse book. Lookups go through openListing and stock, which reject through failIf with the
 * user-facing message.
 */
final class TradeApi {
  private static final List<String> BUYER_TABS = List.of("待付款", "已付款", "库存", "提货待审核", "已完成");
  private static final List<String> SELLER_TABS = List.of("已上架", "待收款", "待确认", "已售出");

  private TradeApi() {
  }

  static void register(ShopServer s) {
    Store st = s.store;

    // ---- market lists (public; area 1 = pick-up market, 3 = cheap area) and gates ----
    s.pub("POST loot/getCategoryGoodsList1", (r, me) -> listings(st, r, r.num("specialarea_id", 1), r.num("min", 0), r.num("max", 0)));
    s.pub("POST loot/getCategoryGoodsList", (r, me) -> listings(st, r, r.num("specialarea_id", 3), 0, 0));
    s.auth("POST v2/checkNumself", (r, me) -> {
      st.requireMarketOpen();
      return o("specialarea_type", r.str("specialarea_type"));
    });
    s.auth("POST v2/checkDjself", (r, me) -> o("order_id", openListing(st, me, r.id("order_id")).id));
    s.auth("POST order/toAddOrder", (r, me) -> { // 抢购: a buy order to pay within pay_minutes; the listing is locked
      st.requireMarketOpen();
      Order listing = openListing(st, me, r.id("order_id"));
      failIf(r.has("goods_id") && r.num("goods_id", 0) != listing.line().goodsId, "商品信息不符");
      Order o = st.newConsignment("trade", listing.sellerId, st.goods.get(listing.line().goodsId), listing.num, listing.payPrice);
      o.buyerId = me.id;
      o.status = "待付款";
      o.sourceId = listing.id;
      o.specialareaId = listing.specialareaId;
      o.cost = listing.payPrice;
      o.deadline = o.createdAt + st.config.get("pay_minutes").getAsLong() * 60;
      listing.status = "待收款";
      listing.buyOrderId = o.id;
      return o("order_id", String.valueOf(o.id), "order_sn", o.orderNo);
    });

    // ---- buy info (orderType 2: the caller's buy orders) and sell info (3, or 1 after a merge: his listings) ----
    s.auth("POST order/getList", (r, me) -> {
      boolean seller = !r.str("orderType").equals("2");
      String label = tabLabel(r.str("dataType"), seller);
      List<Map<String, Object>> list = new ArrayList<>();
      for (Order o : st.orders.values()) {
        boolean mine = seller ? o.is("listing") && o.sellerId == me.id && SELLER_TABS.contains(o.status)
            : o.is("trade") && o.buyerId == me.id;
        if (mine && !o.hidden && (label == null || label.equals(o.status))) {
          list.add(0, st.orderItem(o, r.str("dataType")));
        }
      }
      return o("list", list);
    });

    // ---- reports ----
    s.auth("POST order/getOrderReport", (r, me) -> {
      Order o = ShopApi.partyOrder(st, me, r.id("order_id"));
      return o("order_id", String.valueOf(o.id), "order_no", o.orderNo, "goods_name", o.line().name,
          "goods_thumb", o.line().image, "goods_price", money(o.payPrice), "goods_no", String.valueOf(o.num));
    });
    s.auth("POST order/toOrderReport", (r, me) -> {
      Order o = ShopApi.partyOrder(st, me, r.id("order_id"));
      st.reports.add(o("order_id", o.id, "member_id", me.id, "content_text", r.need("content_text"), "time", now()));
      System.out.println("[shop] report on order " + o.orderNo + " by member " + me.id + ": " + r.str("content_text"));
      return o("report_id", st.reports.size());
    });

    // ---- resale of stock: quote, pending listing with its fee bill, fee paid from 绿色积分 ----
    s.auth("POST order/getServiceCharge", (r, me) -> quote(st, me, stock(st, me, r.id("order_id")), r.num("num", 0), null));
    s.auth("POST order/toServiceCharge", (r, me) -> {
      Order stock = stock(st, me, r.id("order_id"));
      int num = r.num("num", 0);
      Map<String, Object> q = quote(st, me, stock, num, null);
      st.orders.values().removeIf(o -> o.is("listing") && o.sourceId == stock.id && o.status.equals("待付手续费"));
      Order listing = st.newConsignment("listing", me.id, st.goods.get(stock.line().goodsId), num,
          new BigDecimal((String) q.get("total_consignment_goods_price")));
      listing.status = "待付手续费";
      listing.sourceId = stock.id;
      listing.cost = new BigDecimal((String) q.get("total_goods_price"));
      listing.fee = new BigDecimal((String) q.get("e_price"));
      listing.tradeNo = "FEE" + listing.orderNo.substring(2);
      return quote(st, me, stock, num, listing);
    });
    s.auth("POST pay/balancePay", (r, me) -> {
      Order listing = st.orders.values().stream().filter(o -> o.is("listing") && o.sellerId == me.id)
          .filter(o -> String.valueOf(o.id).equals(r.str("grounding_id")) || (r.has("trade_no") && o.tradeNo.equals(r.str("trade_no")))).findFirst().orElse(null);
      failIf(listing == null || (r.has("trade_no") && !listing.tradeNo.equals(r.str("trade_no"))), "账单不存在");
      failIf(!listing.status.equals("待付手续费"), "手续费已支付");
      Order stock = st.order(listing.sourceId);
      failIf(!stock.status.equals("库存") || stock.num < listing.num, "库存不足，请重新挂售");
      st.change(me, "balance", listing.fee.negate(), "寄售手续费 " + listing.orderNo, L_SERVICE_FEE, listing.id);
      listing.status = "已上架";
      listing.createdAt = epoch();
      stock.num -= listing.num;
      stock.cost = stock.cost.subtract(listing.cost);
      if (stock.num == 0) {
        stock.status = "已完成";
        stock.doneAt = epoch();
      }
      return o("grounding_id", String.valueOf(listing.id), "pay_status", listing.status);
    });
    s.auth("POST api/member.order/mergeOrder", (r, me) -> {
      List<Order> picked = new ArrayList<>();
      for (String id : r.need("order_ids").split(",")) {
        Order o = id.trim().matches("\\d{1,9}") ? st.order(Integer.parseInt(id.trim())) : null;
        failIf(o == null || !o.is("listing") || o.sellerId != me.id || !o.status.equals("已上架"), "只能合并已上架的挂售订单");
        failIf(!picked.isEmpty() && picked.get(0).line().goodsId != o.line().goodsId, "只能合并同一商品的挂售订单");
        if (!picked.contains(o)) {
          picked.add(o);
        }
      }
      failIf(picked.size() < 2, "请至少选择两个挂售订单");
      Order into = picked.get(0);
      for (Order o : picked.subList(1, picked.size())) {
        into.num += o.num;
        into.payPrice = into.payPrice.add(o.payPrice);
        into.cost = into.cost.add(o.cost);
        into.fee = into.fee.add(o.fee);
        o.status = "已合并";
        o.hidden = true;
      }
      into.line().num = into.num;
      into.line().price = share(into.payPrice, 1, into.num);
      return o("order_id", String.valueOf(into.id), "goods_num", into.num);
    });

    // ---- pick-up, recycle, platform collection ----
    s.auth("POST api/member.order/pickUpGoods", (r, me) -> {
      Order stock = stock(st, me, r.id("order_id"));
      int n = r.num("pick_up_num", stock.num);
      failIf(n < 1 || n > stock.num, "提货数量须在 1-" + stock.num + " 之间");
      Address address = st.defaultAddress(me.id);
      failIf(address == null, "请先添加收货地址");
      Order pick = stock;
      if (n < stock.num) { // split the picked units into their own order
        pick = st.newConsignment("trade", stock.sellerId, st.goods.get(stock.line().goodsId), n, stock.line().price.multiply(BigDecimal.valueOf(n)));
        pick.buyerId = me.id;
        pick.split = true;
        pick.sourceId = stock.id;
        pick.specialareaId = stock.specialareaId;
        pick.paidAt = stock.paidAt;
        pick.cost = share(stock.cost, n, stock.num);
        stock.cost = stock.cost.subtract(pick.cost);
        stock.num -= n;
      }
      pick.status = "提货待审核";
      pick.address = copy(address);
      return o("order_id", String.valueOf(pick.id), "pick_up_num", n);
    });
    s.auth("GET api/member.order/apply_for_recycle", (r, me) -> {
      stock(st, me, r.id("order_id"));
      return o("experience_discount", st.cfg("recycle_discount"));
    });
    s.auth("POST api/member.order/apply_for_recycle", (r, me) -> { // the platform buys the stock back into 仓单值
      Order stock = stock(st, me, r.id("order_id"));
      BigDecimal d = r.dec("apply_for_discount");
      d = d.compareTo(BigDecimal.ONE) > 0 && d.compareTo(BigDecimal.TEN) <= 0 ? d.movePointLeft(1) : d; // "9" = 9折
      failIf(d.signum() <= 0 || d.compareTo(st.cfgDec("recycle_discount")) > 0, "回收折扣须大于0且不超过 " + st.cfg("recycle_discount"));
      BigDecimal amount = round(stock.cost.multiply(d));
      st.change(me, "warehouse", amount, "订单 " + stock.orderNo + " 回收", L_RECYCLE, stock.id);
      stock.status = "已完成";
      stock.doneAt = epoch();
      return o("order_id", String.valueOf(stock.id), "amount", money(amount));
    });
    s.auth("POST order/getConsignmentCollection", (r, me) -> { // the platform acquires a listing, paid in 仓单值
      Order listing = st.order(r.id("order_id"));
      failIf(listing == null || !listing.is("listing") || listing.sellerId != me.id, "挂售订单不存在");
      failIf(!listing.status.equals("已上架"), "只有已上架的订单可申请挂售收购");
      st.change(me, "warehouse", listing.payPrice, "挂售收购 " + listing.orderNo, L_COLLECTION, listing.id);
      listing.status = "已售出";
      listing.doneAt = epoch();
      return o("order_id", String.valueOf(listing.id), "amount", money(listing.payPrice));
    });
  }

  /** The seller confirms the buyer's payment: the listing is sold, the buyer's order becomes stock. */
  static void confirmPayment(Store st, Order buy) {
    buy.status = "库存";
    buy.cost = buy.payPrice;
    Optional.ofNullable(st.order(buy.sourceId)).ifPresent(listing -> {
      listing.status = "已售出";
      listing.doneAt = epoch();
    });
  }

  /** On-shelf listings of an area with min <= lot price <= max (max 0 = open-ended); 10 a page. */
  private static Object listings(Store st, ShopServer.Req r, int area, int min, int max) {
    List<Map<String, Object>> all = new ArrayList<>();
    for (Order o : st.orders.values()) {
      BigDecimal p = o.payPrice;
      if (o.is("listing") && o.status.equals("已上架") && o.specialareaId == area
          && p.compareTo(BigDecimal.valueOf(min)) >= 0 && (max == 0 || p.compareTo(BigDecimal.valueOf(max)) <= 0)) {
        Goods g = st.goods.get(o.line().goodsId);
        all.add(o("order_id", o.id, "goods_id", g.goodsId, "goods_name", g.name, "goods_num", o.num,
            "goods_price", money(p), "goods_min_price", money(o.line().price), "goods_image", g.image(), "is_order", 0));
      }
    }
    int page = Math.max(1, r.num("page", 1));
    return o("total", all.size(), "page", page, "total_page", String.valueOf(Math.max(1, (all.size() + 9) / 10)),
        "listRows", "10", "list", page(all, page, 10));
  }

  private static Order openListing(Store st, Member me, int id) {
    Order listing = st.order(id);
    failIf(listing == null || !listing.is("listing") || !SELLER_TABS.contains(listing.status) || listing.status.equals("已售出"), "该商品已下架");
    failIf(!listing.status.equals("已上架"), "该商品已被抢购");
    failIf(listing.sellerId == me.id, "不能购买自己挂售的商品");
    return listing;
  }

  private static Order stock(Store st, Member me, int id) {
    Order o = st.order(id);
    failIf(o == null || !o.is("trade") || o.buyerId != me.id, "订单不存在");
    failIf(!o.status.equals("库存"), "该订单不在库存中");
    return o;
  }

  /**
   * Resale quote for num units of a stock order: their cost, the new lot price (cost plus markup),
   * the fee on it (sent as e_price) and the expected profit. listing = the pending listing, once made.
   */
  private static Map<String, Object> quote(Store st, Member me, Order stock, int num, Order listing) {
    failIf(num < 1 || num > stock.num, "转售数量须在 1-" + stock.num + " 之间");
    BigDecimal cost = share(stock.cost, num, stock.num);
    BigDecimal price = round(cost.multiply(BigDecimal.ONE.add(st.cfgDec("resale_markup"))));
    BigDecimal fee = round(price.multiply(st.cfgDec("fee_rate")));
    return o("order_no", stock.orderNo, "goods_id", String.valueOf(stock.line().goodsId),
        "grounding_id", listing == null ? "" : String.valueOf(listing.id), "order_sn", listing == null ? "" : listing.tradeNo,
        "goods_name", stock.line().name, "goods_image", stock.line().image, "goods_price", money(stock.line().price),
        "consignment_goods_price", money(share(price, 1, num)), "e_price", money(fee), "member_amount", money(me.book("balance")),
        "open_recharge_amount", "0", "total_goods_price", money(cost), "total_consignment_goods_price", money(price),
        "goods_num", String.valueOf(num), "profit_price", money(price.subtract(cost).subtract(fee)));
  }

  /** A tab index, English key or Chinese label to a pay_status label; null = all. */
  private static String tabLabel(String key, boolean seller) {
    List<String> tabs = seller ? SELLER_TABS : BUYER_TABS;
    if (key.matches("\\d{1,2}")) {
      return Integer.parseInt(key) < tabs.size() ? tabs.get(Integer.parseInt(key)) : null;
    }
    return switch (key.replace("_order", "")) {
      case "", "all", "全部" -> null;
      case "payment" -> "待付款";
      case "paid" -> "已付款";
      case "resold", "stock" -> "库存";
      case "pickupgoods", "pickup" -> "提货待审核";
      case "completed" -> "已完成";
      case "shelf" -> "已上架";
      case "collection" -> "待收款";
      case "confirm" -> "待确认";
      case "sell", "sold" -> "已售出";
      default -> key;
    };
  }
}
