/*
 * Base for the app's screens: onCreate sets the subclass's layout, binds its ButterKnife fields
 * and only then calls init, so init can use bound views. It also shows short info tips, a loading
 * dialog that stays until dismissDialog, and sets banner containers visible or gone as
 * shouldShowBanner decides.
 */
package com.ralrivan.bangong.ccdy.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {
    protected val mContext: Context get() = this
    private var loading: QMUITipDialog? = null

    protected abstract fun getLayoutId(): Int

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this)
        init()
    }

    /**
     * Off by default; a screen overrides this with true to have showBanner reveal its containers.
     */
    protected open fun shouldShowBanner() = false

    /** Ad stand-in: there is no ad service; the containers show, empty, where a page wants a banner. */
    protected fun showBanner(vararg containers: ViewGroup?) {
        // Reads shouldShowBanner at call time, so the subclass override decides; null containers
        // are skipped.
        containers.forEach { it?.visibility = if (shouldShowBanner()) View.VISIBLE else View.GONE }
    }

    protected fun showHintPop(view: View, text: String) {
        val hint = tip(QMUITipDialog.Builder.ICON_TYPE_INFO, text)
        // The tip closes itself about 1.5 seconds later through the given view's message queue.
        view.postDelayed({ hint.dismiss() }, 1500)
    }

    protected fun showLoading(text: String) {
        // Only the newest loading dialog is kept for dismissDialog to close.
        loading = tip(QMUITipDialog.Builder.ICON_TYPE_LOADING, text)
    }

    protected fun dismissDialog() {
        loading?.dismiss()
    }

    /**
     * Builds the dialog, shows it at once and returns it so callers can close it later.
     */
    private fun tip(icon: Int, text: String) = QMUITipDialog.Builder(this).setIconType(icon).setTipWord(text).create().apply { show() }
}
