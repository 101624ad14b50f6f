/*
 * Registers the app's navigation destinations on a NavGraphBuilder, mapping each route pattern to
 * the composable that draws it. AppNavHostGraph is itself a (NavGraphBuilder) -> Unit, so it can
 * be passed wherever a graph-building lambda is expected, and invoke runs all the registrations
 * against the given builder. Every query-style argument is either nullable or has a default, so
 * each destination can also be reached by its bare route name. Most destinations build a small
 * wrapper around the shared navController and call its invoke with the animated content scope and
 * the back stack entry, which carries the parsed arguments. A few pages are called directly as
 * composables instead.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * The only state is the navController, which is handed to every destination so each screen
 * navigates on the same back stack.
 */
class AppNavHostGraph(private val navController: NavHostController) : (androidx.navigation.NavGraphBuilder) -> Unit {
    override fun invoke(builder: androidx.navigation.NavGraphBuilder) {
        // with(builder) makes the builder the receiver, so each composable(...) call below adds a
        // destination to that builder without writing builder.composable.
        with(builder) {
                composable("home") {
                    // Inside the content lambda, this is the AnimatedContentScope and it is the
                    // NavBackStackEntry; the wrapper is constructed here, so a new instance is
                    // made each time this content composes.
                    AppNavHostHomeTab(navController).invoke(this, it)
                }

                composable("paymentPwd") {
                    AppNavHostPaymentPassword(navController).invoke(this, it)
                }

                composable("login") {
                    LoginRoute(navController).invoke(this, it)
                }

                composable("paymentResult") {
                    // Called directly with only the controller, so this page receives neither the
                    // content scope nor the back stack entry.
                    PaymentResultPage(navController)
                }

                // Payment Method Screen
                composable(
                    "paymentMethod?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // A bare "paymentMethod" also matches and leaves phone null, while
                    // "paymentMethod?phone=X" delivers X through the entry's arguments.
                    PaymentMethodRoute(navController).invoke(this, it)
                }

                // Register Screen
                composable(
                    "register?memberId={memberId}",
                    arguments = listOf(
                        navArgument("memberId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // The placeholder name memberId is the key the value is stored under; the
                    // transfer route below uses member_id for its member argument instead.
                    RegisterRouteComposable(navController).invoke(this, it)
                }

                // Forget Password Screen
                composable("forgetPwd") {
                    ForgetPwdRoute(navController).invoke(this, it)
                }

                // Reset Password Screen
                composable(
                    "resetPwd?phone={phone}&code={code}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true },
                        navArgument("code") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // phone and code are independent optional strings, so "resetPwd?phone=A"
                    // yields code null and a bare "resetPwd" yields both null.
                    AppNavHostResetPwd(navController).invoke(this, it)
                }

                composable("changePhone") {
                    AppNavHostChangePhone(navController).invoke(this, it)
                }

                composable(
                    route = "productDetail?goodsId={goodsId}&type={type}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.IntType; defaultValue = -1 },
                        navArgument("type") { type = NavType.IntType; defaultValue = 0 }
                    )
                ) {
                    // Int arguments are given defaults because they cannot be nullable:
                    // "productDetail?goodsId=12" gives goodsId 12 and type 0, while a bare
                    // "productDetail" gives goodsId -1.
                    AppNavHostProductDetail(navController).invoke(this, it)
                }

                composable(
                    "pickUpDetail?goodsId={goodsId}&orderId={orderId}&specialId={specialId}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true },
                        navArgument("specialId") { type = NavType.IntType; defaultValue = 1 }
                    )
                ) {
                    // Types are mixed here: goodsId and orderId arrive as nullable strings, while
                    // specialId is parsed as an Int and becomes 1 when omitted.
                    AppNavHostPickUpDetail(navController).invoke(this, it)
                }

                composable(
                    "resalePage?num={num}&orderId={orderId}",
                    arguments = listOf(
                        navArgument("num") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // num is declared as a string, so no numeric conversion happens in this graph,
                    // and an omitted num reaches the destination as null.
                    ResaleRoute(navController).invoke(this, it)
                }

                composable(
                    "submitOrder?goodsSkuId={goodsSkuId}&goodsId={goodsId}&goodsNum={goodsNum}&goodsType={goodsType}&isCart={isCart}&isExchange={isExchange}",
                    arguments = listOf(
                        navArgument("goodsSkuId") { type = NavType.StringType; nullable = true },
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("goodsNum") { type = NavType.StringType; nullable = true },
                        navArgument("goodsType") { type = NavType.StringType; nullable = true },
                        navArgument("isCart") { type = NavType.StringType; nullable = true },
                        navArgument("type") { type = NavType.StringType; nullable = true },
                        navArgument("isExchange") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isCart and isExchange are declared as strings, not booleans, so a value such
                    // as "true" reaches the destination as text.
                    SubmitOrderRoute(navController).invoke(this, it)
                }

                composable(
                    route = "paymentPage?goodsId={goodsId}&orderId={orderId}&isBuyOrder={isBuyOrder}&productType={productType}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true },
                        navArgument("isBuyOrder") { type = NavType.BoolType; defaultValue = false },
                        navArgument("productType") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isBuyOrder is a BoolType defaulting to false, so "paymentPage?orderId=5"
                    // gives goodsId null, orderId "5" and isBuyOrder false.
                    PaymentRoute(navController).invoke(this, it)
                }

                composable("noticeList") {
                    NoticeListDestination(navController).invoke(this, it)
                }

                composable("accountInfo") {
                    // Like the payment result page, this is called directly with the controller
                    // and reads no back stack arguments.
                    AccountInfoPage(navController)
                }

                composable(
                    route = "myWeb?url={url}",
                    arguments = listOf(
                        navArgument("url") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // The url travels as a query value, so the caller must URL-encode it; an
                    // unencoded url containing ? or & would be split into separate query
                    // parameters.
                    MyWebDestination(navController).invoke(this, it)
                }

                composable("scanner") {
                    ScannerDestination(navController).invoke(this, it)
                }

                composable("profitList") {
                    ProfitListDestination(navController).invoke(this, it)
                }

                composable("todayProfitList") {
                    TodayProfitListDestination(navController).invoke(this, it)
                }

                composable("todayDealList") {
                    TodayDealListDestination(navController).invoke(this, it)
                }

                composable(
                    route = "profileIntegralList?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // phone is optional, and the destination receives null when it is left out.
                    ProfileIntegralListDestination(navController).invoke(this, it)
                }

                composable(
                    route = "pointsOrders?isBuyer={isBuyer}",
                    arguments = listOf(
                        navArgument("isBuyer") { type = NavType.BoolType; defaultValue = true }
                    )
                ) {
                    // isBuyer defaults to true, so a bare "pointsOrders" gives isBuyer true, and
                    // only "pointsOrders?isBuyer=false" turns it off.
                    PointsOrdersDestination(navController).invoke(this, it)
                }

                composable(
                    route = "express?orderId={orderId}",
                    arguments = listOf(
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // orderId is the route's only argument and is optional, arriving as null when
                    // omitted.
                    ExpressInfoRoute(navController).invoke(this, it)
                }

                composable("friendRecharge") {
                    FriendRechargeRoute(navController).invoke(this, it)
                }

                composable("wareList") {
                    WareListRoute(navController).invoke(this, it)
                }

                composable(
                    route = "exchangeTransfer?phone={phone}&type={type}&amount={amount}&orderId={orderId}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true },
                        navArgument("type") { type = NavType.StringType; nullable = true },
                        navArgument("amount") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // All four values, amount included, are nullable strings, so
                    // "exchangeTransfer?amount=10" gives amount "10" as text, with phone, type and
                    // orderId null.
                    ExchangeTransferRoute(navController).invoke(this, it)
                }

                composable(
                    route = "transfer?member_id={member_id}",
                    arguments = listOf(
                        navArgument("member_id") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // The placeholder uses member_id with an underscore, so callers must write
                    // "transfer?member_id=..." and the destination reads that exact key.
                    TransferRoute(navController).invoke(this, it)
                }

                composable("noticeDetail") {
                    NoticeDetailRoute(navController).invoke(this, it, null, 0)
                }

                composable(
                    "orderList?title={title}&tabPosition={tabPosition}",
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType; nullable = true },
                        navArgument("tabPosition") { type = NavType.IntType; defaultValue = 0 }
                    )
                ) {
                    // tabPosition is an Int defaulting to 0, so "orderList" gives tabPosition 0
                    // and title null.
                    OrderListRoute(navController).invoke(this, it)
                }

                composable(
                    "voucher?imgUrl={imgUrl}&title={title}",
                    arguments = listOf(
                        navArgument("imgUrl") { type = NavType.StringType; nullable = true },
                        navArgument("title") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // imgUrl is also a query value and needs URL-encoding by the caller if it
                    // contains ?, & or = characters.
                    VoucherDestination(navController).invoke(this, it)
                }

                composable(
                    "setPay?type={type}&phone={phone}",
                    arguments = listOf(
                        navArgument("type") { type = NavType.IntType; defaultValue = 1 },
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // Here type is parsed as an Int defaulting to 1, whereas exchangeTransfer and
                    // submitOrder keep their type values as strings; "setPay?type=2" gives 2.
                    SetPayDestination(navController).invoke(this, it)
                }

                composable(
                    "setBank?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    SetBankDestination(navController).invoke(this, it)
                }

                composable(
                    "orderReport?orderId={orderId}",
                    arguments = listOf(
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    OrderReportDestination(navController).invoke(this, it)
                }

                composable(
                    "shopList?defaultTab={defaultTab}",
                    arguments = listOf(
                        navArgument("defaultTab") { type = NavType.IntType; defaultValue = 0 }
                    )
                ) {
                    // defaultTab defaults to 0, so "shopList" and "shopList?defaultTab=0" yield
                    // the same argument value.
                    ShopListDestination(navController).invoke(this, it)
                }

                composable(
                    "settings?spaceNo={spaceNo}",
                    arguments = listOf(
                        navArgument("spaceNo") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    SettingsDestination(navController).invoke(this, it)
                }

                composable(
                    "profileDetail",
                ) {
                    ProfileDetailDestination(navController).invoke(this, it)
                }

                composable(
                    "addAddress?isEdit={isEdit}&addressId={addressId}",
                    arguments = listOf(
                        navArgument("isEdit") { type = NavType.BoolType; defaultValue = false },
                        navArgument("addressId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isEdit defaults to false and addressId to null, so a bare "addAddress"
                    // carries neither an edit flag nor an address id.
                    AddressEditRoute(navController).invoke(this, it, androidx.compose.runtime.currentComposer, 0)
                }

                composable("transactionList") {
                    TransactionListRoute(navController).invoke(this, it)
                }

                composable("addressList") {
                    AddressListRoute(navController).invoke(this, it, androidx.compose.runtime.currentComposer, 0)
                }

                composable("manageBaseUrl") {
                    ManageBaseUrlRoute(navController).invoke(this, it, androidx.compose.runtime.currentComposer, 0)
                }

                // Pick Up Goods
                composable("pickUpGoods") {
                    PickUpGoodsRoute(navController).invoke(this, it)
                }

                // Pick Up Goods List
                composable("pickUpGoodsList") {
                    PickUpListRoute(navController).invoke(this, it)
                }

                // Cheap goods
                composable("cheapGoods") {
                    CheapGoodsRoute(navController).invoke(this, it)
                }

                // Category List
                composable(
                    "categoryList?type={type}",
                    arguments = listOf(
                        navArgument("type") { type = NavType.IntType; defaultValue = 1 }
                    )
                ) {
                    // type defaults to 1 here, so "categoryList" and "categoryList?type=1" produce
                    // the same argument.
                    CategoryListRoute(navController).invoke(this, it)
                }

                // Agreement
                composable(
                    "agreement?title={title}",
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    AppNavHostAuthRoute(navController).invoke(this, it, androidx.compose.runtime.currentComposer, 0)
                }

                // Search Goods
                composable(
                    "searchGoods?searchKey={searchKey}",
                    arguments = listOf(
                        navArgument("searchKey") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // Reads searchKey straight from the entry's arguments and substitutes an empty
                    // string when the bundle or the key is missing, so the page always gets a
                    // non-null String.
                    SearchGoodsPage(navController = navController, searchKey = it.arguments?.getString("searchKey") ?: "")
                }
        }
    }
}
