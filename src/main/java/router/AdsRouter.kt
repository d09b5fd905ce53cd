package router

/** The link dispatcher of the main screen; the same router as the banners'. */
typealias AdsRouter = BannerRouter
