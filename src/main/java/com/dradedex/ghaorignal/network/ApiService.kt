/*
 * Declares the Retrofit endpoints for a shop backend. They cover accounts, catalogue, cart,
 * addresses, orders, payments, points orders and team data. Each method is a suspend function, so
 * it must be called from a coroutine. Retrofit builds the request from the annotations, resolving
 * each relative path against the Retrofit instance's base URL, and decodes the reply into
 * BaseResponse<T>. Most bodies are maps serialised as a JSON object, with results typed as
 * JsonElement left for callers to parse. Several paths are declared twice: a GET with query
 * parameters returns a typed detail object, and a POST with a body submits to the same path.
 */
package com.dradedex.ghaorignal.network

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.AddCartResponse
import com.dradedex.ghaorignal.model.AddressBean
import com.dradedex.ghaorignal.model.AddressInfoResponse
import com.dradedex.ghaorignal.model.AgreementsResponse
import com.dradedex.ghaorignal.model.ApplyRecycleResponse
import com.dradedex.ghaorignal.model.BannerBean
import com.dradedex.ghaorignal.model.BuyNowResponse
import com.dradedex.ghaorignal.model.BuyOverResponse
import com.dradedex.ghaorignal.model.CartListResponse
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.model.ExpressDetailResponse
import com.dradedex.ghaorignal.model.FinanceListResponse
import com.dradedex.ghaorignal.model.GetOrderResponse
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.model.IntegralListResponse
import com.dradedex.ghaorignal.model.LoginXYHResponse
import com.dradedex.ghaorignal.model.LoopBean
import com.dradedex.ghaorignal.model.MemberBean
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.model.NavBean
import com.dradedex.ghaorignal.model.NoticeBean
import com.dradedex.ghaorignal.model.OrderListResponse
import com.dradedex.ghaorignal.model.OrderReportResponse
import com.dradedex.ghaorignal.model.OtherDetailsResponse
import com.dradedex.ghaorignal.model.PayBean
import com.dradedex.ghaorignal.model.PickUpGoodsListResponse
import com.dradedex.ghaorignal.model.PointsOrderListResponse
import com.dradedex.ghaorignal.model.PriceCategoryBean
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.model.ProvinceBean
import com.dradedex.ghaorignal.model.ServiceChargeResponse
import com.dradedex.ghaorignal.model.SetPayResponse
import com.dradedex.ghaorignal.model.ShopListResponse
import com.dradedex.ghaorignal.model.SpaceSettingResponse
import com.dradedex.ghaorignal.model.SpecialAreaGoodsResponse
import com.dradedex.ghaorignal.model.SpecialAreaResponse
import com.dradedex.ghaorignal.model.TeamMemberDetail
import com.dradedex.ghaorignal.model.UploadImageResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * The data payload is returned as raw JsonElement, so the caller decides how to read it.
     */
    @POST("member/register")
    suspend fun register(@Body params: Map<String, String>): BaseResponse<JsonElement>

    @POST("member/findPassword")
    suspend fun findPassword(@Body params: Map<String, String>): BaseResponse<JsonElement>

    /**
     * Both values travel as query parameters rather than a body, and the reply's data is typed
     * Unit? because no payload is read.
     */
    @GET("v1/sms")
    suspend fun smsCode(@Query("phone") phone: String, @Query("type") type: String): BaseResponse<Unit?>

    /**
     * Sends the credential map as a JSON body and decodes the reply into LoginXYHResponse.
     */
    @POST("member/login")
    suspend fun loginXYH(@Body params: Map<String, String>): BaseResponse<LoginXYHResponse>

    /**
     * Sends no body, so the member can only be identified by request headers, such as the token
     * header AuthInterceptor adds when a token is stored and that interceptor is in the client.
     */
    @POST("member/getMemberDetails")
    suspend fun getMemberDetails(): BaseResponse<MemberResponse>

    /**
     * Although this is a POST, midt goes in the query string. Retrofit sends no body for it.
     */
    @POST("member/getMemberDetailss")
    suspend fun getMemberDetailss(@Query("midt") midt: String): BaseResponse<OtherDetailsResponse>

    /**
     * The map is sent as-is as a flat JSON object of string fields.
     */
    @POST("member/editMember")
    suspend fun editMember(@Body body: Map<String, String>): BaseResponse<JsonElement>

    //编辑会员手机号
    @POST("member/editMemberPhone")
    suspend fun editMemberPhone(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonElement>

    // 获取邀请码接口
    @POST("member/getInvitationCode")
    suspend fun getInvitationCode(@Body body: Map<String, String>): BaseResponse<String>

    //注销
    @POST("member/cancelMember")
    suspend fun cancelMember(): BaseResponse<JsonElement>

    // banner
    @POST("index/getBannerList")
    suspend fun getBannerList(): BaseResponse<List<BannerBean>>

    // 公告
    @POST("notice/getNotice")
    suspend fun getNotice(): BaseResponse<List<NoticeBean>>

    /**
     * The path ends in getNavLists while the method is getNavList; the path string is what reaches
     * the server.
     */
    @POST("index/getNavLists")
    suspend fun getNavList(): BaseResponse<List<NavBean>>

    /**
     * Uses the index/ path; getGoodsSpecialarea below calls goods/getSpecialarea and decodes a
     * different type.
     */
    @POST("index/getSpecialarea")
    suspend fun getSpecialArea(): BaseResponse<SpecialAreaResponse>


    //商城购买、兑换结合
    @POST("goods/getCategoryGoodsList")
    suspend fun getCategoryGoodsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GoodsListResponse>

    //拍卖捡漏结合
    @POST("loot/getCategoryGoodsList")
    suspend fun getCheapGoodsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<PickUpGoodsListResponse>

    //商品专区筛选
    @POST("goods/getCategoryAll")
    suspend fun getCategoryAll(@Body params: Map<String, Int>): BaseResponse<CategoryResponse>

    //商品详情
    @POST("goods/getDetails")
    suspend fun getProductDetails(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ProductDetailResponse>

    /**
     * 添加购物车
     */
    @POST("cart/add")
    suspend fun addCart(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AddCartResponse>

    /**
     * 购物车列表
     */
    @POST("cart/lists")
    suspend fun cartList(
    ): BaseResponse<CartListResponse>

    /**
     * 购物车减少商品
     */
    @POST("cart/sub")
    suspend fun cartListSub(
        @Body body: Map<String, String>
    ): BaseResponse<String>

    /**
     * 购物车删除订单
     */
    @POST("cart/delete")
    suspend fun cartListDelete(@Body body: Map<String, String>): BaseResponse<String>

    /**
     * 获取省级和市级
     */
    @POST("region/getAllList")
    suspend fun getAllList(): BaseResponse<List<ProvinceBean>>

    //会员资产信息
    @POST("member/getFinanceList")
    suspend fun getFinanceList(@Body body: Map<String, @JvmSuppressWildcards Int>): BaseResponse<FinanceListResponse>

    /**
     * Takes no filter and decodes into IntegralListResponse.
     */
    @POST("member/getIntegralList")
    suspend fun getIntegralList():BaseResponse<IntegralListResponse>

    /**
     * Shares IntegralListResponse with getIntegralList, so both endpoints must reply with the same
     * shape.
     */
    @POST("member/getWarehouseList")
    suspend fun getWarehouseList():BaseResponse<IntegralListResponse>

    /**
     * Decodes data as a JSON array of PayBean.
     */
    @POST("member/getPay")
    suspend fun getPay():BaseResponse<List<PayBean>>

    //是否设置支付密码
    @POST("member/getIsPayPassword")
    suspend fun getIsPayPassword(): BaseResponse<String>

    /**
     * POST to member/setPay submits the map and returns raw JSON. The GET on the same path below
     * decodes SetPayResponse instead.
     */
    @POST("member/setPay")
    suspend fun setPay(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<JsonElement>

    /**
     * A GET with no parameters on the path that setPay posts to.
     */
    @GET("member/setPay")
    suspend fun setPayInfo(): BaseResponse<SetPayResponse>

    /**
     * The path segment is all lowercase, unlike the method name.
     */
    @POST("member/settransferaccounts")
    suspend fun setTransferAccounts(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<JsonElement>


    /**
     * The team endpoints take string-only maps, so numeric ids must be converted to strings by the
     * caller.
     */
    @POST("team/memberList")
    suspend fun getMemberList(@Body body: Map<String, String>): BaseResponse<List<MemberBean>>

    /**
     * Decodes a single TeamMemberDetail object rather than a list.
     */
    @POST("team/getDetail")
    suspend fun getTeamMemberDetail(@Body body: Map<String, String>): BaseResponse<TeamMemberDetail>

    /**
     * Returns raw JSON and leaves interpreting the outcome to the caller.
     */
    @POST("team/toTransfer")
    suspend fun toTransfer(@Body body: Map<String, String>): BaseResponse<JsonElement>

    /**
     * The api/member.member paths use snake_case names, and these three calls all decode into
     * List<ProfitBean>.
     */
    @POST("api/member.member/get_total_profit_list")
    suspend fun getTotalProfitList(@Body body: Map<String, String>): BaseResponse<List<ProfitBean>>

    /**
     * Same body and result type as getTotalProfitList; only the path differs.
     */
    @POST("api/member.member/get_today_deal_list")
    suspend fun getTodayDealList(@Body body: Map<String, String>): BaseResponse<List<ProfitBean>>

    /**
     * Same body and result type as the two calls above.
     */
    @POST("api/member.member/get_today_profit_list")
    suspend fun getTodayProfitList(@Body body: Map<String, String>): BaseResponse<List<ProfitBean>>


    //地址列表
    @POST("address/getList")
    suspend fun getAddressList(): BaseResponse<List<AddressBean>>


    //地址新增
    @POST("address/add")
    suspend fun addAddress(@Body body: Map<String, String>): BaseResponse<JsonElement>

    //地址信息
    @POST("address/getInfo")
    suspend fun getAddressInfo(@Body body: Map<String, String>): BaseResponse<AddressInfoResponse>


    //地址删除
    @POST("address/del")
    suspend fun delAddress(@Body body: Map<String, String>): BaseResponse<JsonElement>

    //地址设置默认
    @POST("address/setDefault")
    suspend fun setDefault(@Body body: Map<String, String>): BaseResponse<JsonElement>

    //地址编辑
    @POST("address/edit")
    suspend fun editAddress(@Body body: Map<String, String>): BaseResponse<JsonElement>

    /**
     * Both toServiceCharge and getServiceCharge decode ServiceChargeResponse, on different paths
     * under order/.
     */
    @POST("order/toServiceCharge")
    suspend fun toServiceCharge(@Body body: Map<String, String>): BaseResponse<ServiceChargeResponse>

    //挂售收购
    @POST("order/getConsignmentCollection")
    suspend fun getConsignmentCollection(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Same result type as toServiceCharge but a separate path.
     */
    @POST("order/getServiceCharge")
    suspend fun getServiceCharge(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<ServiceChargeResponse>

    /**
     * Under the v2/ prefix; the reply is left as raw JSON.
     */
    @POST("v2/checkNumself")
    suspend fun checkNumself(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Same form as checkNumself, on its own v2/ path.
     */
    @POST("v2/checkDjself")
    suspend fun checkDjself(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Decodes OrderListResponse from a string-only filter map.
     */
    @POST("order/getList")
    suspend fun getOrderList(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<OrderListResponse>

    /**
     * Decodes a single GetOrderResponse.
     */
    @POST("order/getOrder")
    suspend fun getOrder(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<GetOrderResponse>

    /**
     * Points orders are cancelled on the api/member.order path, while cancelOrder below uses
     * order/cancel.
     */
    @POST("api/member.order/cancelPointsOrder")
    suspend fun cancelPointsOrder(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Returns raw JSON.
     */
    @POST("order/cancel")
    suspend fun cancelOrder(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Values are typed Any?, so the map may mix strings, numbers, nested values and nulls; the
     * caller does not have to stringify them.
     */
    @POST("order/toAddOrder")
    suspend fun toAddOrder(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<JsonElement>

    /**
     * Posts to the api/member.order path and returns raw JSON.
     */
    @POST("api/member.order/mergeOrder")
    suspend fun mergeOrder(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    //提请货物
    @POST("api/member.order/pickUpGoods")
    suspend fun pickUpGoods(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    //申请回收
    @GET("api/member.order/apply_for_recycle")
    suspend fun applyForRecycle(@Query("order_id") orderId: String): BaseResponse<ApplyRecycleResponse>

    /**
     * Posts to the same path as the GET applyForRecycle above. The GET passes order_id in the
     * query and returns ApplyRecycleResponse, while this call sends a body and returns raw JSON.
     */
    @POST("api/member.order/apply_for_recycle")
    suspend fun applyForRecycleNow(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    //拍卖捡漏
    @POST("loot/getCategoryGoodsList1")
    suspend fun getPickUpGoodsList(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<PickUpGoodsListResponse>

    /**
     * POST submits the purchase and decodes BuyOverResponse. The GET on the same path below
     * returns BuyNowResponse.
     */
    @POST("order/buyNow")
    suspend fun buyNow(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<BuyOverResponse>

    /**
     * All four values go in the query string. The goodsType argument is sent under the name
     * order_type, not goods_type.
     */
    @GET("order/buyNow")
    suspend fun buyNowDetail(@Query("goods_sku_id") goodsSkuId: String, @Query("goods_id") goodsId: String, @Query("goods_num") goodsNum: String, @Query("order_type") goodsType: String): BaseResponse<BuyNowResponse>

    /**
     * Cart checkout follows the buyNow pattern: POST decodes BuyOverResponse and GET below returns
     * BuyNowResponse.
     */
    @POST("order/toCartOrder")
    suspend fun toCartOrder(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<BuyOverResponse>

    /**
     * Unlike buyNowDetail, only goods_sku_id and goods_id are sent.
     */
    @GET("order/toCartOrder")
    suspend fun cartOrderDetail(@Query("goods_sku_id") goodsSkuId: String, @Query("goods_id") goodsId: String): BaseResponse<BuyNowResponse>

    /**
     * Submits to order/toOrderReport; getOrderReport reads OrderReportResponse from a separate
     * path.
     */
    @POST("order/toOrderReport")
    suspend fun toOrderReport(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * The three payment calls all return raw JSON; they differ only in path.
     */
    @POST("order/toPay")
    suspend fun toPay(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Posts to pay/pointsPayment.
     */
    @POST("pay/pointsPayment")
    suspend fun pointsPayment(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Posts to pay/balancePay.
     */
    @POST("pay/balancePay")
    suspend fun balancePay(@Body body: Map<String, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Map keys are typed String? here and in the four calls below.
     */
    @POST("order/getOrderReport")
    suspend fun getOrderReport(@Body body: Map<String?, @JvmSuppressWildcards String>): BaseResponse<OrderReportResponse>

    /**
     * Decodes ExpressDetailResponse.
     */
    @POST("order/express")
    suspend fun express(@Body body: Map<String?, @JvmSuppressWildcards String>): BaseResponse<ExpressDetailResponse>

    /**
     * Returns raw JSON.
     */
    @POST("order/receipt")
    suspend fun receipt(@Body body: Map<String?, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Returns raw JSON.
     */
    @POST("order/toRemindDeliver")
    suspend fun toRemindDeliver(@Body body: Map<String?, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Returns raw JSON.
     */
    @POST("order/removeOrder")
    suspend fun removeOrder(@Body body: Map<String?, @JvmSuppressWildcards String>): BaseResponse<JsonElement>

    /**
     * Takes no body and decodes AgreementsResponse.
     */
    @POST("index/getAgreement")
    suspend fun getAgreement(): BaseResponse<AgreementsResponse>

    /**
     * Decodes ShopListResponse from a string-only map.
     */
    @POST("order/getShopList")
    suspend fun getShopList(@Body body: Map<String,String>): BaseResponse<ShopListResponse>

    /**
     * Decodes SpecialAreaGoodsResponse, not the SpecialAreaResponse from the index/ path.
     */
    @POST("goods/getSpecialarea")
    suspend fun getGoodsSpecialarea(): BaseResponse<SpecialAreaGoodsResponse>

    /**
     * Decodes data as a list of LoopBean.
     */
    @POST("goods/getLootList1")
    suspend fun getLootList1(): BaseResponse<List<LoopBean>>

    /**
     * Takes no body and returns raw JSON.
     */
    @POST("index/rest")
    suspend fun rest(): BaseResponse<JsonElement>

    /**
     * Decodes the same GoodsListResponse as getCategoryGoodsList, so search results and category
     * lists share one model.
     */
    @POST("goods/searchShop")
    suspend fun searchShop(@Body body: Map<String,@JvmSuppressWildcards Any?>): BaseResponse<GoodsListResponse>

    @Multipart
    @POST("upload/image")
    suspend fun uploadImage(
        @Part iFile: MultipartBody.Part
    ): BaseResponse<UploadImageResponse>

    /**
     * Takes no body and decodes SpaceSettingResponse.
     */
    @POST("index/getSpaceSetting")
    suspend fun getSpaceSetting(): BaseResponse<SpaceSettingResponse>

    /**
     * Values are typed Any, which allows mixed types but, unlike Any?, does not allow nulls.
     */
    @POST("api/member.order/getMyPointsOrder")
    suspend fun getMyPointsOrder(@Body body: Map<String,@JvmSuppressWildcards Any>): BaseResponse<PointsOrderListResponse>

    /**
     * Same body and result types as getMyPointsOrder, on a different path.
     */
    @POST("api/member.order/getSellPointsOrder")
    suspend fun getSellPointsOrder(@Body body: Map<String,@JvmSuppressWildcards Any>): BaseResponse<PointsOrderListResponse>

    //验证密码
    @POST("member/verificationPayPassword")
    suspend fun verificationPayPassword(@Body body: Map<String,String>): BaseResponse<JsonElement>

    /**
     * Takes no body and decodes a list of PriceCategoryBean.
     */
    @POST("api/goods.goods/getPriceCategory")
    suspend fun getPriceCategory(): BaseResponse<List<PriceCategoryBean>>
}
