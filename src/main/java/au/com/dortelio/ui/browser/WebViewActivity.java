/*
 * Shows one web page whose URL, title and options arrive as intent extras, in a WebView with
 * JavaScript, DOM storage, wide viewport and zoom turned on. initData reads the extras and sets
 * the toolbar title and left icon. It then decides whether the right toolbar button stays, from
 * the stored user type and the custom program id, and finally loads the page. A progress dialog is
 * shown just before loading and pageClient dismisses it when a page finishes. Back presses walk
 * the WebView history before leaving, and openTeldaDex hands customProgram to FeedbackActivity.
 */
package au.com.dortelio.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.print.PrintButtonListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.text.StringsKt;

public final class WebViewActivity extends BaseActivity {

    public static final int DEFAULT_FLAG4 = 0;
    /**
     * Set from the "intent_have_menu" extra. It picks the menu icon or the back icon for the left
     * toolbar button.
     */
    public boolean showMenu;

    /**
     * Program id from the intent. A non-empty value keeps the right toolbar button with the
     * feedback icon, and openTeldaDex forwards it as "intent_curriculum_program_id".
     */
    public String customProgram;

    public Context baseContext;

    public WebViewActivity() {
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initData(Bundle savedInstanceState) {
        String url = this.getIntent().getStringExtra("intent_web_url");
        String title = this.getIntent().getStringExtra("intent_web_title");
        boolean showPrint = this.getIntent().getBooleanExtra("intent_web_print", false);
        this.showMenu = this.getIntent().getBooleanExtra("intent_have_menu", false);
        this.customProgram = this.getIntent().getStringExtra("intent_web_custom_program");
        ((CustomTextView) this.findViewById(ViewIds.toolbar_txt_title)).setText(title);
        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(this.showMenu ? R.drawable.ic_action_menu : R.drawable.ic_action_back);
        // Falls back to the empty string when the preference store is null or holds no value, so a
        // missing store counts as eligible below.
        String userType = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String storedType = preferences.getString("pref_user_type", "");
            if (storedType != null) {
                userType = storedType;
            }
        }

        // Users whose stored type is empty or matches "parent" get the feedback button.
        boolean canGiveFeedback = userType.length() == 0 || StringsKt.equals(userType, "parent", true);

        // The right button survives only when the user is eligible and customProgram is non-null
        // and non-empty. For example, type "teacher" hides it whatever the program, and type
        // "PARENT" with program "" also hides it.
        if (!canGiveFeedback) {
            ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.GONE);
        } else if (this.customProgram != null) {
            CharSequence program = this.customProgram;
            boolean isEmpty = program.length() == 0;
            if (!isEmpty) {
                ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_feedback);
            } else {
                ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.GONE);
            }
        } else {
            ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.GONE);
        }

        // With a null or empty URL nothing loads and no progress dialog is shown; only the toolbar
        // setup above takes effect.
        if (url != null) {
            if (url.length() != 0) {
                this.showProgressDialog();
                String pageUrl = url;
                // PDF files are shown through the Google Docs viewer.
                if (StringsKt.endsWith(url, ".pdf", false)) {
                    StringBuilder viewerUrl = new StringBuilder();
                    viewerUrl.append("http://docs.google.com/gview?embedded=true&url=");
                    viewerUrl.append(url);
                    pageUrl = viewerUrl.toString();
                }

                ((WebView) this.findViewById(ViewIds.web_view_wv)).getSettings().setDomStorageEnabled(true);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).getSettings().setJavaScriptEnabled(true);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).getSettings().setLoadWithOverviewMode(true);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).getSettings().setUseWideViewPort(true);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).getSettings().setSupportZoom(true);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).setWebViewClient(this.pageClient);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).setWebChromeClient(new WebChromeClient());
                ((WebView) this.findViewById(ViewIds.web_view_wv)).setLayerType(1, null);
                ((WebView) this.findViewById(ViewIds.web_view_wv)).loadUrl(pageUrl);
                // The print button appears only when a non-empty URL was loaded and the print
                // extra was true; its listener receives the page title.
                if (showPrint) {
                    ((FloatingActionButton) this.findViewById(ViewIds.web_btn_print)).setVisibility(View.VISIBLE);
                    ((FloatingActionButton) this.findViewById(ViewIds.web_btn_print)).setOnClickListener(new PrintButtonListener(this, title));
                }
            }
        }
    }

    /**
     * Runs as a field initializer during construction, so it is already set when initData passes
     * it to the WebView. It dismisses the dialog after every finished page, including later
     * in-page navigations.
     */
    public final WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
        }
    };

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first; the activity's default back
        // handling runs only when there is no history left.
        if (((WebView) this.findViewById(ViewIds.web_view_wv)).canGoBack()) {
            ((WebView) this.findViewById(ViewIds.web_view_wv)).goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void hideKeyboardAndFinish() {
        boolean hasMenu = this.showMenu;
        this.finish();
    }

    @Override
    public void openTeldaDex() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("intent_curriculum_program_id", this.customProgram);
        this.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Keeps the context passed in before the superclass attaches it.
        this.baseContext = base;

        super.attachBaseContext(base);
    }


}
