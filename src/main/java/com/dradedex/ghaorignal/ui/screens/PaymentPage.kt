/*
 * Renders the order payment screen: it starts loading the order through ProductViewModel, reads
 * the order state back and lays out the goods, amounts, seller nickname, a payment-method selector
 * and a section for the chosen method. The selected method, the chosen voucher uri and the dialog
 * flags are remembered MutableState, so a tap only changes state and the next recomposition shows
 * the matching section. A voucher is obtained through a chain: the source dialog leads either to
 * the gallery picker, or to the camera permission dialog, the permission request and the camera
 * launcher. Each result is handed to a result-action object. The pay button gives PayOrderAction
 * the state holders rather than their values. RowItem draws one copyable label and value line for
 * the bank details.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel; import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GetOrderResponse
import com.dradedex.ghaorignal.model.MemberBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * 支付页面：展示订单商品、卖家信息，选择支付方式并上传支付凭证。
 */
@Composable
fun PaymentPage(navController: NavHostController, goodsId: String, orderId: String,
    flag: Boolean, productType: String, model: ProductViewModel = hiltViewModel(),
    memberModel: MemberViewModel = hiltViewModel()) {
    // 与 Activity 共享的 AppViewModel
    val appViewModel: AppViewModel = viewModel(LocalContext.current as ComponentActivity)
    // productType 为 "1" 时只支持仓单值
    val payMethodOptions = if ("1" == productType) listOf("仓单值") else listOf("微信", "支付宝", "银行卡")
    // 当前选中的支付方式（默认第一个）
    val selectedMethod = remember { mutableStateOf(payMethodOptions[0]) }
    // 已上传的支付凭证地址，为空表示尚未选择
    val uploadedImageUri = remember { mutableStateOf("") }
    // Delegated from the view model's flow and null until the order arrives, so every read below
    // uses safe calls with an empty-string fallback; while loading, the price line shows just "¥ "
    // with no number.
    val order: GetOrderResponse? by model.order.collectAsState()

    // The key is Unit, so the block built from goodsId and orderId runs once when the page enters
    // composition. It is not restarted if those arguments change on recomposition, and it is
    // cancelled when the page leaves composition.
    LaunchedEffect(Unit, LoadOrderBlock(model, goodsId, orderId))

    // Read here during composition and passed down to each RowItem, because the copy click
    // handlers cannot read composition locals themselves.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    // The cast throws if the page is not hosted in a ComponentActivity. The activity-scoped
    // AppViewModel above has the same precondition, and being scoped to the activity it is shared
    // with other screens of that activity.
    val activity = context as ComponentActivity
    // 相册选择支付凭证
    val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
            // GetContent delivers null when the user leaves the gallery without choosing, so the
            // handler must accept a null uri.
            uri: Uri? ->
        ImagePickerResultAction(memberModel, uploadedImageUri)(uri)
    }
    // 拍照输出的目标 Uri
    val takePhotoUri = remember { mutableStateOf<Uri?>(null) }
    // TakePicture returns only a success flag, not the image, so the handler has to read the
    // target Uri from takePhotoUri, which must be set before this launcher starts.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            success: Boolean ->
        TakePictureResultAction(takePhotoUri, memberModel, uploadedImageUri)(success)
    }
    // Declared after takePictureLauncher because its result handler needs that launcher; the
    // launcher and takePhotoUri are both passed on to CameraPermissionResultAction.
    val requestCameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            granted: Boolean ->
        CameraPermissionResultAction(context, takePictureLauncher, activity, takePhotoUri)(granted)
    }
    // 图片来源（拍照 / 相册）Dialog 的显示状态
    val showImagePickerDialog = remember { mutableStateOf(false) }
    // 相机权限提示 Dialog 的显示状态
    val showPermissionDialog = remember { mutableStateOf(false) }

    // The system-bar insets keep the top bar and the bottom pay bar clear of the status and
    // navigation bars. The column fills the screen so the weighted spacer near the end can push
    // the bottom bar down.
    Column(
        Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color(0xFFFFFFFF)), Arrangement.Top, Alignment.Start) {
        TopBar("去付款")
        Row(Modifier
            .height(adaptWidth(35f))
            .padding(start = adaptWidth(15f)), Arrangement.Start, Alignment.CenterVertically) {
            Text("我的商品", color = Color(0xFF323232), fontSize = adaptSp(15f),
                fontWeight = FontWeight.ExtraBold)
        }
        // Padding is applied before background, so the grey one-unit divider is drawn 15 units in
        // from each edge rather than across the full width.
        Spacer(Modifier
            .height(adaptWidth(1f))
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(15f))
            .background(Color(0xFFF5F5F5)))
        // 商品信息：图片 + 右侧 (标题 + 价格/数量)
        Row(Modifier.padding(adaptWidth(15f)), Arrangement.Start, Alignment.Top) {
            AsyncImage(model = order?.goodsInfo?.images_url,
                contentDescription = null,
                modifier = Modifier
                    .size(adaptWidth(94f))
                    .border(1.dp, Color.Gray, RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop)
            Spacer(Modifier.width(adaptWidth(10f)))
            // weight(1f) gives this column the width left after the 94-unit image and the 10-unit
            // spacer, so a long title is ellipsized instead of pushing the price and quantity off
            // screen.
            Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
                // 商品标题：最多 2 行
                Box(Modifier.height(adaptWidth(47f)), Alignment.TopStart) {
                    // The surrounding box has a fixed height whether or not the title exists yet,
                    // so the price row keeps its place while the order loads.
                    order?.goodsInfo?.let {
                        Text(it.goods_name, color = Color(0xFF323232), fontSize = adaptSp(14f), overflow = TextOverflow
                            .Ellipsis, maxLines = 2)
                    }
                }
                // 左价格，右数量
                Row(Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(47f)), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Text("¥ " + (order?.goodsInfo?.goods_price ?: ""), color = Color(0xFFD61B30),
                        fontSize = adaptSp(18f), fontWeight = FontWeight.Bold)
                    Text("×" + (order?.goodsInfo?.goods_num ?: ""), color = Color(0xFF323232), fontSize
                        = adaptSp(15f))
                }
            }
        }
        Spacer(Modifier.height(adaptWidth(3f)))
        Spacer(Modifier
            .fillMaxWidth()
            .height(adaptWidth(5f))
            .background(Color(0xFFF5F5F5)))
        Row(Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(15f))
            .padding(top = adaptWidth(15f), bottom = adaptWidth(12f)), Arrangement.SpaceBetween, Alignment
            .Top) {
            Text("提货单金额", color = Color(0xFF323232), fontSize = adaptSp(14f))
            // The same pay_price also feeds the 仓单值 text and the bottom bar, so all three show one
            // amount.
            Text("¥ " + (order?.goodsInfo?.pay_price ?: ""), color = Color(0xFF323232), fontSize = adaptSp(14f))
        }
        // 卖家信息：显示卖家昵称
        Row(Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(15f))
            .padding(top = adaptWidth(15f), bottom = adaptWidth(12f)), Arrangement.SpaceBetween, Alignment
            .Top) {
            Text("卖家信息", color = Color(0xFF323232), fontSize = adaptSp(14f))
            // While memberInfo is null only the label is shown, with nothing on the right.
            order?.memberInfo?.let { it: MemberBean ->
                Text(it.nickname, color = Color(0xFF323232), fontSize = adaptSp(14f))
            }
        }
        Spacer(Modifier
            .fillMaxWidth()
            .height(adaptWidth(5f))
            .background(Color(0xFFF5F5F5)))
        Row(Modifier
            .height(adaptWidth(35f))
            .padding(start = adaptWidth(15f)), Arrangement.Start, Alignment.CenterVertically) {
            Text("支付方式", color = Color(0xFF323232), fontSize = adaptSp(15f), fontWeight = FontWeight
                .ExtraBold)
        }
        Spacer(Modifier
            .height(adaptWidth(1f))
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(15f))
            .background(Color(0xFFF5F5F5)))
        // Each option button gets weight(1f): with productType "1" the single button spans the
        // row, otherwise each of the three takes a third.
        Row(Modifier
            .fillMaxWidth()
            .padding(top = adaptWidth(15f), bottom = adaptWidth(12f))
            .padding(horizontal = adaptWidth(12f)), Arrangement.SpaceEvenly, Alignment
            .Top) {
            // A tap only writes selectedMethod. Container colour, text colour and border are all
            // recomputed from it on recomposition, so exactly one button looks selected.
            for (payType in payMethodOptions) {
                // 选中项填充背景、无边框；未选中项透明背景带灰色边框
                OutlinedButton(onClick = { selectedMethod.value = payType }, modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = adaptWidth(4f)), shape = RectangleShape, colors = ButtonDefaults.outlinedButtonColors(containerColor = if (selectedMethod.value
                        == payType
                ) Color(0xFFF03D2F) else Color.Transparent, contentColor = if (selectedMethod.value
                        == payType
                ) Color.White else Color(0xFF323232)), border = if (selectedMethod.value
                        == payType
                ) null else androidx.compose.foundation.BorderStroke(
                    adaptWidth(1f),
                    Color(0xFF999999)), contentPadding = PaddingValues(0.dp)) { Text(payType) }
            }
        }

        // The branches compare against the same strings as payMethodOptions. With productType "1"
        // only the 仓单值 branch can be reached; otherwise the method is one of the other three.
        if ("银行卡" == selectedMethod.value) {
            // 银行卡信息列表，每行带「复制」
            val payInfo = order?.payInfo
            // A missing payInfo or a missing field becomes "", which RowItem shows as a blank
            // value with its copy action disabled.
            val bankName = payInfo?.bank_name ?: ""
            val bank = payInfo?.bank ?: ""
            val bankCard = payInfo?.bank_card ?: ""
            val bankPhone = payInfo?.bank_phone ?: ""
            RowItem(clipboard, context, "姓名", bankName)
            RowItem(clipboard, context, "开户银行", bank)
            RowItem(clipboard, context, "银行卡号", bankCard)
            RowItem(clipboard, context, "联系电话", bankPhone)
            // The height is scaled from screen width against a 375dp base: a 375dp-wide screen
            // gives 5dp, a 414dp screen about 5.52dp.
            Spacer(Modifier
                .fillMaxWidth()
                .height((5f * LocalConfiguration.current.screenWidthDp / 375f).dp)
                .background(Color(0xFFF5F5F5)))
        } else if ("微信" == selectedMethod.value || "支付宝" == selectedMethod.value) {
            // 微信 / 支付宝：点击查看对应的收款码
            val qrClick: String = when (selectedMethod.value) {
                "微信" -> (order?.payInfo?.wx_image ?: "")
                "支付宝" -> (order?.payInfo?.zfb_image ?: "")
                else -> ""
            }
            // The collection-code image opens in the voucher page. When payInfo has not loaded its
            // URL is the empty string.
            Row(Modifier
                .fillMaxWidth()
                .clickable(onClick = VoucherNavigateAction(navController, qrClick))
                .padding(horizontal = adaptWidth(15f), vertical = adaptWidth(13f)), Arrangement
                .SpaceBetween, Alignment.Top) {
                Text("收款码", color = Color(0xFF323232), fontSize = adaptSp(15f))
                // Grouping the hint and the arrow keeps them together at the right end under
                // SpaceBetween.
                Row {
                    Text("点击查看收款码", color = Color(0xFFD61B30), fontSize = adaptSp(14f))
                    Image(painterResource(R.drawable.icon_payment_order_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(adaptWidth(18f)),
                        contentScale = ContentScale.Crop)
                }
            }
            // A white 5-unit gap and then a grey 5-unit band, the same pattern as the 仓单值 branch.
            Spacer(Modifier.height(adaptWidth(5f)))
            Spacer(Modifier
                .fillMaxWidth()
                .height(adaptWidth(5f))
                .background(Color(0xFFF5F5F5)))
        } else if ("仓单值" == selectedMethod.value) {
            // 仓单值：显示扣除的仓单值金额
            Row(Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(15f), vertical = adaptWidth(13f)), Arrangement
                .SpaceBetween, Alignment.CenterVertically) {
                Text("仓单值", color = Color(0xFF323232), fontSize = adaptSp(15f))
                // If the order is not loaded, concatenating "" leaves only the prefix text without
                // an amount.
                Text(
                    "扣金额对应的仓单值" + (order?.goodsInfo?.pay_price
                        ?: ""), color = Color(0xFFD61B30), fontSize = adaptSp(14f)
                )
            }
            Spacer(Modifier.height(adaptWidth(5f)))
            Spacer(Modifier
                .fillMaxWidth()
                .height(adaptWidth(5f))
                .background(Color(0xFFF5F5F5)))
        }
        // 非"仓单值"才展示「上传支付凭证」行
        if ("仓单值" != selectedMethod.value) {
            // clickable is applied before padding and height, so the whole 50-unit row, padding
            // included, opens the source dialog.
            Row(Modifier
                .fillMaxWidth()
                .clickable { showImagePickerDialog.value = true }
                .padding(horizontal = adaptWidth(15f))
                .height(adaptWidth(50f)), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("上传支付凭证", color = Color(0xFF323232), fontSize = adaptSp(15f))
                Row {
                    // The hint flips to the selected text as soon as uploadedImageUri is
                    // non-empty; only the picker and camera result actions receive that holder to
                    // write it.
                    Text(if (uploadedImageUri.value.isEmpty()) "点击上传" else "已选择", color = Color(0xFFD61B30),
                        fontSize = adaptSp(14f))
                    Image(painterResource(R.drawable.icon_payment_order_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(adaptWidth(18f)),
                        contentScale = ContentScale.Crop)
                }
            }
            Spacer(Modifier
                .fillMaxWidth()
                .height(adaptWidth(5f))
                .background(Color(0xFFF5F5F5)))
        }
        // 相机权限提示 Dialog
        if (showPermissionDialog.value) {
            // This dialog only explains the request. CAMERA is requested only after the confirm
            // button, and its result goes to the requestCameraPermission handler. Dismissing or
            // cancelling only hides the dialog.
            AlertDialog(onDismissRequest = { showPermissionDialog.value = false }, confirmButton = {
                TextButton(onClick = {
                    showPermissionDialog.value = false
                    requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                }) { Text("去授权") }
            }, dismissButton = {
                TextButton(onClick = { showPermissionDialog.value = false }) { Text("取消") }
            }, title = { Text("权限申请") }, text = { Text("拍照上传支付凭证需要相机权限") })
        }
        // 图片来源 Dialog（拍照 / 相册）
        if (showImagePickerDialog.value) {
            // confirmButton is empty because the two text rows are the choices; dismissing without
            // choosing leaves every state untouched.
            AlertDialog(onDismissRequest = { showImagePickerDialog.value = false }, confirmButton = {},
                title = { Text("上传支付凭证") }, text = {
                    Column {
                        Text("拍照", modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The source dialog closes before the permission dialog opens, so
                                // the two never show together. The camera path always goes through
                                // the permission dialog, even when permission was already granted.
                                showImagePickerDialog.value = false
                                showPermissionDialog.value = true
                            })
                        Text("从相册选择", modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                showImagePickerDialog.value = false
                                imagePickerLauncher.launch("image/*")
                            })
                    }
                })
        }
        // Takes whatever height the column has left, pinning the divider and bottom bar to the
        // bottom of the screen; when the content above uses all the height, it shrinks to zero.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier
            .fillMaxWidth()
            .height(adaptWidth(1f))
            .background(Color(0xFFF5F5F5)))
        // 底部栏：应付金额 + 支付按钮
        Row(Modifier
            .fillMaxWidth()
            .height(adaptWidth(49f))
            .background(Color(0xFFFFFFFF)), Arrangement.Start, Alignment.CenterVertically) {
            // weight(1f) gives the amount label the width left after the 160-unit pay button.
            Row(Modifier
                .weight(1f)
                .padding(start = adaptWidth(15f)), Arrangement.Start, Alignment.Top) {
                Text("需支付: ", color = Color(0xFF323232), fontSize = adaptSp(14f))
                Text("￥" + (order?.goodsInfo?.pay_price
                    ?: ""), color = Color(0xFFD61B30), fontSize = adaptSp(18f))
            }
            // The MutableState holders are passed rather than their values. PayOrderAction can
            // therefore read the current selection, upload uri and order, and can also write them.
            Button(onClick = PayOrderAction(
                    model, orderId, selectedMethod, model.order.collectAsState(), uploadedImageUri, appViewModel,
                    flag, navController, productType
            ), modifier = Modifier
                .fillMaxHeight()
                .width(adaptWidth(160f)),
                shape = RectangleShape, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))) {
                Text("立即支付", color = Color.White, fontSize = adaptSp(18f))
            }
        }
    }
}

/** 信息行：标签 + 值 +「复制」按钮，下方带分隔线 */
@Composable
fun RowItem(
    clipboard: ClipboardManager,
    context: Context,
    label: String,
    value: String
) {
    // Fixed 44-unit height with SpaceBetween puts the label on the left and the value with its
    // copy action on the right; only the copy text is clickable, not the row.
    Row(Modifier
        .fillMaxWidth()
        .padding(horizontal = adaptWidth(15f))
        .height(adaptWidth(44f)), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(label, color = Color(0xFF323232), fontSize = adaptSp(14f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(value, color = Color(0xFF323232), fontSize = adaptSp(14f))
            // The clipboard receives the raw value as an AnnotatedString, and the screen shows
            // nothing to confirm the copy.
            Spacer(Modifier.width(adaptWidth(8f)))
            // 值为空时不可复制
            Text("复制", color = Color(0xFFD61B30), fontSize = adaptSp(14f), modifier = Modifier.clickable(enabled = value
                .length > 0
            ) { clipboard.setText(androidx.compose.ui.text.AnnotatedString(value)) })
        }
    }
    // A divider follows every row, inset 15 units on each side because padding comes before
    // background; the last bank row is therefore also followed by one, just above the grey band.
    Spacer(Modifier
        .padding(horizontal = adaptWidth(15f))
        .fillMaxWidth()
        .height(adaptWidth(1f))
        .background(Color(0xFFF5F5F5)))
}
