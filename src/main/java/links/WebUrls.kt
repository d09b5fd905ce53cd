package links

/** The web pages of the service's terms and privacy policy. */
object WebUrls {
    const val SERVICE_TERMS = "https://help.example/terms.html"
    const val PRIVACY_POLICY = "https://help.example/privacy.html"
}
