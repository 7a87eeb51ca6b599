package com.melranor.image.engine

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.engine.b_2

import java.io.File

import top.zibin.luban.f_2
import top.zibin.luban.i_2

import z0.k_2

class CompressEngine : b_2 {
    override fun onStartCompress(context: Context?, list: ArrayList<Uri>?, call: k_2?) {

        f_2.o(context)
            .y(list)
            .p(100)
            .C(object : i_2 {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    // A null callback means results are dropped silently.
                    call?.a(source, compressFile.absolutePath)
                }

                // Failures still call back, with the source and a null path, so the caller hears
                // once per file either way.
                override fun onError(source: String?, e: Throwable?) {
                    call?.a(source, null)
                }

            })
            .r()
    }

    companion object {
        val engine: CompressEngine by lazy { CompressEngine() }
    }
}
