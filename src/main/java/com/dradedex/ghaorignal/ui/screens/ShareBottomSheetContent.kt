/*
 * Draws the share sheet's layout and wires its taps to save, copy, dismiss and confirm handlers
 * that live outside this class. The constructor holds everything the sheet needs, and invoke()
 * reads it on each recomposition. Two MutableState values are shared with those handlers. saving
 * disables the save action and swaps its label. showConfirm is set to true by a long press on the
 * QR code and controls whether the save confirmation dialog appears. The QR image is built from
 * link, and isShare picks which background the card uses.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the share bottom sheet: the save / copy actions panel at the bottom,
 * the share card with the QR code above it, and the save confirmation dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class ShareBottomSheetContent(
    private val showConfirm: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val saving: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val link: String,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val clipboard: ClipboardManager,
    private val isShare: Boolean,
    private val name: String,
    private val density: Density
) {
    /**
     * operator invoke lets a holder call the instance like a composable function and pass it the
     * sheet's ColumnScope. It emits the overlapped panel and card first, then the dialog only
     * while showConfirm reads true. Every visible size goes through adaptWidth or adaptSp, so the
     * numbers below are in those adapted units rather than raw dp or sp.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Both children are aligned to the bottom centre, and the card is declared second, so it
        // draws over the white panel. The panel is 267 units tall. The card sits 167 units above
        // the bottom, so its lower 100 units (267 − 167) cover the panel's top. The panel's
        // 120-unit spacer clears that overlap and leaves 20 units before the action row. The box
        // wraps its tallest child, the card at 452 + 167 = 619 units.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(267f))
                        .clip(
                            RoundedCornerShape(
                                topStart = adaptWidth(12f),
                                topEnd = adaptWidth(12f)
                            )
                        )
                        .background(Color.White),
                    content = {
                        Spacer(
                            modifier = Modifier.height(adaptWidth(120f))
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            content = {
                                Column(
                                    modifier = Modifier.clickable(
                                        enabled = !saving.value
                                    ) {
                                        // This clickable is disabled while saving.value is true,
                                        // so taps during a save trigger nothing, and the label
                                        // reads the saving text instead. ShareSheetSave receives
                                        // the same saving state together with the scope, link,
                                        // context and permission launcher. The copy action to the
                                        // right passes only the clipboard, link and context to
                                        // ShareSheetCopy and has no disabled state.
                                        ShareSheetSave(
                                            coroutineScope,
                                            saving,
                                            link,
                                            context,
                                            permissionLauncher
                                        )
                                    },
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    content = {
                                        Image(
                                            painter = painterResource(R.drawable.ic_save),
                                            contentDescription = null,
                                            modifier = Modifier.size(adaptWidth(40f)),
                                            contentScale = ContentScale.Crop
                                        )
                                        Spacer(
                                            modifier = Modifier.height(adaptWidth(9f))
                                        )
                                        Text(
                                            text = if (saving.value) "保存中..." else "保存二维码",
                                            color = Color(0xFFB2B2B2),
                                            fontSize = adaptSp(12f)
                                        )
                                    }
                                )
                                Column(
                                    modifier = Modifier.clickable { ShareSheetCopy(clipboard, link, context) },
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    content = {
                                        Image(
                                            painter = painterResource(R.drawable.ic_link),
                                            contentDescription = null,
                                            modifier = Modifier.size(adaptWidth(40f)),
                                            contentScale = ContentScale.Crop
                                        )
                                        Spacer(
                                            modifier = Modifier.height(adaptWidth(9f))
                                        )
                                        Text(
                                            text = "复制链接",
                                            color = Color(0xFFB2B2B2),
                                            fontSize = adaptSp(12f)
                                        )
                                    }
                                )
                            }
                        )
                        Spacer(
                            modifier = Modifier.height(adaptWidth(20f))
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = adaptWidth(38f))
                                .height(adaptWidth(40f))
                                .background(Color(0xFFEEEEEE), RoundedCornerShape(50))
                                .clickable { onDismiss() },
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "取消",
                                    color = Color(0xFF999999),
                                    fontSize = adaptSp(14f)
                                )
                            }
                        )
                    }
                )
                Box(
                    modifier = Modifier
                        .padding(bottom = adaptWidth(167f))
                        .width(adaptWidth(300f))
                        .height(adaptWidth(452f)),
                    contentAlignment = Alignment.TopCenter,
                    content = {
                        Image(
                            painter = painterResource(
                                if (isShare) R.drawable.bg_share else R.drawable.bg_save
                            ),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillWidth
                        )
                        Box(
                            modifier = Modifier
                                .padding(top = adaptWidth(87f))
                                .background(Color.White)
                                .padding(adaptWidth(5f)),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = name,
                                    color = Color(0xFF323232),
                                    fontSize = adaptSp(14f)
                                )
                            }
                        )
                        val qrSize = adaptWidth(175f)
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = adaptWidth(103f))
                                .size(qrSize)
                                .background(Color.White, RoundedCornerShape(adaptWidth(10f)))
                                .border(
                                    adaptWidth(1f),
                                    Color.Black,
                                    RoundedCornerShape(adaptWidth(10f))
                                )
                                .combinedClickable(
                                    onLongClick = { showConfirm.value = true },
                                    onClick = { }
                                ),
                            contentAlignment = Alignment.Center,
                            content = {
                                val ctrlPx = with(density) { qrSize.toPx() }.toInt()
                                // The bitmap is regenerated only when the link changes
                                val qrBitmap = remember(link) {
                                    // ctrlPx converts qrSize to pixels with the current density
                                    // and truncates the result with toInt. For example, 175 dp at
                                    // a density of 2.75 gives 481.25, which becomes 481. The
                                    // generated bitmap therefore matches the box's full pixel
                                    // size. It is then drawn inside a 10-unit inner padding (175 −
                                    // 2 × 10 = 155 units) and scaled with FillBounds. The QR box
                                    // itself sits 103 units above the card's bottom, so its top
                                    // lies 452 − 103 − 175 = 174 units from the card's top. That
                                    // is below the name label, which is placed 87 units down. The
                                    // box's onClick is empty, so a plain tap does nothing and only
                                    // a long press reacts.
                                    generateQrBitmap(
                                        ctrlPx,
                                        link
                                    ).asImageBitmap()
                                }
                                Image(
                                    bitmap = qrBitmap,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(adaptWidth(10f)),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        )
                    }
                )
            }
        )
        // The dialog only appears after a long press on the QR box sets showConfirm to true.
        // Because it is read from MutableState, that change causes a recomposition that reaches
        // this branch. Setting the flag back to false through any path removes the dialog on the
        // next recomposition.
        if (showConfirm.value) {
            // A dismiss request, such as a tap outside or the back action, sets showConfirm to
            // false here. ShareSheetCancelButton receives only showConfirm.
            // ShareSheetConfirmButton receives showConfirm together with the same saving state,
            // scope, link, context and permission launcher that the panel's save action uses.
            // SaveConfirmTitle supplies the title.
            AlertDialog(
                onDismissRequest = { showConfirm.value = false },
                confirmButton = {
                    ShareSheetConfirmButton(
                        showConfirm,
                        coroutineScope,
                        saving,
                        link,
                        context,
                        permissionLauncher
                    )
                },
                dismissButton = {
                    ShareSheetCancelButton(
                        showConfirm
                    )
                },
                title = { SaveConfirmTitle() }
            )
        }
    }
}
