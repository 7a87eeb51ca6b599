/*
 * Compresses picker-selected image URIs with Luban and answers the picker's key-value callback
 * once per source as each result arrives. A success maps the source to the compressed file's
 * absolute path, and a failure maps it to null. The compression work is handed to Luban through
 * launch().
 */
package com.melranor.image.engine

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class CompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context?, list: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {

        Luban.with(context)
            .load(list)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A failure still reports the source, with null in place of a path, and
                    // nothing is thrown to the picker.
                    call?.onCallback(source, null)
                }

            })
            .launch()
    }

    companion object {
        /**
         * The instance is created lazily on first access and then reused.
         */
        val engine: CompressEngine by lazy { CompressEngine() }
    }
}
