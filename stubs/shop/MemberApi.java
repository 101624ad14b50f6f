// Stand-in for the app's shop backend, written from the app's own callers (ApiService.kt, view
// models, models), for tests and local runs. Member endpoints: SMS, register/login/password,
// details and edits, pay password, payout settings, 兑换金 transfers, ledgers, team, profit lists,
// regions and addresses.
package shop;

import static shop.ShopServer.failIf;
import static shop.Store.*;

import java.math.BigDecimal;
import java.util.*;

/**
 * Registers member endpoints on a ShopServer, all reading and changing one shared Store: routes
 * added with pub take no login, routes added with auth get the calling member as me, and each
 * handler checks its input with failIf, changes Store fields or ledgers, and returns maps built by
 * o(). Money moves between members as two st.change calls on the same book, one negated. An SMS
 * code is checked before registration, phone and payout changes and transfers. address/edit
 * without an address_id needs an earlier address/getInfo, which records the target in
 * addressEditTarget.
 */
final class MemberApi {
  private MemberApi() {
  }

  static void register(ShopServer s) {
    Store st = s.store;

    // ---- SMS, register, login, password ----
    s.pub("GET v1/sms", (r, me) -> {
      String phone = phone(r.need("phone"));
      String type = r.str("type", "register");
      failIf(type.equals("register") && st.byPhone(phone) != null, "该手机号已注册");
      st.sendSms(phone, type);
      return null;
    });
    s.pub("POST member/register", (r, me) -> {
      String phone = phone(r.need("phone"));
      failIf(st.byPhone(phone) != null, "该手机号已注册");
      String password = newPassword(r);
      Member referrer = r.has("code") ? st.byCode(r.str("code")) : null;
      failIf(r.has("code") && referrer == null, "邀请码不存在");
      st.checkSms(phone, r.str("ver_code"), true);
      Member m = st.addMember(phone, password, r.str("name"), r.str("card"), referrer);
      return o("member_id", m.id, "token", st.newToken(m));
    });
    s.pub("POST member/login", (r, me) -> {
      Member m = st.byPhone(r.need("phone"));
      failIf(m == null || !m.password.equals(r.str("password")), "手机号或密码错误");
      return o("token", st.newToken(m), "space_id", 0);
    });
    s.pub("POST member/findPassword", (r, me) -> {
      Member m = st.byPhone(r.need("phone"));
      failIf(m == null, "该手机号未注册");
      if (!r.has("password")) { // step 1 only checks the code, step 2 sends it again with the password
        st.checkSms(m.phone, r.str("code"), false);
        return o();
      }
      String password = newPassword(r);
      st.checkSms(m.phone, r.str("code"), true);
      m.password = password;
      return o();
    });
    s.pub("POST member/getInvitationCode", (r, me) -> {
      Member m = st.member(r.id("member_id"));
      failIf(m == null || !m.active, "推荐人不存在");
      return m.code;
    });

    // ---- member details and edits ----
    s.auth("POST member/getMemberDetails", (r, me) -> memberDetails(st, me));
    s.auth("POST member/getMemberDetailss", (r, me) -> {
      Member other = counterparty(st, me, r.need("midt"));
      return o("phone", other.phone, "name", other.displayName(), "account", other.phone, "space_id", "0",
          "member_id", String.valueOf(other.id));
    });
    s.auth("POST member/editMember", (r, me) -> {
      if (r.params.has("pay_password")) {
        failIf(!r.str("pay_password").matches("\\d{6}"), "支付密码须为6位数字");
        me.payPassword = r.str("pay_password");
      }
      me.avatarUrl = r.str("avatarUrl", me.avatarUrl);
      me.nickname = r.str("nickname", me.nickname);
      return o("member_id", me.id);
    });
    s.auth("POST member/editMemberPhone", (r, me) -> {
      String phone = phone(r.need("phone"));
      failIf(phone.equals(me.phone), "新手机号不能与原手机号相同");
      failIf(st.byPhone(phone) != null, "该手机号已被使用");
      st.checkSms(phone, r.str("ver_code"), true);
      me.phone = phone;
      return o("phone", phone);
    });
    s.auth("POST member/cancelMember", (r, me) -> {
      me.active = false;
      st.tokens.values().removeIf(id -> id == me.id);
      return o();
    });
    s.auth("POST member/verificationPayPassword", (r, me) -> {
      failIf(me.payPassword.isEmpty(), "请先设置支付密码");
      failIf(!me.payPassword.equals(r.str("pwd")), "支付密码错误");
      return o();
    });
    s.auth("POST member/getIsPayPassword", (r, me) -> me.payPassword.isEmpty() ? "0" : "1");

    // ---- ledgers: 绿色积分 (finance list), 兑换金 (integral list), 仓单值 (warehouse list) ----
    s.auth("POST member/getFinanceList", (r, me) -> {
      int type = r.num("type", 0);
      int size = Math.max(1, r.num("page_size", 10));
      List<Ledger> rows = ledgerOf(st, me, "balance").stream().filter(l -> type == 0 || l.type() == type).toList();
      List<Map<String, Object>> list = new ArrayList<>();
      for (Ledger l : page(rows, r.num("page", 1), size)) {
        list.add(o("id", l.id(), "amount", money(l.amount()), "remark", l.remark(), "create_time", time(l.at()), "type", l.type()));
      }
      return o("last_page", Math.max(1, (rows.size() + size - 1) / size), "total", rows.size(), "list", list);
    });
    s.auth("POST member/getIntegralList", (r, me) -> integralList(st, me, "points"));
    s.auth("POST member/getWarehouseList", (r, me) -> integralList(st, me, "warehouse"));

    // ---- payout settings and transfers ----
    s.auth("POST member/getPay", (r, me) -> List.of(
        o("type", 1, "type_name", "微信", "user_name", me.pay.get("wx_name"), "card", me.pay.get("wx_account")),
        o("type", 2, "type_name", "支付宝", "user_name", me.pay.get("zfb_name"), "card", me.pay.get("zfb_account")),
        o("type", 3, "type_name", "银行卡", "user_name", me.pay.get("bank_name"), "card", me.pay.get("bank_card"))));
    s.auth("GET member/setPay", (r, me) -> {
      Map<String, Object> out = o("phone", me.phone);
      out.putAll(me.pay);
      return out;
    });
    s.auth("POST member/setPay", (r, me) -> {
      int type = r.id("type");
      failIf(type < 1 || type > 3, "收款方式类型错误");
      String prefix = List.of("wx_", "zfb_", "bank").get(type - 1);
      failIf(type == 3 && (!r.has("bank_name") || !r.has("bank_card")), "请填写持卡人和银行卡号");
      failIf(type != 3 && !r.has(prefix + "image") && !r.has(prefix + "account"), "请上传收款码");
      st.checkSms(me.phone, r.str("code"), true);
      PAY_KEYS.stream().filter(k -> k.startsWith(prefix) && r.has(k)).forEach(k -> me.pay.put(k, r.str(k)));
      return o("type", type);
    });
    s.auth("POST member/settransferaccounts", (r, me) -> transfer(st, r, me));

    // ---- team ----
    s.auth("POST team/memberList", (r, me) -> {
      String search = r.str("search");
      return st.members.values().stream().filter(m -> m.active && m.referrerId == me.id)
          .filter(m -> m.phone.contains(search) || m.displayName().contains(search)).map(st::memberBean).toList();
    });
    s.auth("POST team/getDetail", (r, me) -> {
      Member m = teamMember(st, me, r.id("member_id"));
      return o("e_card_number", String.format("E%08d", m.id), "mobile", m.phone, "nickName", m.displayName(),
          "avatarUrl", m.avatarUrl, "identity_name", m.identityName, "transfer_rule", st.cfg("transfer_rule"));
    });
    s.auth("POST team/toTransfer", (r, me) -> {
      Member m = teamMember(st, me, r.id("member_id"));
      BigDecimal price = r.dec("price");
      failIf(price.signum() <= 0, "代充数量须大于0");
      st.change(me, "points", price.negate(), "代充给 " + m.phone, L_TEAM_OUT, 0);
      st.change(m, "points", price, "来自 " + me.phone + " 的代充", L_TEAM_IN, 0);
      return o("member_id", m.id, "price", money(price));
    });

    // ---- profit lists, from the caller's sold listings ----
    s.auth("POST api/member.member/get_total_profit_list", (r, me) -> profitList(st, r, me, false));
    s.auth("POST api/member.member/get_today_profit_list", (r, me) -> profitList(st, r, me, true));
    s.auth("POST api/member.member/get_today_deal_list", (r, me) -> profitList(st, r, me, true));

    // ---- regions and addresses ----
    s.pub("POST region/getAllList", (r, me) -> st.seed.get("regions"));
    s.auth("POST address/getList", (r, me) -> st.addressesOf(me.id).stream().map(st::addressBean).toList());
    s.auth("POST address/add", (r, me) -> {
      Address a = new Address();
      a.memberId = me.id;
      a.createTime = now();
      fillAddress(st, r, a);
      boolean first = st.addressesOf(me.id).isEmpty();
      a.addressId = st.nextAddressId++;
      st.addresses.put(a.addressId, a);
      if (first || r.str("is_default").equals("1")) {
        st.makeDefault(a);
      }
      return o("address_id", a.addressId);
    });
    s.auth("POST address/getInfo", (r, me) -> {
      Address a = ownAddress(st, me, r.id("address_id"));
      st.addressEditTarget.put(me.id, a.addressId);
      return o("detail", st.addressBean(a),
          "region", List.of(st.regionName(a.provinceId), st.regionName(a.cityId), st.regionName(a.regionId)));
    });
    s.auth("POST address/edit", (r, me) -> { // no address_id is sent: edits the one last opened by getInfo
      int id = r.num("address_id", st.addressEditTarget.getOrDefault(me.id, -1));
      failIf(id < 0, "请先选择要编辑的地址");
      Address a = ownAddress(st, me, id);
      fillAddress(st, r, a);
      if (r.str("is_default").equals("1")) {
        st.makeDefault(a);
      } else if (r.str("is_default").equals("0") && a.isDefault == 1) {
        st.addressesOf(me.id).stream().filter(x -> x != a).findFirst().ifPresent(st::makeDefault);
      }
      return o("address_id", a.addressId);
    });
    s.auth("POST address/del", (r, me) -> {
      Address a = ownAddress(st, me, r.id("address_id"));
      st.addresses.remove(a.addressId);
      st.ensureDefault(me.id);
      return o("address_id", a.addressId);
    });
    s.auth("POST address/setDefault", (r, me) -> {
      Address a = ownAddress(st, me, r.id("address_id"));
      st.makeDefault(a);
      return o("address_id", a.addressId);
    });
  }

  private static String phone(String phone) {
    failIf(!phone.matches("\\d{5,15}"), "手机号格式不正确");
    return phone;
  }

  private static String newPassword(ShopServer.Req r) {
    String password = r.need("password");
    failIf(password.length() < 6, "密码不能少于6位");
    failIf(!password.equals(r.str("password_confirm")), "两次输入的密码不一致");
    return password;
  }

  static Map<String, Object> memberDetails(Store st, Member me) {
    Member referrer = st.member(me.referrerId);
    List<String> buyerTabs = List.of("待付款", "已付款", "库存", "提货待审核", "已完成");
    List<String> sellerTabs = List.of("已上架", "待收款", "待确认", "已售出");
    int[] buyer = new int[5];
    int[] seller = new int[4];
    BigDecimal totalProfit = ZERO;
    BigDecimal todayProfit = ZERO;
    BigDecimal todayDeal = ZERO;
    for (Order o : st.orders.values()) {
      if (o.is("trade") && o.buyerId == me.id && !o.hidden && buyerTabs.contains(o.status)) {
        buyer[buyerTabs.indexOf(o.status)]++;
      }
      if (o.is("listing") && o.sellerId == me.id && !o.hidden && sellerTabs.contains(o.status)) {
        seller[sellerTabs.indexOf(o.status)]++;
      }
      if (o.is("listing") && o.sellerId == me.id && o.status.equals("已售出")) {
        BigDecimal profit = o.payPrice.subtract(o.cost).subtract(o.fee);
        totalProfit = totalProfit.add(profit);
        todayProfit = isToday(o.doneAt) ? todayProfit.add(profit) : todayProfit;
        todayDeal = isToday(o.doneAt) ? todayDeal.add(o.payPrice) : todayDeal;
      }
    }
    Map<String, Object> order = o("payment_order", buyer[0], "paid_order", buyer[1], "resold_order", buyer[2],
        "pickupgoods_order", buyer[3], "completed_order", buyer[4], "shelf_order", seller[0],
        "collection_order", seller[1], "confirm_order", seller[2], "sell_order", seller[3]);
    return o("member_id", me.id, "nickname", me.displayName(), "avatarUrl", me.avatarUrl, "identity_vip", me.identityName,
        "member_identity_vip", me.level, "space_no", String.format("S%06d", me.id), "space_id", 0, "is_space", 0,
        "referee_member", referrer == null ? "" : referrer.displayName(), "code", me.code, "account", money(me.book("balance")),
        "phone", me.phone, "about", "", "distribution_amount_ktx", 0, "distribution_amount_tg", 0, "spread_order_num", 0,
        "member_token", 0, "points", money(me.book("points")), "warehouse", money(me.book("warehouse")), "share_img", "",
        "open_recharge_amount", "0", "recharge_proportion", "1", "customer_type", "1",
        "total_profit", money(totalProfit), "today_profit", money(todayProfit),
        "customer_link", st.cfg("customer_link"), "customer_service", st.cfg("customer_service"),
        "real_status", me.card.isEmpty() ? 0 : 1, "is_upgrade_space", 0, "today_deal_amount", money(todayDeal),
        "withdrawal", o(), "order", order);
  }

  /** midt is an order or listing id (its other party; the platform when there is none) or a member id. */
  private static Member counterparty(Store st, Member me, String midt) {
    failIf(!midt.matches("\\d{1,9}"), "用户不存在");
    int id = Integer.parseInt(midt);
    Order order = st.order(id);
    if (order != null) {
      Order buy = order.is("listing") ? st.order(order.buyOrderId) : order;
      int buyer = buy == null ? 0 : buy.buyerId;
      failIf(buyer != me.id && order.sellerId != me.id, "订单不存在");
      return Objects.requireNonNullElse(st.member(buyer == me.id ? order.sellerId : buyer), st.platform());
    }
    Member m = st.member(id);
    failIf(m == null || !m.active, "用户不存在");
    return m;
  }

  /** type2 1: 兑换金 to the member with phone bank_phone; type2 2: a refund tied to order bank_card. */
  private static Object transfer(Store st, ShopServer.Req r, Member me) {
    boolean refund = r.str("type2").equals("2");
    Order order = refund ? st.order(r.id("bank_card")) : null;
    failIf(refund && order == null, "订单不存在");
    Member target = !refund || r.has("bank_phone") ? st.byPhone(r.need("bank_phone")) : counterparty(st, me, r.str("bank_card"));
    BigDecimal amount = refund && !r.has("bank_address") ? order.payPrice : r.dec("bank_address");
    String remark = refund ? "订单 " + order.orderNo + " 转账退款" : "转账";
    failIf(target == null, "对方账号不存在");
    failIf(target == me, "不能转账给自己");
    failIf(amount.signum() <= 0, "转账金额须大于0");
    failIf(me.book("points").compareTo(amount) < 0, "兑换金余额不足");
    st.checkSms(me.phone, r.str("code"), true);
    int orderId = refund ? order.id : 0;
    st.change(me, "points", amount.negate(), remark + " 给 " + target.phone, L_TRANSFER_OUT, orderId);
    st.change(target, "points", amount, remark + " 来自 " + me.phone, L_TRANSFER_IN, orderId);
    return o("amount", money(amount), "phone", target.phone);
  }

  private static List<Ledger> ledgerOf(Store st, Member me, String book) {
    return st.ledger.stream().filter(l -> l.memberId() == me.id && l.book().equals(book))
        .sorted(Comparator.comparingInt(Ledger::id).reversed()).toList();
  }

  private static Object integralList(Store st, Member me, String book) {
    return o("list", ledgerOf(st, me, book).stream().map(l -> o("amount", l.amount().doubleValue(), "remark", l.remark(),
        "create_time", time(l.at()), "order_id", l.orderId(), "type", l.type(), "member_id", String.valueOf(me.id))).toList());
  }

  private static Member teamMember(Store st, Member me, int id) {
    Member m = st.member(id);
    failIf(m == null || !m.active || m.referrerId != me.id, "该用户不是您的团队成员");
    return m;
  }

  private static Object profitList(Store st, ShopServer.Req r, Member me, boolean todayOnly) {
    List<Order> sold = st.orders.values().stream()
        .filter(o -> o.is("listing") && o.sellerId == me.id && o.status.equals("已售出"))
        .filter(o -> !todayOnly || isToday(o.doneAt))
        .sorted(Comparator.comparingLong((Order o) -> o.doneAt).reversed()).toList();
    return page(sold, r.num("page", 1), Math.max(1, r.num("limit", 20))).stream().map(o -> o("order_id", String.valueOf(o.id),
        "order_no", o.orderNo, "consignment_goods_price", money(o.payPrice), "consignment_servicefee", money(o.fee),
        "consignment_complete_time", time(o.doneAt), "pay_amount", money(o.payPrice),
        "income", money(o.payPrice.subtract(o.fee)), "profit", money(o.payPrice.subtract(o.cost).subtract(o.fee)))).toList();
  }

  private static Address ownAddress(Store st, Member me, int id) {
    Address a = st.addresses.get(id);
    failIf(a == null || a.memberId != me.id, "地址不存在");
    return a;
  }

  /** name, phone, detail and region "provinceId,cityId,regionId", checked against the region tree. */
  private static void fillAddress(Store st, ShopServer.Req r, Address a) {
    failIf(!r.has("name") || !r.has("phone") || !r.has("detail"), "请填写收货人、手机号和详细地址");
    String[] ids = r.str("region").replaceAll("\\s", "").split("[,，]");
    failIf(ids.length != 3 || !Arrays.stream(ids).allMatch(id -> id.matches("\\d{1,9}")), "请选择所在地区");
    int province = Integer.parseInt(ids[0]);
    int city = Integer.parseInt(ids[1]);
    int region = Integer.parseInt(ids[2]);
    failIf(st.regionParent.getOrDefault(city, -1) != province || st.regionParent.getOrDefault(region, -1) != city, "所在地区不正确");
    a.name = r.str("name");
    a.phone = r.str("phone");
    a.detail = r.str("detail");
    a.provinceId = province;
    a.cityId = city;
    a.regionId = region;
    a.updateTime = now();
  }
}
