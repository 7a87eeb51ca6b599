package com.melranor.image.engine

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The avatar picker's round crop: the engine opens the crop page, which cuts the picture to its centred square. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CircleCropEngineTest {

    @Test
    fun roundCropCutsThePictureToItsCentredSquare() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        val source = File(activity.cacheDir, "picked.png").also {
            ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        val output = File(activity.cacheDir, "cropped.jpg").also { it.delete() }

        CircleCropEngine.engine.onStartCrop(fragment, Uri.fromFile(source), Uri.fromFile(output), arrayListOf(), 69)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, started.intent.component?.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).setup().get()
        val result = shadowOf(crop)
        assertEquals("${result.resultIntent.getSerializableExtra(UCrop.EXTRA_ERROR)}", Activity.RESULT_OK, result.resultCode)
        assertEquals(200, result.resultIntent.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0))
        assertEquals(200, result.resultIntent.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0))
        assertTrue(output.length() > 0)
    }
}
