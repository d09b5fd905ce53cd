package app.model

/**
 * The reward tasks: the daily ones, the one-time ones (for new users) and the advanced ones, with
 * the banner shown above them.
 */
data class Benefits(
    val daily: List<BenefitsList>,
    val once: List<BenefitsList>,
    val advanced: List<BenefitsList>,
    val banner: LinkBannerDomainModel?
)
