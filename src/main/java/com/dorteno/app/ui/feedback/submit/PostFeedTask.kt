/*
 * Runs the feedback post. It reads the trimmed text, reply id, category and OS release from the
 * fragment, and encodes each picked image as JPEG bytes, shrunk toward 50 KB. It then sends
 * everything through the repository. Errors are mapped into a MessageResult, so failures also
 * reach the view model's subject through PostFeedSubscriber.
 */
package com.dorteno.app.ui.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.binding.FeedBackBinding
import app.model.MessageResult
import errors.errorCode
import errors.errorMessage
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import io.reactivex.functions.Action

class PostFeedTask(val mFragment: SubmitFeedBackFragment) : Action {
    @Throws(FileNotFoundException::class)
    override fun run() {
        with(mFragment) {
            val viewModel = mViewModel
            val binding = binding as FeedBackBinding
            val content = binding.editInput.text.toString().trim()
            // A feed id is sent only for a reply; new feedback uses 0.
            val feedId = if (reply) feedId else 0
            val type = feedType
            val phoneInfo = Build.VERSION.RELEASE
            // Entries that are not ImageItem are skipped. An image whose stream is null or cannot
            // be decoded becomes an empty array instead of being dropped.
            val byteArrays = mViewImgAdapter.data
                    .filterIsInstance<ImageItem>()
                    .map { image ->
                        val bitmap = requireContext().contentResolver
                                .openInputStream(image.uri)?.use { BitmapFactory.decodeStream(it) } ?: return@map byteArrayOf()
                        //首先进行一次大范围的压缩
                        val baos = ByteArrayOutputStream()
                        var quality = 90
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                        // Size is checked in whole KB by integer division, so up to 51199 bytes
                        // passes. Quality steps down by 10 from 90, and the pass at quality 10 is
                        // kept even if it is still over the limit.
                        while (baos.toByteArray().size / 1024 > 50) {    //如果压缩后大于50Kb，则循环压缩
                            baos.reset()//重置baos即清空baos
                            quality -= 10

                            if (quality <= 10) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                                break
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)//这里压缩quality%，把压缩后的数据存放到baos中
                        }
                        baos.toByteArray()
                    }

            // A failed request is turned into a result value, which is then passed on to the subject
            val subscribe = d_2(
                    SingleOnErrorReturn(
                            viewModel.mRepository.postFeedback(content, feedId, type, phoneInfo, byteArrays),
                            io.reactivex.functions.Function<Throwable, MessageResult> { MessageResult(it.errorCode(it), it.errorMessage("desc")) },
                            null
                    ),
                    FunctionCallback(5, PostFeedSubscriber(viewModel)),
                    1
            ).e()
            // The request is kept in the view model's disposables, so it is disposed in the view
            // model's onCleared and not with the fragment.
            viewModel.mDisposables.add(subscribe)
        }
    }
}
