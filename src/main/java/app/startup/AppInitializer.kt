/*
 * Holds a Context for startup work: loading EmojiCompat metadata off the main thread, wiring the
 * AppComponent graph, bucketing the screen size, measuring the action bar and opening an order on
 * the UI thread. The constructors decide which context is kept. The no-argument one leaves it
 * null, so buildComponent throws and the other helpers fail until context is assigned.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.InstanceProvider
import app.async.dispatch.DispatchTask
import app.async.dispatch.NamedThreadFactory
import app.dispatch.CallbackRunnable
import app.ui.compat.ItemBinding
import binding.Binder
import binding.Holder
import com.bumptech.glide.R
import component.AppComponent
import component.ConfigModule
import component.Wiring
import constants.Keys
import factories.Factory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import providers.Providers
import scheduling.RowChatOtherBinding
import timing.Tokens

class AppInitializer : EmojiCompat.MetadataRepoLoader {

    @JvmField
    var context: Context? = null

    constructor(context: Context) { this.context = context }

    /**
     * Type 1 keeps the application context. Any other type, including the 0 that newInstance
     * passes, keeps the context as given.
     */
    constructor(context: Context, type: Int) {
        this.context = when (type) {
            1 -> context.applicationContext
            else -> context
        }
    }

    constructor()

    companion object {
        @JvmStatic
        fun newInstance(context: Context): AppInitializer {
            return AppInitializer(context, 0)
        }
    }

    /**
     * The pool has no core threads, at most one worker and an unbounded queue, so loading runs on
     * a single thread named by NamedThreadFactory, and that thread ends after 15 idle seconds.
     * DispatchTask also receives the executor itself.
     */
    override fun load(appUtils: EmojiCompat.MetadataRepoLoaderCallback) {
        val threads = NamedThreadFactory("EmojiCompatInitializer")
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threads)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(DispatchTask(this, appUtils, executor, 0))
    }

    /**
     * Each object is created only after the providers it takes as arguments, and component fields
     * are assigned before the lines that read them back, so the order of these statements matters.
     */
    fun buildComponent(): AppComponent {
        val context = this.context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = AppComponent()
        component.configProvider = Providers.singleton(ConfigModule.provider)
        val contextHolder = InstanceProvider(context)
        component.contextHolder = contextHolder
        val primaryToken = Tokens.primary
        val secondaryToken = Tokens.secondary
        val factory = Factory(contextHolder, primaryToken, secondaryToken, 0)
        component.bindingProvider = Providers.singleton(ItemBinding(13, contextHolder, factory))
        val holder = component.contextHolder
        val firstKey = Keys.first
        val secondKey = Keys.second
        component.factory = Factory(holder, firstKey, secondKey, 1)
        val binderProvider = Providers.singleton(Binder(holder, 1))
        val thirdKey = Keys.third
        val storedFactory = component.factory
        val wiringProvider = Providers.singleton(
            Wiring(primaryToken, secondaryToken, thirdKey, storedFactory, binderProvider, 2)
        )
        component.wiringProvider = wiringProvider
        val binder = Binder(primaryToken, 0)
        val currentHolder = component.contextHolder
        val firstHolder = Holder(currentHolder, wiringProvider, binder, secondaryToken, 0)
        val configProvider = component.configProvider
        val bindingProvider = component.bindingProvider
        val wiring = Wiring(configProvider, bindingProvider, firstHolder, wiringProvider, wiringProvider, 1)
        val scheduler = RowChatOtherBinding(
            currentHolder,
            bindingProvider,
            wiringProvider,
            firstHolder,
            configProvider,
            wiringProvider,
            primaryToken,
            secondaryToken,
            wiringProvider,
            0
        )
        val secondHolder = Holder(configProvider, wiringProvider, firstHolder, wiringProvider, 1)
        component.rootProvider = Providers.singleton(
            Wiring(primaryToken, secondaryToken, wiring, scheduler, secondHolder, 0)
        )
        return component
    }

    /**
     * Returns 5 when the smallest or current width exceeds 600 dp, and 4 for widths of at least
     * 500 or above 480 with heights above 640. Otherwise it returns 3 from 360 dp wide and 2 below
     * that. A 411x891 portrait phone gives 3, and the same phone in landscape gives 5, because its
     * current width is 891.
     */
    fun getScreenSizeBucket(): Int {
        val configuration: Configuration = context!!.resources.configuration
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp
        val smallestScreenWidth = configuration.smallestScreenWidthDp
        return when {
            smallestScreenWidth > 600 -> 5
            screenWidthDp > 600 || (screenWidthDp > 960 && screenHeightDp > 720) || (screenWidthDp > 720 && screenHeightDp > 960) -> 5
            screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480) || (screenWidthDp > 480 && screenHeightDp > 640) -> 4
            else -> {
                if (screenWidthDp >= 360) 3 else 2
            }
        }
    }

    fun getActionBarHeight(): Int {
        val typedArray = context!!.obtainStyledAttributes(
            null as AttributeSet?,
            R.styleable.ActionBar,
            R.attr.actionBarStyle,
            0
        )
        // Reads the styleable's height, defaulting to 0 when the attribute is absent.
        val layoutDimension = typedArray.getLayoutDimension(
            R.styleable.ActionBar_height,
            0
        )
        // Unless tabs are embedded, the themed height is capped at the stacked maximum. The typed
        // array is recycled only after both reads, because it must not be read once recycled.
        val r1 =
            if (!context!!.resources.getBoolean(R.bool.abc_action_bar_embed_tabs)) Math.min(
                layoutDimension,
                context!!.resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height)
            ) else layoutDimension
        typedArray.recycle()
        return r1
    }

    /**
     * Requires an Activity context: a null context throws at !!, and the application context kept
     * by type 1 fails the cast. The possibly null orderNumber is passed on as is.
     */
    fun openOrder(orderId: Long, orderNumber: String?) {
        val bundle = Bundle()
        bundle.putLong("orderId", orderId)
        bundle.putString("orderNumber", orderNumber)
        (context as Activity?)!!.runOnUiThread(
            CallbackRunnable(
                19,
                this,
                bundle
            )
        )
    }
}
