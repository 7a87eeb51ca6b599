/*
 * Hosts one web page in a WebView with a native title bar, and implements WebPageCallback so other
 * components can drive that bar: title, back arrow, right button, menu with optional dropdown,
 * badges, colors, progress, empty page, status bar and orientation. onCreate binds the views,
 * wires the chrome client, the page client and the file chooser, creates the configured JsService
 * and exposes it to JavaScript as JSMessageDispatcher, then reads the title, orientation,
 * navHidden and url extras and loads the url. Pause, resume, activity results and destroy are
 * passed on to the service, and activity results also go to the file chooser. Back handling tries
 * a route set by setNavBack first, then WebView history, then closing the page.
 */
package com.melranor.hybrid.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.fragment.app.FragmentActivity;

import com.efs.sdk.launch.LaunchManager;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.pagesdk.PageManger;
import com.umeng.umcrash.UMCrash;
import com.melranor.hybrid.R;
import com.melranor.hybrid.entity.NavBack;
import com.melranor.hybrid.entity.NavMenu;
import com.melranor.hybrid.entity.StatusStyle;
import com.melranor.hybrid.service.JsService;
import com.melranor.hybrid.webview.ViaWebView;

import listener.OnMenuItemListener;

import hybrid.provider.WebViewProvider;

import hybrid.web.KeyboardHeightAdjuster;
import hybrid.web.ViaChromeClient;
import hybrid.web.ViaWebViewClient;
import hybrid.web.HybridManager;
import hybrid.web.WebPageCallback;

public class ViaWebActivity extends FragmentActivity implements WebPageCallback {

    //网页视图
    private ViaWebView webView;
    //顶部标题
    private View toolbar;
    //标题
    private TextView tvTitle;
    //关闭
    private TextView tvClose;
    //右边按钮视图
    private View rightButtonLayout;
    //右边图像按钮
    private ImageView ivRightButton;
    //右边文本按钮
    private TextView tvRightButton;
    //右边按钮上的提示红点
    private BadgeView tvRightButtonBadge;
    //右边菜单图像
    private ImageView ivMenu;
    //右边菜单文本
    private TextView tvMenu;
    //右边菜单上的提示红点
    private BadgeView tvMenuBadge;
    //右边菜单视图
    private View rightMenuLayout;
    //进度条
    private ProgressBar progressBar;
    //通知栏视图
    private View fakeStatusBar;
    //错误页面布局
    private LinearLayout llEmpty;
    //页面刷新button
    private TextView tvLoad;
    //返回按钮
    private ImageView ivBack;


    //文件选择
    private WebViewProvider fileChooser;
    //标题
    String mTitle;
    //链接
    String mUrl;
    //分享描述
    String shareDescription;
    //分享图片
    String shareImage;
    //返回地址
    String mNavBackUrl;
    //导航是否隐藏标识：0：显示；1：隐藏
    int mNavHidden;
    //定义手机横屏还是竖屏：0：竖屏；1：横屏；2：自动
    Integer mOrientation = 0;

    //服务
    private JsService mServices;
    //返回箭头drawable
    protected DrawerArrowDrawable getArrowDrawable(){
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(this);
        drawerArrowDrawable.setColor(Color.BLACK);  //颜色
        // Progress 1 puts the drawable fully in its arrow state, so it shows as a back arrow
        // rather than three bars.
        drawerArrowDrawable.setProgress(1f);
        return drawerArrowDrawable;
    }

    @Override
    public JsService getService() {
        return mServices;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getUrl() {
        // Returns the WebView's current address, which differs from mUrl after any in-page
        // navigation.
        return webView.getUrl();
    }

    public String getWebTitle() {
        // Reads the title as displayed, whether it came from setTitle or from setDefaultTitle.
        return tvTitle.getText().toString();
    }

    @Override
    public ViaWebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the service and the file chooser, and nothing here filters by
        // request code.
        if (mServices != null) {
            mServices.onActivityResult(requestCode, resultCode, data);
        }

        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBack() {
        // A non-empty back URL takes priority: the service routes to it and false is returned.
        // Otherwise history goes back one step, or the page closes when there is none, and true is
        // returned.
        if (!TextUtils.isEmpty(mNavBackUrl) && mServices != null) {
            mServices.onRoute(mNavBackUrl);
            return false;
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onClose();
            }

        }
        return true;
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //埋点
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // Page tracing begins before super.onCreate and ends at the last line, so the measurement
        // spans the whole setup.
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        //设置显示试图
        setContentView(R.layout.viawebkit_activity_web);
        KeyboardHeightAdjuster.attach(this);

        //设置全局变量
        webView = findViewById(R.id.webView);
        //标题布局
        toolbar = findViewById(R.id.toolbar);
        //标题内容
        tvTitle = findViewById(R.id.tvTitle);
        //左边的关闭
        tvClose = findViewById(R.id.tvClose);
        //右边图标
        rightButtonLayout = findViewById(R.id.rightButtonLayout);
        ivRightButton = findViewById(R.id.ivRightButton);
        tvRightButton = findViewById(R.id.tvRightButton);
        tvRightButtonBadge = findViewById(R.id.tvRightButtonBadge);
        //右边菜单
        ivMenu = findViewById(R.id.ivMenu);
        tvMenu = findViewById(R.id.tvMenu);
        tvMenuBadge = findViewById(R.id.tvMenuBadge);
        rightMenuLayout = findViewById(R.id.rightMenuLayout);
        //进度条
        progressBar = findViewById(R.id.progressBar);
        //通知栏
        fakeStatusBar = findViewById(R.id.viawebkit_fake_status_bar);
        //错误页面
        llEmpty = findViewById(R.id.ll_empty);
        tvLoad = findViewById(R.id.btn_action);

        //文件选择
        fileChooser = HybridManager.getWebViewProvider(this);
        ViaChromeClient viaChromeClient = new ViaChromeClient(this);
        viaChromeClient.setFileChooser(fileChooser);
        webView.setWebChromeClient(viaChromeClient);
        webView.setWebViewClient(new ViaWebViewClient(this));

        // The fake status bar view stands in for the system bar, with dark icons, and
        // setStatusStyle later shows, hides or recolors it.
        ImmersionBar.with(this)
                .statusBarView(fakeStatusBar)
                .statusBarDarkFont(true)
                .init();

        ivBack = findViewById(R.id.ivBack);
        //设置返回图片
        ivBack.setImageDrawable(getArrowDrawable());

        //标题返回
        ivBack.setOnClickListener(view -> onBack());
        //标题叉
        tvClose.setOnClickListener((view) -> {
            onClose();
        });
        tvLoad.setOnClickListener((view) -> {
            refresh();
        });

        //使用Service
        if (HybridManager.getServiceClass() != null) {
            try {
                // Instantiated by reflection, so the configured class needs an accessible
                // no-argument constructor. If that fails, mServices stays null and the null checks
                // elsewhere skip every service call.
                mServices = (JsService) HybridManager.getServiceClass().newInstance();
                mServices.init(this);
                // init and addJavascriptInterface both run before loadUrl below, so the first page
                // load already has JSMessageDispatcher.
                webView.addJavascriptInterface(mServices, "JSMessageDispatcher");
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Each extra is optional, and a missing one keeps the field default: orientation 0
        // (portrait) and navHidden 0 (shown).
        Intent intent = getIntent();
        if (intent != null) {
            //标题不为空
            if (intent.hasExtra("title")) {
                mTitle = intent.getStringExtra("title");
            }
            //竖屏还是横屏
            if (intent.hasExtra("orientation")) {
                // The current value is the fallback, so an orientation extra of the wrong type
                // keeps 0.
                mOrientation = intent.getIntExtra("orientation", mOrientation);
                setOrientation(mOrientation);
            }
            //导航是否隐藏
            if (intent.hasExtra("navHidden")) {
                mNavHidden = intent.getIntExtra("navHidden", mNavHidden);
                setNavHidden(mNavHidden);
            }
            //地址不为空
            if (intent.hasExtra("url")) {
                mUrl = intent.getStringExtra("url");
            }
        }

        // A title from the intent is stored in mTitle, which stops setDefaultTitle from later
        // replacing it with the page's own title.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        //打开网页
        if (!TextUtils.isEmpty(mUrl)) {
            // The crash reporter's JavaScript bridge is enabled only when there is a URL to load.
            // Without a url extra the WebView stays blank.
            UMCrash.enableJavaScriptBridge(webView);
            webView.loadUrl(mUrl);
        }

        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Service cleanup runs before the WebView is destroyed. For a ViaJSService subclass, that
        // cleanup unsubscribes from the bus and shuts down its pool.
        if (mServices != null) {
            mServices.onDestroy();
        }
        if (webView != null) {
            webView.destroy(); //销毁WebKit的内部状态
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. Every other key returns false without calling super, so
        // Activity's default key handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBack();
        }

        return false;
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        if (mServices != null) {
            mServices.onPause();
        }

        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    public void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        // Orientation is reapplied on every resume. setOrientation calls setRequestedOrientation
        // only when the value differs, so repeated resumes in the same orientation make no
        // request.
        if (mOrientation != null) {
            setOrientation(mOrientation);
        }

        if (mServices != null) {
            mServices.onResume();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
        PageManger.onTracePageEnd(this, "onResume", true);
    }

    @Override
    public void onSetResult(int resultCode) {
        setResult(resultCode);
    }

    @Override
    public void refresh() {
        // Used by the empty page's reload button. It reloads the WebView's current page, which is
        // not necessarily mUrl.
        webView.reload();
    }

    @Override
    public void refreshCloseStatus() {
        //是否可以后退
        tvClose.setVisibility(webView.canGoBackOrForward(-1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultTitle(String title) {
        // Page titles are ignored once a title was set explicitly, and also when they contain
        // "patient-h5". For example, "patient-h5/home" leaves the bar unchanged. title must not be
        // null here.
        if (TextUtils.isEmpty(mTitle) && !title.contains("patient-h5")) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setEmptyViewVisibility(int visibility) {
        llEmpty.setVisibility(visibility);
    }

    @Override
    public void setNavBack(NavBack navBack) {
        // A null NavBack changes nothing.
        if (navBack == null) {
            return;
        }

        //改变是否可见
        if (navBack.visible != null) {
            // When visible is null the arrow is left as it is.
            ivBack.setVisibility(navBack.visible ? View.VISIBLE : View.GONE);
        }

        //设置返回地址
        mNavBackUrl = navBack.url;
    }

    @Override
    public void setNavBackGroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    //隐藏和显示标题
    public void setNavHidden(Integer navHidden) {
        // navHidden must not be null, because it is unboxed into an int. Only 1 hides the bar, and
        // any other value, for example 2, shows it.
        mNavHidden = navHidden;
        toolbar.setVisibility(mNavHidden == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNavMenu(NavMenu navMenu) {
        if (navMenu == null) {
            // null hides the whole menu area and clears its badge. A non-null menu rebuilds the
            // click listener on every call.
            rightMenuLayout.setVisibility(View.GONE);
            tvMenuBadge.setBadge(null);
        } else {
            rightMenuLayout.setVisibility(View.VISIBLE);
            View.OnClickListener menuClickListener;
            //二级菜单
            if (navMenu.subMenu != null && navMenu.subMenu.size() > 0) {
                menuClickListener = v -> {
                    //实例下拉菜单对象
                    DropdownMenuPopup dropdownMenuPopup = new DropdownMenuPopup(ViaWebActivity.this);
                    dropdownMenuPopup.populateMenus(navMenu.subMenu);
                    dropdownMenuPopup.setItemClickListener(item -> {
                        NavMenu menu = item.getMenu();
                        if (!TextUtils.isEmpty(menu.url) && mServices != null) {
                            mServices.onRoute(menu.url);
                        }

                        OnMenuItemListener onMenuItemListener = menu.onMenuItemListener;
                        if (onMenuItemListener != null) {
                            onMenuItemListener.onMenuItemClick(webView, menu);
                        }
                    });
                    dropdownMenuPopup.setOnDismissListener(() -> dropdownMenuPopup.dismiss());
                    dropdownMenuPopup.showAt(ivMenu);
                };
            } else {
                menuClickListener = v -> {
                    // When both are set, routing and the item's listener both run. Routing also
                    // needs a service.
                    if (!TextUtils.isEmpty(navMenu.url) && mServices != null) {
                        mServices.onRoute(navMenu.url);
                    }

                    OnMenuItemListener onMenuItemListener = navMenu.onMenuItemListener;
                    if (onMenuItemListener != null) {
                        onMenuItemListener.onMenuItemClick(webView, navMenu);
                    }
                };
            }

            // The icon wins over the text. With neither, nothing clickable is shown, although the
            // menu layout stays visible and the badge is still applied.
            if (!TextUtils.isEmpty(navMenu.icon)) {
                tvMenu.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                //加载图片
                HybridManager.loadImage(this, ivMenu, navMenu.icon);
                ivMenu.setOnClickListener(menuClickListener);
            } else {
                ivMenu.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(navMenu.text)) {
                    tvMenu.setVisibility(View.VISIBLE);
                    tvMenu.setText(navMenu.text);
                    tvMenu.setOnClickListener(menuClickListener);
                } else {
                    tvMenu.setVisibility(View.GONE);
                }
            }

            // Follows BadgeView's rules: null hides the badge and an empty string shows a dot.
            tvMenuBadge.setBadge(navMenu.badge);
        }
    }

    @Override
    public void setNavRightButton(NavMenu navMenu) {
        // Uses the same rules as setNavMenu, with the icon over the text and the badge applied
        // last, but it never opens a dropdown and ignores subMenu.
        if (navMenu == null) {
            rightButtonLayout.setVisibility(View.GONE);
            tvRightButtonBadge.setBadge(null);
        } else {
            rightButtonLayout.setVisibility(View.VISIBLE);
            View.OnClickListener menuClickListener = v -> {
                if (!TextUtils.isEmpty(navMenu.url) && mServices != null) {
                    mServices.onRoute(navMenu.url);
                }

                OnMenuItemListener onMenuItemListener = navMenu.onMenuItemListener;
                if (onMenuItemListener != null) {
                    onMenuItemListener.onMenuItemClick(webView, navMenu);
                }
            };
            if (!TextUtils.isEmpty(navMenu.icon)) {
                tvRightButton.setVisibility(View.GONE);
                ivRightButton.setVisibility(View.VISIBLE);
                //加载图片
                HybridManager.loadImage(this, ivRightButton, navMenu.icon);
                ivRightButton.setOnClickListener(menuClickListener);
            } else {
                ivRightButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(navMenu.text)) {
                    tvRightButton.setVisibility(View.VISIBLE);
                    tvRightButton.setText(navMenu.text);
                    tvRightButton.setOnClickListener(menuClickListener);
                } else {
                    tvRightButton.setVisibility(View.GONE);
                }
            }

            tvRightButtonBadge.setBadge(navMenu.badge);
        }
    }

    @Override
    public void setNavTextColor(int color) {
        tvTitle.setTextColor(color);
        // The color applies to the title and both right-hand texts, not to the icons or to the
        // back arrow, which getArrowDrawable fixes to black.
        tvRightButton.setTextColor(color);
        tvMenu.setTextColor(color);
    }

    @Override
    public void setNavVisibility(boolean visible) {
        // Keeps mNavHidden in step with the toolbar, so this setter and setNavHidden agree.
        mNavHidden = visible ? 0 : 1;
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNewProgress(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void setOrientation(Integer orientation) {
        // null keeps the previous orientation. Values other than 0, 1 and 2 are stored but match
        // no case, so the requested orientation stays as it was.
        if (orientation == null) {
            return;
        }

        mOrientation = orientation;
        switch (mOrientation){
            case 0:
                // Compared first so that a request is made only on change; for example, resuming
                // while already in portrait makes no call.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    //设置竖屏显示
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case 1:
                if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    //横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    //跟随设备方向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setShareDescription(String description) {
        shareDescription = description;
    }

    @Override
    public void setShareImage(String image) {
        shareImage = image;
    }

    @Override
    public void setStatusStyle(StatusStyle statusStyle) {
        //改变状态栏的状态
        if(statusStyle.visible != null){
            // statusStyle must not be null. The color is applied only when visible is also set, so
            // a style with a color but a null visible changes nothing.
            fakeStatusBar.setVisibility(statusStyle.visible ? View.VISIBLE : View.GONE);
            if(!TextUtils.isEmpty(statusStyle.color)){
                try {
                    // An unparseable string such as "blue-ish" throws IllegalArgumentException. It
                    // is caught, and the previous background stays.
                    int color = Color.parseColor(statusStyle.color);
                    fakeStatusBar.setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // Also stores the title, so later page titles passed to setDefaultTitle no longer replace
        // it.
        mTitle = title;
        tvTitle.setText(mTitle);
    }

    @Override
    public void onSetResult(int resultCode, Intent data) {
        // Same as the single-argument onSetResult, but it also passes result data back to the
        // caller.
        setResult(resultCode, data);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so anything using getContext() gets an Activity context.
        return this;
    }
}
