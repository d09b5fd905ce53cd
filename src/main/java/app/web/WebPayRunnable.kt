/*
 * Receives payment requests from JsBridge on the main thread, with kind 0 from startAlipay and any
 * other kind from startWechatPay.
 */
package app.web

class WebPayRunnable(
    val bridge: JsBridge,
    val amount: String,
    val channel: String,
    val type: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                bridge.fragmentHolder
            }
            else -> {
                bridge.fragmentHolder
            }
        }
    }
}
