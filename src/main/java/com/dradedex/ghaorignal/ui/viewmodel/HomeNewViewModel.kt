/*
 * Holds the home screen's data in state flows and fills each one by passing an ApiService call to
 * the inherited requestApi helper, then writing the result into the matching flow from the success
 * callback. Each loader stands alone and can be called in any order, and collectors see the last
 * value written. The two category goods loaders share one goods flow and page through it,
 * replacing it on page one and appending to it after that. Search results go to their own flow,
 * while checkNumself and rest only report success back to the caller.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.model.BannerBean
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.model.LoopBean
import com.dradedex.ghaorignal.model.NavBean
import com.dradedex.ghaorignal.model.NoticeBean
import com.dradedex.ghaorignal.model.SpecialAreaGoodsResponse
import com.dradedex.ghaorignal.model.SpecialAreaResponse
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomeNewViewModel @Inject constructor(
    private val apiService: ApiService,
    globalState: NoticeUiState
) : BaseViewModel(globalState) {

    /**
     * Only non-null responses are written here, so a null reply leaves the previous banners in
     * place.
     */
    private val _bannerList = MutableStateFlow<List<BannerBean>>(emptyList())
    val bannerListState = _bannerList

    private val _noticeList = MutableStateFlow<List<NoticeBean>>(emptyList())
    val noticeListState = _noticeList

    private val _lootList = MutableStateFlow<List<LoopBean>>(emptyList())
    val lootListState = _lootList

    private val _navList = MutableStateFlow<List<NavBean>>(emptyList())
    val navListState = _navList

    /**
     * Stays null until getSpecialArea receives a non-null response, so collectors must handle the
     * empty state.
     */
    private val _specialAreaList = MutableStateFlow<SpecialAreaResponse?>(null)
    val specialAreaListReadOnly = _specialAreaList.asStateFlow()

    private val _categoryList = MutableStateFlow<CategoryResponse?>(null)
    val categoryListReadOnly = _categoryList.asStateFlow()

    private val _goodsList = MutableStateFlow<GoodsListResponse?>(null)
    val goodsListReadOnly = _goodsList.asStateFlow()

    /**
     * Kept apart from the goods flow, so a search never changes the paged category listing.
     */
    private val _searchResults = MutableStateFlow<GoodsListResponse?>(null)
    val searchResultsReadOnly = _searchResults.asStateFlow()

    private val _specialAreaGoods = MutableStateFlow<SpecialAreaGoodsResponse?>(null)
    val specialAreaGoodsReadOnly = _specialAreaGoods.asStateFlow()

    /**
     * Sends a fixed one-entry map and ignores the response body. The caller's callback runs only
     * through requestApi's success path.
     */
    fun checkNumself(onSuccess: () -> Unit) {
        requestApi(
            request = { apiService.checkNumself(mapOf("specialarea_type" to "listProduct?specialarea_type=1&title=交易时间")) },
            onSuccess = {
                onSuccess.invoke()
            }
        )
    }

    fun getBannerList() {
        requestApi(
            request = { apiService.getBannerList() },
            onSuccess = { bannerList ->
                bannerList?.let { _bannerList.value = it }
            }
        )
    }

    fun getCategoryAll(type: Int) {
        requestApi(
            request = { apiService.getCategoryAll(mapOf("type" to type)) },
            onSuccess = { response ->
                response?.let { mResponse ->
                    mResponse.categoryList.add(0,CategoryBean(0,"全部",""))
                    // Prepends an "全部" entry with id 0 so it always sits first, before the response is
                    // emitted, so a collector never sees the list without it.
                    _categoryList.value = mResponse
                }
            }
        )
    }

    /**
     * Page 1 or lower replaces the shared goods flow, and any higher page is appended to it. Call
     * page 1 first when the category changes, or the new items are appended after the previous
     * category's items.
     */
    fun getCategoryGoodsList(categoryId: Int, page: Int) {
        requestApi(
            request = {
                apiService.getCategoryGoodsList(
                    mapOf(
                        "category_id" to categoryId,
                        "page" to page
                    )
                )
            },
            onSuccess = { response ->
                response?.let { newResponse ->
                    if (page <= 1) {
                        // First page, replace data
                        _goodsList.value = response
                    } else {
                        // Not first page, append data
                        val currentResponse = _goodsList.value
                        // If nothing has loaded yet, for example when page 2 arrives first, the
                        // later page is stored on its own.
                        if (currentResponse == null) {
                            _goodsList.value = response
                        } else {
                            // Create new response with combined data
                            val combinedData = currentResponse.data + newResponse.data
                            // Paging fields come from the newest page, and the items accumulate.
                            // For example, 10 items from page 1 plus 10 from page 2 give 20 items
                            // with current_page 2.
                            val updatedResponse = GoodsListResponse(
                                total = newResponse.total,
                                per_page = newResponse.per_page,
                                current_page = newResponse.current_page,
                                last_page = newResponse.last_page,
                                data = combinedData
                            )
                            _goodsList.value = updatedResponse
                        }
                    }
                }
            }
        )
    }

    /**
     * Works like getCategoryGoodsList but adds product_types fixed at 3, the isIntegral flag and a
     * keyword that defaults to empty. It writes to the same goods flow, so it follows the same
     * page-1-first rule.
     */
    fun getCategoryGoodsListIntergral(categoryId: Int, page: Int, isIntegral: Int,keyword: String="") {
        requestApi(
            request = {
                apiService.getCategoryGoodsList(
                    mapOf(
                        "category_id" to categoryId,
                        "page" to page,
                        "product_types" to 3,
                        "is_intergral_goods" to isIntegral,
                        "keyword" to keyword
                    )
                )
            },
            onSuccess = { response ->
                response?.let { newResponse ->
                    if (page <= 1) {
                        // First page, replace data
                        _goodsList.value = response
                    } else {
                        // Not first page, append data
                        val currentResponse = _goodsList.value
                        if (currentResponse == null) {
                            _goodsList.value = response
                        } else {
                            // Create new response with combined data
                            val combinedData = currentResponse.data + newResponse.data
                            val updatedResponse = GoodsListResponse(
                                total = newResponse.total,
                                per_page = newResponse.per_page,
                                current_page = newResponse.current_page,
                                last_page = newResponse.last_page,
                                data = combinedData
                            )
                            _goodsList.value = updatedResponse
                        }
                    }
                }
            }
        )
    }

    /**
     * Unlike the other loaders, this one assigns the response without a null check, so a null
     * reply clears the flow.
     */
    fun getGoodsSpecialArea() {
        requestApi(
            request = {
                apiService.getGoodsSpecialarea()
            },
            onSuccess = { response ->
               _specialAreaGoods.value = response
            }
        )
    }

    fun getLootList1() {
        requestApi(
            request = { apiService.getLootList1() },
            onSuccess = { loopList ->
                loopList?.let { _lootList.value = it }?:run{
                    // A null reply resets the list to empty instead of keeping stale items, which
                    // differs from the banner, nav and notice loaders.
                    _lootList.value = listOf()
                }
            }
        )
    }

    fun getNavList() {
        requestApi(
            request = { apiService.getNavList() },
            onSuccess = { navList ->
                navList?.let { _navList.value = it }
            }
        )
    }

    fun getNoticeList() {
        requestApi(
            request = { apiService.getNotice() },
            onSuccess = { noticeList ->
                noticeList?.let { _noticeList.value = it }
            }
        )
    }

    fun getSpecialArea() {
        requestApi(
            request = { apiService.getSpecialArea() },
            onSuccess = { specialAreaList ->
                specialAreaList?.let { _specialAreaList.value = specialAreaList }
            }
        )
    }

    /**
     * Ignores the response body and only signals success to the caller.
     */
    fun rest(onSuccess: () -> Unit) {
        requestApi(
            request = { apiService.rest() },
            onSuccess = {
                onSuccess.invoke()
            }
        )
    }


    /**
     * Always requests page 1, so each call replaces the previous results instead of appending to
     * them.
     */
    fun searchShop(searchKey: String) {
        requestApi(
            request = {apiService.searchShop(mapOf("goods_name" to searchKey,"page" to 1)) },
            onSuccess = { response ->
               response?.let{
                   // A null response keeps the earlier results visible.
                   _searchResults.value = it
               }
            }
        )
    }

}
