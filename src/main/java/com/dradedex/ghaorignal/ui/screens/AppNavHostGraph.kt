package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dradedex.ghaorignal.utils.PreferenceManager

/**
 * Implements (NavGraphBuilder) -> Unit, which Kotlin accepts wherever a NavGraphBuilder.() -> Unit
 * builder is expected, so an instance can be passed to NavHost as its graph block. Every
 * destination below captures this same navController.
 */
class AppNavHostGraph(private val navController: NavHostController) : (androidx.navigation.NavGraphBuilder) -> Unit {
    override fun invoke(builder: androidx.navigation.NavGraphBuilder) {
        // Each route string must match, character for character, the route callers navigate to,
        // query keys included.
        with(builder) {
                // Registration order does not pick the first screen shown; the NavHost's
                // startDestination does.
                composable("home") {
                    HomeScreen(navController = navController)
                }

                composable("paymentPwd") {
                    PaymentPwdScreen(navController = navController)
                }

                composable("login") {
                    LoginScreen(navController = navController)
                }

                composable("paymentResult") {
                    PaymentResultScreen(navController = navController)
                }

                // Payment Method Screen
                composable(
                    "paymentMethod?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // "phone" is a query argument with nullable = true and no default, so plain
                    // "paymentMethod" also matches and the value then reads as null. This lambda's
                    // back stack entry is not passed on; the screen receives only navController.
                    PaymentMethodScreen(navController = navController)
                }

                // Register Screen
                composable(
                    "register?memberId={memberId}",
                    arguments = listOf(
                        navArgument("memberId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // The key is spelled memberId here but member_id on the transfer route.
                    // Callers must use each spelling exactly, or the value is left null.
                    RegisterScreen(navController = navController)
                }

                // Forget Password Screen
                composable("forgetPwd") {
                    ForgetPwdScreen(navController = navController)
                }

                // Reset Password Screen
                composable(
                    "resetPwd?phone={phone}&code={code}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true },
                        navArgument("code") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // Phone and code are independent; a caller supplying only one still matches,
                    // and the other reads as null.
                    ResetPwdScreen(navController = navController)
                }

                composable("changePhone") {
                    ChangePhoneScreen(navController = navController)
                }

                composable(
                    route = "productDetail?goodsId={goodsId}&type={type}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("type") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // PreferenceManager is constructed inside the destination content from
                    // navController.context and is not remembered. Each destination, and each
                    // recomposition of it, therefore builds its own instance rather than sharing
                    // one.
                    ProductDetailScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "pickUpDetail?goodsId={goodsId}&orderId={orderId}&specialId={specialId}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true },
                        navArgument("specialId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // goodsId, orderId and specialId are all optional, so any subset, including
                    // none, matches this route.
                    PickUpDetailScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "resalePage?num={num}&orderId={orderId}",
                    arguments = listOf(
                        navArgument("num") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // num is declared as StringType, so a count arrives as text such as "3", not
                    // as an Int.
                    ResalePageScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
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
                    // goodsNum, isCart and isExchange are strings as well, so flags and counts
                    // arrive as text and any parsing happens in the screen.
                    SubmitOrderScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    route = "paymentPage?goodsId={goodsId}&orderId={orderId}&isBuyOrder={isBuyOrder}&productType={productType}",
                    arguments = listOf(
                        navArgument("goodsId") { type = NavType.StringType; nullable = true },
                        navArgument("orderId") { type = NavType.StringType; nullable = true },
                        navArgument("isBuyOrder") { type = NavType.StringType; nullable = true },
                        navArgument("productType") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isBuyOrder and productType are passed through as raw strings. Keys the
                    // caller leaves out read as null.
                    PaymentPageScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                // From here on, routes without a "?" take no arguments at all.
                composable("noticeList") {
                    NoticeListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("accountInfo") {
                    AccountInfoScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                // url is itself a query value, so the caller must URI-encode it. An unencoded "&"
                // or "#" inside it would end the value early.
                composable(
                    route = "myWeb?url={url}",
                    arguments = listOf(
                        navArgument("url") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // Unlike most destinations here, this screen receives no PreferenceManager.
                    MyWebScreen(
                        navController = navController
                    )
                }

                composable("scanner") {
                    ScannerScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("profitList") {
                    ProfitListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("todayProfitList") {
                    TodayProfitListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("todayDealList") {
                    TodayDealListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    route = "profileIntegralList?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // phone is optional here too; "profileIntegralList" alone matches with phone
                    // null.
                    ProfileIntegralListScreen(
                        navController = navController
                    )
                }

                composable(
                    route = "pointsOrders?isBuyer={isBuyer}",
                    arguments = listOf(
                        navArgument("isBuyer") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isBuyer is a string, so a flag arrives as text rather than a Boolean.
                    PointsOrdersScreen(
                        navController = navController
                    )
                }

                composable(
                    route = "express?orderId={orderId}",
                    arguments = listOf(
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // Only orderId is passed; leaving it out still opens the screen, with a null
                    // id.
                    ExpressScreen(
                        navController = navController
                    )
                }

                composable("friendRecharge") {
                    FriendRechargeScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("wareList") {
                    WareListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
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
                    // amount stays a string, so "12.50" reaches the screen exactly as written,
                    // with no numeric conversion here.
                    ExchangeTransferScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    route = "transfer?member_id={member_id}",
                    arguments = listOf(
                        navArgument("member_id") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // The key uses an underscore, member_id, unlike memberId on the register
                    // route.
                    TransferScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("noticeDetail") {
                    NoticeDetailScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "orderList?title={title}&tabPosition={tabPosition}",
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType; nullable = true },
                        navArgument("tabPosition") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // tabPosition is a string such as "2"; turning it into an index happens
                    // outside this graph.
                    OrderListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "voucher?imgUrl={imgUrl}&title={title}",
                    arguments = listOf(
                        navArgument("imgUrl") { type = NavType.StringType; nullable = true },
                        navArgument("title") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // imgUrl is a URL carried as a query value and needs URI encoding, like url on
                    // myWeb.
                    VoucherScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "setPay?type={type}&phone={phone}",
                    arguments = listOf(
                        navArgument("type") { type = NavType.StringType; nullable = true },
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // type and phone are both optional and independent of each other.
                    SetPayScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "setBank?phone={phone}",
                    arguments = listOf(
                        navArgument("phone") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    SetBankScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                composable(
                    "orderReport?orderId={orderId}",
                    arguments = listOf(
                        navArgument("orderId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // orderId is optional; "orderReport" alone still matches.
                    OrderReportScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                composable(
                    "shopList?defaultTab={defaultTab}",
                    arguments = listOf(
                        navArgument("defaultTab") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // defaultTab arrives as a string or null. This graph applies no default.
                    ShopListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                composable(
                    "settings?spaceNo={spaceNo}",
                    arguments = listOf(
                        navArgument("spaceNo") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // spaceNo is optional and passed through as a string.
                    SettingsScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                composable(
                    "profileDetail",
                ) {
                    // No arguments; data for this screen has to come from somewhere other than the
                    // route.
                    ProfileDetailScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable(
                    "addAddress?isEdit={isEdit}&addressId={addressId}",
                    arguments = listOf(
                        navArgument("isEdit") { type = NavType.StringType; nullable = true },
                        navArgument("addressId") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // isEdit is a string flag; addressId can be null when isEdit is absent or not
                    // set.
                    AddAddressScreen(navController = navController)
                }

                composable("transactionList") {
                    TransactionListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("addressList") {
                    AddressListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                composable("manageBaseUrl") {
                    ManageBaseUrlScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                // Pick Up Goods
                composable("pickUpGoods") {
                    // Plain route; this screen gets both navController and its own
                    // PreferenceManager.
                    PickUpGoodsScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                // Pick Up Goods List
                composable("pickUpGoodsList") {
                    // Plain route with no arguments, separate from pickUpGoods.
                    PickUpGoodsListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                // Cheap goods
                composable("cheapGoods") {
                    // Plain route; any filtering is not expressed in the route.
                    CheapGoodsScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                // Category List
                composable(
                    "categoryList?type={type}",
                    arguments = listOf(
                        navArgument("type") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // type is a free string that reaches the screen unvalidated.
                    CategoryListScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context),
                    )
                }

                // Agreement
                composable(
                    "agreement?title={title}",
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // title is free text, so spaces and symbols in it must be URI-encoded by the
                    // caller.
                    AgreementScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }

                // Search Goods
                composable(
                    "searchGoods?searchKey={searchKey}",
                    arguments = listOf(
                        navArgument("searchKey") { type = NavType.StringType; nullable = true }
                    )
                ) {
                    // searchKey is user text and needs the same encoding; an empty or absent key
                    // reads as empty or null.
                    SearchGoodsScreen(
                        navController = navController,
                        preferenceManager = PreferenceManager(navController.context)
                    )
                }
        }
    }
}
