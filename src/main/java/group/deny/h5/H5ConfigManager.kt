/*
 * Keeps a per-user list of H5 page configs and hands them out in turn, each with a display delay.
 * refresh fetches the resource config on an io thread and pushes it through configSubject into
 * cachedConfig. It then subscribes to the stored page configs, which replace the configs list on
 * the main thread. selectNextConfig checks the time window through isConfigExpired, refills every
 * showNum from displayNum when the window is no longer valid, picks an entry via rotationCore and
 * sets delaySeconds. hideConfig then clears currentConfig after that delay.
 */
package group.deny.h5

import com.facebook.appevents.m_2
import com.google.android.gms.measurement.internal.x_2
import group.deny.ad.core.AdsDataRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import vc.H5PageConfig
import vc.H5ResourceConfig

/**
 * H5页面配置管理器
 * 管理配置的加载、存储和调度
 */
object H5ConfigManager {
    /**
     * The window's start time in milliseconds is kept under this key; a value of 0 means no start
     * time has been recorded yet.
     */
    private const val KEY_INIT_TIME = "h5_config_init_time"

    // 已配置的页面配置列表
    val configs = mutableListOf<H5PageConfig>()

    // 当前选中的配置
    var currentConfig: H5PageConfig? = null
        private set

    // 缓存的资源配置
    var cachedConfig: H5ResourceConfig? = null

    /**
     * Holds the current page-config subscription so observeConfigs can drop it before subscribing
     * again.
     */
    var configSubscriber: LambdaSubscriber<*>? = null

    var configObserver: LambdaObserver<*>? = null

    // 延迟隐藏的调度任务（管理延迟隐藏的生命周期）
    private var hideObserver: LambdaObserver<Long>? = null

    // 轮询索引，记录下一个要显示的配置
    private var rotationIndex = 0

    /**
     * Seconds hideConfig waits before clearing currentConfig; every selectNextConfig call
     * overwrites it.
     */
    var delaySeconds = 0

    val configSubject: PublishSubject<H5ResourceConfig> = PublishSubject.create()

    /**
     * The signed-in user id, sent on every account change; each one reloads the configs, which
     * are kept per user.
     */
    val flagSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Owns the refresh, page-config and hide subscriptions; calling remove on it also disposes the
     * entry.
     */
    val disposables = CompositeDisposable()

    init {
        // Every emitted config replaces cachedConfig, whose cycle sets the window length.
        configSubject.map { config -> cachedConfig = config }.subscribe()
        // Sending the same id twice in a row triggers no new fetch; only a change of id does.
        flagSubject.distinctUntilChanged().subscribe { refresh() }
    }

    /**
     * 判断是否有有效配置（时间未过期且有配置数据）
     */
    fun isConfigExpired(): Boolean {
        // 访问仓库，未初始化时抛出异常
        repository.store.config as x_2
        var prefValue = m_2.k().e(KEY_INIT_TIME)
        // The first call starts the window and returns true without looking at cachedConfig, so
        // selectNextConfig skips its refill.
        if (prefValue == 0L) {
            // 首次记录初始化时间
            repository.store.config as x_2
            prefValue = System.currentTimeMillis()
            m_2.k().j(prefValue, KEY_INIT_TIME)
            return true
        }

        // 检查是否有缓存配置 && 时间是否有效
        val config = cachedConfig
        // cycle is in seconds; e.g. 3600 keeps the window open until stored time +
        // 3,600,000 ms.
        val isValid = config != null &&
            config.cycle * 1000L + prefValue >= System.currentTimeMillis()

        // An expired window or a missing cachedConfig restarts the window from now, rewinds the
        // rotation to the first entry and refills showNum.
        if (!isValid) {
            rotationIndex = 0
            repository.store.config as x_2
            prefValue = System.currentTimeMillis()
            m_2.k().j(prefValue, KEY_INIT_TIME)
            // The coroutine is dispatched to the main thread and runs after this method returns,
            // so selectNextConfig refills the list itself as well.
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                resetConfigShowNum()
                group.deny.h5.resetConfigShowNum()
            }
        }
        return isValid
    }

    // 配置回调
    private var configCallback: ((H5ResourceConfig?) -> Unit)? = null

    /**
     * Must be assigned before refresh or isConfigExpired runs, or the lateinit access throws.
     */
    lateinit var repository: AdsDataRepository

    /**
     * Fetches the H5 resource config (the repository saves its pages when the md5 changed), then
     * follows the stored page configs of the current user into [configs]. A failed fetch still
     * follows the stored ones.
     */
    fun refresh() {
        // The error branch also calls observeConfigs, so the stored page configs load even when
        // the fetch fails.
        disposables.add(
            repository.getH5ResourceConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ configSubject.onNext(it); observeConfigs() }, { observeConfigs() })
        )
    }

    private fun observeConfigs() {
        // Disposing the earlier flow leaves only one subscription writing into configs.
        configSubscriber?.let { disposables.remove(it) }
        val subscriber = repository.getH5PageConfigFlow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ configs.clear(); configs.addAll(it) }, { }) as LambdaSubscriber<*>
        configSubscriber = subscriber
        disposables.add(subscriber)
    }

    private suspend fun resetConfigShowNum() {
        val resetConfigs = configs.map { it.copy(showNum = it.displayNum) }
        configs.clear()
        configs.addAll(resetConfigs)
    }

    /**
     * The entry is found by id rather than by position; an id that is no longer in the list, for
     * example after the flow replaced it, is ignored.
     */
    suspend fun decrementConfigShowNum(id: Int) {
        val index = configs.indexOfFirst { it.id == id }
        if (index >= 0) {
            val config = configs[index]
            configs[index] = config.copy(showNum = config.showNum - 1)
        }
    }

    var pendingCount: Int = 0
    val registerSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * 选择下一个要显示的配置，并计算隐藏延迟
     */
    fun selectNextConfig(): H5PageConfig? {
        // 配置过期时重置显示次数
        if (!isConfigExpired()) {
            // Same refill as resetConfigShowNum, but done at once so the selection below already
            // sees it.
            val updatedConfigs = configs.map { config ->
                config.copy(showNum = config.displayNum)
            }
            configs.clear()
            configs.addAll(updatedConfigs)
        }

        // An empty list gives null, which also makes delaySeconds 0.
        currentConfig = if (configs.isNotEmpty()) {
            rotationCore() // 通过策略计算下一个配置
        } else {
            null
        }

        Objects.toString(currentConfig)

        // 计算隐藏延迟秒数
        delaySeconds = if ((currentConfig?.showTimeMax ?: 0) != 0) {
            // The upper bound is exclusive: showTime 3, showTimeMax 8 gives 3 to 7; showTimeMax must
            // exceed showTime or nextInt throws.
            Random.nextInt(currentConfig?.showTime ?: 0, (currentConfig?.showTimeMax ?: 0))
        } else {
            // showTimeMax 0 means a fixed delay of showTime; with no config the delay is 0.
            currentConfig?.showTime ?: 0
        }
        return currentConfig
    }

    // 列表轮询核心，从轮询索引开始循环遍历
    private fun rotationCore(): H5PageConfig? {
        // 1. 找到第一个有效配置（showNum > 0）
        val firstValidConfig = configs.firstNotNullOfOrNull { config ->
            if (config.showNum > 0) config else null
        } ?: return null // 全都不满足（都无效），返回null

        // 2. 轮询找一个满足条件的配置（showNum > 0）
        // 从rotationIndex开始找，最多找一轮
        var checked = 0
        var nextConfig: H5PageConfig? = null
        // Example: 3 entries with showNum [0, 2, 1] and rotationIndex 0 skip index 0 and pick
        // index 1, leaving rotationIndex at 2, so the next call starts at index 2.
        while (checked < configs.size) {
            // 取当前索引的配置（注意：每次访问都取最新的configs[rotationIndex]）
            if (rotationIndex >= configs.size) {
                // The index wraps here instead of by modulo, which also covers a list that shrank
                // since the last call.
                rotationIndex = 0
            }
            val config = configs[rotationIndex]
            if (config.showNum > 0) {
                val id = config.id
                // 减少该配置的剩余显示次数
                CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    decrementConfigShowNum(id)
                    group.deny.h5.decrementConfigShowNum(id)
                }
                rotationIndex++
                nextConfig = config
                break
            }
            // 不满足则继续找下一个（索引+1，循环）
            rotationIndex++
            checked++
        }

        // 3. 返回找到的配置
        return nextConfig
    }

    /**
     * 启动延迟隐藏任务（延迟 delaySeconds 后执行隐藏）
     */
    fun hideConfig() {
        // Disposing any pending timer means only the latest selection's delay clears
        // currentConfig.
        hideObserver?.let { disposables.remove(it) } // 先释放原有任务
        val timer = Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currentConfig = null }
        hideObserver = timer as LambdaObserver<Long>
        disposables.add(timer)
    }


    /**
     * 订阅注册事件
     */
    fun register() {
        // Only true emissions trigger selectNextConfig; false ones are dropped.
        registerSubject.filter { it }
            .doOnNext { selectNextConfig() }
            .subscribe()
    }
}
