/*
 * Base for the app's activities: it sets up shared state in a fixed order and gives common helpers
 * for fragments, dialogs, toasts and ads. onCreate first restores or creates the view model
 * registry retained across configuration changes. It then locks portrait, inflates the subclass
 * layout and initialises the shared preferences in AppPrefs. After that it wires the toolbar,
 * calls initData, and last logs screenName. A subclass can therefore set screenName as late as
 * initData. Its layout must contain both toolbar buttons unless it overrides setupToolbar.
 */
package au.com.dortelio.mvvm.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.resources.ViewIds
import app.mvvm.ViewModelHost
import app.mvvm.ViewModelRegistry
import app.mvvm.ui.ActivityFinishClickListener
import app.mvvm.ui.ActivityTeldaDexClickListener
import app.mvvm.ui.BaseFragment
import g.a.a.a.ads.InterstitialAdLoader
import app.availability.StyledDialog
import app.teldadex.TeldaDexFragment
import app.auth.AppPrefs
import app.auth.LocalizedContextFactory
import au.com.dortelio.MyApplication
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.report.listing.TeldaDexActivity

abstract class BaseActivity : AppCompatActivity(), ViewModelHost, View.OnClickListener {

    /**
     * Read once, at the end of onCreate, as the analytics screen name.
     */
    var screenName: String = ""

    /**
     * Holds the last toast so a new one can cancel it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Assigned in onCreate, so showAds before onCreate throws.
     */
    private lateinit var adUtil: InterstitialAdLoader

    private var progressDialog: Dialog? = null
    /**
     * The same instance is handed back through onRetainCustomNonConfigurationInstance, so view
     * models survive rotation.
     */
    private lateinit var viewModelProvider: ViewModelRegistry

    abstract fun getLayoutResId(): Int

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reuse the provider retained across configuration changes, if any
        val nonConfigInstance = lastCustomNonConfigurationInstance as ViewModelRegistry?
        viewModelProvider = if (nonConfigInstance == null) {
            ViewModelRegistry()
        } else {
            nonConfigInstance
        }
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        adUtil = InterstitialAdLoader(this)
        setContentView(getLayoutResId())

        val appContext = applicationContext
        val packageName = appContext.packageName
        AppPrefs.packageName = packageName
        // Only the first activity to start creates the preferences. A fresh editor is still taken
        // on every onCreate.
        if (AppPrefs.preferences == null) AppPrefs.preferences = appContext.getSharedPreferences(
            packageName,
            Context.MODE_PRIVATE
        )
        AppPrefs.editor = AppPrefs.preferences!!.edit()

        setupToolbar()
        initData(savedInstanceState)
        logScreenView(screenName)
    }

    fun replaceFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // The current fragment is hidden rather than removed, so going back from the new one shows
        // it again with its state.
        var currentFragment: BaseFragment? =
            fragmentManager.findFragmentById(R.id.activity_container) as BaseFragment?

        if (fragment.isAdded) {
            transaction.remove(fragment)
        }
        transaction.add(R.id.activity_container, fragment, fragment.javaClass.name)

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }

        if (currentFragment != null) {
            // Marks the report listing fragment not visible while hidden.
            if (currentFragment is TeldaDexFragment) currentFragment.userVisibleHint = false
            transaction.hide(currentFragment)
        }
        try {
            // Any exception from commit is caught and dropped, so the call then returns without
            // changing the screen.
            transaction.commit()
        } catch (e: Exception) {
        }
    }

    fun popFragment(isIncludeCurrent: Boolean) {
        val fm = supportFragmentManager
        // With an empty back stack there is nothing to pop, so the activity itself closes.
        if (fm.backStackEntryCount > DEFAULT_FLAG) {
            // Popping after state is saved would throw, so the call does nothing then.
            if (fm.isStateSaved) return
            if (isIncludeCurrent) {
                // A null name with the inclusive flag pops every back-stack entry, back to the
                // activity's first screen.
                fm.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                fm.popBackStack()
            }
        } else {
            finish()
        }
    }

    open fun hideKeyboardAndFinish() {
        val v = currentFocus
        if (v != null) {
            val iim = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            iim.hideSoftInputFromWindow(v.windowToken, 0)
        }
        finish()
    }

    open fun openTeldaDex() {
            // Tablets show the report listing as a fragment in this activity
            if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null) {
                replaceFragment(TeldaDexFragment.newInstance(false), true)
            } else {
                val intent = Intent(this, TeldaDexActivity::class.java)
                intent.putExtra("intent_select_task_from_login", false)
                startActivity(intent)
            }
    }

    open fun onAfterSetup() {

    }

    open fun initData(savedInstanceState: Bundle?) {}

    override fun getRegistry(): ViewModelRegistry {
        return viewModelProvider
    }

    override fun onRetainCustomNonConfigurationInstance(): Any {
        return viewModelProvider
    }

    fun logScreenView(screenName: String?) {
        val myApplication = application as MyApplication
        screenName?.let { myApplication.analytics.setCurrentScreen(this, it, null) }
    }

    override fun onStop() {
        super.onStop()
        // Only a real finish clears the view models. A configuration change is not finishing, so
        // the retained registry keeps them.
        if (isFinishing) {
            synchronized(viewModelProvider) {
                viewModelProvider.viewModels.clear()
            }
        }
    }

    override fun onClick(view: View) {

    }

    open fun showProgressDialog() {
        // Guards against stacking a second spinner while one is shown.
        if (progressDialog != null && progressDialog!!.isShowing) return
        val dialog = StyledDialog(this)
        dialog.setTitle("")
        dialog.setCancelable(false)
        val progressBar = ProgressBar(this)
        val layout = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.addContentView(progressBar, layout)
        dialog.show()
        progressDialog = dialog
    }

    open fun dismissProgressDialog() {
        try {
            // Any exception here, including when no dialog was ever shown and progressDialog is
            // null, is caught and ignored.
            progressDialog!!.dismiss()
        } catch (e: Exception) {

        }

    }

    fun showAds() {
        // Ads show unless the flag is stored as true. No preferences or no flag both count as ads
        // on, and nothing shows until an ad is loaded.
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) != true) {
            adUtil.interstitialAd?.show(this)
        }
    }

    protected open fun setupToolbar() {
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setOnClickListener(
            ActivityFinishClickListener(
                this
            )
        )
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setOnClickListener(
            ActivityTeldaDexClickListener(
                this
            )
        )
    }

    fun showToast(messageId: Int) {
        showToastMessage(getString(messageId))
    }

    fun showToastMessage(message: String) {
        toast?.let {
            it.cancel()
            toast = null
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    override fun attachBaseContext(base: Context) {
        // Every resource lookup in the activity goes through the context the factory returns.
        val localizedContext = LocalizedContextFactory().getLocalizedContext(base)
        super.attachBaseContext(localizedContext)
    }

    companion object {
        /**
         * Back-stack count compared in popFragment; at this value or below, the activity finishes.
         */
        const val DEFAULT_FLAG = 0
    }
}
