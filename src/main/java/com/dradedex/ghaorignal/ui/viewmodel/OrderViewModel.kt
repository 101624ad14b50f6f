/*
 * Holds order-related screen state and turns each user action on an order into one ApiService
 * call, passed to the base class's requestApi together with a success block. Query methods store
 * their response in a flow or state holder that screens observe, while action methods only call a
 * caller-supplied onSuccess. Several success blocks start further requests: cancelling an order
 * and reminding delivery reload the shop list, removing an order reloads it when dataType is
 * non-empty, and confirming a service charge starts a balance payment. orderList is written by
 * both getOrderList and getShopList, so it holds whichever of the two succeeded last.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.model.ApplyRecycleResponse
import com.dradedex.ghaorignal.model.ExpressDetailResponse
import com.dradedex.ghaorignal.model.OrderReportResponse
import com.dradedex.ghaorignal.model.PointsOrderListResponse
import com.dradedex.ghaorignal.model.ServiceChargeResponse
import com.dradedex.ghaorignal.model.ShopListResponse
import com.dradedex.ghaorignal.model.OrderListResponse
import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.mutableStateOf
import com.dradedex.ghaorignal.model.PointsOrderItem
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Built by Hilt with the ApiService and the shared NoticeUiState; globalState is handed straight
 * to BaseViewModel and is not kept as a field here.
 */
@HiltViewModel
class OrderViewModel @Inject constructor(
    val api: ApiService,
    globalState: NoticeUiState,
) : BaseViewModel(globalState) {

    // 取消订单
    fun cancelOrder(orderId: String, dataType: String, onSuccess: () -> Unit) {
        // The shop list for the same dataType is requested again before the caller's onSuccess
        // runs, so shopListResponse and orderList reflect the cancellation once that reload
        // succeeds.
        requestApi(
            request = { api.cancelOrder(mapOf("order_id" to orderId)) },
            onSuccess = { response ->
                getShopList(dataType)
                onSuccess()
            }
        )
    }

    // 取消积分订单
    fun cancelPointsOrder(orderId: String, onSuccess: () -> Unit) {
        // Unlike cancelOrder, nothing is reloaded here; refreshing pointsOrders is left to the
        // caller's onSuccess.
        requestApi(
            request = { api.cancelPointsOrder(mapOf("order_id" to orderId)) },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    /**
     * Holds the last full response from loadPointsOrders, overwritten on every successful call
     * whatever page was requested.
     */
    private val _cancelPoints = MutableStateFlow<PointsOrderListResponse?>(null)
    val cancelPoints : StateFlow<PointsOrderListResponse?> = _cancelPoints

    // 积分订单列表，PointsOrdersPage 读取
    val pointsOrders = mutableStateOf<List<PointsOrderItem>>(emptyList())

    /**
     * 积分加载积分订单
     */
    fun loadPointsOrders(isBuyer: Boolean, type : String, page : Int, pageSize : Int) {
        // isBuyer picks getMyPointsOrder when true and getSellPointsOrder otherwise, and both get
        // the same type/page/pageSize body. With 10 items held and page 2 returning 10 more,
        // pointsOrders grows to 20. A null response or null newList counts as empty, so on page 1
        // it clears the list.
        requestApi(
            request = {
                val body = mapOf(
                    "type" to type,
                    "page" to page,
                    "pageSize" to pageSize
                )
                if (isBuyer) api.getMyPointsOrder(body) else api.getSellPointsOrder(body)
            },
            onSuccess = { data ->
                _cancelPoints.value = data
                // The first page replaces the list, later pages are appended to it
                pointsOrders.value = if (page == 1) data?.newList.orEmpty() else pointsOrders.value + data?.newList.orEmpty()
            }
        )
    }

    // 订单列表
    val orderList = MutableStateFlow<List<Any>>(emptyList())

    // 买单/卖单列表，OrderListPage 读取
    val orderListResponse = MutableStateFlow<OrderListResponse?>(null)

    // 订单列表
    fun getOrderList(dataType: String,orderType: String) {
        // Both holders come from the same response: orderList gets a new List<Any> copied from
        // data.list, and orderListResponse keeps the whole object.
        requestApi(
            request = { api.getOrderList(mapOf("dataType" to dataType, "orderType" to orderType)) },
            onSuccess = { data ->
                orderList.value = data.list.toList()
                orderListResponse.value = data
            }
        )
    }
    
    // 商城订单列表，ShopListPage 读取
    val shopListResponse = MutableLiveData<ShopListResponse?>()

    // 购物车列表
    fun getShopList(dataType: String) {
        // Writes the same orderList as getOrderList. shopListResponse is a LiveData, and setting
        // value must happen on the main thread, so this success block has to run there.
        requestApi(
            request = { api.getShopList(mapOf("dataType" to dataType)) },
            onSuccess = { data ->
                orderList.value = data.list.toList()
                shopListResponse.value = data
            }
        )
    }

    // 删除订单
    fun removeOrder(orderId: String,dataType: String,onSuccess: () -> Unit) {
        // The caller's onSuccess runs first, then the shop list is reloaded only when dataType is
        // non-empty, so an empty dataType skips the refresh.
        requestApi(
            request = {
                api.removeOrder(mapOf("order_id" to orderId))
            },
            onSuccess = { response ->
                onSuccess()
                if (dataType.isNotEmpty()) getShopList(dataType)
            }
        )
    }

    // 获取回收信息
    val _applyRecycle = MutableStateFlow<ApplyRecycleResponse?>(null)
    val applyRecycle: StateFlow<ApplyRecycleResponse?> = _applyRecycle
    /**
     * Passes the order id directly rather than in a map, and the reply replaces whatever earlier
     * order's recycle info _applyRecycle held.
     */
    fun getApplyRecycle(orderId: String) {
        requestApi(
            request = {
                api.applyForRecycle(orderId)
            },
            onSuccess = { data ->
                _applyRecycle.value = data
            }
        )
    }

    // 申请立即回收
    fun applyRecycleNow(orderId: String,discount: String, onSuccess: () -> Unit) {
        // Sends the chosen discount as apply_for_discount with the order id; the response is not
        // stored, only onSuccess is called.
        requestApi(
            request = {
                api.applyForRecycleNow(
                    mapOf("apply_for_discount" to discount,"order_id" to orderId)
                )
            },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 订单报告
    val _orderReport = MutableStateFlow<OrderReportResponse?>(null)
    val orderReport: StateFlow<OrderReportResponse?> = _orderReport
    /**
     * A later call for another order overwrites _orderReport, and submitting a report through
     * toOrderReport does not update it.
     */
    fun getOrderReport(orderId: String) {
        requestApi(
            request = {
                api.getOrderReport(mapOf("order_id" to orderId))
            },
            onSuccess = { data ->
                _orderReport.value = data
            }
        )
    }

    // 提醒发货
    fun toRemindDeliver(orderId: String,dataType: String, onSuccess: () -> Unit) {
        // Same order of steps as removeOrder, onSuccess and then a shop list reload, but here the
        // reload happens even when dataType is empty.
        requestApi(
            request = {
                api.toRemindDeliver(mapOf("order_id" to orderId))
            },
            onSuccess = { response ->
                onSuccess()
                getShopList(dataType)
            }
        )
    }

    // 验证支付密码
    fun verificationPayPassword(pwd: String, onSuccess: () -> Unit) {
        // The response body is not inspected; reaching onSuccess depends only on requestApi taking
        // its success path.
        requestApi(
            request = {
                api.verificationPayPassword(mapOf("pwd" to pwd))
            },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 余额支付
    fun balancePay(map: Map<String, String>, onSuccess: () -> Unit) {
        // map is sent unchanged; toServiceCharge builds it with grounding_id, trade_no and type
        // "0".
        requestApi(
            request = { api.balancePay(map) },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 合并订单
    fun mergeOrder(orderIds: String, onSuccess: () -> Unit) {
        // orderIds is one string sent under order_ids; putting several ids into it is up to the
        // caller.
        requestApi(
            request = {
                api.mergeOrder(mapOf("order_ids" to orderIds))
            },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 快递详情
    val _express = MutableStateFlow<ExpressDetailResponse?>(null)
    val express: StateFlow<ExpressDetailResponse?> = _express
    /**
     * The tracking details for orderId replace any earlier order's details in _express.
     */
    fun getExpress(orderId: String) {
        requestApi(
            request = {api.express(mapOf("order_id" to orderId))},
            onSuccess = { data ->
                _express.value = data
            }
        )
    }

    // 点击确认收货
    fun receipt(orderId: String, onSuccess: () -> Unit) {
        requestApi(
            request = {api.receipt(mapOf("order_id" to orderId))},
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 委托物品
    private val _consignment = MutableStateFlow<Any?>(null)
    val consignment: StateFlow<Any?> = _consignment
    fun getConsignmentCollection(orderId: String, onSuccess: () -> Unit) {
        requestApi(
            request = {
                api.getConsignmentCollection(mapOf("order_id" to orderId))
            },
            onSuccess = { response ->
                onSuccess()
            }
        )
    }
    
    
    // 点击一键取件
    fun pickUpGoods(orderId: String, num : String, onSuccess: () -> Unit) {
        // num is sent as pick_up_num alongside the order id; no result is kept.
        requestApi(
            request = {api.pickUpGoods(mapOf("order_id" to orderId, "pick_up_num" to num))},
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 提交订单报告
    fun toOrderReport(orderId: String, contentText : String, onSuccess: () -> Unit) {
        // contentText is sent as content_text; to see the saved report, getOrderReport must be
        // called again.
        requestApi(
            request = {api.toOrderReport(mapOf("order_id" to orderId, "content_text" to contentText))},
            onSuccess = { response ->
                onSuccess()
            }
        )
    }

    // 预付服务费用
    val _serviceCharge = MutableStateFlow<ServiceChargeResponse?>(null)
    val serviceCharge: StateFlow<ServiceChargeResponse?> = _serviceCharge
    /**
     * The quote for this order and num stays in _serviceCharge until a later call replaces it or
     * toServiceCharge succeeds and clears it.
     */
    fun getServiceCharge(orderId: String, num : String) {
        requestApi(
            request = {
                api.getServiceCharge(mapOf("order_id" to orderId, "num" to num))
            },
            onSuccess = { data ->
                _serviceCharge.value = data
            }
        )
    }

    // 确认支付服务费用
    fun toServiceCharge(orderId: String, num : String, onSuccess: () -> Unit) {
        // Two requests run in sequence: the fee bill is created first, and only when that succeeds
        // is the quote cleared and balancePay started with the bill's grounding_id and its
        // order_sn as trade_no. The caller's onSuccess is passed on to balancePay, so it runs only
        // after the payment also succeeds.
        requestApi(
            request = {
                api.toServiceCharge(mapOf("order_id" to orderId, "num" to num))
            },
            onSuccess = { response ->
                _serviceCharge.value = null
                // The listing only goes on sale once its fee bill is paid from the balance.
                balancePay(mapOf("grounding_id" to response.grounding_id, "trade_no" to response.order_sn, "type" to "0"), onSuccess)
            }
        )
    }


}
