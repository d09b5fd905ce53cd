/*
 * Runs AuthPresenter under Robolectric, built through AuthModule from AppComponent's repositories,
 * against one MockWebServer that lives for the whole class. The dispatcher routes each request by
 * path, then by phone or password. Each test subscribes to a presenter subject and drives the
 * request chain with the presenter's nested interceptor and receiver. It waits for each emission
 * before the next call, then reads the status, data and message of every Resource and the
 * repository's login state.
 */
package com.norleren.comic.presentation.viewmodel.authorization

import android.app.Application
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The login screen's presenter against a server that knows one account (phone 5550001, password
 * secret1): the repository and the ApiService that AppComponent makes are the real ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthPresenterTest {
    private lateinit var presenter: AuthPresenter

    @Before
    fun setUp() {
        // CommonApp's handler: errors already told through the presenter stop here.
        RxJavaPlugins.setErrorHandler { }
        // AppComponent makes its ApiService once, so one server answers every test.
        AppComponent.baseUrl = server.url("/").toString()
        // This call comes after baseUrl is set and before the repositories are taken from
        // AppComponent.
        AppComponent.init(RuntimeEnvironment.getApplication())
        // "device" becomes presenter.deviceId, which login() below sends with each login.
        presenter = AuthModule.providePresenter(AppComponent.provideAccountRepository(),
                AppComponent.provideCodeRepository(), "device")
    }

    @After
    fun tearDown() {
        // Restores RxJava's default error handling, so the empty handler installed in setUp does
        // not carry into other test classes.
        RxJavaPlugins.reset()
    }

    companion object {
        /**
         * Kept in the companion object, so one server is made and started once for the class;
         * JUnit creates a new test instance for each test, so an instance field would start a
         * server each time.
         */
        private val server = MockWebServer().apply {
            setDispatcher(object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path
                    return when {
                        // Matched before the general user_check branch. This phone gets its
                        // connection closed at once, so the client sees an I/O failure rather than
                        // an HTTP answer.
                        path.startsWith("/user_check?phone=5550009") ->
                            MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        // For other phones, the known phone gets a body of true, and any other
                        // gets a 404 whose message the test expects to see.
                        path.startsWith("/user_check") ->
                            if (request.requestUrl.queryParameter("phone") == "5550001") MockResponse().setBody("true")
                            else MockResponse().setResponseCode(404).setBody("""{"code":10400,"message":"No account for this phone"}""")
                        path.startsWith("/login") ->
                            if (request.body.readUtf8().contains("\"password\":\"secret1\""))
                                // A successful login returns tokens and a user whose user_mobile
                                // equals the phone sent, which is the value the accepted result
                                // must report as phone.
                                MockResponse().setBody("""{"authorization":{"refresh_token":"r","access_token":"a"},
                                    "user":{"user_id":7,"user_nick":"Ann","user_avatar":"","user_mobile":"5550001",
                                    "user_coin":3,"user_premium":0,"user_vip_level":0,"sign_in":true}}""")
                            else MockResponse().setResponseCode(400).setBody("""{"code":10401,"message":"Wrong password"}""")
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            })
            start()
        }
    }

    @Test
    fun phoneCheckSendsKnownPhonesToLoginAndOthersToRegistration() {
        val results = presenter.phoneCheckResult.test()
        // the requests run on the io scheduler: each answer is awaited in turn
        check("5550001")
        results.awaitCount(1)
        check("5550002")
        results.awaitCount(2)
        check("5550009")
        results.awaitCount(3)

        val known = results.values()[0]
        assertEquals(Status.SUCCESS, known.status)
        assertEquals(true, known.data)
        // the server answered: no account yet, so registration opens with its message
        val unknown = results.values()[1]
        assertEquals(Status.ERROR, unknown.status)
        assertEquals(true, unknown.data)
        assertEquals("No account for this phone", unknown.message)
        // no answer at all: an error that opens nothing
        val offline = results.values()[2]
        assertEquals(Status.ERROR, offline.status)
        assertEquals(false, offline.data)
    }

    @Test
    fun loginKeepsTheAccountOnlyForTheRightPassword() {
        val results = presenter.signInResult.test()
        login("wrong12")
        results.awaitCount(1)
        // Checked between the two logins: a refused password must leave the repository logged out.
        assertFalse(presenter.accountUseCase.repository.isLoggedIn())
        login("secret1")
        results.awaitCount(2)

        val refused: Resource<SignInStatus> = results.values()[0]
        assertEquals(Status.ERROR, refused.status)
        assertEquals("Wrong password", refused.message)
        val accepted = results.values()[1]
        assertEquals(Status.SUCCESS, accepted.status)
        assertEquals("5550001", accepted.data!!.phone)
        assertTrue(presenter.accountUseCase.repository.isLoggedIn())
    }

    private fun check(phone: String) {
        // doOnError lets CheckPhoneInterceptor act on a failure before it reaches
        // CheckPhoneReceiver; the disposable joins the presenter's set.
        presenter.disposables.add(presenter.accountUseCase.repository.checkPhone(phone)
                .doOnError(AuthPresenter.CheckPhoneInterceptor(presenter))
                .subscribe(AuthPresenter.CheckPhoneReceiver(presenter)))
    }

    private fun login(password: String) {
        // The phone is fixed to the known account, so only the password varies.
        presenter.disposables.add(presenter.accountUseCase.repository.login("5550001", password, presenter.deviceId)
                .doOnError(AuthPresenter.LoginInterceptor(presenter))
                .subscribe(AuthPresenter.LoginReceiver(presenter)))
    }
}
