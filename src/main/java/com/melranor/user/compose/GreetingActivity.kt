package com.melranor.user.compose

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.R as BaseR
import com.melranor.compose.selector.PicPreview
import com.melranor.compose.selector.PicPreviewConfig
import com.melranor.compose.selector.PicSelectorConfig
import com.melranor.compose.selector.picSelector
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.R
import router.RouteAnnotation

@RouteAnnotation("/user/compose")
class GreetingActivity : BaseComposeActivity<GreetingViewModel>() {

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // The returned lambda holds the whole screen in order: title bar, demo list, then the card
        // and picture section.
        return {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CenterTopAppBar(
                    start = {
                        IconButton(onClick = { finish() }) {
                            icon(iconRes = BaseR.drawable.base_ic_app_back)
                        }
                    },
                    middle = { title(R.string.userString1) }
                )
                DemoList()
                DemoHeaderResponse()
            }
        }
    }

    @Composable
    private fun DemoHeaderResponse() {
        // The first card sits 16dp below the demo list; the three that follow use a 4dp top gap so
        // the four read as one group.
        Card(
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent1() },
            onClick = { mViewModel.launchUpgrade() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent2() },
            onClick = { mViewModel.launchPopup() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent3() },
            onClick = { mViewModel.launchToast() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent4() },
            onClick = { mViewModel.launchRedirect() },
        )

        // White background with 15dp side padding, one less than the cards above.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(15.dp, 0.dp, 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            picSelector(
                getSelf(),
                PicSelectorConfig(),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Six copies of one URL here, four in the second preview with verticalSpace = 4, so
            // the two previews differ in item count and spacing.
            PicPreview(
                getSelf(),
                PicPreviewConfig(),
                list = arrayListOf(
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            PicPreview(
                getSelf(),
                PicPreviewConfig(verticalSpace = 4),
                list = arrayListOf(
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                )
            )
        }
    }


    override fun onStart() {
        // Same order as onCreate: the launch trace first, then begin and end placed tightly around
        // the super call.
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onRestart() {
        // No page begin or end here; only the launch trace is recorded, before super.onRestart.
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)

        // Unlike the other lifecycle methods, this launch trace runs after super.onResume and the
        // page end call, and passes false as its last argument.
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        // Begin and end wrap only super.onCreate, so the page span covers just the base class
        // work; the launch trace is taken before both.
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this,"onCreate",true)
    }
}
