/*
 * Displays a remote PDF inside a WebView through an embedded viewer page and lets the user save
 * it. initData builds the viewer URL from the intent's web URL, shows a progress dialog and sets
 * up the WebView with the webViewClient field. That client reloads pages that finish with no title
 * and otherwise dismisses the dialog. The right toolbar button gets a
 * StoragePermissionClickListener, and the floating button gets an OpenBrowserClickListener. When a
 * permission result arrives with every permission granted, loadPdf runs PdfDownloadTask off the
 * main thread and passes its result to MediaSavedCallback.
 */
package au.com.dortelio.ui.timelinepdf

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import app.resources.ViewIds
import app.timeline.pdf.StoragePermissionClickListener
import app.timeline.pdf.MediaSavedCallback
import app.timeline.pdf.OpenBrowserClickListener
import app.timeline.pdf.PdfDownloadTask
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class TimelinePdfViewActivity : BaseActivity() {
    /**
     * Holds the raw URL from the intent. It is set in initData and stays empty until then.
     */
    var webUrl = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_pdf_view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(savedInstanceState: Bundle?) {
        // The cast throws if the extra is absent, so callers must supply it.
        webUrl = intent.getStringExtra("intent_web_url") as String
        // The PDF is shown through the Google Docs viewer
        val url = String.format("https://docs.google.com/gview?embedded=true&url=%s", webUrl)

        showProgressDialog()
        // webViewClient is a property, initialised when the activity is constructed, so it already
        // exists when initData runs even though it is declared further down.
        findViewById<WebView>(ViewIds.pdf_view_wv).webViewClient = webViewClient
        findViewById<WebView>(ViewIds.pdf_view_wv).webChromeClient = WebChromeClient()
        // All settings are applied before loadUrl below, so they take effect for the first page
        // load.
        findViewById<WebView>(ViewIds.pdf_view_wv).setLayerType(View.LAYER_TYPE_SOFTWARE,
                null)
        findViewById<WebView>(ViewIds.pdf_view_wv).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.pdf_view_wv).settings.loadWithOverviewMode = true
        findViewById<WebView>(ViewIds.pdf_view_wv).settings.useWideViewPort = true
        findViewById<WebView>(ViewIds.pdf_view_wv).settings.setSupportZoom(true)
        findViewById<WebView>(ViewIds.pdf_view_wv).settings.builtInZoomControls = true

        findViewById<WebView>(ViewIds.pdf_view_wv).apply {
            settings.userAgentString = "Chrome/43.0.2357.65 Mobile"
            loadUrl(url)
        }

        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setOnClickListener(
                StoragePermissionClickListener(this))
        findViewById<FloatingActionButton>(ViewIds.pdf_view_btn_open_browser).setOnClickListener(
                OpenBrowserClickListener(this))
    }

    fun loadPdf() {
        showProgressDialog()
        // subscribeOn runs PdfDownloadTask's callable on an io thread. observeOn then delivers its
        // value to MediaSavedCallback on the main thread.
        val disposable = Observable.fromCallable(PdfDownloadTask(
                this@TimelinePdfViewActivity)).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MediaSavedCallback(
                        this@TimelinePdfViewActivity
                ))
        CompositeDisposable().add(disposable)
    }

    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // An untitled page means the viewer came back blank, so it is loaded again
            if (view.title.equals("")) {
                view.loadUrl(url)
            } else {
                // The progress dialog opened in initData is dismissed only once a page finishes
                // with a non-empty title.
                dismissProgressDialog()
            }
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(
                R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(
                R.drawable.ic_action_download)
        // A missing title extra gives null, which shows as an empty title.
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text =
                intent.getStringExtra("intent_web_title")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty results array does nothing. Otherwise any entry that is not granted returns
        // early, so loadPdf runs only when all entries are granted; for example, [GRANTED, DENIED]
        // returns at the second entry.
        if (grantResults.isNotEmpty()) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED)
                    return
            }
            loadPdf()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
