/*
 * Loads product, cart, order and payment data for the UI and exposes the results as read-only
 * StateFlows. Each public method builds a request body map, hands the API call to requestApi from
 * BaseViewModel, and on success either stores the response in one of the private MutableStateFlows
 * or runs the caller's callback. After a successful add, delete or decrement, the cart list is
 * reloaded without a loading dialog, so cartList follows the server. productDetail is written by
 * two methods and buyNow by two others, so observers see whichever response was handled last.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.model.BuyNowResponse
import com.dradedex.ghaorignal.model.CartListResponse
import com.dradedex.ghaorignal.model.GetOrderResponse
import com.dradedex.ghaorignal.model.PickUpGoodsListResponse
import com.dradedex.ghaorignal.model.PriceCategoryBean
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProductViewModel @Inject constructor(
    private val api: ApiService,
    globalState: NoticeUiState
) : BaseViewModel(globalState) {

    /**
     * Every response flow starts at null, so the UI must treat null as not loaded yet.
     */
    private val _productDetail = MutableStateFlow<ProductDetailResponse?>(null)
    val productDetail: StateFlow<ProductDetailResponse?> = _productDetail.asStateFlow()

    private val _cartList = MutableStateFlow<CartListResponse?>(null)
    val cartList: StateFlow<CartListResponse?> = _cartList.asStateFlow()

    private val _buyNow = MutableStateFlow<BuyNowResponse?>(null)
    val buyNow: StateFlow<BuyNowResponse?> = _buyNow.asStateFlow()

    private val _order = MutableStateFlow<GetOrderResponse?>(null)
    val order: StateFlow<GetOrderResponse?> = _order.asStateFlow()

    // Pick up goods list
    private val _pickUpGoods = MutableStateFlow<PickUpGoodsListResponse?>(null)
    val pickUpGoods: StateFlow<PickUpGoodsListResponse?> = _pickUpGoods.asStateFlow()

    /**
     * Shares its response type with pickUpGoods, but only getCheapGoodsList writes it, so the two
     * lists never overwrite each other.
     */
    private val _cheapGoods = MutableStateFlow<PickUpGoodsListResponse?>(null)
    val cheapGoods: StateFlow<PickUpGoodsListResponse?> = _cheapGoods.asStateFlow()

    // Price categories
    private val _priceCategory = MutableStateFlow<List<PriceCategoryBean>>(emptyList())
    /**
     * Starts as an empty list rather than null, and getPriceCategory keeps it non-null.
     */
    val priceCategory: StateFlow<List<PriceCategoryBean>> = _priceCategory


    /**
     * Both ids go into the body as Ints, while most other methods send string values.
     */
    fun getProductDetail(goodsId: Int, isIntergralGoods: Int) {
        requestApi(
            request = {
                val body = mapOf(
                    "goods_id" to goodsId,
                    "is_intergral_goods" to isIntergralGoods
                )
                api.getProductDetails(body)
            },
            onSuccess = {
                _productDetail.value = it
            }
        )
    }

    /**
     * The cart mutation methods call this with showDialog = false, so their follow-up reload runs
     * without a second loading indicator.
     */
    fun showCartList(showDialog: Boolean = true) {
        requestApi(
            showLoading = showDialog,
            request = { api.cartList() },
            onSuccess = {
                _cartList.value = it
            }
        )
    }

    /**
     * goodsNum is sent as a string, so a quantity of 2 goes out as "2". On success, the silent
     * cart reload starts before the caller's onSuccess runs.
     */
    fun cartListAdd(goodsId: String, goodsSkuId: String, goodsNum: Int, showDialog: Boolean = true, onSuccess: () -> Unit = {}) {
        val body = mapOf(
            "goods_id" to goodsId,
            "goods_sku_id" to goodsSkuId,
            "goods_num" to goodsNum.toString()
        )
        requestApi(
            showLoading = showDialog,
            request = { api.addCart(body) },
            onSuccess = {
                // Refresh the cart list to sync state
                showCartList(showDialog = false)
                onSuccess()
            }
        )
    }

    /**
     * The response is not stored. Only order_id and order_sn reach the caller, and a null response
     * skips the callback without any signal.
     */
    fun submitOrder(goodsId: String, goodsNum: String, goodsSkuId: String, orderType: String, onSuccess: (String, String) -> Unit) {
        val body = mapOf(
            "goods_id" to goodsId,
            "goods_num" to goodsNum,
            "goods_sku_id" to goodsSkuId,
            "order_type" to orderType
        )
        requestApi(
            request = { api.buyNow(body) },
            onSuccess = {
                it?.let {
                    onSuccess(it.order_id, it.order_sn)
                }
            }
        )
    }

    /**
     * A null response leaves the previously loaded order in place instead of clearing it.
     */
    fun getOrder(goodsId: String, orderId: String) {
        val body = mapOf(
            "goods_id" to goodsId,
            "order_id" to orderId
        )
        requestApi(
            request = { api.getOrder(body) },
            onSuccess = {
                it?.let {
                    _order.value = it
                }
            }
        )
    }

    /**
     * payType is converted to a string, so 1 is sent as "1".
     */
    fun toPay(totalPrice: String, paymentVoucher: String, orderId: String, payType: Int, onSuccess: () -> Unit) {
        val body = mapOf(
            "total_price" to totalPrice,
            "payment_voucher" to paymentVoucher,
            "order_id" to orderId,
            "pay_type" to payType.toString()
        )
        requestApi(
            request = { api.toPay(body) },
            onSuccess = {
                onSuccess()
            }
        )
    }
    /**
     * Calls the same endpoint as getProductDetail but sends order_id instead of
     * is_intergral_goods. The result overwrites productDetail.
     */
    fun getPickUpDetail(goodsId: String, orderId: String) {
        requestApi(
            request = {
                val body = mapOf(
                    "goods_id" to goodsId,
                    "order_id" to orderId
                )
                api.getProductDetails(body)
            },
            onSuccess = {
                _productDetail.value = it
            }
        )
    }
    // Pick up goods list
    fun getPickUpGoodsList(min: Int, max: Int) {
        // Only min and max vary. The page is fixed at 1, so only the first page is ever requested.
        // specialarea_id goes out as the Int 1 and specialarea_type as the string "1".
        val body = mapOf(
            "max" to max,
            "min" to min,
            "page" to 1,
            "specialarea_id" to 1,
            "specialarea_type" to "1"
        )
        requestApi(
            request = { api.getPickUpGoodsList(body) },
            onSuccess = {
                _pickUpGoods.value = it
            }
        )
    }

    fun getCheapGoodsList() {
        // The page is fixed at 1 here too, and specialarea_id is sent as the string "3".
        val body = mapOf(
            "page" to 1,
            "specialarea_id" to "3"
        )
        requestApi(
            request = { api.getCheapGoodsList(body) },
            onSuccess = {
                _cheapGoods.value = it
            }
        )
    }

    fun getPriceCategory() {
        requestApi(
            request = { api.getPriceCategory() },
            onSuccess = {
                it?.let {
                    // A non-null list replaces the current categories.
                    _priceCategory.value = it
                } ?: run {
                    // A null response resets the list to empty, so observers never receive null.
                    _priceCategory.value = emptyList()
                }
            }
        )
    }

    /**
     * The body carries only trade_no, and the response is discarded; the caller learns only that
     * the request succeeded.
     */
    fun pointsPayment(tradeNo: String, onSuccess: () -> Unit) {
        val body = mapOf(
            "trade_no" to tradeNo
        )
        requestApi(
            request = { api.pointsPayment(body) },
            onSuccess = {
                onSuccess()
            }
        )
    }
    /**
     * Unlike cartListSub, this shows the loading indicator and then notifies the caller after
     * starting the silent cart reload.
     */
    fun cartListDelete(goodsId: String, goodsSkuId: String, onSuccess: () -> Unit) {
        val body = mapOf(
            "goods_id" to goodsId,
            "goods_sku_id" to goodsSkuId
        )
        requestApi(
            showLoading = true,
            request = { api.cartListDelete(body) },
            onSuccess = {
                showCartList(showDialog = false)
                onSuccess()
            }
        )
    }

    /**
     * The four values are passed as separate arguments rather than a body map.
     */
    fun buyNowDetail(goodsSkuId: String, goodsId: String, goodsNum: String, goodsType: String) {
        requestApi(
            request = { api.buyNowDetail(goodsSkuId, goodsId, goodsNum, goodsType) },
            onSuccess = {
                _buyNow.value = it
            }
        )
    }

    /**
     * Passes showLoading = false and takes no callback, so cartList changing after the reload is
     * the only visible result.
     */
    fun cartListSub(goodsId: String, goodsSkuId: String) {
        val body = mapOf(
            "goods_id" to goodsId,
            "goods_sku_id" to goodsSkuId
        )
        requestApi(
            showLoading = false,
            request = { api.cartListSub(body) },
            onSuccess = {
                // Refresh the cart list to sync state
                showCartList(showDialog = false)
            }
        )
    }

    /**
     * Writes the same buyNow flow as buyNowDetail, so the order summary screen reads either flow
     * of checkout data from one place.
     */
    fun cartOrderDetail(goodsSkuId: String, goodsId: String) {
        requestApi(
            request = { api.cartOrderDetail(goodsSkuId, goodsId) },
            onSuccess = {
                _buyNow.value = it
            }
        )
    }

    /**
     * Sends only order_id and reports success through the callback without storing anything.
     */
    fun checkDjself(orderId: String, onSuccess: () -> Unit) {
        val body = mapOf(
            "order_id" to orderId
        )
        requestApi(
            request = { api.checkDjself(body) },
            onSuccess = {
                onSuccess()
            }
        )
    }

    /**
     * The response is discarded; success reaches the caller only through onSuccess.
     */
    fun submitCartOrder(goodsSkuId: String, goodsId: String, onSuccess: () -> Unit) {
        val body = mapOf(
            "goods_id" to goodsId,
            "goods_sku_id" to goodsSkuId
        )
        requestApi(
            request = { api.toCartOrder(body) },
            onSuccess = {
                onSuccess()
            }
        )
    }
    /**
     * specialareaId comes after the callback parameter, so callers passing a trailing lambda must
     * name it. It is sent as an Int alongside the string ids.
     */
    fun pickUpToAddOrder(goodsId: String, orderId: String, onSuccess: () -> Unit, specialareaId: Int) {
        val body = mapOf(
            "goods_id" to goodsId,
            "order_id" to orderId,
            "specialarea_id" to specialareaId
        )
        requestApi(
            request = { api.toAddOrder(body) },
            onSuccess = {
                onSuccess()
            }
        )
    }
}
