/*
 * Shows a voucher image loaded from a URL above a save button, and provides the routine that saves
 * that image as a PNG into the device's DCIM/Camera album. The screen builds a permission launcher
 * and a save action from the same URL, ViewModel, context and coroutine scope, so both work with
 * the same inputs. saveImageToDownloads decodes the image with Coil off the main thread and then
 * chooses a storage path by API level: a MediaStore row that stays pending until written on
 * Android 10+, or a direct file write plus a media scan below that. It reports success as a
 * Boolean and turns every failure except coroutine cancellation into false.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The screen takes the image URL and bar title as plain arguments and keeps no image state of its
 * own.
 */
@Composable
fun VoucherPage(navController: NavHostController, imgUrl: String, title: String) {
    // 获取 ViewModel 实例
    val ctx = LocalContext.current
    // The cast throws ClassCastException if the composition is not hosted directly by a
    // ComponentActivity. Passing the activity as the store owner scopes the ViewModel to the
    // activity, not to this navigation entry.
    val activity = ctx as ComponentActivity // 核心转换：把上下文转成Activity
    // 在 Composable 中获取 ViewModel
    val viewModel: AppViewModel = viewModel(viewModelStoreOwner = activity)

    val context = LocalContext.current
    val showDialog = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // True on API 28 and below, where writing into public DCIM needs the legacy write-storage
    // permission; from API 29 the MediaStore path needs none.
    val needWritePermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    // 权限申请 launcher
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        VoucherPagePermissionResult(
            scope = coroutineScope,
            appViewModel = viewModel, // 传入 ViewModel
            context = context,
            imgUrl = imgUrl
        )
    )

    // Padding by the system bar insets keeps the top bar and button clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(title)
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(adaptWidth(10f))
                .background(Color(0xFFF5F5F5))
        )

        // weight(1f) gives the image area all remaining height, so the button stays pinned at the
        // bottom however tall the image is.
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Only an exactly empty URL shows the fallback text; a blank or invalid URL still goes
            // to AsyncImage.
            if (!imgUrl.equals("")) {
                AsyncImage(
                    model = imgUrl, // 图片URL
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = adaptWidth(16f)),
                    placeholder = painterResource(R.drawable.image_loading),
                    contentScale = ContentScale.FillWidth
                )
            } else {
                Text(
                    "暂无收款码图片",
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(top = adaptWidth(40f))
                )
            }
        }

        // The grey colour only signals an empty URL; the clickable modifier is not disabled, so
        // handling that case is left to the save action.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(56f))
                .background(
                    Color(
                        if (!imgUrl.equals("")) 0xFFF03D2F
                        else 0xFFCCCCCC
                    )
                )
                .clickable(onClick = {
                    VoucherPageSaveAction(
                        imgUrl,
                        viewModel,
                        needWritePermission,
                        context,
                        requestPermissionLauncher,
                        coroutineScope
                    )()
                }),
            contentAlignment = Alignment.Center
        ) {
            // 居中的Text
            Text(
                "点击图片保存",
                color = Color.White,
                fontSize = adaptSp(16f),
                textAlign = TextAlign.Center
            )
        }
    }
}

// 保存图片到系统相册（兼容Android 10+）
suspend fun saveImageToDownloads(context: android.content.Context, imgUrl: String): Boolean {
    // Any exception from loading, decoding or writing ends in the catch blocks at the bottom, so
    // the caller only ever sees true or false.
    try {
        // 1. 加载图片Bitmap（Coil 支持协程加载，避免阻塞主线程）
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imgUrl)
            .allowHardware(false) // 关闭硬件位图，否则无法获取Bitmap
            .build()

        // Coil's execute already suspends; the IO context also keeps the loader setup off the
        // caller's thread.
        val result = withContext(Dispatchers.IO) {
            loader.execute(request)
        }
        // An error result from Coil skips all storage work and returns false.
        if (result is SuccessResult) {
            // A drawable that is not a BitmapDrawable throws ClassCastException here, which the
            // outer catch turns into false.
            val bitmap = (result.drawable as BitmapDrawable).bitmap
            // 2. 生成文件名（时间戳+格式）
            val fileName =
                "voucher_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.png"

            // 3. 分Android版本处理（10+用MediaStore，低版本直接写文件）
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上：用 MediaStore 保存（适配分区存储）
                val contentValues = ContentValues().apply {
                    put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        fileName
                    ) // 文件名
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png") // 文件类型
                    // DCIM/Camera is where gallery apps look for photos, so the image appears next
                    // to camera shots.
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + "/Camera"
                    ) // 保存到系统相册目录
                    put(
                        MediaStore.Images.Media.IS_PENDING,
                        1
                    ) // 标记为"待处理"，避免其他应用早于此操作访问文件
                }

                // 4. 调用ContentResolver插入文件
                val contentResolver = context.contentResolver
                // insert returns null if the provider refuses the row; that case returns false
                // without writing anything.
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )

                // 5. 写入图片数据
                if (uri != null) {
                    // If the write throws, the pending row is deleted before the exception is
                    // rethrown, so no empty entry remains; a cancellation passes through here too
                    // and is rethrown again below.
                    val ok = try {
                        withContext(Dispatchers.IO) {
                            writeBitmapToUri(contentResolver, uri, bitmap)
                        }
                    } catch (e: Exception) {
                        contentResolver.delete(uri, null, null)
                        throw e
                    }
                    // writeBitmapToUri reports success as a Boolean, so a failed write without an
                    // exception is handled here.
                    if (ok) {
                        // 标记文件已处理完成（此时文件可被其他应用访问）
                        contentValues.clear()
                        // A failed write deletes the row instead, so the row never stays
                        // pending.
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                        // Clearing first means this update changes only IS_PENDING and does not
                        // rewrite the name, type or path.
                        contentResolver.update(uri, contentValues, null, null)
                    } else {
                        contentResolver.delete(uri, null, null)
                    }
                    // The write result is the return value: true only after the row was published,
                    // false after it was deleted.
                    ok
                } else {
                    false
                }
            } else {
                // Android 10 以下：用传统方式保存到相册目录
                val downloadDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                // The result of mkdirs is ignored; if the directory cannot be made, the write
                // fails and the outer catch returns false.
                if (!downloadDir.exists()) downloadDir.mkdirs()

                // 创建 Camera 子目录
                val downloadDir2 = File(downloadDir, "Camera")
                if (!downloadDir2.exists()) downloadDir2.mkdirs()

                // The name has second resolution, so two saves within the same second target the
                // same file here.
                val imageFile = File(downloadDir2, fileName)
                // 写入文件
                withContext(Dispatchers.IO) {
                    // Only an exception from this write marks failure on this path.
                    writeBitmapToFile(imageFile, bitmap)
                }

                // 通知媒体库扫描（让文件更快显示在相册）
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.absolutePath),
                    arrayOf("image/png"),
                    null
                )
                // scanFile runs asynchronously with no callback, so true is returned once the file
                // is written, without waiting for the scan.
                true
            }
        } else {
            return false
        }
    } catch (e: CancellationException) {
        // CancellationException extends Exception, so this catch must come first; otherwise
        // cancelling the calling coroutine would be swallowed and reported as a normal false.
        throw e
    } catch (e: Exception) {
        // Cancellation is rethrown above, so only real failures return false here.
        return false // 保存失败
    }
}
