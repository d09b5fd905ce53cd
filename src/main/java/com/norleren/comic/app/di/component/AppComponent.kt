/*
 * Holds the comic app's shared objects as singletons that are built lazily. init must set the
 * context before the store, a repository or a data source is first used, because their lazy blocks
 * read it. The account, search, book and download repositories and the reader data source are each
 * built once and cached. The code, bookshelf, reader and payment providers build a new instance on
 * each call over the shared ApiService.
 */
package com.norleren.comic.app.di.component

import android.content.Context
import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.AccountStore
import com.norleren.comic.data.BookRepository
import com.norleren.comic.data.BookshelfRepository
import com.norleren.comic.data.CodeRepository
import com.norleren.comic.data.DownloadRepository
import com.norleren.comic.data.PaymentRepository
import com.norleren.comic.data.ReaderDataSource
import com.norleren.comic.data.ReaderRepository
import com.norleren.comic.data.SearchRepository
import com.norleren.comic.remote.api.ApiService
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The comic app's shared objects. CommonApp sets the base URL (AppConfig's setting), the user agent,
 * version and channels, then calls init; the Retrofit ApiService is made on first use and sends
 * them, with the signed-in account's token, on every request. Its calls run on the io scheduler:
 * the screens take the answers through their presenters on the main thread.
 */
object AppComponent {
    /**
     * baseUrl is read only once, when apiService is first built. The header fields are read again
     * on every request, so later changes to them still reach the server.
     */
    @JvmStatic var baseUrl = ""
    @JvmStatic var userAgent = ""
    @JvmStatic var appVersion = ""
    @JvmStatic var appChannel = ""
    @JvmStatic var appChannel2 = ""

    /**
     * Holds the application context, so nothing cached here keeps an activity alive. Reading it
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    @JvmStatic val accountStore by lazy { AccountStore(context) }

    private val apiService: ApiService by lazy {
        val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                            .header("User-Agent", userAgent)
                            .header("version", appVersion)
                            .header("channel", appChannel)
                            .header("channel2", appChannel2)
                    // The token is read from the store on every request, so a saved login or a
                    // cleared token applies to the next call without rebuilding the client.
                    val token = accountStore.accessToken
                    // When the token is empty, the request carries no Authorization header at all.
                    if (token.isNotEmpty()) {
                        request.header("Authorization", "Bearer $token")
                    }
                    chain.proceed(request.build())
                }
                .build()
        // Retrofit rejects an invalid base URL, so baseUrl must be set before this block first
        // runs. createWithScheduler subscribes every call on io, so callers add no subscribeOn.
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService::class.java)
    }

    private val accountRepository by lazy { AccountRepository(apiService, accountStore) }

    private val searchRepository by lazy {
        SearchRepository(apiService, context.getSharedPreferences("search", Context.MODE_PRIVATE))
    }

    private val bookRepository by lazy {
        // This BookshelfRepository is separate from the ones that repository() hands out.
        BookRepository(apiService, BookshelfRepository(apiService), accountRepository,
                context.getSharedPreferences("reading", Context.MODE_PRIVATE))
    }

    private val downloadRepository by lazy { DownloadRepository(apiService) }

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun apiService(): ApiService = apiService

    /**
     * provideAccountRepository, accountRepository and provideUserRepository all return the same
     * cached instance.
     */
    @JvmStatic
    fun provideAccountRepository(): AccountRepository = accountRepository

    @JvmStatic
    fun accountRepository(): AccountRepository = accountRepository

    /**
     * Builds a new instance on every call.
     */
    @JvmStatic
    fun provideCodeRepository(): CodeRepository = CodeRepository(apiService)

    @JvmStatic
    fun repository(): BookshelfRepository = BookshelfRepository(apiService)

    /**
     * provideBookRepository, provideLibraryRepository and readLogRepository all return the same
     * cached bookRepository.
     */
    @JvmStatic
    fun provideBookRepository(): BookRepository = bookRepository

    @JvmStatic
    fun provideLibraryRepository(): BookRepository = bookRepository

    @JvmStatic
    fun provideUserRepository(): AccountRepository = accountRepository

    /**
     * Shared by readerDataSource() and by every ReaderRepository that provideReaderRepository
     * builds. Touching it builds bookRepository too.
     */
    private val readerDataSource by lazy {
        ReaderDataSource(apiService, context.getSharedPreferences("reader", Context.MODE_PRIVATE), bookRepository)
    }

    /**
     * Hands back the object itself, for callers that expect an instance.
     */
    @JvmStatic
    fun get(): AppComponent = this

    @JvmStatic
    fun readLogRepository(): BookRepository = bookRepository

    @JvmStatic
    fun readerDataSource(): ReaderDataSource = readerDataSource

    @JvmStatic
    fun provideReaderRepository(): ReaderRepository = ReaderRepository(apiService, bookRepository, readerDataSource)

    @JvmStatic
    fun downloadRepository(): DownloadRepository = downloadRepository

    @JvmStatic
    fun searchRepository(): SearchRepository = searchRepository

    /**
     * Both payment providers build a new PaymentRepository on every call.
     */
    @JvmStatic
    fun provideRecordRepository(): PaymentRepository = PaymentRepository(apiService)

    @JvmStatic
    fun provideRepository(): PaymentRepository = PaymentRepository(apiService)
}
